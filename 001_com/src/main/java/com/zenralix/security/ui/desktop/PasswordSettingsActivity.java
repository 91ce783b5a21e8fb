/*
 * Preference screen for the entry password. It reads the stored keyguard record to decide whether
 * password protection is on, shows or hides the password and QA items to match, and launches the
 * keyguard guide or training screens. onCreate wires the listeners, and changes to the enable
 * checkbox go to PasswordChangeListener. onResume re-reads the record, so changes made in the
 * launched screens show here.
 */
package com.zenralix.security.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.keyguard.EntryKeyguardGuideActivity;
import com.zenralix.security.keyguard.EntryKeyguardTrainActivity;
import com.zenralix.security.keyguard.KeyguardDbHelper;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockType;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class PasswordSettingsActivity extends LBEPreferenceActivity implements OnPreferenceClickListener
{
	private TitleBarWidget dialogHelper;

	private PreferenceCategory passwordCategory;
	private CheckBoxPreference passwordEnabledPref;
	private Preference passwordPref;
	private Preference passwordQaPref;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		dialogHelper = TitleBarWidget.create(this);

		addPreferencesFromResource(R.xml.password_settings);

		passwordCategory = (PreferenceCategory) findPreference("entry_password_setting");
		passwordEnabledPref = (CheckBoxPreference) findPreference("use_password");
		// A row id below zero means no keyguard is stored; with the checkbox also off, the user is
		// sent to the setup guide instead.
		if (!passwordEnabledPref.isChecked() && KeyguardDbHelper.loadKeyguard().getRowId() < 0)
		{
			startActivity(new Intent(this, EntryKeyguardGuideActivity.class));
			finish();
		}
		passwordPref = findPreference("password");
		passwordPref.setOnPreferenceClickListener(this);
		passwordQaPref = findPreference("password_qa");
		passwordQaPref.setOnPreferenceClickListener(this);
		// The checkbox follows the stored record, not its saved preference value: it is on only
		// when a keyguard row exists (row id above zero).
		passwordEnabledPref.setChecked(KeyguardDbHelper.loadKeyguard().getRowId() > 0);
		passwordEnabledPref.setOnPreferenceChangeListener(new PasswordChangeListener(this));
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// The password item opens a list dialog of keyguard methods; the QA item opens
		// EntryKeyguardTrainActivity with type 3, inactive, origin 0.
		if (preference == passwordPref)
		{
			DialogBuilder builder = new DialogBuilder(this).setMessage(R.string.mi_KeyguardMethod);
			ListView listView = new ListView(this);
			ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					getResources().getStringArray(R.array.ln_KeyguardMethods));
			listView.setAdapter(listAdapter);
			BaseAlertDialog dlg = builder.setCustomView(listView).create();
			// TrainItemClickListener gets both the activity and the dialog, so it can handle the
			// chosen row.
			listView.setOnItemClickListener(new TrainItemClickListener(this, dlg));
			dlg.show();
		} else if (preference == passwordQaPref)
			startActivity(
					new Intent(this, EntryKeyguardTrainActivity.class).putExtra("extra_type", 3)
					.putExtra("extra_active", false)
					.putExtra("extra_from", 0));

		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		LockRecord lockRecord = KeyguardDbHelper.loadKeyguard();
		// If the keyguard was removed while away, the checkbox is cleared before the items are
		// shown or hidden.
		if (passwordEnabledPref.isChecked() && KeyguardDbHelper.loadKeyguard().getRowId() < 0)
			passwordEnabledPref.setChecked(false);
		updatePasswordItems(passwordEnabledPref.isChecked());
		LockType type = lockRecord.getEffectiveType();
		// Only PATTERN and PASSWD set a summary; any other type leaves the summary unchanged.
		switch (type)
		{
			case PATTERN:
				passwordPref.setSummary(R.string.ui_KeyguardPattern);
				break;
			case PASSWD:
				passwordPref.setSummary(R.string.ui_KeyguardNumbel);
				break;
		}
	}

	/**
	 * Removes both items when disabled and puts them back when enabled; it runs on each resume
	 * with the current checkbox state.
	 */
	final void updatePasswordItems(boolean enabled)
	{
		if (!enabled)
		{
			passwordCategory.removePreference(passwordPref);
			passwordCategory.removePreference(passwordQaPref);
		} else
		{
			passwordCategory.addPreference(passwordPref);
			passwordCategory.addItemFromInflater(passwordQaPref);
		}
	}

}
