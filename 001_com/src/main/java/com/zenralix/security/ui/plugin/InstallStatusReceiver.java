/*
 * Handles plugin install broadcasts for AntiTheftActivity and ignores any whose plugin id extra is
 * not "antitheft". A start broadcast shows a progress dialog the user cannot cancel. A finish
 * broadcast launches the plugin and closes the activity. An error broadcast swaps the progress
 * dialog for an alert whose title depends on the activity's enabled flag.
 */
package com.zenralix.security.ui.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class InstallStatusReceiver extends BroadcastReceiver {
    final AntiTheftActivity activity;

    InstallStatusReceiver(AntiTheftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is on the left of equals, so a missing extra just fails the match.
        if ("antitheft".equals(intent.getStringExtra("com.zenralix.security.extra.plugin_id"))) {
            if ("com.zenralix.security.action.plugin_install_start".equals(action)) {
                try {
                    // Each start broadcast makes a new dialog and replaces the activity's
                    // reference; any exception is ignored.
                    activity.installDialog = new RotatingProgressDialog(activity);
                    activity.installDialog.create();
                    activity.installDialog.setMessage(activity.getString(R.string.AntiTheft_Downloading));
                    activity.installDialog.setCancelable(false);
                    activity.installDialog.show();
                } catch (Exception ignored) {
                }
            } else if ("com.zenralix.security.action.plugin_install_finish".equals(action)) {
                try {
                    // The plugin launch is tried before the dialog is dismissed and the activity
                    // finished.
                    activity.pluginManager.launchIfNotRunning("antitheft");
                    if (activity.installDialog != null && activity.installDialog.isShowing()) {
                        activity.installDialog.dismiss();
                    }

                    activity.finish();
                } catch (Exception ignored) {
                }
            } else if ("com.zenralix.security.action.plugin_install_error".equals(action)) {
                try {
                    if (activity.installDialog != null && activity.installDialog.isShowing()) {
                        activity.installDialog.dismiss();
                    }

                    // The OK button's listener has an empty onClick, so pressing it runs no extra
                    // action.
                    DialogBuilder dialogBuilder = new DialogBuilder(activity).setMessage(R.string.AntiTheft_Install_Error).setIcon(0)
                                    .setPositiveButton(android.R.string.ok, new NoOpClickListener(activity));
                    // enabled 1 picks the install-failed title; any other value picks the
                    // uninstall-failed title.
                    if (activity.enabled == 1) {
                        dialogBuilder.setTitle(R.string.AntiTheft_Install_Failed);
                    } else {
                        dialogBuilder.setTitle(R.string.AntiTheft_Uninstall_Failed);
                    }

                    dialogBuilder.create().show();
                } catch (Exception ignored) {
                }
            }
        }

    }
}
