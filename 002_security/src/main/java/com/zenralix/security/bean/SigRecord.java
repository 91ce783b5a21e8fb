/*
 * Parcelable record pairing a package name and a signature MD5 string with int masks for accepted,
 * prompted and rejected permissions and a matchMethod flag set. Trust is not a separate field: it
 * is stored as acceptPerm equal to Integer.MAX_VALUE, which isTrust reads and setTrust writes.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SigRecord implements Parcelable {
	/**
	 * Each constant is a single distinct bit, so they can be ORed together in matchMethod;
	 * MATCH_INVERSE is the int sign bit, so any matchMethod containing it is negative.
	 */
	public static final int MATCH_INVERSE = 0x80000000;
	public static final int MATCH_PACKAGE_NAME = 0x1;
	public static final int MATCH_PACKAGE_SIGNATURE = 0x2;

	private String packageName;
	private String signatureMD5;
	private int acceptPerm;
	private int promptPerm;
	private int rejectPerm;
	private int matchMethod;
	
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getSignatureMD5() {
		return signatureMD5;
	}
	public void setSignatureMD5(String signatureMD5) {
		this.signatureMD5 = signatureMD5;
	}
	public int getAcceptPerm() {
		return acceptPerm;
	}
	public void setAcceptPerm(int acceptPerm) {
		this.acceptPerm = acceptPerm;
	}
	public int getPromptPerm() {
		return promptPerm;
	}
	public void setPromptPerm(int promptPerm) {
		this.promptPerm = promptPerm;
	}
	public int getRejectPerm() {
		return rejectPerm;
	}
	public void setRejectPerm(int rejectPerm) {
		this.rejectPerm = rejectPerm;
	}
	public int getMatchMethod() {
		return matchMethod;
	}
	public void setMatchMethod(int matchMethod) {
		this.matchMethod = matchMethod;
	}
	public boolean isTrust() {
		// True only for exactly Integer.MAX_VALUE, meaning bits 0 to 30 all set and the sign bit
		// clear; any other mask, even one missing a single bit, counts as untrusted.
		return acceptPerm == Integer.MAX_VALUE;
	}
	/**
	 * When trust is true, writes Integer.MAX_VALUE into acceptPerm, the exact value isTrust tests for.
	 * When false, a trusted record's acceptPerm is cleared; other masks are left as they are.
	 */
	public void setTrust(boolean trust) {
		if (trust) {
			acceptPerm = Integer.MAX_VALUE;
		} else if (acceptPerm == Integer.MAX_VALUE) {
			acceptPerm = 0;
		}
	}
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes two Strings and then four ints; createFromParcel must read them in this same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(signatureMD5);
		dest.writeInt(acceptPerm);
		dest.writeInt(promptPerm);
		dest.writeInt(rejectPerm);
		dest.writeInt(matchMethod);
	}

	public static final Parcelable.Creator<SigRecord> CREATOR = new Parcelable.Creator<SigRecord>() {
		public SigRecord createFromParcel(Parcel source) {
			SigRecord record = new SigRecord();
			record.packageName = source.readString();
			record.signatureMD5 = source.readString();
			record.acceptPerm = source.readInt();
			record.promptPerm = source.readInt();
			record.rejectPerm = source.readInt();
			record.matchMethod = source.readInt();
			return record;
		}
		
		public SigRecord[] newArray(int size) {
			return new SigRecord[size];
		}
	};
}
