/*
 * Accumulates a Response made of a code, a name, Token settings and two Record values, primary and
 * secondary. mergeFrom fills these fields tag by tag. buildParsed turns the builder into a
 * Response and throws if that Response fails isInitialized. b() resets every field to the
 * constructor defaults, and c() copies the current values into a new builder. Nested messages that
 * appear more than once are merged rather than replaced.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class ResponseBuilder extends com.a.b.k {
	/**
	 * Bits 1, 2, 4, 8 and 16 mark code, name, settings, primary and secondary as set. buildPartial
	 * copies them to Response.bitField unchanged.
	 */
	private int bitField;
	private int code;
	private Object name;
	private Token settings;
	private Record primary;
	private Record secondary;

	ResponseBuilder() {
		this.name = "";
		this.settings = Token.getDefaultInstance();
		this.primary = Record.getDefaultInstance();
		this.secondary = Record.getDefaultInstance();
	}

	static Response buildParsed(ResponseBuilder builder) throws com.a.b.n {
		Response result = builder.buildPartial();
		if (!result.isInitialized()) {
			throw new com.a.b.s().a();
		}
		return result;
	}

	// Reads tagged fields until the end of input or a tag that cannot be skipped.
	private ResponseBuilder mergeFrom(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		while (true) {
			// Tags 170 and 178 are fields 21 and 22 shifted left three bits plus 2 (21*8+2 = 170,
			// 22*8+2 = 178). Tags 8, 18 and 90 mean the same as in PackageHeaderBuilder.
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
				TokenBuilder _subBuilder4 = Token.newBuilder();
				if ((bitField & 4) == 4) {
					_subBuilder4.mergeToken(settings);
				}
				input.a(_subBuilder4, extensionRegistry);
				Token parsedSettings = _subBuilder4.buildPartial();
				if (parsedSettings == null) {
					throw new NullPointerException();
				}
				settings = parsedSettings;
				bitField |= 4;
				break;
			case 170:
				// As with settings, a second primary record merges into the first, because the
				// sub-builder starts from the existing primary when bit 8 is set. Secondary does
				// the same with bit 16.
				RecordBuilder _subBuilder3 = Record.newBuilder();
				if ((bitField & 8) == 8) {
					_subBuilder3.mergeFrom(primary);
				}
				input.a(_subBuilder3, extensionRegistry);
				Record parsedPrimary = _subBuilder3.buildPartial();
				if (parsedPrimary == null) {
					throw new NullPointerException();
				}
				primary = parsedPrimary;
				bitField |= 8;
				break;
			case 178:
				RecordBuilder _subBuilder5 = Record.newBuilder();
				if ((bitField & 16) == 16) {
					_subBuilder5.mergeFrom(secondary);
				}
				input.a(_subBuilder5, extensionRegistry);
				Record parsedSecondary = _subBuilder5.buildPartial();
				if (parsedSecondary == null) {
					throw new NullPointerException();
				}
				secondary = parsedSecondary;
				bitField |= 16;
				break;
			default:
				if (input.b(tag))
					break;
				return this;
			}
		}
	}

	static ResponseBuilder create() {
		return new ResponseBuilder();
	}

	final Response buildPartial() {
		// All five values are assigned whatever their bits say, so a fresh builder hands Response
		// the defaults set in the constructor rather than nulls.
		Response result = new Response('\0');
		int from_bitField = bitField;
		int to_bitField = 0;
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
		if ((from_bitField & 8) == 8) {
			to_bitField |= 8;
		}
		result.primary = primary;
		if ((from_bitField & 16) == 16) {
			to_bitField |= 16;
		}
		result.secondary = secondary;
		result.bitField = to_bitField;
		return result;
	}

	@Override
	public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k b() {
		// Each field returns to the value the constructor gives it and its bit is cleared, so a
		// reused builder starts parsing as if new.
		super.b();
		code = 0;
		bitField = (~(1)) & bitField;
		name = "";
		bitField = (~(2)) & bitField;
		settings = Token.getDefaultInstance();
		bitField = (~(4)) & bitField;
		primary = Record.getDefaultInstance();
		bitField = (~(8)) & bitField;
		secondary = Record.getDefaultInstance();
		bitField = (~(16)) & bitField;
		return this;
	}

	@Override
	public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k c() {
		ResponseBuilder builder = new ResponseBuilder();
		Response result = buildPartial();
		// The comparison is by reference, and buildPartial always returns a newly created
		// Response, so this branch is always taken.
		if (result != Response.getDefaultInstance()) {
			if (result.hasCode()) {
				int resultCode = result.getCode();
				builder.bitField = 1 | builder.bitField;
				builder.code = resultCode;
			}
			if (result.hasName()) {
				String resultName = result.getName();
				if (resultName == null) {
					throw new NullPointerException();
				}
				builder.bitField = 2 | builder.bitField;
				builder.name = resultName;
			}
			if (result.hasSettings()) {
				Token resultSettings = result.getSettings();
				if ((4 & builder.bitField) == 4 && builder.settings != Token.getDefaultInstance()) {
					builder.settings = Token.newBuilderFrom(builder.settings).mergeToken(resultSettings).buildPartial();
				} else {
					builder.settings = resultSettings;
				}
				builder.bitField = 4 | builder.bitField;
			}
			if (result.hasPrimary()) {
				Record resultPrimary = result.getPrimary();
				// The new builder starts with default records and no bits set, so the merge branch
				// cannot run here and primary and secondary are copied by reference. The same
				// holds for secondary below.
				if ((8 & builder.bitField) == 8 && builder.primary != Record.getDefaultInstance()) {
					builder.primary = Record.newBuilder(builder.primary).mergeFrom(resultPrimary).buildPartial();
				} else {
					builder.primary = resultPrimary;
				}
				builder.bitField = 8 | builder.bitField;
			}
			if (result.hasSecondary()) {
				Record resultSecondary = result.getSecondary();
				if ((16 & builder.bitField) == 16 && builder.secondary != Record.getDefaultInstance()) {
					builder.secondary = Record.newBuilder(builder.secondary).mergeFrom(resultSecondary).buildPartial();
				} else {
					builder.secondary = resultSecondary;
				}
				builder.bitField = 16 | builder.bitField;
			}
		}
		return builder;
	}
}
