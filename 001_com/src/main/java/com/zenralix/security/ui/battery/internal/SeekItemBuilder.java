/*
 * Holds the values for one seek item and scales a raw range down to seek steps. withRange divides
 * the bounds by a unit size, getSpan reads the scaled width, and getValue multiplies the start
 * back by the unit and negates it when the range is enabled.
 */
package com.zenralix.security.ui.battery.internal;

import com.zenralix.security.LBEApplication;

import java.util.List;

public final class SeekItemBuilder {
    long startTime;
    CharSequence text;
    List items;
    ExceptionState range;
    int mode;
    int minimum;
    int progress;

    SeekItemBuilder(long startTime) {
        this.startTime = startTime;
    }

    final int getValue() {
        if (range == null) return 0;
        return (int) (range.enabled ? -range.periodStart * range.mode
            : range.periodStart * range.mode);
    }

    final SeekItemBuilder withText(int resId) {
        this.text = LBEApplication.getInstance().getText(resId);
        return this;
    }

    final SeekItemBuilder withPeriod(long start, long end) {
        return withRange(start, end, 0, 1);
    }

    /**
     * Every bound is divided by mode, so mode must not be zero, and periodStart is raised to at
     * least the scaled base. Example: start 5, end 100, cbal 10 and mode 5 give periodEnd 20,
     * accumulated 2 and periodStart max(1, 2) = 2, so getSpan returns 18 and getValue returns 10,
     * or -10 when enabled.
     */
    final SeekItemBuilder withRange(
                                    long start,
                                    long end,
                                    long cbal,
                                    int mode) {
        range = new ExceptionState();
        range.periodEnd = end / mode;
        range.accumulated = cbal / mode;
        range.periodStart = Math.max(start / mode, range.accumulated);
        range.mode = mode;
        return this;
    }

    final int getSpan() {
        return (int) (range == null ? 0 : range.periodEnd - range.accumulated);
    }
}
