/*
 * Writes an estimate onto the battery screen on the UI thread: the hours go into levelText, and
 * the leftover milliseconds, cut to whole minutes, go into timeText.
 */
package com.zenralix.security.ui.battery;

import android.widget.TextView;

final class BatteryEstimateUiUpdate implements Runnable {
    final BatteryEstimateTask task;
    private final long hours;
    /**
     * Holds the milliseconds under one hour, not minutes; run converts them.
     */
    private final long minutes;

    BatteryEstimateUiUpdate(BatteryEstimateTask task, long hours, long minutes) {
        this.task = task;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public final void run() {
        TextView hoursText = this.task.receiver.activity.levelText;
        String hoursValue = Long.toString(this.hours);
        hoursText.setText(hoursValue);
        TextView minutesText = this.task.receiver.activity.timeText;
        String minutesValue = Long.toString(this.minutes / 60000L);
        minutesText.setText(minutesValue);
    }
}
