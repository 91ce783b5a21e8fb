/*
 * Runnable that wipes the drawn pattern from a pattern view's grid; the pattern listeners post it
 * one second after input ends.
 */
package com.zenralix.security.keyguard.keyguardviews;

final class ClearPatternTask implements Runnable {
    private final KeyguardViewPattern patternView;

    ClearPatternTask(KeyguardViewPattern patternView) {
        this.patternView = patternView;
    }

    @Override
    public final void run() {
        patternView.pattern.clearPattern();
    }
}
