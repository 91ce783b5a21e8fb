/*
 * Callback that SettingChangeRelay invokes with the SettingEntry for each changed key found in the
 * defaults table.
 */
package com.zenralix.security;

public abstract interface SettingListener
{

	public abstract void onSettingChanged(SettingEntry entry);
}
