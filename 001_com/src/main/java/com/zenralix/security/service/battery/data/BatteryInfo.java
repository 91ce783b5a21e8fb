/*
 * Holds one battery reading: level, scale, voltage, temperature, health, status and plug type as
 * ints, a ChargeInfo and a CurrentInfo sub-message, and a list of BatteryItem entries.
 * BatteryInfoBuilder.buildPartial creates instances and sets the fields and presenceBits directly
 * through package access. Serialization runs through c(), which sums and caches a size for the
 * present fields, and a(), which calls c() and then writes the same present fields in field-number
 * order, nested messages included, followed by one record per entry. isInitialized looks only at
 * the entries; the scalar fields and sub-messages play no part in it.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class BatteryInfo extends com.a.b.j {
	List entries;
	/**
	 * Shared instance whose sub-message fields point at the ChargeInfo and CurrentInfo default
	 * instances, so getChargeInfo and getCurrentInfo return non-null objects on it even though no
	 * presence bit is set.
	 */
	private static final BatteryInfo DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	ChargeInfo chargeInfo;
	CurrentInfo currentInfo;
	int health;
	int level;
	int plugType;
	/**
	 * Bits 0x1 level, 0x2 scale, 0x4 voltage, 0x8 temperature, 0x10 health, 0x20 status, 0x40
	 * plugType, 0x80 chargeInfo, 0x100 currentInfo; buildPartial copies the same bit layout from
	 * the builder.
	 */
	int presenceBits;
	int scale;
	int status;
	int temperature;
	int voltage;

	static {
		DEFAULT_INSTANCE = new BatteryInfo((byte) 0);
		BatteryInfo.DEFAULT_INSTANCE.level = 0;
		BatteryInfo.DEFAULT_INSTANCE.scale = 0;
		BatteryInfo.DEFAULT_INSTANCE.voltage = 0;
		BatteryInfo.DEFAULT_INSTANCE.temperature = 0;
		BatteryInfo.DEFAULT_INSTANCE.health = 0;
		BatteryInfo.DEFAULT_INSTANCE.status = 0;
		BatteryInfo.DEFAULT_INSTANCE.plugType = 0;
		BatteryInfo.DEFAULT_INSTANCE.chargeInfo = ChargeInfo
				.getDefaultInstance();
		BatteryInfo.DEFAULT_INSTANCE.currentInfo = CurrentInfo
				.getDefaultInstance();
		BatteryInfo.DEFAULT_INSTANCE.entries = Collections.emptyList();
	}

	private BatteryInfo() {
		super((byte) 0);
	}

	// Used only to create the default instance.
	private BatteryInfo(final byte unused) {
	}

	/**
	 * Used by BatteryInfoBuilder.buildPartial, which then assigns every field itself.
	 */
	BatteryInfo(final char unused) {
		this();
	}

	public static BatteryInfo getDefaultInstance() {
		return BatteryInfo.DEFAULT_INSTANCE;
	}

	public static BatteryInfoBuilder newBuilder() {
		return new BatteryInfoBuilder();
	}

	public final boolean hasLevel() {
		int b = this.presenceBits;
		b = ((0x1 & b) == 0x1) ? 1 : 0;
		return b == 1;
	}

	public final int getLevel() {
		return this.level;
	}

	public final boolean hasScale() {
		int b = this.presenceBits;
		b = ((0x2 & b) == 0x2) ? 1 : 0;
		return b == 1;
	}

	public final int getScale() {
		return this.scale;
	}

	public final boolean hasVoltage() {
		int b = this.presenceBits;
		b = ((0x4 & b) == 0x4) ? 1 : 0;
		return b == 1;
	}

	public final int getVoltage() {
		return this.voltage;
	}

	public final boolean hasTemperature() {
		int b = this.presenceBits;
		b = ((0x8 & b) == 0x8) ? 1 : 0;
		return b == 1;
	}

	public final int getTemperature() {
		return this.temperature;
	}

	public final boolean hasHealth() {
		int b = this.presenceBits;
		b = ((0x10 & b) == 0x10) ? 1 : 0;
		return b == 1;
	}

	public final int getHealth() {
		return this.health;
	}

	public final boolean hasStatus() {
		int b = this.presenceBits;
		b = ((0x20 & b) == 0x20) ? 1 : 0;
		return b == 1;
	}

	public final int getStatus() {
		return this.status;
	}

	public final boolean hasPlugType() {
		int b = this.presenceBits;
		b = ((0x40 & b) == 0x40) ? 1 : 0;
		return b == 1;
	}

	public final int getPlugType() {
		return this.plugType;
	}

	/**
	 * Returns the stored object even when hasChargeInfo is false, so callers check the presence
	 * bit to tell an unset value from a given one.
	 */
	public final ChargeInfo getChargeInfo() {
		return this.chargeInfo;
	}

	public final CurrentInfo getCurrentInfo() {
		return this.currentInfo;
	}

	public final List getEntriesList() {
		return this.entries;
	}

	public final int getEntriesCount() {
		return this.entries.size();
	}

	public final boolean hasChargeInfo() {
		int b = this.presenceBits;
		b = ((0x80 & b) == 0x80) ? 1 : 0;
		return b == 1;
	}

	public final boolean hasCurrentInfo() {
		int b = this.presenceBits;
		b = ((0x100 & b) == 0x100) ? 1 : 0;
		return b == 1;
	}

	/**
	 * Only the entries are checked, stopping at the first uninitialized one; the result, true or
	 * false, is cached in memoizedIsInitialized.
	 */
	public final boolean isInitialized() {
		final byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}
		int b2 = 0;
		while (b2 < this.getEntriesCount()) {
			if (!((BatteryItem) this.entries.get(b2)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			++b2;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void a(final com.a.b.g codedOutput) throws IOException {
		this.c();
		int b = this.presenceBits;
		b = (((b & 0x1) == 0x1) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(1, this.level);
		}
		b = this.presenceBits;
		b = (((b & 0x2) == 0x2) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(2, this.scale);
		}
		b = this.presenceBits;
		b = (((b & 0x4) == 0x4) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(3, this.voltage);
		}
		b = this.presenceBits;
		b = (((b & 0x8) == 0x8) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(4, this.temperature);
		}
		b = this.presenceBits;
		b = (((b & 0x10) == 0x10) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(5, this.health);
		}
		b = this.presenceBits;
		b = (((b & 0x20) == 0x20) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(6, this.status);
		}
		b = this.presenceBits;
		b = (((b & 0x40) == 0x40) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(7, this.plugType);
		}
		// Nested messages use field numbers 12 and 13, not 8 and 9, and are written only when
		// their bits 0x80 and 0x100 are set.
		b = this.presenceBits;
		b = (((b & 0x80) == 0x80) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(12, this.chargeInfo);
		}
		b = this.presenceBits;
		b = (((b & 0x100) == 0x100) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(13, this.currentInfo);
		}
		// Each entry is written under field number 14 after all single fields, so in this output
		// entries follow the scalar and nested fields.
		b = 0;
		while (b < this.entries.size()) {
			codedOutput.a(14, (com.a.b.q) this.entries.get(b));
			++b;
		}
	}

	@Override
	public final int c() {
		final int memoized = this.memoizedSerializedSize;
		if (memoized != -1) {
			return memoized;
		}
		// Example: presenceBits 0x81 sums the term for level under number 1 and for chargeInfo
		// under number 12, plus one term per entry.
		int cSize = 0;
		int b = this.presenceBits;
		b = (((b & 0x1) == 0x1) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(1, this.level);
		}
		b = this.presenceBits;
		b = (((b & 0x2) == 0x2) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(2, this.scale);
		}
		b = this.presenceBits;
		b = (((b & 0x4) == 0x4) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(3, this.voltage);
		}
		b = this.presenceBits;
		b = (((b & 0x8) == 0x8) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(4, this.temperature);
		}
		b = this.presenceBits;
		b = (((b & 0x10) == 0x10) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(5, this.health);
		}
		b = this.presenceBits;
		b = (((b & 0x20) == 0x20) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(6, this.status);
		}
		b = this.presenceBits;
		b = (((b & 0x40) == 0x40) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(7, this.plugType);
		}
		b = this.presenceBits;
		b = (((b & 0x80) == 0x80) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.b(12, this.chargeInfo);
		}
		b = this.presenceBits;
		b = (((b & 0x100) == 0x100) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.b(13, this.currentInfo);
		}
		b = 0;
		while (b < this.entries.size()) {
			cSize += com.a.b.g.b(14, (com.a.b.q) this.entries.get(b));
			++b;
		}
		// Cached even when zero, since only -1 marks the size as not yet computed.
		return this.memoizedSerializedSize = cSize;
	}
}
