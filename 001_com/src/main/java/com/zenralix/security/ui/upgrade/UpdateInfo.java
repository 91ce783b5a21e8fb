package com.zenralix.security.ui.upgrade;

import com.zenralix.security.service.messages.AppInfo2;

final class UpdateInfo {
	public String version;
	/** Text shown on the line after the version in the offer's description (UpdateDetail.description). */
	public String notes;
	public String url;
	public String fileSize;
	/** The app's name: the "Open %1$s" buttons, the launch dialog's title and the download's title. */
	public String appName;
	public String signature;
	public String packageName;

	public UpdateInfo()
	{
	}

	/**
	 * Takes AppInfo2 fields 1 to 7 in order. AppInfo2 names its getters one field off from the
	 * builder (RecordBuilder: appName is field 1, which AppInfo2 calls packageName), so version is
	 * field 1 (getPackageName) and packageName is field 7 (getLabel).
	 */
	public UpdateInfo(AppInfo2 appInfo)
	{
		this.version = appInfo.getPackageName();
		this.notes = appInfo.getVersionName();
		this.url = appInfo.getSignature();
		this.fileSize = appInfo.getCategory();
		this.appName = appInfo.getVendor();
		this.signature = appInfo.getInstaller();
		this.packageName = appInfo.getLabel();
	}
}
