/*
 * Collects the three parts of a Settings message and marks each set one in bitField0, using the
 * same bit values as Settings. parsePartialFrom reads tags until tag 0, or until input.b declines
 * an unknown tag. It turns tags 10, 18 and 26 into first, second and third, merging each into any
 * value already set. buildPartial copies the parts and bits into a new Settings without checks,
 * and build returns that copy only if isInitialized passes. b resets every part and bit, and c
 * returns a new builder holding the set parts of a partial build.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class SettingsBuilder extends com.a.b.k {
    /**
     * buildPartial copies these bits, so a part set here stays present in the built message.
     */
    private int bitField0;
    private Record first = Record.getDefaultInstance();
    private Record second = Record.getDefaultInstance();
    private Metadata third = Metadata.getDefaultInstance();

    private SettingsBuilder parsePartialFrom(com.a.b.f input, com.a.b.i extensionRegistry)
            throws IOException {

        while (true) {
            // Tag 0 ends the loop and returns the builder with what has been read so far.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Any other tag is handed to input.b; a false result stops reading, and a true
                    // one continues with the next tag.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                case 10:
                    RecordBuilder newBuilder = Record.newBuilder();
                    // When first is already set, the new content is merged into it rather than
                    // replacing it, so repeated occurrences build up one record.
                    if ((this.bitField0 & 1) == 1) {
                        newBuilder.mergeFrom(this.first);
                    }
                    input.a(newBuilder, extensionRegistry);
                    Record parsedFirst = newBuilder.buildPartial();
                    if (parsedFirst == null) {
                        throw new NullPointerException();
                    }
                    this.first = parsedFirst;
                    this.bitField0 |= 1;
                    break;
                case 18:
                    RecordBuilder newBuilder2 = Record.newBuilder();
                    if ((this.bitField0 & 2) == 2) {
                        newBuilder2.mergeFrom(this.second);
                    }
                    input.a(newBuilder2, extensionRegistry);
                    Record parsedSecond = newBuilder2.buildPartial();
                    if (parsedSecond == null) {
                        throw new NullPointerException();
                    }
                    this.second = parsedSecond;
                    this.bitField0 |= 2;
                    break;
                case 26:
                    MetadataBuilder newBuilder3 = Metadata.newBuilder();
                    if ((this.bitField0 & 4) == 4) {
                        newBuilder3.mergeMetadata(this.third);
                    }
                    input.a(newBuilder3, extensionRegistry);
                    // third goes through setThird, which does the null check and sets bit 4; first
                    // and second do the same inline.
                    setThird(newBuilder3
                            .buildPartial());
                    break;
            }
        }
    }


    /**
     * Stores recordBuilder.build() and sets bit 1; setSecond does the same for bit 2.
     */
    public final SettingsBuilder setFirst(RecordBuilder recordBuilder) {
        this.first = recordBuilder.build();
        this.bitField0 |= 1;
        return this;
    }


    public final SettingsBuilder setThird(Metadata metadata) {
        if (metadata == null) {
            throw new NullPointerException();
        }
        this.third = metadata;
        this.bitField0 |= 4;
        return this;
    }


    // Resets all fields to their defaults.
    @Override
    public final com.a.b.k b() {
        // Each of -2, -3 and -5 clears one bit (1, 2 and 4); from bitField0 7, the steps give 6, 4
        // and 0.
        super.b();
        this.first = Record.getDefaultInstance();
        this.bitField0 &= -2;
        this.second = Record.getDefaultInstance();
        this.bitField0 &= -3;
        this.third = Metadata.getDefaultInstance();
        this.bitField0 &= -5;
        return this;
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
            throws IOException {
        // Both parse overrides run the same loop and return this builder; they differ only in the
        // declared return type.
        return parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
            throws IOException {
        return parsePartialFrom(input, extensionRegistry);
    }


    public final SettingsBuilder setSecond(RecordBuilder recordBuilder) {
        this.second = recordBuilder.build();
        this.bitField0 |= 2;
        return this;
    }


    // Returns a copy of this builder.
    @Override
    public final com.a.b.k c() {
        // Copies each part set in a partial build into a fresh builder together with its bit,
        // leaving unset parts at their defaults.
        SettingsBuilder newBuilder = new SettingsBuilder();
        Settings build = buildPartial();
        if (build != Settings.getDefaultInstance()) {
            if (build.hasFirst()) {
                Record first = build.getFirst();
                boolean hasBit = (newBuilder.bitField0 & 1) == 1;
                if (!(hasBit && newBuilder.first != Record.getDefaultInstance())) {
                    newBuilder.first = first;
                } else {
                    newBuilder.first = Record.newBuilder(newBuilder.first)
                            .mergeFrom(first).buildPartial();
                }
                newBuilder.bitField0 |= 1;
            }
            if (build.hasSecond()) {
                Record second = build.getSecond();
                boolean hasBit = (newBuilder.bitField0 & 2) == 2;
                if (!(hasBit && newBuilder.second != Record.getDefaultInstance())) {
                    newBuilder.second = second;
                } else {
                    newBuilder.second = Record.newBuilder(newBuilder.second)
                            .mergeFrom(second).buildPartial();
                }
                newBuilder.bitField0 |= 2;
            }
            if (build.hasThird()) {
                Metadata third = build.getThird();
                boolean hasBit = (newBuilder.bitField0 & 4) == 4;
                if (!(hasBit && newBuilder.third != Metadata
                        .getDefaultInstance())) {
                    newBuilder.third = third;
                } else {
                    newBuilder.third = Metadata
                            .newBuilderFrom(newBuilder.third).mergeMetadata(third)
                            .buildPartial();
                }
                newBuilder.bitField0 |= 4;
            }
        }
        return newBuilder;
    }


    public final Settings build() {
        Settings buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // A partial result that fails isInitialized, such as one lacking first or third, ends in
        // com.a.b.s instead of being returned.
        throw new com.a.b.s();
    }

    private Settings buildPartial() {
        // Values are copied whether or not their bit is set; only the bits decide presence. toBits
        // starts at 1 and drops to 0 when bit 1 is clear, so bitField0 6 gives 6 and bitField0 5
        // gives 5.
        int toBits = 1;
        Settings settings = new Settings('\0');
        int fromBits = this.bitField0;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        settings.first = this.first;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        settings.second = this.second;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        settings.third = this.third;
        settings.bits = toBits;
        return settings;
    }

    /**
     * Package-private; callers get a builder through Settings.newBuilder.
     */
    SettingsBuilder() {
    }
}
