/*
 * Message holding a list of rules and a name. Bit 0x1 of bitField marks only the name, because the
 * rules are present exactly when the list is non-empty. a(output) writes each rule as field 1 and
 * then the name as field 2, while c() sums and caches the same sizes. isInitialized requires a
 * name and requires every rule, cast to DeviceInfo, to be initialized. Instances are produced by
 * RuleSetBuilder.
 */
package com.zenralix.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RuleSet extends com.a.b.j {
	private static final RuleSet DEFAULT_INSTANCE;
	int bitField;
	/**
	 * This is a raw list; isInitialized casts entries to DeviceInfo and the writers cast them to
	 * com.a.b.q, so any other element type throws ClassCastException.
	 */
	List rules;
	Object name;
	private byte memoizedIsInitialized = -1;
	private int memoizedSize = -1;

	static {
		RuleSet defaultInstance = new RuleSet((byte) 0);
		DEFAULT_INSTANCE = defaultInstance;
		// The default instance has zero rules and no name bit.
		defaultInstance.rules = Collections.emptyList();
		defaultInstance.name = "";
	}

	public static RuleSet getDefaultInstance() {
		return RuleSet.DEFAULT_INSTANCE;
	}

	public static RuleSetBuilder newBuilder() {
		return RuleSetBuilder.create();
	}

	private RuleSet() {
		super((byte) 0);
	}

	private RuleSet(final byte nothing) {
	}

	RuleSet(final char nothing) {
		this();
	}

	private com.a.b.c getNameBytes() {
		if (this.name instanceof String) {
			final com.a.b.c bytes = com.a.b.c.a((String) this.name);
			this.name = bytes;
			return bytes;
		}
		return (com.a.b.c) this.name;
	}

	@Override
	public final void a(final com.a.b.g output) throws IOException {
		this.c();
		for (int i = 0; i < this.rules.size(); ++i) {
			output.a(1, (com.a.b.q) this.rules.get(i));
		}
		if ((this.bitField & 0x1) == 0x1) {
			output.a(2, this.getNameBytes());
		}
	}

	@Override
	public final int c() {
		int n = this.memoizedSize;
		if (n != -1) {
			return n;
		}
		n = 0;
		for (int i = 0; i < this.rules.size(); ++i) {
			n += com.a.b.g.b(1, (com.a.b.q) this.rules.get(i));
		}
		if ((this.bitField & 0x1) == 0x1) {
			n += com.a.b.g.b(2, this.getNameBytes());
		}
		this.memoizedSize = n;
		return n;
	}

	public final boolean hasName() {
		return (this.bitField & 0x1) == 0x1;
	}

	public final String getName() {
		if (this.name instanceof String) {
			return (String) this.name;
		}
		final String value = ((com.a.b.c) this.name).c();
		// Cache the decoded string only when the bytes are valid UTF-8.
		if (com.a.b.l.a((com.a.b.c) this.name)) {
			this.name = value;
		}
		return value;
	}

	public final boolean isInitialized() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}
		// An empty rules list passes the loop below, so a missing name is the only way an empty
		// set fails. The verdict is cached either way.
		if (!this.hasName()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < this.rules.size(); ++i) {
			if (!((DeviceInfo) this.rules.get(i)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}
}
