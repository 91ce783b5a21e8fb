/*
 * Saves the task-manager mode picked in the dialog and keeps the in-memory state matching it.
 */
package com.zenralix.security.ui.desktop;

import android.content.DialogInterface;

import com.zenralix.security.SettingsStore;

final class TaskManagerModeListener implements DialogInterface.OnClickListener {
	final HomeKeyManager owner;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The choice is stored as which+1: picking 0 stores 1, which refresh reads back as mode 0.
		SettingsStore.setInt("home_launch_task_manager_mode", which + 1);
		owner.settings.taskManagerMode = which;
		dialog.dismiss();
	}

	TaskManagerModeListener(HomeKeyManager homekeymanager) {
		super();
		owner = homekeymanager;
	}
}
