/*
 * Reacts to install broadcasts for the plugin with id privacyspace by updating
 * PrivateMainActivity. A start broadcast shows a new progress dialog. A finish broadcast launches
 * the plugin, dismisses the dialog and closes the activity. An error broadcast dismisses the
 * dialog and shows the activity's plugin notice.
 */
package com.zenralix.security.ui.privatephone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

/**
 * Handles broadcasts from the plugin installer
 */
final class PluginInstallReceiver extends BroadcastReceiver {
    final PrivateMainActivity activity;
    
    PluginInstallReceiver(PrivateMainActivity act) {
        activity = act;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pluginId = intent.getStringExtra("com.zenralix.security.extra.plugin_id");
        // Broadcasts for any other plugin id, or with no id extra, are ignored.
        if (!"privacyspace".equals(pluginId)) {
            return;
        }

        if ("com.zenralix.security.action.plugin_install_start".equals(action)) {
            try {
                // A start broadcast always replaces the activity's dialog field with a new dialog,
                // which the user cannot cancel.
                activity.progressDialog = new RotatingProgressDialog(activity);
                activity.progressDialog.create();
                activity.progressDialog.setMessage(activity
                        .getString(R.string.progressdialog_msg_downloading));
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
            } catch (Exception ex) {
            }
        } else if ("com.zenralix.security.action.plugin_install_finish".equals(action)) {
            try {
                // Exceptions in each branch are swallowed silently. If launching throws, the
                // dismiss and finish that follow are skipped too.
                activity.pluginHost.launchIfNotRunning("privacyspace");
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
    
                activity.finish();
            } catch (Exception ex) {
            }
        } else if ("com.zenralix.security.action.plugin_install_error".equals(action)) {
            try {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
    
                activity.showPluginNotice();
            } catch (Exception ex) {
            }
        }
    }

}
