package com.zenralix.security.service.privacy;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.core.ipc2.SystemServer;
import com.zenralix.security.service.core.policy.Report;
import com.zenralix.security.service.core.sdk.AsyncResultReceiver;
import com.zenralix.security.service.core.sdk.InitParam;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SdkEngine;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.SdkResultCallback;
import com.zenralix.security.service.core.sdk.controllers.EventController;
import com.zenralix.security.service.core.services.INotificationService;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.core.services.ITaskManager;
import com.zenralix.security.service.core.services.NotificationServiceStub;
import com.zenralix.security.service.core.services.RootOperationStub;
import com.zenralix.security.service.core.services.TaskManagerStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Static entry point to the HIPS engine. The app's side of it (SdkEngine: per-app policy, event
 * log, policy controller) is built on first use; the system side is only reached through the
 * loaders (SecurityLoader), and its services (root operations, task manager, notification,
 * package and policy services) are handed out only while the engine reports itself loaded. Every state
 * change goes through dispatch to the listeners.
 */
public final class ServiceLocator {
    /** Answer of getServerInfo: who runs the system side ("root", "rootfree", "builtin"). */
    public static final class ServerInfo {
        public String identity;
    }

    private static final SDKMessage status = new SDKMessage();
    private static final ArrayList<SdkMessageListener> listeners = new ArrayList<SdkMessageListener>();
    private static SdkMessageListener statusListener;
    private static SdkEngine engine;
    private static SdkEventHandler eventHandler;
    private static SdkFacade facade;

    private ServiceLocator() {
    }

    private static Context context() {
        return LBEApplication.getInstance();
    }

    private static synchronized SdkEngine getEngine() {
        if (engine == null) {
            Context context = context();
            eventHandler = new SdkEventHandler(context);
            InitParam param = new InitParam();
            param.context = context;
            param.name = context.getPackageName();
            param.key = LBEApplication.versionName;
            param.config = Report.getDefaultInstance();
            param.messageHandler = eventHandler;
            param.packageSelector = eventHandler;
            param.permissionStore = eventHandler;
            param.settingsStore = eventHandler;
            engine = new SdkEngine(param);
        }
        return engine;
    }

    /** The app's policy and event store. */
    public static synchronized SdkFacade getSdkFacade() {
        if (facade == null) {
            SdkEngine e = getEngine();
            facade = new SdkFacade(e.getDatabase(), e.getSettings());
        }
        return facade;
    }

    public static SdkFacade getInstance() {
        return getSdkFacade();
    }

    public static SdkFacade getSdkService() {
        return getSdkFacade();
    }

    public static SdkFacade getHipsService() {
        return getSdkFacade();
    }

    /** The engine's policy service: sets a package's mode with a note shown in its log. */
    public static PolicyService getPolicyService() {
        return (PolicyService) localService(SystemServer.SERVICE_POLICY, PolicyService.DESCRIPTOR);
    }

    public interface PolicyService extends IInterface {
        String DESCRIPTOR = "com.zenralix.security.service.privacy.PolicyService";

        void setPolicyWithNoteAndFlag(String pkg, int policy, String note, boolean notify) throws Exception;
    }

    public static EventController getEventService() {
        return getEngine().getSettings();
    }

    /** Last state the engine reported; type 0 until something was loaded. */
    public static SDKMessage getStatus() {
        synchronized (status) {
            SDKMessage copy = new SDKMessage();
            copy.copyFrom(status);
            return copy;
        }
    }

    public static SDKMessage getLastMessage() {
        return getStatus();
    }

    public static SDKMessage getEnvironment() {
        return getStatus();
    }

    private static boolean isRunning() {
        synchronized (status) {
            return (status.type == 2 || status.type == 3) && status.systemServer != null;
        }
    }

    public static ServerInfo getServerInfo() {
        ServerInfo info = new ServerInfo();
        synchronized (status) {
            info.identity = isRunning() ? status.text : null;
        }
        return info;
    }

    /**
     * The system-side services below are handed out by the loaded engine only (SystemServer's
     * getService); while nothing is loaded they are null and callers take their no-root path.
     */
    public static Object getService() {
        return isRunning() ? status.systemServer : null;
    }

    public static Object getRemoteService() {
        return getService();
    }

    private static IBinder engineService(int which) {
        SystemServer server = (SystemServer) getService();
        if (server == null)
            return null;
        try {
            return server.getService(which);
        } catch (Exception e) {
            return null;
        }
    }

