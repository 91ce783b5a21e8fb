package com.zenralix.security.ui.privacy;

import android.view.View;

/** The prompt's "deny" (countdown) button: mode 1, kept in the policy when "remember" is ticked. */
final class PromptConfirmClickListener implements View.OnClickListener {
    final SecurityPromptHandler handler;

    PromptConfirmClickListener(SecurityPromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        SecurityPromptHandler.finishDecision(handler, 1, handler.checkBox.isChecked());
    }
}
