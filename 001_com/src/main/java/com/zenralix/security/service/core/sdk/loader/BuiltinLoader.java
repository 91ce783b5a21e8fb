package com.zenralix.security.service.core.sdk.loader;

/** The "builtin" backend: uses an engine built into the ROM. Stand-in, see LoaderBackend. */
public final class BuiltinLoader extends LoaderBackend {
    public BuiltinLoader() {
        super("builtin");
    }
}
