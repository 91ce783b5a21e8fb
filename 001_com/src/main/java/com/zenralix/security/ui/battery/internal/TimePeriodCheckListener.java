/*
 * On click, clears both the start and end time of the owner's exception and then redraws the
 * exception view so it shows the emptied period.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class TimePeriodCheckListener implements View.OnClickListener {
    TimePeriodCheckListener(TriggerExtraEditorView triggerExtraEditorView) {
        owner = triggerExtraEditorView;
    }

    @Override
    public final void onClick(View v) {
        owner.exception.clearStartTime();
        owner.exception.clearEndTime();
        owner.refreshExceptionView();
    }

    final TriggerExtraEditorView owner;
}
