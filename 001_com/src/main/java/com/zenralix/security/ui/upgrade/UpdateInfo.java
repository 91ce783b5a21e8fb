package com.zenralix.security.ui.upgrade;

import com.zenralix.security.service.messages.AppInfo2;

final class UpdateInfo {
	public String version;
	public String downloadUrl;
	public String md5;
	public String fileSize;
	public String releaseNotes;
	public String signature;
	public String packageName;

	public UpdateInfo()
	{
	}

	/**
	 * Each field takes the AppInfo2 value on its own line. The getter names differ from the field
	 * names, so keep these pairings when editing either side.
	 */
	public UpdateInfo(AppInfo2 appInfo)
	{
		this.version = appInfo.getAppName();
		this.downloadUrl = appInfo.getPackageName();
		this.md5 = appInfo.getVersionName();
		this.fileSize = appInfo.getSignature();
		this.releaseNotes = appInfo.getCategory();
		this.signature = appInfo.getVendor();
		this.packageName = appInfo.getInstaller();
	}
}
