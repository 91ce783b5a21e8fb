/*
 * Holds a plugin's identity, label, package, version, APK path, category, status and component,
 * and flattens them to and from a Parcel so they can cross process boundaries. writeToParcel and
 * the nested creator must keep the same field order: the seven constructor fields first, then the
 * component and the status. The creator reads that trailing pair only while data remains, so a
 * parcel holding just the first seven fields still yields an object with a null component and
 * status 0.
 */
package com.zenralix.security.service.plugin.vo;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

public class PluginInfo implements Parcelable {
	private String pluginId;
	private CharSequence label;
	private String packageName;
	private String version;
	private String apkPath;
	private int versionCode;
	private int category;
	
	int status;
	ComponentName component;

	public PluginInfo(String pluginId, CharSequence label, String packageName, String version, String apkPath, int versionCode, int category) {
        this.pluginId = pluginId;
        this.label = label;
        this.packageName = packageName;
        this.version = version;
        this.apkPath = apkPath;
        this.versionCode = versionCode;
        this.category = category;
    }
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pluginId);
		// The label goes out as a plain String, so any styling on a CharSequence label is dropped
		// and the reading side gets a String back.
		dest.writeString(label.toString());
		dest.writeString(packageName);
		dest.writeString(version);
		dest.writeString(apkPath);
		dest.writeInt(versionCode);
		dest.writeInt(category);
		ComponentName.writeToParcel(component, dest);
		dest.writeInt(status);
	}
	

	public final String getPluginId() {
        return pluginId;
    }
	
	public final void setStatus(int status) {
        this.status = status;
    }
	
	

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public final CharSequence getLabel() {
        return label;
    }


    /**
     * The component is built from the package name held at call time, so setPackageName must come
     * first if both are being changed.
     */
    public final void setClassName(String className) {
        this.component = new ComponentName(packageName, className);
    }


    public final String getPackageName() {
        return packageName;
    }



    public final void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }


    public final ComponentName getComponent() {
        return component;
    }


    public final String getVersion() {
        return version;
    }


    public final String getApkPath() {
        return apkPath;
    }


    public final int getVersionCode() {
        return versionCode;
    }


    public final int getStatus() {
        return status;
    }


    public final int getCategory() {
        return category;
    }


    public static final Creator CREATOR = new PluginInfoCreator();
	private static class PluginInfoCreator implements Creator {
		public PluginInfo createFromParcel(Parcel source) {
			PluginInfo pinfo = new PluginInfo(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt());
			// Reads follow the exact write order, and dataAvail guards the optional component and
			// status.
			if (source.dataAvail() != 0) {
				pinfo.component = ComponentName.readFromParcel(source);
				pinfo.status = source.readInt();
			}
			return pinfo;
		}

		public PluginInfo[] newArray(int size) {
			return new PluginInfo[size];
		}
	}

}
