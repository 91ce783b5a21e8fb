// Stand-in for the system side of the HIPS engine. On a device, the app's loaders put an
// interception engine into the system (with root, a root-free patch, or built into the ROM); it
// registers "secloader2" (the loader) and "secsystemserver" (its part in system_server) with the
// service manager, takes the app's HipsController through registerCallback, and asks it to decide
// each permission call of other apps. None of that can exist here. This class plays that side in
// plain Java: it answers the version and state questions the app's SecurityLoader asks, keeps the
// controller it is given, and lets a caller make permission requests through it. It decides
// nothing itself. Whoever runs it registers loader() and systemServer() under those two names.
package hips.system;

import android.os.RemoteException;

import com.zenralix.security.service.core.ipc2.LoaderServiceExStub;
import com.zenralix.security.service.core.ipc2.SystemServerStub;
import com.zenralix.security.service.core.policy.HipsController;

public final class HipsSystemEngine {
    /** The engine version the app expects (SecurityLoader compares with 27). */
    public static final int VERSION = 27;

    private final String hostPackage;
    private volatile HipsController controller;

    private final LoaderServiceExStub loader = new LoaderServiceExStub() {
        @Override
        public int getVersion() {
            return VERSION;
        }

        @Override
        public int getState() {
            return 0;
        }

        @Override
        public int getCount() {
            return controller == null ? 0 : 1;
        }

        @Override
        public int registerCallback(String clientId, int version, HipsController c) {
            if (version != VERSION)
                return -2;
            controller = c;
            return 0;
        }

        @Override
        public String getName() {
            return hostPackage;
        }
    };

    private final SystemServerStub systemServer = new SystemServerStub() {
        @Override
        public int getVersion() {
            return VERSION;
        }

        @Override
        public int queryValue(String clientId, int version) {
            return version == VERSION ? 0 : -2;
        }
    };

    /** hostPackage: the app that installed the engine (its loader reports this name). */
    public HipsSystemEngine(String hostPackage) {
        this.hostPackage = hostPackage;
    }

    public LoaderServiceExStub loader() {
        return loader;
    }

    public SystemServerStub systemServer() {
        return systemServer;
    }

    /** The app's controller once it registered, else null. */
    public HipsController controller() {
        return controller;
    }

    /**
     * An app's call that needs a permission flag (4 SMS, 8 contacts, 16 call log, 8192 settings),
     * as the hooked system service would ask it: true when the app's answer lets it through.
     */
    public boolean requestOperation(String packageName, int permission) throws RemoteException {
        HipsController c = controller;
        if (c == null)
            throw new RemoteException("HIPS client not registered");
        return c.checkOperation(packageName, permission, false);
    }
}
