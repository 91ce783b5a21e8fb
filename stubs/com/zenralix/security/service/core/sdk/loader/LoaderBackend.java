// Stand-in for the loaders that put the HIPS engine into the system (root, root-free patch, ROM).
package com.zenralix.security.service.core.sdk.loader;

import android.content.Context;

import com.zenralix.security.service.core.sdk.SDKMessage;

import java.io.File;

/**
 * One way of putting the HIPS engine into the system. On a device each backend installs the
 * system-side engine (with root, with a root-free patch, or using one built into the ROM) and
 * the engine then registers "secloader2" with the service manager. That engine cannot exist in
 * this build, so the backends here are plain stand-ins: none is installed, load puts nothing in
 * place and reports that to SecurityLoader, which then ends the load as failed. Nothing counts
 * as loaded unless SecurityLoader's own path found the engine's services.
 */
public abstract class LoaderBackend {
    private final String name;
    private boolean loaded;

    protected LoaderBackend(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /** Whether this backend's engine files are in place on the device. */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Tries to start the system-side engine. The stand-in has no engine to start: it returns
     * false and SecurityLoader reports the failure.
     */
    public boolean load(Context context, File dataDir, String clientId, String options) {
        loaded = false;
        return false;
    }

    /** Why the engine did not come up: reason 0, generic failure. */
    public void report(SDKMessage sdkMessage) {
        sdkMessage.report(0, null);
    }
}
