// Stand-in for one of the loaders that put the HIPS engine into the system (see LoaderBackend).
package com.zenralix.security.service.core.sdk.loader;

/** The "rootfree" backend: installs the engine through a root-free patch. Stand-in, see LoaderBackend. */
public final class RootFreeLoader extends LoaderBackend {
    public RootFreeLoader() {
        super("rootfree");
    }
}
