/*
 * Builds the trigger section of the night mode editor. It shows the enter and exit mode names from
 * the schedule, and each row opens the mode picker, with true for the start row and false for the
 * end row. It also binds three action checkboxes and a comment field to the schedule, then starts
 * loader 0. refreshHint re-reads the schedule's comment into the field's hint.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.util.BatteryUtils;

final class BatteryTriggerEditorView extends LinearLayout
{
	final BatteryNightModeEditorActivity activity;
	TextView startTimeView;
	TextView endTimeView;

	public BatteryTriggerEditorView(BatteryNightModeEditorActivity activity,
			Context context)
	{
		super(context);

		this.activity = activity;

		addView(LayoutInflater.from(context).inflate(2130903063, null),
				new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));

		// The adapter must exist before a row is tapped, because the picker's click listener reads
		// activity.appAdapter.
		activity.appAdapter = new BatteryAppCursorAdapter(activity, context);

		startTimeView = (TextView) findViewById(R.id.battery_mode_start_time);
		startTimeView.setText(BatteryUtils.getModeName(activity.schedule.getEnterId()));
		findViewById(R.id.battery_mode_start_row).setOnClickListener(new StartTimeClickListener(this));

		endTimeView = (TextView) findViewById(R.id.battery_mode_end_time);
		endTimeView.setText(BatteryUtils.getModeName(activity.schedule.getExitId()));
		findViewById(R.id.battery_mode_end_row).setOnClickListener(new EndTimeClickListener(this));

		CheckBox checkBox = (CheckBox) findViewById(R.id.battery_mode_action_checkbox_a);
		// Each checkbox is set before its listener is attached, so loading the stored flag does
		// not write it back.
		checkBox.setChecked(activity.schedule.isFlagA());
		checkBox.setOnCheckedChangeListener(new OptionCheckedListenerA(this));

		checkBox = (CheckBox) findViewById(R.id.battery_mode_action_checkbox_b);
		checkBox.setChecked(activity.schedule.isFlagB());
		checkBox.setOnCheckedChangeListener(new OptionCheckedListenerB(this));

		checkBox = (CheckBox) findViewById(R.id.battery_mode_action_checkbox_c);
		checkBox.setChecked(activity.schedule.isFlagC());
		checkBox.setOnCheckedChangeListener(new OptionCheckedListenerC(this));

		activity.editTwo = (EditText) findViewById(R.id.trigger_comment_edittext);
		activity.editTwo.setHint(activity.schedule.getComment());
		activity.editTwo.addTextChangedListener(new TriggerNameTextWatcher(this));

		// initLoader returns a loader already registered under id 0 without reloading it, so
		// onContentChanged asks it to load again.
		activity.getSupportLoaderManager()
			.initLoader(0, null, activity.loaderCallbacks).onContentChanged();
	}

	final void refreshHint()
	{
		activity.editTwo.setHint(activity.schedule.getComment());
	}
}
