/*
 * Handles a pick in the launcher chooser list: the picked label is matched back to its component
 * in the manager's launcher map, and that component is saved as the default home launcher.
 */
package com.zenralix.security.ui.desktop;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.SettingsStore;

import java.util.Map;

final class HomeLauncherClickListener implements OnClickListener
{
	final HomeKeyManager controller;

	private final CharSequence[] launcherLabels;

	HomeLauncherClickListener(HomeKeyManager controller, CharSequence[] launcherLabels)
	{
		this.controller = controller;
		this.launcherLabels = launcherLabels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Matching is by label, so if two launchers share a label, whichever the map yields first
		// is saved; if none matches, nothing is saved and the dialog stays open.
		for (Map.Entry<ComponentName, CharSequence> entry : this.controller.settings.homeLaunchers
			.entrySet())
			if (entry.getValue().equals(launcherLabels[which]))
			{
				this.controller.settings.defaultHomeLauncher = entry.getKey();
				// Saved in flattened form under default_home_launcher, the key that
				// ServiceRedirectActivity unflattens when it redirects to a launcher.
				SettingsStore.setString("default_home_launcher",
					this.controller.settings.defaultHomeLauncher.flattenToString());
				dialog.dismiss();
				return;
			}
	}
}
