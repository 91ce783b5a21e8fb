package com.zenralix.security.ui.upgrade;

import com.zenralix.security.service.messages.AppInfo2;

final class UpdateInfo {
	/** The offered version. */
	public String version;
	/** Text shown on the line after the version in the offer's description (UpdateDetail.description). */
	public String notes;
	/** Download URL; UpgradeLoader adds a random= parameter to it. */
	public String url;
	/** Package name: checked for being installed, and the file name (packageName + ".apk") of a fallback download. */
	public String packageName;
	/** The app's name: the "Open %1$s" buttons, the launch dialog's title and the download's title. */
	public String appName;
	/** Set from AppInfo2 field 6 and never read. */
	public String signature;
	/** Intent URI (Intent.parseUri) that launches the installed app. */
	public String launchIntentUri;

	public UpdateInfo()
	{
	}

	/**
	 * Takes AppInfo2 fields 1 to 7 in order. AppInfo2 names its getters one field off from the
	 * builder (RecordBuilder: appName is field 1, which AppInfo2 calls packageName), so version is
	 * field 1 (getPackageName) and launchIntentUri is field 7 (getLabel).
	 */
	public UpdateInfo(AppInfo2 appInfo)
	{
		this.version = appInfo.getPackageName();
		this.notes = appInfo.getVersionName();
		this.url = appInfo.getSignature();
		this.packageName = appInfo.getCategory();
		this.appName = appInfo.getVendor();
		this.signature = appInfo.getInstaller();
		this.launchIntentUri = appInfo.getLabel();
	}
}
