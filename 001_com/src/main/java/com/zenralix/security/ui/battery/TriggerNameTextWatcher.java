/*
 * Copies the comment field's full text into the schedule after every edit, so clearing the field
 * stores an empty comment. The other two TextWatcher callbacks do nothing.
 */
package com.zenralix.security.ui.battery;

import android.text.Editable;
import android.text.TextWatcher;

final class TriggerNameTextWatcher implements TextWatcher
{
    final BatteryTriggerEditorView panel;

    TriggerNameTextWatcher(BatteryTriggerEditorView panel)
    {
        this.panel = panel;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        panel.activity.schedule.setComment(s.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count)
    {}
}
