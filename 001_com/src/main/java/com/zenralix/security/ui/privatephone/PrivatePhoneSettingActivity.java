/*
 * Settings screen for private-phone notifications, icons and the fake user, gated on
 * PrivatePhoneState.getMode(). Mode 0 sends the user to the unlock screen and closes, mode 1 sets
 * demoMode, and any other mode runs the normal setup. onCreate loads the preferences from XML,
 * reads the notification, ringtone and vibrate values from SettingsStore and registers this
 * activity as the click handler for four preferences. onPreferenceClick opens a dialog for each of
 * them, and separate listener classes that receive this activity handle the dialog buttons.
 * onDestroy writes the three loaded values back outside demoMode, and onResume closes the screen
 * if the mode has become 0.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.RingtonePreference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.PrivateKeyguardTrainActivity;
import com.zenralix.security.keyguard.PrivateKeyguardUnlockActivity;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockRecordStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class PrivatePhoneSettingActivity extends LBEPreferenceActivity implements OnPreferenceClickListener
{
	private Preference fakeUserPreference;
	private Preference messageIconPreference;
	private Preference callIconPreference;
	private Preference notificationTextPreference;
	private CheckBoxPreference notificationPreference;
	private RingtonePreference ringtonePreference;
	private CheckBoxPreference vibratePreference;
	/**
	 * Loaded in onCreate from the default notification text resource. It is the dialog's starting
	 * text outside demoMode.
	 */
	String defaultNotificationText;
	
	/**
	 * Set once in onCreate when the mode is 1. When set, the dialogs are filled from stored
	 * settings instead of the fields below.
	 */
	boolean demoMode = false;
	/**
	 * Icon choices that preselect the radio buttons outside demoMode. 0 checks style 0, and any
	 * other value checks style 1.
	 */
	int messageIconChoice = 0;
	int callIconChoice = 0;
	
	/**
	 * Read from SettingsStore in onCreate and written back in onDestroy outside demoMode. No code
	 * in this class changes them in between.
	 */
	private boolean notificationEnabled;
	private String ringtoneUri;
	private boolean vibrateEnabled;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// With mode 0 nothing else is set up, so the preference fields stay null and no click
		// handler is registered.
		if (PrivatePhoneState.getMode() == 0L)
		{
			startActivity(new Intent(PrivatePhoneSettingActivity.this, PrivateKeyguardUnlockActivity.class));
			finish();
		}
		else
		{
			ReportUtils.sendUserClick(69);
			
			// Every key looked up below must exist in this XML, because the results are used
			// without null checks.
			addPreferencesFromResource(R.xml.private_messagebox_settings);

			TitleBarWidget.create(this).setTitle(R.string.settings_title);

			if (PrivatePhoneState.getMode() == 1L)
			{
				demoMode = true;
			}
			
			fakeUserPreference = findPreference("set_fake_user");
			
			notificationPreference = (CheckBoxPreference) findPreference("private_notification");
			notificationEnabled = SettingsStore.getBoolean2("private_notification");
			ringtonePreference = (RingtonePreference) findPreference("private_message_ring");
			ringtoneUri = SettingsStore.getString2("private_message_ring");
			
			messageIconPreference = findPreference("private_message_icon");
			callIconPreference = findPreference("private_call_icon");
			notificationTextPreference = findPreference("private_notification_text");
			vibratePreference = (CheckBoxPreference) findPreference("private_notification_vibrate");
			vibrateEnabled = SettingsStore.getBoolean2("private_notification_vibrate");
			defaultNotificationText = getString(R.string.private_notification_text_default);
			
			messageIconPreference.setOnPreferenceClickListener(this);
			callIconPreference.setOnPreferenceClickListener(this);
			notificationTextPreference.setOnPreferenceClickListener(this);
			
			fakeUserPreference.setOnPreferenceClickListener(this);
			
			// Outside demoMode the checkboxes are reset on each creation to notification on and
			// vibrate off. The values loaded from SettingsStore are left as read.
			if (!demoMode)
			{
				notificationPreference.setChecked(true);
				vibratePreference.setChecked(false);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// In demo mode, and when onCreate finished early with mode 0 and loaded nothing, nothing is
		// written, so stored settings stay as they were. Otherwise the values written are the ones
		// loaded in onCreate.
		if (!demoMode && notificationPreference != null)
		{
			SettingsStore.setBoolean("private_notification_vibrate", vibrateEnabled);
			SettingsStore.setBoolean("private_notification", notificationEnabled);
			SettingsStore.setString("private_message_ring", ringtoneUri);
		}
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Each branch returns false. The preference is compared with the objects found in
		// onCreate.
		if (preference.equals(fakeUserPreference))
		{
			// Outside mode 1 the train activity opens directly, with the type code of lock record
			// 1, account -1, inactive, and from set to 0. In mode 1 a warning dialog appears
			// first, and KeyguardTrainClickListener handles its confirm button.
			if (PrivatePhoneState.getMode() != 1L)
			{
				LockRecord lockRecord = LockRecordStore.findById(1L);
				
				Intent intent = new Intent(PrivatePhoneSettingActivity.this,
						PrivateKeyguardTrainActivity.class);
				intent.putExtra("extra_type", lockRecord.getTypeCode());
				intent.putExtra("extra_account", -1L);
				intent.putExtra("extra_active", false);
				intent.putExtra("extra_from", 0);
				startActivity(intent);
			}
			else
			{
				DialogBuilder dialog = new DialogBuilder(this).setMessage(
						R.string.setting_fake_user_confirm).setTitle(R.string.dialog_title_warning);
				dialog.setPositiveButton(R.string.setting_fake_user_positive,
						new KeyguardTrainClickListener(PrivatePhoneSettingActivity.this));
				dialog.setNegativeButton(R.string.setting_fake_user_negative, null);
				dialog.create().show();
			}
			
			return false;
		}
		
		else if (preference.equals(messageIconPreference))
		{
			LayoutInflater inflater = LayoutInflater.from(PrivatePhoneSettingActivity.this);
			View view = inflater.inflate(R.layout.icon_select_dialog, null);
			
			RadioButton iconStyle0Button = (RadioButton)view.findViewById(R.id.icon_style0);
			RadioButton iconStyle1Button = (RadioButton)view.findViewById(R.id.icon_style1);
			
			if (demoMode)
			{
				// In demoMode the stored icon setting decides: 0 checks style 0, and any other
				// value, for example 1, checks style 1.
				int iconState = SettingsStore.getInt2("private_message_icon");
				
				if (iconState == 0)
				{
					iconStyle0Button.setChecked(true);
				}
				else
				{
					iconStyle1Button.setChecked(true);
				}
			}
			else
			{
				if (messageIconChoice == 0)
				{
					iconStyle0Button.setChecked(true);
				}
				else
				{
					iconStyle1Button.setChecked(true);
				}
			}
			
			DialogBuilder dialog = new DialogBuilder(this)
					.setCustomView(view)
					.setMessage(R.string.private_notification_icon_picker_dialog_title)
					.setPositiveButton(android.R.string.ok,
							new MessageIconListener(PrivatePhoneSettingActivity.this, iconStyle0Button))
					.setNegativeButton(android.R.string.cancel,
							new SettingsCancelListener(PrivatePhoneSettingActivity.this));
			dialog.create().show();
			return false;
		}
		
		else if (preference.equals(callIconPreference))
		{
			LayoutInflater inflater = LayoutInflater.from(PrivatePhoneSettingActivity.this);
			View view = inflater.inflate(R.layout.icon_select_dialog, null);
			
			// Uses the same layout as the message icon dialog, with the preview swapped for the
			// call icon.
			ImageView iconPreview = (ImageView)view.findViewById(R.id.icon_preview);
			iconPreview.setImageResource(R.drawable.ic_stat_call_private);
			
			RadioButton iconStyle0Button = (RadioButton)view.findViewById(R.id.icon_style0);
			RadioButton iconStyle1Button = (RadioButton)view.findViewById(R.id.icon_style1);
	
			if (demoMode)
			{
				// In demoMode the stored call icon setting decides, with the same 0-or-other rule
				// as the message icon.
				int iconState = SettingsStore.getInt2("private_call_icon");
				
				if (iconState == 0)
				{
					iconStyle0Button.setChecked(true);
				}
				else
				{
					iconStyle1Button.setChecked(true);
				}
			}
			else
			{
				if (callIconChoice == 0)
				{
					iconStyle0Button.setChecked(true);
				}
				else
				{
					iconStyle1Button.setChecked(true);
				}
			}
			
			DialogBuilder dialog = new DialogBuilder(this)
					.setCustomView(view)
					.setMessage(R.string.private_notification_icon_picker_dialog_title2)
					.setPositiveButton(android.R.string.ok,
							new CallIconListener(PrivatePhoneSettingActivity.this, iconStyle0Button))
					.setNegativeButton(android.R.string.cancel,
							new SettingsNoopListener(PrivatePhoneSettingActivity.this));
			dialog.create().show();
			return false;
		}
		else if (preference.equals(notificationTextPreference))
		{
			LayoutInflater inflater = LayoutInflater.from(PrivatePhoneSettingActivity.this);
			View view = inflater.inflate(R.layout.edit_dialog, null);
			
			EditText textField = (EditText)view.findViewById(R.id.edit_field);
			if (demoMode)
			{
				// In demoMode the stored text is shown, and the default resource is used only when
				// nothing is stored. An empty stored string is shown as empty.
				String text = SettingsStore.getString2("private_notification_text");
				if (text == null)
				{
					text = getString(R.string.private_notification_text_default);
				}
				textField.setText(text);
			}
			else
			{
				// Outside demoMode the dialog always starts from the default text loaded in
				// onCreate, not from a stored value.
				textField.setText(defaultNotificationText);
			}
			
			DialogBuilder dialog = new DialogBuilder(this)
					.setCustomView(view)
					.setMessage(R.string.private_notification_text_dialog_title)
					.setPositiveButton(android.R.string.ok,
							new NotificationTextListener(PrivatePhoneSettingActivity.this, textField))
					.setNegativeButton(android.R.string.cancel,
							new SettingsDismissListener(PrivatePhoneSettingActivity.this));
			dialog.create().show();
			return false;
		}
		return false;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Closes the screen if the mode has become 0 since creation. onDestroy still writes the
		// values back if onCreate loaded them.
		if (PrivatePhoneState.getMode() == 0L)
		{
			finish();
		}
	}
}
