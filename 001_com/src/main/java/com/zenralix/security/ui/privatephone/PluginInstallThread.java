/*
 * Background thread that asks the activity's plugin host to download the privacyspace plugin with
 * the activity's privacySpaceId. Any exception is only printed.
 */
package com.zenralix.security.ui.privatephone;

final class PluginInstallThread extends Thread {
    final PluginInstallConfirmListener owner;
    
    PluginInstallThread(PluginInstallConfirmListener listener) {
        super();
        owner = listener;
    }
    
    @Override
    public final void run() {
        try {
            owner.activity.pluginHost.startDownload("privacyspace",
                    owner.activity.privacySpaceId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
