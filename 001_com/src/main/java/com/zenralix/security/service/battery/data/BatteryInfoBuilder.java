/*
 * Accumulates BatteryInfo fields and produces instances through build or buildPartial. Values
 * arrive from setters, from mergeFrom copying another BatteryInfo's present fields, or from
 * parsePartialFrom reading tagged input, where nested ChargeInfo and CurrentInfo values go through
 * their own builders and each entry through a BatteryItemBuilder. bitField0 records which fields
 * were given and whether the entries list is a private mutable copy; buildPartial turns it into
 * the message's presenceBits and hands the entries list over in read-only form. build adds an
 * isInitialized check on top of buildPartial.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatteryInfoBuilder extends com.a.b.k {
	/**
	 * Bits 0x1 to 0x100 match BatteryInfo.presenceBits field for field; 0x200 is builder-only and
	 * says entries may be changed in place.
	 */
	private int bitField0;
	private int health;
	private int level;
	private int plugType;
	private int scale;
	private int status;
	private int temperature;
	private int voltage;
	private ChargeInfo chargeInfo;
	private CurrentInfo currentInfo;
	private List entries;

	/**
	 * Starts with default sub-messages and the shared empty list with 0x200 clear, so the first
	 * add copies the list.
	 */
	BatteryInfoBuilder() {
		super();
		this.chargeInfo = ChargeInfo.getDefaultInstance();
		this.currentInfo = CurrentInfo.getDefaultInstance();
		this.entries = Collections.emptyList();
	}

	// Reads tagged fields until the end of input or an unskippable tag.
	private BatteryInfoBuilder parsePartialFrom(final com.a.b.f input,
			final com.a.b.i extensionRegistry) throws IOException {
		while (true) {
			final int readTag = input.a();
			switch (readTag) {
			default: {
				if (input.b(readTag)) {
					continue;
				}
				return this;
			}
			case 0: {
				return this;
			}
			// Tags 8 through 56 step by eight: field number times eight, so 8 is level (number 1)
			// and 56 is plugType (number 7), each also setting its presence bit.
			case 8: {
				this.bitField0 |= 1;
				this.level = input.c();
				continue;
			}
			case 16: {
				this.bitField0 |= 2;
				this.scale = input.c();
				continue;
			}
			case 24: {
				this.bitField0 |= 4;
				this.voltage = input.c();
				continue;
			}
			case 32: {
				this.bitField0 |= 8;
				this.temperature = input.c();
				continue;
			}
			case 40: {
				this.bitField0 |= 16;
				this.health = input.c();
				continue;
			}
			case 48: {
				this.bitField0 |= 32;
				this.status = input.c();
				continue;
			}
			case 56: {
				this.bitField0 |= 64;
				this.plugType = input.c();
				continue;
			}
			// 98 is field 12 times eight plus two, the number a() writes chargeInfo under; 106 and
			// 114 follow the same pattern for numbers 13 and 14.
			case 98: {
				final ChargeInfoBuilder chargeBuilder = ChargeInfo.newBuilder();
				// When chargeInfo was already read, the new builder starts from it, so a second
				// occurrence merges into the first rather than replacing it.
				if ((this.bitField0 & 0x80) == 0x80) {
					chargeBuilder.mergeFrom(this.chargeInfo);
				}
				input.a(chargeBuilder, extensionRegistry);
				final ChargeInfo buildPartial = chargeBuilder.build();
				if (buildPartial == null) {
					throw new NullPointerException();
				}
				this.chargeInfo = buildPartial;
				this.bitField0 |= 128;
				continue;
			}
			case 106: {
				final CurrentInfoBuilder currentBuilder = CurrentInfo.newBuilder();
				if ((this.bitField0 & 0x100) == 0x100) {
					currentBuilder.mergeFrom(this.currentInfo);
				}
				input.a(currentBuilder, extensionRegistry);
				final CurrentInfo buildPartial2 = currentBuilder.build();
				if (buildPartial2 == null) {
					throw new NullPointerException();
				}
				this.currentInfo = buildPartial2;
				this.bitField0 |= 256;
				continue;
			}
			// Entries use buildPartial, so an item that is not initialized is still added here;
			// build later rejects the whole BatteryInfo through isInitialized.
			case 114: {
				final BatteryItemBuilder itemBuilder = BatteryItem.newBuilder();
				input.a(itemBuilder, extensionRegistry);
				this.addEntries(itemBuilder.buildPartial());
				continue;
			}
			}
		}
	}

	@Override
	public final com.a.b.b_2 a(final com.a.b.f input,
			final com.a.b.i extensionRegistry) throws IOException {
		return this.parsePartialFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k b() {
		return this.clearAll();
	}

	@Override
	public final com.a.b.r b(final com.a.b.f input,
			final com.a.b.i extensionRegistry) throws IOException {
		return this.parsePartialFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k c() {
		// Copies the builder by building a snapshot and merging it into a fresh builder;
		// buildPartial freezes the entries list, so both builders copy it before their next add.
		return new BatteryInfoBuilder().mergeFrom(this.buildPartial());
	}

	public final BatteryInfoBuilder addEntries(final BatteryItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Copies the list first unless this builder already owns it, so a list shared with a built
		// BatteryInfo or another message is not changed.
		this.ensureEntriesIsMutable();
		this.entries.add(value);
		return this;
	}

	public final BatteryInfoBuilder clearAll() {
		// Each value is reset together with its bit; the masks clear one bit each, e.g. 0xFFFFFFFE
		// clears 0x1 and 0xFFFFFEFF clears 0x100.
		super.b();
		this.level = 0;
		this.bitField0 &= 0xFFFFFFFE;
		this.scale = 0;
		this.bitField0 &= 0xFFFFFFFD;
		this.voltage = 0;
		this.bitField0 &= 0xFFFFFFFB;
		this.temperature = 0;
		this.bitField0 &= 0xFFFFFFF7;
		this.health = 0;
		this.bitField0 &= 0xFFFFFFEF;
		this.status = 0;
		this.bitField0 &= 0xFFFFFFDF;
		this.plugType = 0;
		this.bitField0 &= 0xFFFFFFBF;
		this.chargeInfo = ChargeInfo.getDefaultInstance();
		this.bitField0 &= 0xFFFFFF7F;
		this.currentInfo = CurrentInfo.getDefaultInstance();
		this.bitField0 &= 0xFFFFFEFF;
		// Clearing 0x200 marks the shared empty list as not owned, so the next addEntries
		// allocates a new ArrayList.
		this.entries = Collections.emptyList();
		this.bitField0 &= 0xFFFFFDFF;
		return this;
	}

	public final BatteryInfo build() {
		final BatteryInfo result = this.buildPartial();
		// Fails with com.a.b.s when any entry is not initialized; the scalar and nested fields are
		// not checked.
		if (!result.isInitialized()) {
			throw new com.a.b.s();
		}
		return result;
	}

	public final BatteryInfo buildPartial() {
		final BatteryInfo result = new BatteryInfo('\0');
		final int from = this.bitField0;
		// Every value is copied, but a bit goes into to only when the builder had it, e.g.
		// bitField0 0x3 gives presenceBits 0x3 while voltage still copies as 0; 0x200 is not
		// carried over.
		int to = 0;
		if ((from & 0x1) == 0x1) {
			to |= 1;
		}
		result.level = this.level;
		if ((from & 0x2) == 0x2) {
			to |= 2;
		}
		result.scale = this.scale;
		if ((from & 0x4) == 0x4) {
			to |= 4;
		}
		result.voltage = this.voltage;
		if ((from & 0x8) == 0x8) {
			to |= 8;
		}
		result.temperature = this.temperature;
		if ((from & 0x10) == 0x10) {
			to |= 16;
		}
		result.health = this.health;
		if ((from & 0x20) == 0x20) {
			to |= 32;
		}
		result.status = this.status;
		if ((from & 0x40) == 0x40) {
			to |= 64;
		}
		result.plugType = this.plugType;
		if ((from & 0x80) == 0x80) {
			to |= 128;
		}
		result.chargeInfo = this.chargeInfo;
		if ((from & 0x100) == 0x100) {
			to |= 256;
		}
		result.currentInfo = this.currentInfo;
		// The built message shares the list, so it is frozen here.
		if ((this.bitField0 & 0x200) == 0x200) {
			this.entries = Collections.unmodifiableList(this.entries);
			this.bitField0 &= 0xFFFFFDFF;
		}
		result.entries = this.entries;
		result.presenceBits = to;
		return result;
	}

	public final int getEntriesCount() {
		return this.entries.size();
	}

	public final List getEntriesList() {
		return Collections.unmodifiableList((List<? extends BatteryItem>) this.entries);
	}

	public final int getLevel() {
		return this.level;
	}

	public final int getScale() {
		return this.scale;
	}

	public final int getTemperature() {
		return this.temperature;
	}

	public final int getVoltage() {
		return this.voltage;
	}

	public final boolean hasLevel() {
		return (this.bitField0 & 0x1) == 0x1;
	}

	public final boolean hasScale() {
		return (this.bitField0 & 0x2) == 0x2;
	}

	public final boolean hasTemperature() {
		return (this.bitField0 & 0x8) == 0x8;
	}

	public final boolean hasVoltage() {
		return (this.bitField0 & 0x4) == 0x4;
	}

	/**
	 * Merging the default instance changes nothing; otherwise each scalar whose presence bit is
	 * set in other overwrites this builder's value and bit.
	 */
	public final BatteryInfoBuilder mergeFrom(final BatteryInfo other) {
		if (other == BatteryInfo.getDefaultInstance()) {
			return this;
		}
		if (other.hasLevel()) {
			this.setLevel(other.getLevel());
		}
		if (other.hasScale()) {
			this.setScale(other.getScale());
		}
		if (other.hasVoltage()) {
			this.setVoltage(other.getVoltage());
		}
		if (other.hasTemperature()) {
			this.setTemperature(other.getTemperature());
		}
		if (other.hasHealth()) {
			final int b = other.getHealth();
			this.bitField0 |= 16;
			this.health = b;
		}
		if (other.hasStatus()) {
			final int b2 = other.getStatus();
			this.bitField0 |= 32;
			this.status = b2;
		}
		if (other.hasPlugType()) {
			final int b3 = other.getPlugType();
			this.bitField0 |= 64;
			this.plugType = b3;
		}
		if (other.hasChargeInfo()) {
			final ChargeInfo value = other.getChargeInfo();
			// When this builder already holds a non-default chargeInfo the two are merged through
			// a ChargeInfoBuilder, letting other's value win if it has one; otherwise other's
			// object is taken as is.
			if ((this.bitField0 & 0x80) == 0x80 && this.chargeInfo != ChargeInfo.getDefaultInstance()) {
				this.chargeInfo = ChargeInfo.newBuilder(this.chargeInfo).mergeFrom(value).build();
			} else {
				this.chargeInfo = value;
			}
			this.bitField0 |= 128;
		}
		if (other.hasCurrentInfo()) {
			final CurrentInfo value2 = other.getCurrentInfo();
			if ((this.bitField0 & 0x100) == 0x100 && this.currentInfo != CurrentInfo.getDefaultInstance()) {
				this.currentInfo = CurrentInfo.newBuilder(this.currentInfo).mergeFrom(value2).build();
			} else {
				this.currentInfo = value2;
			}
			this.bitField0 |= 256;
		}
		if (!other.entries.isEmpty()) {
			// An empty list here is replaced by other's list itself, with 0x200 cleared so it is
			// copied before any change; a non-empty one gets other's entries appended after its
			// own.
			if (this.entries.isEmpty()) {
				this.entries = other.entries;
				this.bitField0 &= 0xFFFFFDFF;
			} else {
				this.ensureEntriesIsMutable();
				this.entries.addAll(other.entries);
			}
		}
		return this;
	}

	public final BatteryInfoBuilder setLevel(final int value) {
		this.bitField0 |= 1;
		this.level = value;
		return this;
	}

	public final BatteryInfoBuilder setScale(final int value) {
		this.bitField0 |= 2;
		this.scale = value;
		return this;
	}

	public final BatteryInfoBuilder setTemperature(final int value) {
		this.bitField0 |= 8;
		this.temperature = value;
		return this;
	}

	public final BatteryInfoBuilder setVoltage(final int value) {
		this.bitField0 |= 4;
		this.voltage = value;
		return this;
	}

	// Bit 0x200 marks the entries list as a private, mutable copy.
	private void ensureEntriesIsMutable() {
		// For example, after mergeFrom adopted another message's list, the first addEntries copies
		// it into an ArrayList and sets 0x200 so later adds skip the copy.
		if ((this.bitField0 & 0x200) != 0x200) {
			this.entries = new ArrayList(this.entries);
			this.bitField0 |= 512;
		}
	}
}
