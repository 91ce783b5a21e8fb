package com.zenralix.security.service.optimizer;

import java.util.HashSet;

public final class PackageWhitelist
{

	public static final HashSet systemPackages;
	public static final HashSet ownPackages;
	static
	{
		// BlockedAppStore.addBlockedApp refuses any package in this set.
		systemPackages = new HashSet();
		systemPackages.add("com.motorola.usb");
		systemPackages.add("com.android.providers.media");
		systemPackages.add("com.android.providers.applications");
		systemPackages.add("com.android.providers.calendar");
		systemPackages.add("com.android.providers.contacts");
		systemPackages.add("com.android.providers.downloads");
		systemPackages.add("com.android.providers.drm");
		systemPackages.add("com.android.providers.settings");
		systemPackages.add("com.android.providers.telephony");
		systemPackages.add("com.android.providers.userdictionary");
		ownPackages = new HashSet();
		ownPackages.add("com.zenralix.privacy");
		ownPackages.add("com.zenralix.antitheft");
	}
}
