/*
 * Parcelable package record with a name, a trust flag and long bitmaps for accept, prompt, reject
 * and a permission mask, laid out like Package minus the uid. hasPermission checks requested bits
 * against mask alone.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageEx implements Parcelable {
	protected String packageName;
	protected long accept;
	protected long prompt;
	protected long reject;
	protected long mask;
	
	protected boolean trust;

	/**
	 * Returns true if any bit from any element of perm is also set in mask. For example, perm {2,
	 * 8} gives pm 10, which is true against mask 10 and false against mask 5. An empty perm array
	 * yields false.
	 */
	public boolean hasPermission(int[] perm) {
		long pm = 0;
		for (int p : perm) {
			pm |= p;
		}
		if ((pm & mask) != 0) {
			return true;
		} else {
			return false;
		}
	}

	public long getAcceptPermissions() {
		return accept;
	}

	public long getPromptPermissions() {
		return prompt;
	}

	public long getRejectPermissions() {
		return reject;
	}

	public void setAcceptPermissions(long accept) {
		this.accept = accept;
	}

	public void setPromptPermissions(long prompt) {
		this.prompt = prompt;
	}

	public void setRejectPermissions(long reject) {
		this.reject = reject;
	}
	
	public long getPermissionBitmap() {
		return mask;
	}

	public void setPermissionBitmap(long bitmap) {
		this.mask = bitmap;
	}
	
	public boolean isTrust() {
		return trust;
	}

	public void setTrust(boolean trust) {
		this.trust = trust;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String name) {
		this.packageName = name;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel layout is a String, four longs, then trust as an int; Package's layout is the same
	 * plus a trailing uid int.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeLong(accept);
		dest.writeLong(prompt);
		dest.writeLong(reject);
		dest.writeLong(mask);
		dest.writeInt(trust ? 1 : 0);
	}

	public static final Parcelable.Creator<PackageEx> CREATOR = new Parcelable.Creator<PackageEx>() {
		public PackageEx createFromParcel(Parcel source) {
			PackageEx pack = new PackageEx();
			pack.packageName = source.readString();
			pack.accept = source.readLong();
			pack.prompt = source.readLong();
			pack.reject = source.readLong();
			pack.mask = source.readLong();
			// Any value other than 1 reads back as false.
			pack.trust = source.readInt() == 1;
			return pack;
		}

		public PackageEx[] newArray(int size) {
			return new PackageEx[size];
		}
	};
}
