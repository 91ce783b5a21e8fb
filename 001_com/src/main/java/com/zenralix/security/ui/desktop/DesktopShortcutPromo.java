/*
 * Shows a dialog of four check rows (shortcut entry, notification shortcut, home key, search key)
 * whose starting states come from HomeKeyManager, and hands dismissal to FinishOnDismissListener.
 * Each row click toggles its box and stores or applies the choice. A home or search key setup that
 * reports 1 is recorded as pending with an index, and onResume continues it when the user comes
 * back. The home and search rows are hidden when their preferred setting is not set.
 */
package com.zenralix.security.ui.desktop;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBENonSecureActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;

public class DesktopShortcutPromo extends LBENonSecureActivity 
	implements OnClickListener {

	private HomeKeyManager shortcutHelper;
	private ContextThemeWrapper themeContext;
	/**
	 * Non-null only while a home or search key setup waits to be continued in onResume;
	 * pendingIndex is the second value that setup returned.
	 */
	private ShortcutKeyMode pendingAction;
	private int pendingIndex;
	
	private View dialogView;
	private View shortcutEntryView;
	private CheckBox shortcutCheckBox;
	private View notificationEntryView;
	private CheckBox notificationCheckBox;
	private View homeKeyEntryView;
	private CheckBox homeKeyCheckBox;
	private View searchKeyEntryView;
	private CheckBox searchKeyCheckBox;

	@Override
	public void onClick(View v) {
		if (v == shortcutEntryView) {
			shortcutCheckBox.toggle();
			SettingsStore.setBoolean("shortcut_entry_enable", shortcutCheckBox.isChecked());
			shortcutHelper.refresh(false, false, false, true);
			return;
		}
		
		if (v == notificationEntryView) {
			notificationCheckBox.toggle();
			SettingsStore.setBoolean("notification_to_shortcut", notificationCheckBox.isChecked());
			shortcutHelper.refresh(false, false, true, false);
			return;
		}
		
		if (v == homeKeyEntryView) {
			homeKeyCheckBox.toggle();
			// Unchecking resets the key at once. Checking starts setup at index 0: a result of -1
			// unchecks the box, 1 records a pending step, and any other value leaves the box
			// checked.
			if (!homeKeyCheckBox.isChecked()){
				shortcutHelper.resetHomeKey();
				return;
			}
			
			int [] ret = shortcutHelper.setupHomeKey(0);
			if (ret[0] == -1) {
				homeKeyCheckBox.setChecked(false);
				return;
			}
			if (ret[0] == 1) {
				pendingAction = ShortcutKeyMode.ENABLE_HOME_KEY;
				pendingIndex = ret[1];
				return;
			}
			return;
		}

		// Same flow as the home key, using the search key methods and ENABLE_SEARCH_KEY.
		if (v == searchKeyEntryView) {
			searchKeyCheckBox.toggle();
			if (!searchKeyCheckBox.isChecked()){
				shortcutHelper.resetSearchKey();
				return;
			}
			
			int [] ret = shortcutHelper.setupSearchKey(0);
			if (ret[0] == -1) {
				searchKeyCheckBox.setChecked(false);
				return;
			}
			if (ret[0] == 1) {
				pendingAction = ShortcutKeyMode.ENABLE_SEARCH_KEY;
				pendingIndex = ret[1];
				return;
			}
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		shortcutHelper = new HomeKeyManager(this);
		// The themed context is used both to inflate the rows and to build the dialog, so both
		// take LBEAppTheme whatever theme the activity itself has.
		themeContext = new ContextThemeWrapper(this, R.style.LBEAppTheme);
		
		KeyBindingState state = shortcutHelper.getState();

		dialogView = LayoutInflater.from(themeContext).inflate(R.layout.dialog_desktop_shortcut_promo, null);
		
		shortcutEntryView = dialogView.findViewById(R.id.settings_shortcut_entry);
		shortcutCheckBox = (CheckBox) dialogView.findViewById(R.id.settings_shortcut_entry_checkbox);
		notificationEntryView = dialogView.findViewById(R.id.toggle_notification_to_shortcut);
		notificationCheckBox = (CheckBox) dialogView.findViewById(R.id.toggle_notification_to_shortcut_checkbox);
		homeKeyEntryView = dialogView.findViewById(R.id.home_key);
		homeKeyCheckBox = (CheckBox) dialogView.findViewById(R.id.home_key_checkbox);
		searchKeyEntryView = dialogView.findViewById(R.id.search_key);
		searchKeyCheckBox = (CheckBox) dialogView.findViewById(R.id.search_key_checkbox);
		
		shortcutEntryView.setOnClickListener(this);
		notificationEntryView.setOnClickListener(this);
		homeKeyEntryView.setOnClickListener(this);
		searchKeyEntryView.setOnClickListener(this);

		shortcutCheckBox.setChecked(state.shortcutEntryEnabled);
		notificationCheckBox.setChecked(state.notificationToShortcut);
		homeKeyCheckBox.setChecked(state.homeIsSelf);
		searchKeyCheckBox.setChecked(state.searchIsSelf);

		if (!state.homePreferredSet)
			homeKeyEntryView.setVisibility(View.GONE);

		if (!state.searchPreferredSet)
			searchKeyEntryView.setVisibility(View.GONE);

		// The OK button has no listener of its own; back, OK or a tap outside dismisses the
		// dialog, and dismissal goes to FinishOnDismissListener.
		DialogBuilder builder = new DialogBuilder(themeContext)
			.setMessage(R.string.shortcut_entry_promo_description)
			.setCustomView(dialogView)
			.setCancelable(true)
			.setCanceledOnTouchOutside(true)
			.setPositiveButton(android.R.string.ok, null);
		
		BaseAlertDialog dialog = builder.create();
		
		dialog.setOnDismissListener(new FinishOnDismissListener(this));
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Continues a pending home or search key setup from the saved index after refreshing all
		// state. A result of -1 unchecks the box and 0 (this app now handles the key) keeps it
		// checked; both clear the pending action. A result of 1 keeps it pending with the new index.
		if (pendingAction != null) {
			// Refreshing with every flag true reloads all state first, since the user may have
			// changed it elsewhere while the activity was paused.
			shortcutHelper.refresh(true, true, true, true);
			int [] result;
			if (pendingAction == ShortcutKeyMode.ENABLE_HOME_KEY) {
				result = shortcutHelper.setupHomeKey(pendingIndex);
			}
			else {
				result = shortcutHelper.setupSearchKey(pendingIndex);
			}
			if (result[0] != 1) {
				if (result[0] == -1 && pendingAction == ShortcutKeyMode.ENABLE_HOME_KEY)
					homeKeyCheckBox.setChecked(false);
				else if (result[0] == -1)
					searchKeyCheckBox.setChecked(false);
				pendingAction = null;
				pendingIndex = 0;
				return;
			}
			
			pendingIndex = result[1];
		}
	}
}
