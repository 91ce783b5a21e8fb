// Stand-in for one of the loaders that put the HIPS engine into the system (see LoaderBackend).
package com.zenralix.security.service.core.sdk.loader;

/** The "builtin" backend: uses an engine built into the ROM. Stand-in, see LoaderBackend. */
public final class BuiltinLoader extends LoaderBackend {
    public BuiltinLoader() {
        super("builtin");
    }
}
