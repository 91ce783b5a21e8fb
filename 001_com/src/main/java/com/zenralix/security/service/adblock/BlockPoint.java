/*
 * Message holding a BlockPointType and a byte-string value, with presence bit 1 for type and 2 for
 * value. It writes the type as field 1 using its number (0, 1 or 2) and the value as field 2, and
 * memoizes its encoded size as AdwareRecord does. The default instance holds BP_PACKAGE_NAME and
 * com.a.b.c.a with no presence bits set.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;

public final class BlockPoint extends com.a.b.j
{
	private static final BlockPoint DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	BlockPointType type;
	com.a.b.c value;
	int bitField;

	private BlockPoint()
	{
		super((byte) 0);
	}

	private BlockPoint(byte ignore)
	{
	}

	BlockPoint(char ignore)
	{
		this();
	}

	public static BlockPoint getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	public static BlockPointBuilder newBuilder()
	{
		return new BlockPointBuilder();
	}

	@Override
	public final void a(com.a.b.g output)
			throws IOException
	{
		// Computes and caches the size before writing, as AdwareRecord.a does.
		c();
		if ((bitField & 0x1) == 1) {
			output.b(1, type.getNumber());
		}
		if ((bitField & 0x2) == 2)
			output.a(2, value);
	}

	@Override
	public final int c()
	{
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 0x1) == 1) {
			size += com.a.b.g.d(1, type.getNumber());
		}
		if ((bitField & 0x2) == 2) {
			size += com.a.b.g.b(2, value);
		}
		this.memoizedSerializedSize = size;
		return size;
	}

	public final boolean hasType() {
		return (this.bitField & 0x1) == 1;
	}

	public final BlockPointType getType() {
		return this.type;
	}

	public final boolean hasValue() {
		return (this.bitField & 0x2) == 2;
	}

	public final com.a.b.c getValue() {
		return this.value;
	}

	/**
	 * Both type and value must be present; the result is cached after the first call.
	 */
	public final boolean isFullyInitialized()
	{
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasType()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasValue()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	static
	{
		DEFAULT_INSTANCE = new BlockPoint((byte) 0);
		DEFAULT_INSTANCE.type = BlockPointType.BP_PACKAGE_NAME;
		DEFAULT_INSTANCE.value = com.a.b.c.a;
	}
}
