/*
 * Holds a single optional int value with a presence bit; c() counts it under field number 1 only
 * when the bit is set and caches the total, and a() calls c() before writing it.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;

public final class ChargeInfo extends com.a.b.j {
	/**
	 * Shared instance with value 0 and no presence bit; builders and BatteryInfo compare against
	 * this object by reference.
	 */
	private static final ChargeInfo DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	int presenceBits;
	int value;

	static {
		DEFAULT_INSTANCE = new ChargeInfo((byte) 0);
		ChargeInfo.DEFAULT_INSTANCE.value = 0;
	}

	private ChargeInfo() {
		super((byte) 0);
	}

	// Used only to create the default instance.
	private ChargeInfo(final byte unused) {
	}

	ChargeInfo(final char unused) {
		this();
	}

	/**
	 * Returns a builder already holding prototype's value, or an empty one when prototype is the
	 * default instance or has no value.
	 */
	public static ChargeInfoBuilder newBuilder(final ChargeInfo prototype) {
		return new ChargeInfoBuilder().mergeFrom(prototype);
	}

	public static ChargeInfo getDefaultInstance() {
		return ChargeInfo.DEFAULT_INSTANCE;
	}

	public static ChargeInfoBuilder newBuilder() {
		return new ChargeInfoBuilder();
	}

	public final boolean hasValue() {
		final int b = this.presenceBits;
		final boolean b2 = (b & 0x1) == 0x1;
		return b2 == true;
	}

	public final int getValue() {
		return this.value;
	}

	@Override
	public final void a(final com.a.b.g codedOutput) throws IOException {
		this.c();
		int b = this.presenceBits;
		b = (((b & 0x1) == 0x1) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(1, this.value);
		}
	}

	@Override
	public final int c() {
		final int memoized = this.memoizedSerializedSize;
		if (memoized != -1) {
			return memoized;
		}
		int cSize = 0;
		int b = this.presenceBits;
		b = (((b & 0x1) == 0x1) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(1, this.value);
		}
		return this.memoizedSerializedSize = cSize;
	}
}
