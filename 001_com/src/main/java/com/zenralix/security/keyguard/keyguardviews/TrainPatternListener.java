/*
 * Handles the first drawing of a new pattern. Cells show in wrong mode until at least four are
 * drawn, and each change vibrates if the toggle is on. A finished pattern of four or more cells
 * moves the view to the confirm step, carrying its encoded string.
 */
package com.zenralix.security.keyguard.keyguardviews;

import com.zenralix.security.ui.privatephone.keyguard.DisplayMode;
import com.zenralix.security.ui.privatephone.keyguard.PatternListener;

import java.util.List;

final class TrainPatternListener implements PatternListener {
    private final KeyguardViewPattern patternView;

    TrainPatternListener(KeyguardViewPattern patternView) {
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
        // A pattern that is too short, such as three cells, is not kept, and the grid clears after
        // one second.
        if (pattern.size() < 4) {
            patternView.getHandler().postDelayed(patternView.clearPatternAction, 1000L);
        } else {
            patternView.showSecondTrainPage(patternView.encodePattern(pattern));
            patternView.invalidate();
        }
    }
}
