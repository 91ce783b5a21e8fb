/*
 * Builds BlockPoint instances from a stream reader or from another BlockPoint, starting from
 * BP_PACKAGE_NAME and com.a.b.c.a. buildPartial copies both fields and passes on only the presence
 * bits, so a value left at its default reads as absent.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;

public final class BlockPointBuilder extends com.a.b.k {
	private com.a.b.c value;
	private BlockPointType type;
	private int bitField;

	BlockPointBuilder()
	{
		this.type = BlockPointType.BP_PACKAGE_NAME;
		this.value = com.a.b.c.a;
	}
	private BlockPointBuilder parseFields(com.a.b.f paramf) throws IOException {
		int tag = 0;
		while (true) {
			tag = paramf.a();
			switch (tag) {
			case 0:
				return this;
			case 8:
				// A number outside 0 to 2 makes forNumber return null; the type and its bit are
				// then left unchanged, so for example 7 leaves the field absent.
				BlockPointType value = BlockPointType.forNumber(paramf.f());
				if (value != null) {
					this.bitField |= 1;
					this.type = value;
				}
				break;
			case 18:
				this.bitField |= 2;
				this.value = paramf.e();
				break;
			default:
				if (!paramf.b(tag)) {
					return this;
				}
			}
		}
	}

	@Override
	public final com.a.b.b_2 a(com.a.b.f paramf, com.a.b.i parami) throws IOException {
		return parseFields(paramf);
	}

	@Override
	public final com.a.b.k b() {
		super.b();
		type = BlockPointType.BP_PACKAGE_NAME;
		// 0xFFFFFFFE clears bit 1 (type) and 0xFFFFFFFD below clears bit 2 (value).
		bitField &= 0xFFFFFFFE;
		value = com.a.b.c.a;
		bitField &= 0xFFFFFFFD;
		return this;
	}

	@Override
	public final com.a.b.r b(com.a.b.f paramf, com.a.b.i parami) throws IOException
	{
		return parseFields(paramf);
	}

	@Override
	public final com.a.b.k c() {
		BlockPointBuilder builder = new BlockPointBuilder();
		BlockPoint local = buildPartial();
		if (local != BlockPoint.getDefaultInstance()) {
			if (local.hasType()) {
				BlockPointType pointType = local.getType();
				if (pointType == null) {
					throw new NullPointerException();
				}
				builder.bitField |= 1;
				builder.type = pointType;
			}
			if (local.hasValue()) {
				com.a.b.c pointValue = local.getValue();
				if (pointValue == null) {
					throw new NullPointerException();
				}
				builder.bitField |= 2;
				builder.value = pointValue;
			}
		}
		return builder;
	}

	public final BlockPoint buildPartial() {
		BlockPoint result = new BlockPoint('\0');
		int j = this.bitField;
		int i = 0;
		if ((j & 0x1) == 1) {
			i = 0x0 | 0x1;
		}
		result.type = this.type;
		if ((j & 0x2) == 2) {
			i |= 2;
		}
		result.value = this.value;

		result.bitField = i;
		return result;
	}
}
