/*
 * Runs startDownload for the antitheft plugin off the UI thread and swallows any exception. It
 * passes the activity's enabled flag as read when run executes.
 */
package com.zenralix.security.ui.plugin;

final class PluginEnableThread extends Thread {
    final ConfirmEnableListener owner;

    PluginEnableThread(ConfirmEnableListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.activity.pluginManager.startDownload(
                            "antitheft", owner.activity.enabled);
        } catch (Exception ignored) {
        }
    }
}
