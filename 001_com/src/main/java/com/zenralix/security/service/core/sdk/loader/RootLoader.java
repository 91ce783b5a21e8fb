package com.zenralix.security.service.core.sdk.loader;

/** The "root" backend: installs the engine with su. Stand-in, see LoaderBackend. */
public final class RootLoader extends LoaderBackend {
    public RootLoader() {
        super("root");
    }
}
