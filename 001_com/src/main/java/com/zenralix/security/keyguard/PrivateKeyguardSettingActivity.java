/*
 * Settings screen for the active private-space lock. With no account open it sends the user to the
 * unlock screen. Otherwise it checks the box for the current lock type, wires the type and reset
 * rows, and shows a summary of the error limits, refreshed on every resume.
 */
package com.zenralix.security.keyguard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockRecordStore;
import com.zenralix.security.keyguard.data.LockType;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.Arrays;

public class PrivateKeyguardSettingActivity extends LBEActionBarActivity {
	
	/**
	 * Kept so onResume can update its summary text.
	 */
	LinearLayout resetLayout;

	   // Dialog for the allowed wrong inputs and the lockout time.
	   static void showErrorSettingsDialog(PrivateKeyguardSettingActivity activity)
	    {
	        DialogBuilder builder = new DialogBuilder(activity);
	        // Seek bar positions are indexes into these arrays; binarySearch needs them sorted
	        // ascending, so a stored 5 maps to position 2 and 60 to position 2.
	        int[] errorTimes = {3, 4, 5, 6, 7, 8, 10};
	        int[] forbidTimes = {15, 30, 60, 120, 240, 300, 400, 500, 600};
	        View view = LayoutInflater.from(activity).inflate(2130903107, null);
	        TextView errorTimesLabel = (TextView)view.findViewById(2131558700);
	        TextView forbidTimesLabel = (TextView)view.findViewById(2131558702);
	        SeekBar errorTimesBar = (SeekBar)view.findViewById(2131558701);
	        errorTimesBar.setOnSeekBarChangeListener(new InputErrorTimeSeekListener(activity, errorTimesLabel, errorTimes));
	        SeekBar forbidTimesBar = (SeekBar)view.findViewById(2131558703);
	        forbidTimesBar.setOnSeekBarChangeListener(new ForbidTimesSeekListener(activity, forbidTimesLabel, forbidTimes));
	        int errorTime = SettingsStore.getInt2("keyguard_input_error_time");
	        int forbidTime = SettingsStore.getInt2("keyguard_forbid_input_times");
	        errorTimesBar.setProgress(Arrays.binarySearch(errorTimes, errorTime));
	        forbidTimesBar.setProgress(Arrays.binarySearch(forbidTimes, forbidTime));
	        // Each label is its text resource followed by the current stored value.
	        errorTimesLabel.setText(activity.getString(2131231546) + errorTime);
	        forbidTimesLabel.setText(activity.getString(2131231547) + forbidTime);
	        // The save listener gets both arrays and bars so it can turn positions back into
	        // values.
	        builder.setMessage(2131231548).setPositiveButton(2131232267, new SaveLimitsDialogListener(activity, errorTimes, errorTimesBar, forbidTimes, forbidTimesBar)).setNegativeButton(2131232268, null);
	        builder.setCustomView(view).create().show();
	    }

	   @Override
	   protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        // Mode 0 means no private account is open.
	        if(PrivatePhoneState.getMode() == 0L)
	        {
	            startActivity(new Intent(this, PrivateKeyguardUnlockActivity.class));
	            finish();
	            return;
	        }
	        // Mode holds the open record's row id, as set by PrivateKeyguardUnlockActivity.
	        LockRecord lockrecord = LockRecordStore.findById(PrivatePhoneState.getMode());
	        setContentView(R.layout.activity_keyguard_setting);
	        setTitle(R.string.page_title_private);
	        CheckBox patterbox = (CheckBox)findViewById(2131558704);
	        CheckBox passwdbox = (CheckBox)findViewById(2131558690);
	        CheckBox qabox = (CheckBox)findViewById(R.id.qa_box_pic);
	        // Only pattern or password gets checked; a question-type record leaves both boxes
	        // clear.
	        if(lockrecord.getEffectiveType() == LockType.PATTERN)
	            patterbox.setChecked(true);
	        else
	        if(lockrecord.getEffectiveType() == LockType.PASSWD)
	            passwdbox.setChecked(true);
	        patterbox.setOnClickListener(new PrivateSettingTypeOneListener(this));
	        passwdbox.setOnClickListener(new PrivateSettingTypeTwoListener(this));
	        // The question box opens a toast listener rather than a type change.
	        qabox.setOnClickListener(new PrivateSettingToastListener(this));
	        findViewById(R.id.entry_setting_type_three).setOnClickListener(new PrivateSettingTypeThreeListener(this));
	        resetLayout = (LinearLayout)findViewById(R.id.entry_setting_type_four);
	        resetLayout.setOnClickListener(new PrivateSettingResetListener(this));
	    }

	    @Override
	    protected void onResume()
	    {
	        super.onResume();
	        // Re-reads both limits each time the screen resumes.
	        TextView textview = (TextView)resetLayout.findViewById(R.id.entry_setting_type_four_summary);
	        int i = SettingsStore.getInt2("keyguard_input_error_time");
	        int j = SettingsStore.getInt2("keyguard_forbid_input_times");
	        textview.setText(getString(R.string.keyguard_error_times_settings, new Object[] {
	            Integer.valueOf(i), Integer.valueOf(j)
	        }));
	        // With more than one record the third option is disabled and its text replaced.
	        if(LockRecordStore.findAll().size() > 1)
	        {
	            findViewById(R.id.entry_setting_type_three).setClickable(false);
	            textview = (TextView)findViewById(R.id.tv_private_setting_three);
	            textview.setText(R.string.private_settings_usingtoast);
	        }
	    }
}
