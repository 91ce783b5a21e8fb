// Stand-in for the system side of the HIPS engine. On a device, the app's loaders put an
// interception engine into the system (with root, a root-free patch, or built into the ROM); it
// registers "secloader2" (the loader) and "secsystemserver" (its part in system_server) with the
// service manager, takes the app's HipsController through registerCallback, and asks it to decide
// each permission call of other apps. None of that can exist here. This class plays that side in
// plain Java: it answers the version and state questions the app's SecurityLoader asks, keeps the
// controller it is given, and lets a caller make permission requests through it. It decides
// nothing itself. Whoever runs it registers loader() and systemServer() under those two names.
// Through the system server it hands the app the engine's services, each doing its work on the
// host with only the members the app calls: the notification records of the notifications other
// apps post (enqueueNotification plays an app posting one; a post of an app whose notifications
// the app rejects is recorded blocked) and their cancelling; force-stopping
// the processes of an app (task manager, root operations); component and package states;
// removing a package; a package's policy with its note. It runs no root commands: the root
// command service is not handed out, and the app takes its no-root path for those.
package hips.system;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageMoveObserver;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.ipc2.LoaderServiceExStub;
import com.zenralix.security.service.core.ipc2.SystemServer;
import com.zenralix.security.service.core.ipc2.SystemServerStub;
import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.policy.HipsController;
import com.zenralix.security.service.core.policy.Policy;
import com.zenralix.security.service.core.services.NotificationRecord;
import com.zenralix.security.service.core.services.NotificationServiceStub;
import com.zenralix.security.service.core.services.RootOperationStub;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.service.core.services.TaskManagerStub;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.IPSparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HipsSystemEngine {
    /** The engine version the app expects (SecurityLoader compares with 27). */
    public static final int VERSION = 27;

    private final Context system;
    private final String hostPackage;
    private volatile HipsController controller;
    private final List<NotificationRecord> notifications = new ArrayList<NotificationRecord>();
    private final Map<String, Object[]> policies = new HashMap<String, Object[]>();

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

        @Override
        public IBinder getService(int which) {
            switch (which) {
            case SystemServer.SERVICE_ROOT_OPERATION:
                return rootOperation;
            case SystemServer.SERVICE_TASK_MANAGER:
                return taskManager;
            case SystemServer.SERVICE_NOTIFICATION:
                return notificationService;
            case SystemServer.SERVICE_PACKAGE:
                return packageService;
            case SystemServer.SERVICE_POLICY:
                return policyService;
            default:
                return null;
            }
        }
    };

    private final NotificationServiceStub notificationService = new NotificationServiceStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public List getRecords() {
            synchronized (notifications) {
                return new ArrayList<NotificationRecord>(notifications);
            }
        }

        @Override
        public void cancelNotification(String packageName, int id, String tag, boolean clearable) {
            removeRecord(packageName, id, tag);
        }
    };

    private void removeRecord(String packageName, int id, String tag) {
        synchronized (notifications) {
            for (Iterator<NotificationRecord> it = notifications.iterator(); it.hasNext();) {
                NotificationRecord r = it.next();
                if (r.packageName.equals(packageName) && r.id == id && (tag == null ? r.tag == null : tag.equals(r.tag)))
                    it.remove();
            }
        }
    }

    /** Kills by uid (the app hands uids, AutostartOptimizer and OptimizerHelper alike). */
    private final TaskManagerStub taskManager = new TaskManagerStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void killTasks(int[] uids) {
            for (int uid : uids)
                removeTask(uid);
        }

        @Override
        public void removeTask(int uid) {
            String[] packages = system.getPackageManager().getPackagesForUid(uid);
            if (packages != null)
                for (String packageName : packages)
                    forceStop(packageName);
        }

        @Override
        public Map getTaskMap() {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public IPSparseArray getTaskArray() {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public String[] getRunningTasks() {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public String[] getRecentTasks() {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public void clearTask(int pid) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public void addTasks(List list) {
            throw new UnsupportedOperationException("not called by the app");
        }
    };

    private final RootOperationStub rootOperation = new RootOperationStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setComponentState(int userId, ComponentName componentName, int state, int flags) {
            system.getPackageManager().setComponentEnabledSetting(componentName, state, flags);
        }

        @Override
        public void setPackageState(int userId, String packageName, int state, int flags) {
            system.getPackageManager().setApplicationEnabledSetting(packageName, state, flags);
        }

        @Override
        public void removeProcess(String packageName) {
            forceStop(packageName);
        }

        /** The host has no second storage to move an app to. */
        @Override
        public void movePackage(String packageName, IPackageMoveObserver observer, int flags) throws RemoteException {
            throw new RemoteException("no storage to move " + packageName + " to");
        }

        @Override
        public void addToken(String token, IBinder val) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public void addTokenForUser(String token, IBinder val, int userId) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public boolean checkIntent(Intent intent, ComponentName caller) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public void removeTokenForUser(String token, IBinder val, int userId) {
            throw new UnsupportedOperationException("not called by the app");
        }
    };

    /** The package and policy services have no binder proxy in the app: it reaches them in-process. */
    private abstract static class LocalService extends Binder implements IInterface {
        LocalService(String descriptor) {
            attachInterface(this, descriptor);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    private final LocalService packageService = new PackageService();

    private final class PackageService extends LocalService implements ServiceLocator.PackageService {
        PackageService() {
            super(ServiceLocator.PackageService.DESCRIPTOR);
        }

        @Override
        public void deletePackage(String packageName, IPackageDeleteObserver observer, int flags) {
            system.getPackageManager().deletePackage(packageName, observer, flags);
        }

        @Override
        public void uninstall(String packageName, IPackageDeleteObserver observer, int flags) {
            deletePackage(packageName, observer, flags);
        }
    }

    private final LocalService policyService = new PolicyService();

    private final class PolicyService extends LocalService implements ServiceLocator.PolicyService {
        PolicyService() {
            super(ServiceLocator.PolicyService.DESCRIPTOR);
        }

        @Override
        public void setPolicyWithNoteAndFlag(String pkg, int policy, String note, boolean notify) {
            synchronized (policies) {
                policies.put(pkg, new Object[] { policy, note, notify });
            }
        }
    }

    /**
     * system: the host's context the engine works through; hostPackage: the app that installed
     * the engine (its loader reports this name).
     */
    public HipsSystemEngine(Context system, String hostPackage) {
        this.system = system;
        this.hostPackage = hostPackage;
    }

    private void forceStop(String packageName) {
        ((ActivityManager) system.getSystemService(Context.ACTIVITY_SERVICE)).forceStopPackage(packageName);
    }

    /**
     * An app posts a notification, as the hooked notification service sees it: the engine keeps
     * its record (a later post with the same package, id and tag replaces it), blocked (level
     * LEVEL_UNKNOWN, which the app does not list) when the package's notification policy that the
     * app hands through its controller (getPackageData: policy, profile, rules) is REJECT.
     */
    public void enqueueNotification(String packageName, String tag, int id, Notification notification) {
        int uid = 0;
        try {
            uid = system.getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
        }
        int level = ServiceLevels.LEVEL_ALLOW;
        HipsController c = controller;
        try {
            if (c != null && Policy.parseFrom((byte[]) c.getPackageData(packageName).get(1)).getAction() == Action.REJECT)
                level = ServiceLevels.LEVEL_UNKNOWN;
        } catch (Exception e) {
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(packageName);
            parcel.writeInt(id);
            parcel.writeString(tag);
            parcel.writeInt(uid / 100000);
            notification.writeToParcel(parcel, 0);
            parcel.writeLong(System.currentTimeMillis());
            parcel.writeInt(level);
            parcel.writeInt((notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR)) == 0 ? 1 : 0);
            parcel.writeInt(notification.priority);
            parcel.writeInt(0);
            parcel.setDataPosition(0);
            NotificationRecord record = (NotificationRecord) NotificationRecord.CREATOR.createFromParcel(parcel);
            synchronized (notifications) {
                removeRecord(packageName, id, tag);
                notifications.add(record);
            }
        } finally {
            parcel.recycle();
        }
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
