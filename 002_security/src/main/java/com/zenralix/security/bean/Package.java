/*
 * Deprecated parcelable holding a package's name, uid, trust flag and four long bitmaps: accept,
 * prompt, reject and a permission mask. hasPermission tests requested permission bits against mask
 * only, while the accept, prompt and reject bitmaps are only stored and parcelled. PackageEx
 * carries the same data without the uid.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @deprecated use {@link PackageEx} 
 */
@Deprecated
public class Package implements Parcelable {
	protected String packageName;
	protected long accept;
	protected long prompt;
	protected long reject;
	protected long mask;
	
	protected boolean trust;
	protected int uid;

	/**
	 * ORs all requested bits into one value and returns true if any of them is set in mask. For
	 * perm {1, 4} and mask 4, pm is 5 and 5 & 4 is 4, so the result is true; an empty array gives
	 * pm 0 and always false. Each int is sign-extended when ORed into the long, so a negative int
	 * also sets bits 32 to 63.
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

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeLong(accept);
		dest.writeLong(prompt);
		dest.writeLong(reject);
		dest.writeLong(mask);
		// The boolean travels as 1 or 0; createFromParcel treats only 1 as true.
		dest.writeInt(trust ? 1 : 0);
		dest.writeInt(uid);
	}

	public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
		public Package createFromParcel(Parcel source) {
			Package pack = new Package();
			pack.packageName = source.readString();
			pack.accept = source.readLong();
			pack.prompt = source.readLong();
			pack.reject = source.readLong();
			pack.mask = source.readLong();
			pack.trust = source.readInt() == 1;
			pack.uid = source.readInt();
			return pack;
		}

		public Package[] newArray(int size) {
			return new Package[size];
		}
	};
}
