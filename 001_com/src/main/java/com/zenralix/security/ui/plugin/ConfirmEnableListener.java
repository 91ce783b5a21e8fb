/*
 * Handles the install action by reporting user-click id 19. It then starts the download on a new
 * PluginEnableThread, which reaches the activity through this listener's activity field.
 */
package com.zenralix.security.ui.plugin;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class ConfirmEnableListener implements ActionListener {
    final AntiTheftActivity activity;

    ConfirmEnableListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClick(ActionItem item) {
        ReportUtils.sendUserClick(19);
        new PluginEnableThread(this).start();
    }
}
