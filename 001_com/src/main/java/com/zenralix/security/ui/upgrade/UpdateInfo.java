package com.zenralix.security.ui.upgrade;

import com.zenralix.security.service.messages.AppInfo2;

final class UpdateInfo {
	public String version;
	public String downloadUrl;
	public String url;
	public String fileSize;
	public String releaseNotes;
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
		this.downloadUrl = appInfo.getVersionName();
		this.url = appInfo.getSignature();
		this.fileSize = appInfo.getCategory();
		this.releaseNotes = appInfo.getVendor();
		this.signature = appInfo.getInstaller();
		this.packageName = appInfo.getLabel();
	}
}
