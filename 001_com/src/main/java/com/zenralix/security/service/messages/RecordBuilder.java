/*
 * Builds AppInfo2 values from seven text fields plus a bit mask that records which fields were
 * set. The private mergeFrom fills the fields from a com.a.b.f by reading tags until it meets tag
 * 0 or an unknown tag that is refused, and both com.a.b.k read entry points delegate to it.
 * build() copies the fields into a new AppInfo2, shifted by one position, and c() puts them back
 * through the AppInfo2 getters to make a copy. b() returns every field to "" and clears its bit.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class RecordBuilder extends com.a.b.k {
	/**
	 * Bits 0x1 to 0x40 mark appName through installer, in declaration order.
	 */
	private int bits;
	private Object appName = "";
	private Object packageName = "";
	private Object versionName = "";
	private Object signature = "";
	private Object category = "";
	private Object vendor = "";
	private Object installer = "";

	RecordBuilder() {
	}

	/**
	 * Reads tags from dataInput.a() until it returns 0. An unknown tag goes to dataInput.b(tag),
	 * and a false result stops reading and keeps the fields merged so far. A tag that repeats
	 * overwrites the field's earlier value.
	 */
	private RecordBuilder mergeFrom(com.a.b.f dataInput)
			throws IOException {
		while (true) {
			int tag = dataInput.a();
			switch (tag) {
			default: {
				if (!dataInput.b(tag)) {
					return this;
				}
				break;
			}
			case 0: {
				return this;
			}
			case 10: {
				// Tags 10 to 58 go up in steps of 8 and map to bits 0x1 to 0x40 in order; for
				// example, tag 34 sets 0x8 and stores dataInput.e() in signature.
				this.bits = (0x1 | this.bits);
				this.appName = dataInput.e();
				break;
			}
			case 18: {
				this.bits = (0x2 | this.bits);
				this.packageName = dataInput.e();
				break;
			}
			case 26: {
				this.bits = (0x4 | this.bits);
				this.versionName = dataInput.e();
				break;
			}
			case 34: {
				this.bits = (0x8 | this.bits);
				this.signature = dataInput.e();
				break;
			}
			case 42: {
				this.bits = (0x10 | this.bits);
				this.category = dataInput.e();
				break;
			}
			case 50: {
				this.bits = (0x20 | this.bits);
				this.vendor = dataInput.e();
				break;
			}
			case 58: {
				this.bits = (0x40 | this.bits);
				this.installer = dataInput.e();
				break;
			}
			}
		}
	}

	/**
	 * The registry argument is not passed on; this method and b(com.a.b.f, com.a.b.i) both read
	 * through the same mergeFrom.
	 */
	@Override
	public com.a.b.b_2 a(
			com.a.b.f dataInput,	com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(dataInput);
	}

	static RecordBuilder access$800() {
		return new RecordBuilder();
	}

	@Override
	public com.a.b.k b() {
		// super.b() runs first, then each field goes back to "" and loses its bit. A mask such as
		// 0xFFFFFFFE clears exactly one bit, here 0x1, and keeps the rest.
		super.b();
		this.appName = "";
		this.bits = (this.bits & 0xFFFFFFFE);
		this.packageName = "";
		this.bits = (this.bits & 0xFFFFFFFD);
		this.versionName = "";
		this.bits = (this.bits & 0xFFFFFFFB);
		this.signature = "";
		this.bits = (this.bits & 0xFFFFFFF7);
		this.category = "";
		this.bits = (this.bits & 0xFFFFFFEF);
		this.vendor = "";
		this.bits = (this.bits & 0xFFFFFFDF);
		this.installer = "";
		this.bits = (this.bits & 0xFFFFFFBF);
		return this;
	}

	@Override
	public com.a.b.r b(
			com.a.b.f dataInput,	com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(dataInput);
	}

	@Override
	public com.a.b.k c() {
		// The copy is filled from a built AppInfo2, not straight from this builder. build() puts
		// appName into packageName, so reading getPackageName back into appName returns each value
		// to the slot it came from. Fields whose has* check is false stay "" in the copy, with
		// their bit clear.
		RecordBuilder copy = new RecordBuilder();
		AppInfo2 info = build();
		if (info != AppInfo2.getDefaultInstance()) {
			if (info.hasPackageName()) {
				String temp = info.getPackageName();
				// A null from the getter throws NullPointerException before the copy's field or
				// bit changes.
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x1 | copy.bits);
				copy.appName = temp;
			}
			if (info.hasVersionName()) {
				String temp = info.getVersionName();
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x2 | copy.bits);
				copy.packageName = temp;
			}
			if (info.hasSignature()) {
				String temp = info.getSignature();
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x4 | copy.bits);
				copy.versionName = temp;
			}
			if (info.hasCategory()) {
				String temp = info.getCategory();
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x8 | copy.bits);
				copy.signature = temp;
			}
			if (info.hasVendor()) {
				String temp = info.getVendor();
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x10 | copy.bits);
				copy.category = temp;
			}
			if (info.hasInstaller()) {
				String temp = info.getInstaller();
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x20 | copy.bits);
				copy.vendor = temp;
			}
			if (info.hasLabel()) {
				String temp = info.getLabel();
				if (temp == null) {
					throw new NullPointerException();
				}
				copy.bits = (0x40 | copy.bits);
				copy.installer = temp;
			}
		}
		return copy;
	}

	/**
	 * Values are copied whether or not their bit is set. The mask only records which fields were
	 * set explicitly, and only bits 0x1 to 0x40 reach bitField.
	 */
	// Builder field n is AppInfo2 field n: appName lands in packageName, packageName in versionName,
	// and so on down to installer, which lands in label.
	public AppInfo2 build() {
		AppInfo2 info = new AppInfo2('\0');
		int bits = this.bits;
		int resultBits = 0;
		if ((bits & 0x1) == 1) {
			resultBits = 0x1;
		}
		info.packageName = this.appName;
		if ((bits & 0x2) == 2) {
			resultBits |= 0x2;
		}
		info.versionName = this.packageName;
		if ((bits & 0x4) == 4) {
			resultBits |= 0x4;
		}
		info.signature = this.versionName;
		if ((bits & 0x8) == 8) {
			resultBits |= 0x8;
		}
		info.category = this.signature;
		if ((bits & 0x10) == 16) {
			resultBits |= 0x10;
		}
		info.vendor = this.category;
		if ((bits & 0x20) == 32) {
			resultBits |= 0x20;
		}
		info.installer = this.vendor;
		if ((bits & 0x40) == 64) {
			resultBits |= 0x40;
		}
		info.label = this.installer;
		info.bitField = resultBits;
		return info;
	}
}
