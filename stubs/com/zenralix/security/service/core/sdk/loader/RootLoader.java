// Stand-in for one of the loaders that put the HIPS engine into the system (see LoaderBackend).
package com.zenralix.security.service.core.sdk.loader;

/** The "root" backend: installs the engine with su. Stand-in, see LoaderBackend. */
public final class RootLoader extends LoaderBackend {
    public RootLoader() {
        super("root");
    }
}
