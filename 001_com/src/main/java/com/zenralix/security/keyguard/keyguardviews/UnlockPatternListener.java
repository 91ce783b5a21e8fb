/*
 * Handles drawing a pattern to unlock. The display turns from wrong to correct mode at four cells.
 * A finished pattern of four or more is encoded and reported, with the grid level, through
 * unlockResult.
 */
package com.zenralix.security.keyguard.keyguardviews;

import com.zenralix.security.ui.privatephone.keyguard.DisplayMode;
import com.zenralix.security.ui.privatephone.keyguard.PatternListener;

import java.util.List;

final class UnlockPatternListener implements PatternListener {
    private final KeyguardViewPattern patternView;

    UnlockPatternListener(KeyguardViewPattern patternView) {
        this.patternView = patternView;
    }

    @Override
    public final void onPatternStart() {
        patternView.getHandler().removeCallbacks(patternView.clearPatternAction);
        patternView.pattern.setDisplayMode(DisplayMode.Wrong);
    }

    @Override
    public final void onPatternChanged(List pattern) {
        patternView.startVibrate();
        if (pattern.size() >= 4) {
            patternView.pattern.setDisplayMode(DisplayMode.Correct);
        }
    }

    @Override
    public final void onPatternEntered(List pattern) {
        if (pattern.size() >= 4) {
            patternView.unlockResult(patternView.encodePattern(pattern), null, patternView.pattern.getPatternLevel());
        }
        // A clear is scheduled after every finish, whether the pattern was reported or too short,
        // so the grid resets one second later unless a new stroke cancels it first.
        patternView.getHandler().postDelayed(patternView.clearPatternAction, 1000L);
    }
}
