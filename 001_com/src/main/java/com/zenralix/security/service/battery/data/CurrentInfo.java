/*
 * Holds one optional int value with a presence bit, laid out like ChargeInfo; BatteryInfo carries
 * it under field number 13, while c() and a() handle the value itself under number 1.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;

public final class CurrentInfo extends com.a.b.j {
	/**
	 * Shared zero-valued instance without a presence bit; mergeFrom treats it by reference as
	 * empty.
	 */
	private static final CurrentInfo DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	int presenceBits;
	int value;

	static {
		DEFAULT_INSTANCE = new CurrentInfo((byte) 0);
		CurrentInfo.DEFAULT_INSTANCE.value = 0;
	}

	private CurrentInfo() {
		super((byte) 0);
	}

	// Used only to create the default instance.
	private CurrentInfo(final byte unused) {
	}

	CurrentInfo(final char unused) {
		this();
	}

	public static CurrentInfoBuilder newBuilder(final CurrentInfo prototype) {
		return new CurrentInfoBuilder().mergeFrom(prototype);
	}

	public static CurrentInfo getDefaultInstance() {
		return CurrentInfo.DEFAULT_INSTANCE;
	}

	public static CurrentInfoBuilder newBuilder() {
		return new CurrentInfoBuilder();
	}

	public final boolean hasValue() {
		return (this.presenceBits & 0x1) == 0x1;
	}

	public final int getValue() {
		return this.value;
	}

	@Override
	public final void a(final com.a.b.g codedOutput) throws IOException {
		this.c();
		// Local 1 is the mask for bit 0x1; it shares only its name with the value field, and the
		// written value is still this.value.
		final int value = 1;
		if ((this.presenceBits & value) == value) {
			codedOutput.a(1, this.value);
		}
	}

	@Override
	public final int c() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		int cSize = 0;
		final int value = 1;
		if ((this.presenceBits & value) == value) {
			cSize += com.a.b.g.c(1, this.value);
		}
		// Zero is cached too; only -1 means not yet computed.
		return this.memoizedSerializedSize = cSize;
	}
}
