/*
 * Three block point kinds, each with a fixed number (0, 1, 2) used when writing BlockPoint.
 * forNumber maps a number back to its kind and returns null for any other value.
 */
package com.zenralix.security.service.adblock;

public enum BlockPointType
{
	BP_PACKAGE_NAME(0), BP_ACCESS_PATH(1), BP_NOTIFICATION_ID(2);

	private static com.a.b.m internalValueMap = new BlockPointTypeMap();
	private final int value;

	public static BlockPointType forNumber(int value)
	{
		switch (value) {
		default:
			return null;
		case 0:
			return BP_PACKAGE_NAME;
		case 1:
			return BP_ACCESS_PATH;
		// Case 2 leaves the switch and reaches the return below.
		case 2:
		}
		return BP_NOTIFICATION_ID;
	}

	public final int getNumber() {
		return this.value;
	}

	private BlockPointType(int value) {
		this.value = value;
	}
}
