package com.zenralix.security.ui.desktop;

import android.content.ComponentName;

import java.util.HashMap;

/**
 * What HomeKeyManager found about the home key, the search long-press and the shortcut settings.
 * The launcher maps hold other apps' components and labels.
 */
public final class KeyBindingState {
	public final HashMap<ComponentName, CharSequence> homeLaunchers = new HashMap<ComponentName, CharSequence>();
	public ComponentName defaultHomeLauncher;
	public boolean homeIsSelf;
	public boolean homePreferredSet;
	public int taskManagerMode;
	public final HashMap<ComponentName, CharSequence> searchLaunchers = new HashMap<ComponentName, CharSequence>();
	public ComponentName defaultSearchLauncher;
	public boolean searchIsSelf;
	public boolean searchPreferredSet;
	public boolean notificationToShortcut;
	public boolean shortcutEntryEnabled;
	public boolean justShowWhenDesktop;
}
