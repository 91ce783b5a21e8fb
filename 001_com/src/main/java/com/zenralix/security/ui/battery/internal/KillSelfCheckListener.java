package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class KillSelfCheckListener implements CompoundButton.OnCheckedChangeListener {
    KillSelfCheckListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    // Sets or clears the flag in both the enabled and the selected action masks.
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets bit 31 and every bit above it; unchecking keeps only bits 0 to 30.
            owner.builder.setEnabledActions(0xffffffff80000000L | owner.builder.getEnabledActions());
            owner.builder.setSelectedActions(0xffffffff80000000L | owner.builder.getSelectedActions());
        } else {
            owner.builder.setEnabledActions(0x7fffffffL & owner.builder.getEnabledActions());
            owner.builder.setSelectedActions(0x7fffffffL & owner.builder.getSelectedActions());
        }
    }

    final TriggerActionEditorView owner;
}
