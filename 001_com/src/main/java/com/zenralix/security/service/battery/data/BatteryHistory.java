/*
 * Holds a battery history record made of a time, a duration, start and end levels, a cycle count
 * and a list of BatteryItem entries. Each scalar field has its own presence bit, and only fields
 * whose bit is set are counted by c() and written by a(), each under a fixed field number, with
 * entries following under number 7. c() caches its total and a() calls it before writing;
 * isInitialized likewise caches whether every entry reports itself initialized.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class BatteryHistory extends com.a.b.j {
	List entries;
	/**
	 * Single shared instance with every field zero, no presence bits and an empty entry list;
	 * getDefaultInstance returns this same object each time.
	 */
	private static final BatteryHistory DEFAULT_INSTANCE;
	/**
	 * -1 means not yet checked; after the first isInitialized call it holds 1 for true or 0 for
	 * false.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means not yet computed; c() stores its first sum here and returns it on every later call.
	 */
	private int memoizedSerializedSize = -1;
	int cycles;
	long durationMillis;
	int endLevel;
	/**
	 * Bit 0x1 timeMillis, 0x2 durationMillis, 0x4 startLevel, 0x8 endLevel, 0x10 cycles; the
	 * getters return their field whether or not its bit is set.
	 */
	int presenceBits;
	int startLevel;
	long timeMillis;

	static {
		// The byte overload calls the base no-argument constructor instead of super((byte) 0), and
		// the fields are then set explicitly.
		DEFAULT_INSTANCE = new BatteryHistory((byte) 0);
		BatteryHistory.DEFAULT_INSTANCE.timeMillis = 0L;
		BatteryHistory.DEFAULT_INSTANCE.durationMillis = 0L;
		BatteryHistory.DEFAULT_INSTANCE.startLevel = 0;
		BatteryHistory.DEFAULT_INSTANCE.endLevel = 0;
		BatteryHistory.DEFAULT_INSTANCE.cycles = 0;
		BatteryHistory.DEFAULT_INSTANCE.entries = Collections.emptyList();
	}

	private BatteryHistory() {
		super((byte) 0);
	}

	// Used only to create the default instance.
	private BatteryHistory(final byte unused) {
	}

	BatteryHistory(final char unused) {
		this();
	}

	public static BatteryHistory getDefaultInstance() {
		return BatteryHistory.DEFAULT_INSTANCE;
	}

	public static TriggerBuilder newBuilder() {
		return new TriggerBuilder();
	}

	public final int getCycles() {
		return this.cycles;
	}

	public final long getDurationMillis() {
		return this.durationMillis;
	}

	public final int getEndLevel() {
		return this.endLevel;
	}

	public final List getEntriesList() {
		return this.entries;
	}

	public final int getEntriesCount() {
		return this.entries.size();
	}

	public final int getStartLevel() {
		return this.startLevel;
	}

	public final long getTimeMillis() {
		return this.timeMillis;
	}

	public final boolean hasCycles() {
		int b = this.presenceBits;
		b = (((b & 0x10) == 0x10) ? 1 : 0);
		return b == 1;
	}

	public final boolean hasDurationMillis() {
		final int b = this.presenceBits;
		final boolean b2 = (b & 0x2) == 0x2;
		return b2 == true;
	}

	public final boolean hasEndLevel() {
		int b = this.presenceBits;
		b = (((b & 0x8) == 0x8) ? 1 : 0);
		return b == 1;
	}

	public final boolean hasStartLevel() {
		int b = this.presenceBits;
		b = (((b & 0x4) == 0x4) ? 1 : 0);
		return b == 1;
	}

	public final boolean hasTimeMillis() {
		final int b = this.presenceBits;
		final boolean b2 = (b & 0x1) == 0x1;
		return b2 == true;
	}

	public final boolean isInitialized() {
		final byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}
		int b2 = 0;
		// Stops at the first entry that is not initialized; with no entries the loop does not run
		// and the result is true.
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
			codedOutput.a(1, this.timeMillis);
		}
		b = this.presenceBits;
		b = (((b & 0x2) == 0x2) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(2, this.durationMillis);
		}
		b = this.presenceBits;
		b = (((b & 0x4) == 0x4) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(3, this.startLevel);
		}
		b = this.presenceBits;
		b = (((b & 0x8) == 0x8) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(4, this.endLevel);
		}
		b = this.presenceBits;
		b = (((b & 0x10) == 0x10) ? 1 : 0);
		if (b == 1) {
			codedOutput.a(5, this.cycles);
		}
		b = 0;
		while (b < this.entries.size()) {
			codedOutput.a(7, (com.a.b.q) this.entries.get(b));
			++b;
		}
	}

	@Override
	public final int c() {
		final int memoized = this.memoizedSerializedSize;
		if (memoized != -1) {
			return memoized;
		}
		// For example, presenceBits 0x5 counts only timeMillis under number 1 and startLevel under
		// number 3, then one term per entry.
		int cSize = 0;
		int b = this.presenceBits;
		b = (((b & 0x1) == 0x1) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.b(1, this.timeMillis);
		}
		b = this.presenceBits;
		b = (((b & 0x2) == 0x2) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.b(2, this.durationMillis);
		}
		b = this.presenceBits;
		b = (((b & 0x4) == 0x4) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(3, this.startLevel);
		}
		b = this.presenceBits;
		b = (((b & 0x8) == 0x8) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(4, this.endLevel);
		}
		b = this.presenceBits;
		b = (((b & 0x10) == 0x10) ? 1 : 0);
		if (b == 1) {
			cSize += com.a.b.g.c(5, this.cycles);
		}
		b = 0;
		while (b < this.entries.size()) {
			cSize += com.a.b.g.b(7, (com.a.b.q) this.entries.get(b));
			++b;
		}
		return this.memoizedSerializedSize = cSize;
	}
}
