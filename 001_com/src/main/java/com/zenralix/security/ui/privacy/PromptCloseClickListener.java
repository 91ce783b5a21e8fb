package com.zenralix.security.ui.privacy;

import android.view.View;

/** The prompt's "allow" button: mode 3, kept in the policy when "remember" is ticked. */
final class PromptCloseClickListener implements View.OnClickListener {
    final SecurityPromptHandler handler;

    PromptCloseClickListener(SecurityPromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        SecurityPromptHandler.finishDecision(handler, 3, handler.checkBox.isChecked());
    }
}
