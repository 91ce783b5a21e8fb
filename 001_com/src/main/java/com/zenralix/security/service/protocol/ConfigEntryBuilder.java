/*
 * Collects the four ConfigEntry fields and their set-bits, either from the setters or by reading
 * input through parseFields. buildPartial turns that state into a ConfigEntry, and build adds an
 * initialized check on top. The bit layout matches ConfigEntry: 1 for name, 2 for value, 4 for
 * level and 8 for size. b() clears everything back to defaults, and c() makes an independent
 * builder from the current state.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;

import java.io.IOException;

public final class ConfigEntryBuilder extends k {
    private int bitField;
    private Object name;
    private Object value;
    private int level;
    private int size;

    ConfigEntryBuilder() {
        super();
        this.name = "";
        this.value = "";
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped
    private ConfigEntryBuilder parseFields(f input) throws IOException {
        // Each case fills one field and sets its bit: 10 for name, 18 for value, 24 for level and
        // 32 for size. A repeated tag overwrites the earlier value, so the last occurrence wins.
        // Tag 0 ends parsing; any other tag goes to input.b, and parsing stops when that returns
        // false.
        int tag;
        do {
            tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    this.bitField |= 1;
                    this.name = input.e();
                    break;
                }
                case 18: {
                    this.bitField |= 2;
                    this.value = input.e();
                    break;
                }
                case 24: {
                    this.bitField |= 4;
                    this.level = input.c();
                    break;
                }
                case 32: {
                    this.bitField |= 8;
                    this.size = input.c();
                    break;
                }
                default: {
                    if(input.b(tag)) {
                        break;
                    }

                    return this;
                }
            }
        }
        while(true);
    }

    static ConfigEntryBuilder create() {
        return new ConfigEntryBuilder();
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return this.parseFields(input);
    }

    // Resets all fields to their defaults
    @Override
    public final k b() {
        super.b();
        this.name = "";
        // Each mask clears one bit: -2 is ~1, -3 is ~2, -5 is ~4 and -9 is ~8. For a bitField of
        // 15, the four steps leave 0.
        this.bitField &= -2;
        this.value = "";
        this.bitField &= -3;
        this.level = 0;
        this.bitField &= -5;
        this.size = 0;
        this.bitField &= -9;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return this.parseFields(input);
    }

    // Copies the set fields into a new builder
    @Override
    public final k c() {
        ConfigEntryBuilder copy = new ConfigEntryBuilder();
        // Copies only the fields whose bit is set, using the setters so the copy gets matching
        // bits. getName and getValue turn any c form back into a String first.
        ConfigEntry entry = this.buildPartial();
        if(entry != ConfigEntry.getDefaultInstance()) {
            if(entry.hasName()) {
                copy.setName(entry.getName());
            }

            if(entry.hasValue()) {
                copy.setValue(entry.getValue());
            }

            if(entry.hasLevel()) {
                copy.setLevel(entry.getLevel());
            }

            if(entry.hasSize()) {
                copy.setSize(entry.getSize());
            }
        }

        return copy;
    }

    public final ConfigEntry build() {
        ConfigEntry entry = this.buildPartial();
        if(!entry.isInitialized()) {
            // ConfigEntry.isInitialized always returns true, so this throw is not reached for
            // entries built here.
            throw new s();
        }

        return entry;
    }

    public final ConfigEntry buildPartial() {
        // Values are copied unconditionally, but bits are copied only when set. For bitField 5
        // (binary 0101), to becomes 5, so name and level report set while value and size are
        // copied all the same yet report unset.
        ConfigEntry entry = new ConfigEntry('\0');
        int from = this.bitField;
        int to = (from & 1) != 1 ? 0 : 1;
        entry.name = this.name;
        if((from & 2) == 2) {
            to |= 2;
        }

        entry.value = this.value;
        if((from & 4) == 4) {
            to |= 4;
        }

        entry.level = this.level;
        if((from & 8) == 8) {
            to |= 8;
        }

        entry.size = this.size;
        entry.bitField = to;
        return entry;
    }

    public final ConfigEntryBuilder setName(String name) {
        // Null is refused, so getName never meets null. level and size accept any int without
        // checks.
        if(name == null) {
            throw new NullPointerException();
        }

        this.bitField |= 1;
        this.name = name;
        return this;
    }

    public final ConfigEntryBuilder setValue(String value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.bitField |= 2;
        this.value = value;
        return this;
    }

    public final ConfigEntryBuilder setLevel(int level) {
        this.bitField |= 4;
        this.level = level;
        return this;
    }

    public final ConfigEntryBuilder setSize(int size) {
        this.bitField |= 8;
        this.size = size;
        return this;
    }
}
