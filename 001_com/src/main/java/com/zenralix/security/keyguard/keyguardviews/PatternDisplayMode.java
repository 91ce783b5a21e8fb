package com.zenralix.security.keyguard.keyguardviews;

/**
 * Display modes of the lock pattern.
 */
public enum PatternDisplayMode {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    Correct,
    Animate,
    Wrong
}
