/*
 * Asks a remote update service for updates and reports them to the user and to other parts of the
 * app. Callers get the single shared instance from getInstance, which binds it to the application
 * context and a main-looper handler. requestUpdate maps an update type to a report flag and
 * uploads the report on an UploadThread, with an UpdateResponseHandler taking the reply. Delayed
 * checks are posted to that handler, and found updates can be announced as an ordered broadcast or
 * a notification.
 */
package com.zenralix.security.service.report;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.upgrade.UpdateManagerActivity;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.UploadThread;

import java.net.URL;

public final class UpdateManager {
    /**
     * Holds {0, 1, 2, 3, 4}, since index 0 is left at its default of 0.
     */
    public static final int[] UPDATE_TYPES;
    private static UpdateManager instance;
    Context context;
    private Handler handler;
    /**
     * Both listeners are built with this instance, so they share its context and handler.
     */
    UpdateCallback adwareListener = new AdwareListener(this);
    UpdateCallback virusListener = new VirusListener(this);

    static {
        int[] types = new int[5];
        types[1] = 1;
        types[2] = 2;
        types[3] = 3;
        types[4] = 4;
        UPDATE_TYPES = types;
    }

    private UpdateManager(Context context) {
        this.context = context;
        this.handler = new Handler(this.context.getMainLooper());
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still get one instance.
     */
    public static UpdateManager getInstance() {
        UpdateManager updateManager;
        synchronized (UpdateManager.class) {
            if (instance == null) {
                instance = new UpdateManager(LBEApplication.getInstance());
            }
            updateManager = instance;
        }
        return updateManager;
    }

    /**
     * Returns true once the upload thread starts, not when the server answers; the reply goes to
     * the UpdateResponseHandler with this type and listener.
     */
    final boolean requestUpdate(int updateType, UpdateCallback listener) {
        URL url;
        try {
            // The millisecond timestamp makes each request URL different.
            url = new URL("http://www.update-service.example/application_service2/manual-upgrade.action?random=" + System.currentTimeMillis());
        } catch (Exception e) {
            url = null;
        }
        if (url == null) {
            return false;
        }
        int flag;
        UploadThread up = new UploadThread(this.context, url, new UpdateResponseHandler(updateType, listener));
        // For example, type 3 sends flag 512, and any type outside 1 to 4, including 0, sends flag
        // 1.
        switch (updateType) {
            case 1:
                flag = 2;
                break;
            case 2:
                flag = 256;
                break;
            case 3:
                flag = 512;
                break;
            case 4:
                flag = 128;
                break;
            default:
                flag = 1;
                break;
        }
        up.addPart("uuid", "uuid", ReportUtils.buildReportBytes(this.context, flag));
        up.start();
        return true;
    }

    public static void broadcastUpdate(String componentName) {
        Intent backupIntent = new Intent();
        if ("antitheft".equals(componentName)) {
            backupIntent.setAction("com.zenralix.security.action_antitheft_update");
        } else if ("privacyspace".equals(componentName)) {
            backupIntent.setAction("com.zenralix.security.action_privacy_update");
        }
        // A name other than the two matched leaves the intent with no action, and it is still
        // sent.
        BroadcastManager.getInstance().sendOrdered(backupIntent);
    }

    /**
     * componentName only fills the version shown in the summary text.
     */
    public final void showNotification(String componentName) {
        Intent updateIntent = new Intent(this.context, UpdateManagerActivity.class);
        updateIntent.addFlags(268468224);
        updateIntent.putExtra("com.zenralix.security.extra_show_component", 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        Notification notify = new Notification();
        notify.icon = 2130837839;
        notify.tickerText = this.context.getString(2131232556);
        notify.flags |= 16;
        notify.when = 0;
        String title = this.context.getString(2131232568);
        String summary = this.context.getString(2131232571, new Object[]{CommonUtils.formatVersion(componentName)});
        notify.setLatestEventInfo(this.context, title, summary, pendingIntent);
        // Reusing id 545 replaces any earlier update notification.
        notificationManager.notify(545, notify);
    }

    public final void scheduleAutoUpdate() {
        // Runs on the main looper after one minute, and each call posts another check.
        this.handler.postDelayed(new AutoUpdateCheck(this), 60000);
    }

    public final void scheduleAdwareUpdate() {
        this.handler.postDelayed(new AdwareUpdateCheck(this), 60000);
    }
}
