/*
 * Gathers the three BatteryItem fields and their presence bits, from setters or from tagged input
 * in mergeFields, and copies them out in buildPartial. build adds the check that name and label
 * are set and throws s when they are not. c returns a separate builder with the same present
 * values.
 */
package com.zenralix.security.service.battery.data;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;

public final class BatteryItemBuilder extends k {
    /**
     * Same layout as BatteryItem.bits: 1 for name, 2 for label, 4 for count.
     */
    private int bits;
    private int count;
    /**
     * Empty Strings, so an unset name or label reads as empty after buildPartial.
     */
    private Object label = "";
    private Object name = "";

    BatteryItemBuilder() {
    }

    static BatteryItemBuilder access$800() {
        return new BatteryItemBuilder();
    }

    // Reads fields by tag until the input ends or an unknown field cannot be skipped.
    private BatteryItemBuilder mergeFields(f input) throws IOException {
        // Each case value divided by eight is the field number BatteryItem.a writes: 10 gives 1,
        // 18 gives 2, 24 gives 3. A repeated tag overwrites the earlier value.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.bits |= 1;
                    // Stored as input.e returns it. BatteryItem's getters accept only a String or
                    // a c in this field.
                    this.name = input.e();
                    break;
                case 18:
                    this.bits |= 2;
                    this.label = input.e();
                    break;
                case 24:
                    this.bits |= 4;
                    this.count = input.c();
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return mergeFields(input);
    }

    public final BatteryItemBuilder setName(String str) {
        // Rejecting null keeps the rule that a set bit always comes with a non-null value.
        if (str == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.name = str;
        return this;
    }

    @Override
    public final k b() {
        super.b();
        this.name = "";
        // Each mask clears one bit: -2 is ~1, -3 is ~2, -5 is ~4. For example, bits 7 ends at 0.
        this.bits &= -2;
        this.label = "";
        this.bits &= -3;
        this.count = 0;
        this.bits &= -5;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return mergeFields(input);
    }

    public final BatteryItemBuilder setLabel(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bits |= 2;
        this.label = str;
        return this;
    }

    @Override
    public final k c() {
        // Copies only the fields present in a snapshot, through the setters, so the copy gets the
        // same bits and keeps defaults elsewhere.
        BatteryItemBuilder copy = new BatteryItemBuilder();
        BatteryItem buildPartial = buildPartial();
        if (buildPartial != BatteryItem.getDefaultInstance()) {
            if (buildPartial.hasName()) {
                copy.setName(buildPartial.getName());
            }
            if (buildPartial.hasLabel()) {
                copy.setLabel(buildPartial.getLabel());
            }
            if (buildPartial.hasCount()) {
                int countValue = buildPartial.getCount();
                copy.bits |= 4;
                copy.count = countValue;
            }
        }
        return copy;
    }

    public final BatteryItem build() {
        BatteryItem buildPartial = buildPartial();
        // buildPartial never checks completeness, so this is the only path that throws s for a
        // missing name or label.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new s();
    }

    public final BatteryItem buildPartial() {
        // Starts at 1 and drops to 0 without a name. Values are copied whether or not their bit is
        // set.
        int toBits = 1;
        BatteryItem batteryItem = new BatteryItem('\0');
        int fromBits = this.bits;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        batteryItem.name = this.name;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        batteryItem.label = this.label;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        batteryItem.count = this.count;
        batteryItem.bits = toBits;
        return batteryItem;
    }
}
