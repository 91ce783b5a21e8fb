/*
 * Keeps the grid's haptic and tactile feedback in step with the vibration toggle, and saves the
 * choice under the patternvibrate key, which the pattern view reads back when it is built.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.widget.CompoundButton;

import com.zenralix.security.SettingsStore;

final class HapticToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final KeyguardViewPattern patternView;

    HapticToggleListener(KeyguardViewPattern patternView) {
        this.patternView = patternView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        patternView.pattern.setHapticFeedbackEnabled(isChecked);
        patternView.pattern.setTactileFeedbackEnabled(isChecked);
        SettingsStore.setBoolean("patternvibrate", isChecked);
    }
}
