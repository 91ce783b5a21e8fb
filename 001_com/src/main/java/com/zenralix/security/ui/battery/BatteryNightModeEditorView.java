/*
 * Builds the night mode editor form from activity.schedule: a name field, start and end hour and
 * minute pickers, seven weekday toggles and a delay seek bar with plus and minus buttons. Each
 * control gets a listener that writes its change straight back into that same schedule object, and
 * the time listeners also refresh the name hint. saveSettings recomputes both times from the
 * pickers and copies a typed name. The activity's schedule must be set before this view is built,
 * and editOne is assigned first because the picker listeners call setHint on it.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.ui.widgets.NumberPicker;
import com.zenralix.security.ui.widgets.ToggleButtonEx;

final class BatteryNightModeEditorView extends LinearLayout
{
    final BatteryNightModeEditorActivity activity;
    /**
     * Text colours that WeekdayToggleListener applies to checked and unchecked weekday toggles.
     */
    int                                  enabledColor;
    int                                  disabledColor;
    NumberPicker                         startHourPicker;
    NumberPicker                         endHourPicker;
    NumberPicker                         startMinutePicker;
    NumberPicker                         endMinutePicker;
    SeekBar                              durationSeekBar;
    TextView                             durationText;

    public BatteryNightModeEditorView(BatteryNightModeEditorActivity activity,
            Context context)
    {
        super(context);
        this.activity = activity;
        setOrientation(VERTICAL);
        enabledColor = getResources().getColor(2131427337);
        disabledColor = getResources().getColor(2131427346);
        setDrawingCacheEnabled(true);
        addView(LayoutInflater.from(context).inflate(2130903067, null),
                new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));

        activity.editOne = (EditText) findViewById(R.id.battery_mode_name);
        activity.editOne.setHint(activity.schedule.getModeName());

        long startTime = activity.schedule.getStartTime();
        // The stored time is a millisecond offset split into hour and minute. For example,
        // 27,000,000 ms gives hour 7 (27,000,000 / 3,600,000, truncated) and minute (27,000,000 -
        // 25,200,000) / 60,000 = 30.
        int startHour = (int) (startTime / DateUtils.HOUR_IN_MILLIS);
        int startMinute = (int) ((startTime - startHour
                * DateUtils.HOUR_IN_MILLIS)
                / DateUtils.MINUTE_IN_MILLIS);
        startHourPicker = (NumberPicker) findViewById(R.id.battery_mode_start_hour);
        startMinutePicker = (NumberPicker) findViewById(R.id.battery_mode_start_minute);
        // Hours are capped at 23 and minutes at 59.
        startHourPicker.setMaxValue(23);
        startHourPicker.setValue(startHour);
        // Listeners are attached only after setValue, so loading the initial values triggers no
        // schedule write.
        startHourPicker.setOnValueChangedListener(new StartHourChangeListener(
                this));

        startMinutePicker.setMaxValue(59);
        startMinutePicker.setValue(startMinute);
        startMinutePicker.setOnValueChangedListener(new StartMinuteChangeListener(
                this));

        long endTime = activity.schedule.getEndTime();
        int endHour = (int) (endTime / DateUtils.HOUR_IN_MILLIS);
        int endMinute = (int) ((endTime - endHour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        endHourPicker = (NumberPicker) findViewById(R.id.battery_mode_end_hour);
        endMinutePicker = (NumberPicker) findViewById(R.id.battery_mode_end_minute);
        endHourPicker.setMaxValue(23);
        endHourPicker.setValue(endHour);
        endHourPicker.setOnValueChangedListener(new EndHourChangeListener(this));

        endMinutePicker.setMaxValue(59);
        endMinutePicker.setValue(endMinute);
        endMinutePicker.setOnValueChangedListener(new EndMinuteChangeListener(
                this));

        // One toggle per weekday, each bound to its bit in the repeat mask
        bindFlagToggle(R.id.weekday_sunday, 2);
        // Saturday uses bit 1 and Sunday bit 2. All seven flags are distinct powers of two, so
        // each toggle changes only its own bit.
        bindFlagToggle(R.id.weekday_monday, 4);
        bindFlagToggle(R.id.weekday_tuesday, 8);
        bindFlagToggle(R.id.weekday_wednesday, 16);
        bindFlagToggle(R.id.weekday_thursday, 32);
        bindFlagToggle(R.id.weekday_friday, 64);
        bindFlagToggle(R.id.weekday_saturday, 1);

        durationText = (TextView) findViewById(R.id.battery_mode_duration_text);
        durationText.setText(BatteryMessages.formatDurationText(activity.schedule.getDelayTime()));
        durationSeekBar = (SeekBar) findViewById(R.id.battery_mode_duration_seekbar);
        // The bar spans 0 to 30 minutes. A stored delay above 30 minutes shows as 30, but the
        // schedule keeps its own value until the bar moves, because the listener is attached only
        // after setProgress.
        durationSeekBar.setMax(30);
        // The delay is shown in whole minutes: 600,000 ms gives progress 10.
        durationSeekBar.setProgress((int) (activity.schedule.getDelayTime()
        		/ DateUtils.MINUTE_IN_MILLIS));
        durationSeekBar.setOnSeekBarChangeListener(new NightModeDurationSeekBarListener(this));
        
        // The plus and minus buttons only move the bar; the seek bar listener then updates the
        // schedule and the label text.
        findViewById(R.id.battery_mode_duration_plus)
        			.setOnClickListener(new DurationIncrementClickListener(this));
        findViewById(R.id.battery_mode_duration_minus)
        			.setOnClickListener(new DurationDecrementClickListener(this));
    }

    /**
     * Wires one weekday toggle to its repeat bit. The listener is attached before setChecked, so
     * if setChecked changes the toggle's state, the listener colours the text and writes back a
     * bit that already matches the mask.
     */
    private void bindFlagToggle(int id, int flag)
    {
        ToggleButtonEx toggle = (ToggleButtonEx) findViewById(id);
        toggle.setOnCheckedChangeListener(new WeekdayToggleListener(this, flag,
                toggle));
        toggle.setChecked((flag & activity.schedule.getRepeat()) != 0);
    }

    /**
     * Recomputes both times from the pickers: 22 h and 15 min give 79,200,000 + 900,000 =
     * 80,100,000 ms. An empty name field leaves the schedule's existing name, which the field
     * shows only as its hint.
     */
    public final void saveSettings()
    {
        activity.schedule.setStartTime(startHourPicker.getValue()
                * DateUtils.HOUR_IN_MILLIS + startMinutePicker.getValue()
                * DateUtils.MINUTE_IN_MILLIS);
        activity.schedule.setEndTime(endHourPicker.getValue()
                * DateUtils.HOUR_IN_MILLIS + endMinutePicker.getValue()
                * DateUtils.MINUTE_IN_MILLIS);
        if (activity.editOne.getText().length() > 0)
        {
            activity.schedule.setModeName(activity.editOne.getText()
                    .toString());
        }
    }
}
