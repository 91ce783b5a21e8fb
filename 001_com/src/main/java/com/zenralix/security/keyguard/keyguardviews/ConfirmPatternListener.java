/*
 * Handles the confirm step of pattern training. The user redraws the pattern, and it is compared
 * with the encoded string captured on the first step. A match is reported through trainResult with
 * the grid's current level; anything else is shown in wrong mode and cleared after one second.
 */
package com.zenralix.security.keyguard.keyguardviews;

import com.zenralix.security.ui.privatephone.keyguard.DisplayMode;
import com.zenralix.security.ui.privatephone.keyguard.PatternListener;

import java.util.List;

final class ConfirmPatternListener implements PatternListener {

    private final String expectedPattern;
    private final KeyguardViewPattern patternView;

    ConfirmPatternListener(KeyguardViewPattern patternView, String expectedPattern) {
        this.patternView = patternView;
        this.expectedPattern = expectedPattern;
    }

    @Override
    public final void onPatternStart() {
        // Cancels a clear still pending from the last attempt, so it cannot wipe the stroke that
        // is now starting.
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
        if (pattern.size() < 4) {
            patternView.getHandler().postDelayed(patternView.clearPatternAction, 1000L);
            return;
        }
        String encodePattern = patternView.encodePattern(pattern);
        // Compares encoded strings, so the expected value must come from the same encodePattern
        // call that the first step used.
        if (!encodePattern.equals(expectedPattern)) {
            patternView.pattern.setDisplayMode(DisplayMode.Wrong);
            patternView.getHandler().postDelayed(patternView.clearPatternAction, 1000L);
            return;
        } else {
            patternView.trainResult(expectedPattern, null, patternView.pattern.getPatternLevel());
        }
    }
}
