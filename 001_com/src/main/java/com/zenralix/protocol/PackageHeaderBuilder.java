/*
 * Accumulates the code, name and settings of a PackageHeader, using the same bit values as
 * PackageHeader.bitField to mark which fields were set. PackageHeader.parseFrom feeds bytes to a
 * builder from create() and passes the builder to buildParsed. buildParsed throws when the result
 * fails isInitialized, for example when no code was read. b() resets every field to its default,
 * and c() returns a new builder carrying the current values.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class PackageHeaderBuilder extends com.a.b.k {
	private int bitField;
	private int code;
	private Object name;
	private Token settings;

	PackageHeaderBuilder() {
		this.name = "";
		this.settings = Token.getDefaultInstance();
	}

	static PackageHeader buildParsed(PackageHeaderBuilder builder) throws com.a.b.n {
		PackageHeader result = builder.buildPartial();
		if (!result.isInitialized()) {
			throw new com.a.b.s().a();
		}
		return result;
	}

	// Reads tagged fields until the end of input or a tag that cannot be skipped.
	private PackageHeaderBuilder mergeFrom(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		while (true) {
			// Each tag is a field number shifted left three bits plus a low value: 8 is field 1
			// plus 0, 18 is field 2 plus 2, and 90 is field 11 plus 2. These match the field
			// numbers PackageHeader writes; tag 0 ends the loop.
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			case 8:
				this.bitField |= 1;
				code = input.c();
				break;
			case 18:
				this.bitField |= 2;
				name = input.e();
				break;
			case 90:
				// A repeated settings field merges into the earlier value rather than replacing
				// it, because the sub-builder is seeded with the current settings when bit 4 is
				// already set.
				TokenBuilder _subBuilder1 = Token.newBuilder();
				if ((bitField & 4) == 4) {
					_subBuilder1.mergeToken(settings);
				}
				input.a(_subBuilder1, extensionRegistry);
				Token parsedSettings = _subBuilder1.buildPartial();
				if (parsedSettings == null) {
					throw new NullPointerException();
				}
				settings = parsedSettings;
				bitField |= 4;
				break;
			default:
				if (input.b(tag))
					break;
				return this;
			}
		}
	}

	static PackageHeaderBuilder create() {
		return new PackageHeaderBuilder();
	}

	final PackageHeader buildPartial() {
		// The char constructor chains to the private no-arg constructor, unlike the byte
		// constructor used for the default instance.
		PackageHeader result = new PackageHeader('\0');
		int from_bitField = bitField;
		int to_bitField = 0;
		// Bits are copied one-to-one, but values are copied whether or not their bit is set, so
		// unset fields carry the builder's defaults.
		if ((from_bitField & 1) == 1) {
			to_bitField |= 1;
		}
		result.code = code;
		if ((from_bitField & 2) == 2) {
			to_bitField |= 2;
		}
		result.name = name;
		if ((from_bitField & 4) == 4) {
			to_bitField |= 4;
		}
		result.settings = settings;
		result.bitField = to_bitField;
		return result;
	}

	@Override
	public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k b() {
		super.b();
		code = 0;
		bitField = (~(1)) & bitField;
		name = "";
		bitField = (~(2)) & bitField;
		settings = Token.getDefaultInstance();
		bitField = (~(4)) & bitField;
		return this;
	}

	@Override
	public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k c() {
		// Clones by building a snapshot and copying each present field into a fresh builder. The
		// fresh builder has no settings bit yet, so settings are always assigned directly and the
		// merge branch never runs.
		PackageHeaderBuilder builder = new PackageHeaderBuilder();
		PackageHeader header = buildPartial();
		if (header != PackageHeader.getDefaultInstance()) {
			if (header.hasCode()) {
				int headerCode = header.getCode();
				builder.bitField = 1 | builder.bitField;
				builder.code = headerCode;
			}
			if (header.hasName()) {
				String headerName = header.getName();
				if (headerName == null) {
					throw new NullPointerException();
				}
				builder.bitField = 2 | builder.bitField;
				builder.name = headerName;
			}
			if (header.hasSettings()) {
				Token headerSettings = header.getSettings();
				if ((4 & builder.bitField) == 4 && builder.settings != Token.getDefaultInstance()) {
					builder.settings = Token.newBuilderFrom(builder.settings).mergeToken(headerSettings).buildPartial();
				} else {
					builder.settings = headerSettings;
				}
				builder.bitField = 4 | builder.bitField;
			}
		}
		return builder;
	}

}
