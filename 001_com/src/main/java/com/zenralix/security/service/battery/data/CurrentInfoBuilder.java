/*
 * Builds CurrentInfo values the same way ChargeInfoBuilder builds ChargeInfo: value arrives only
 * through mergeFrom or parsing, bit 0x1 of bitField0 records it, and build copies that bit into
 * presenceBits.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;

public final class CurrentInfoBuilder extends com.a.b.k {
	private int bitField0;
	private int value;

	CurrentInfoBuilder() {
		super();
	}

	private CurrentInfoBuilder parsePartialFrom(final com.a.b.f input) throws IOException {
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
			// Field number 1 times eight; later occurrences overwrite earlier ones.
			case 8: {
				this.bitField0 |= 1;
				this.value = input.c();
				continue;
			}
			}
		}
	}

	@Override
	public final com.a.b.b_2 a(final com.a.b.f input,
			final com.a.b.i extensionRegistry) throws IOException {
		return this.parsePartialFrom(input);
	}

	@Override
	public final com.a.b.k b() {
		// Resetting clears bit 0x1 with mask 0xFFFFFFFE along with the value.
		super.b();
		this.value = 0;
		this.bitField0 &= 0xFFFFFFFE;
		return this;
	}

	@Override
	public final com.a.b.r b(final com.a.b.f input,
			final com.a.b.i extensionRegistry) throws IOException {
		return this.parsePartialFrom(input);
	}

	@Override
	public final com.a.b.k c() {
		// Copies via build and mergeFrom, so an unset value stays unset in the copy.
		return new CurrentInfoBuilder().mergeFrom(this.build());
	}

	public final CurrentInfo build() {
		int b = 1;
		final CurrentInfo result = new CurrentInfo('\0');
		// b stays 1 only if bit 0x1 is set, giving presenceBits of 0 or 1.
		if ((this.bitField0 & 0x1) != b) {
			b = 0;
		}
		result.value = this.value;
		result.presenceBits = b;
		return result;
	}

	public final CurrentInfoBuilder mergeFrom(final CurrentInfo other) {
		if (other == CurrentInfo.getDefaultInstance() || !other.hasValue()) {
			return this;
		}
		final int b = other.getValue();
		this.bitField0 |= 1;
		this.value = b;
		return this;
	}
}