    /** The engine's services without a binder proxy of their own are reached in this process. */
    private static IInterface localService(int which, String descriptor) {
        IBinder binder = engineService(which);
        return binder == null ? null : binder.queryLocalInterface(descriptor);
    }

    public static IRootOperation getRootOperation() {
        return RootOperationStub.asInterface(engineService(SystemServer.SERVICE_ROOT_OPERATION));
    }

    public static ITaskManager getTaskManager() {
        return TaskManagerStub.asInterface(engineService(SystemServer.SERVICE_TASK_MANAGER));
    }

    public static INotificationService getNotificationService() {
        return NotificationServiceStub.asInterface(engineService(SystemServer.SERVICE_NOTIFICATION));
    }

    public static PackageService getPackageService() {
        return (PackageService) localService(SystemServer.SERVICE_PACKAGE, PackageService.DESCRIPTOR);
    }

    /** Removes packages with the engine's rights; the observer hears the result. */
    public interface PackageService extends IInterface {
        String DESCRIPTOR = "com.zenralix.security.service.privacy.PackageService";

        void deletePackage(String packageName, android.content.pm.IPackageDeleteObserver observer, int flags) throws Exception;

        void uninstall(String packageName, android.content.pm.IPackageDeleteObserver observer, int flags) throws Exception;
    }

    public static RootService getRootService() {
        return (RootService) localService(SystemServer.SERVICE_ROOT, RootService.DESCRIPTOR);
    }

    /** Runs a command with the engine's root rights; 0 on success. */
    public interface RootService extends IInterface {
        String DESCRIPTOR = "com.zenralix.security.service.privacy.RootService";

        int exec(String[] args, String[] env, boolean wait) throws Exception;
    }

    public static Map getNotificationIcons() {
        getEngine();
        return eventHandler != null ? eventHandler.snapshotStats() : new HashMap();
    }

    public static void addListener(SdkMessageListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }

    public static void removeListener(SdkMessageListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            if (statusListener == listener)
                statusListener = null;
        }
    }

    public static void addSdkListener(SdkMessageListener listener) {
        addListener(listener);
    }

    public static void removeSdkListener(SdkMessageListener listener) {
        removeListener(listener);
    }

    public static void addMessageListener(SdkMessageListener listener) {
        addListener(listener);
    }

    public static void removeMessageListener(SdkMessageListener listener) {
        removeListener(listener);
    }

    /** The HIPS screen's listener: one at a time, told of every state change. */
    public static void setStatusListener(SdkMessageListener listener) {
        synchronized (listeners) {
            if (statusListener != null)
                listeners.remove(statusListener);
            statusListener = listener;
            if (listener != null && !listeners.contains(listener))
                listeners.add(listener);
        }
    }

    /** Stores the new state and tells every listener on the main thread. */
    public static void dispatch(SDKMessage message) {
        synchronized (status) {
            if (message != status)
                status.copyFrom(message);
        }
        final SDKMessage snapshot = getStatus();
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                ArrayList<SdkMessageListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<SdkMessageListener>(listeners);
                }
                for (SdkMessageListener l : copy)
                    l.onMessage(snapshot);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper())
            tell.run();
        else
            new Handler(Looper.getMainLooper()).post(tell);
    }

    /** Starts HIPS with the given loader ("builtin", "root", "rootfree"); the callback gets the result. */
    public static void startHips(String mode, SdkResultCallback callback) {
        load(mode, callback);
    }

    public static void load(final String mode, final SdkResultCallback callback) {
        SdkEngine e = getEngine();
        SDKMessage loading = new SDKMessage(1, 0);
        loading.text = mode;
        dispatch(loading);
        e.addListenerForPackage(new AsyncResultReceiver(callback), mode);
    }

    private static void finish(final SdkResultCallback callback, final SDKMessage message, final boolean error) {
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(message, error);
            }
        });
    }

    /** Loads again with the loader stored in the hips_mode setting. */
    public static void reload() {
        load(com.zenralix.security.SettingsStore.getString2("hips_mode"), null);
    }

    /** Stops HIPS: the engine's services are let go and the state goes back to "not loaded". */
    public static void unload(SdkResultCallback callback) {
        getEngine().updateConfig(getEngine().getInitParam().config);
        SDKMessage message = new SDKMessage(0, 0);
        dispatch(message);
        finish(callback, message, false);
    }

    /** Forgets the last state before a new load. */
    public static void reset() {
        synchronized (status) {
            status.copyFrom(new SDKMessage());
        }
    }
}
