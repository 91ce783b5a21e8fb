/*
 * Message holding an integer code, a name and a nested Token settings value, with bitField bits
 * 0x1, 0x2 and 0x4 recording which of the three are present. a(output) writes the present fields
 * under field numbers 1, 2 and 11. c() computes and caches the serialized size, and isInitialized
 * caches its verdict the same way. name holds either a String or a com.a.b.c value and is switched
 * lazily between the two by getNameBytes and getName. Instances come from PackageHeaderBuilder,
 * whose parse path rejects a header without a code.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class PackageHeader extends com.a.b.j {
	private static final PackageHeader DEFAULT_INSTANCE;
	int bitField;
	int code;
	Object name;
	Token settings;
	private byte memoizedIsInitialized = -1;
	private int memoizedSize = -1;

	static {
		// The default instance is made with the byte constructor, which does not pass (byte) 0 to
		// the superclass. Its bitField stays 0, so every has method reports false.
		PackageHeader defaultInstance = new PackageHeader((byte) 0);
		DEFAULT_INSTANCE = defaultInstance;
		defaultInstance.code = 0;
		defaultInstance.name = "";
		defaultInstance.settings = Token.getDefaultInstance();
	}

	public static PackageHeader getDefaultInstance() {
		return PackageHeader.DEFAULT_INSTANCE;
	}

	public static PackageHeader parseFrom(final byte[] data) throws com.a.b.n {
		return PackageHeaderBuilder.buildParsed((PackageHeaderBuilder) PackageHeaderBuilder.create().a(data));
	}

	private PackageHeader() {
		super((byte) 0);
	}

	private PackageHeader(final byte nothing) {
	}

	PackageHeader(final char nothing) {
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
		// Fills memoizedSize before any field is written.
		this.c();
		if ((this.bitField & 0x1) == 0x1) {
			output.a(1, this.code);
		}
		if ((this.bitField & 0x2) == 0x2) {
			output.a(2, this.getNameBytes());
		}
		if ((this.bitField & 0x4) == 0x4) {
			output.a(11, this.settings);
		}
	}

	@Override
	public final int c() {
		// -1 means the size has not been computed yet. After the first call the cached size is
		// returned unchanged, so fields must not change afterwards.
		int n = this.memoizedSize;
		if (n != -1) {
			return n;
		}
		n = 0;
		if ((this.bitField & 0x1) == 0x1) {
			n += com.a.b.g.c(1, this.code);
		}
		if ((this.bitField & 0x2) == 0x2) {
			n += com.a.b.g.b(2, this.getNameBytes());
		}
		if ((this.bitField & 0x4) == 0x4) {
			n += com.a.b.g.b(11, this.settings);
		}
		this.memoizedSize = n;
		return n;
	}

	public final boolean hasCode() {
		return (this.bitField & 0x1) == 0x1;
	}

	public final int getCode() {
		return this.code;
	}

	public final boolean hasName() {
		return (this.bitField & 0x2) == 0x2;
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

	public final boolean hasSettings() {
		return (this.bitField & 0x4) == 0x4;
	}

	public final Token getSettings() {
		return this.settings;
	}

	public final boolean isInitialized() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}
		// A header without a code is never initialized. Settings are checked only when present, so
		// the default Token is never consulted.
		if (!this.hasCode()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (this.hasSettings() && !this.settings.isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}
}
