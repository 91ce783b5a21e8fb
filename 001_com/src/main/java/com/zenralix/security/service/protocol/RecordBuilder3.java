/*
 * Mutable builder for ScanEntry that holds four fields (type, flags, priority and label) plus a
 * bit set recording which of them were set. The setters and parseFrom both set a field's bit, and
 * b clears all four. build copies the values and bits into a new ScanEntry. c makes a copy by
 * building an entry and copying back only the fields that entry reports as present.
 */
package com.zenralix.security.service.protocol;

import com.a.b.f;
import com.a.b.i;
import com.a.b.k;

import java.io.IOException;

public final class RecordBuilder3 extends k {
    /**
     * Bit 1 marks type, bit 2 marks flags, bit 4 marks priority and bit 8 marks label.
     */
    private int bitField;
    private int type;
    private int flags;
    private int priority;
    private Object label;

    RecordBuilder3() {
        this.label = "";
    }

    /**
     * Reads values from input in a loop. Each of the four recognized values sets its bit and fills
     * one field, and zero stops the loop. Any other value is passed to input.b, and the loop ends
     * when that returns false.
     */
    private RecordBuilder3 parseFrom(f input) throws IOException {
        int i;
        do {
            i = input.a();
            switch (i) {
                case 0: break;
                default:
                    if (!input.b(i)) break;
                    continue;
                case 8:
                    this.bitField = (this.bitField | 1);
                    this.type = input.c();
                    continue;
                case 16:
                    this.bitField = (this.bitField | 2);
                    this.flags = input.c();
                    continue;
                case 24:
                    this.bitField = (this.bitField | 4);
                    this.priority = input.c();
                    continue;
                case 34:
                    this.bitField = (this.bitField | 8);
                    this.label = input.e();
                    continue;
            }
            break;
        } while (true);
        return this;
    }

    @Override
    public k b() {
        super.b();
        this.type = 0;
        // Masks -2, -3, -5 and -9 are the complements of bits 1, 2, 4 and 8, so each step clears
        // exactly one presence bit. Starting from bitField 15, the four steps leave 0.
        this.bitField = (this.bitField & -2);
        this.flags = 0;
        this.bitField = (this.bitField & -3);
        this.priority = 0;
        this.bitField = (this.bitField & -5);
        this.label = "";
        this.bitField = (this.bitField & -9);

        return this;
    }

    @Override
    public k c() {
        RecordBuilder3 builder = new RecordBuilder3();
        ScanEntry entry = this.build();
        // Only the fields the entry reports as present are copied, so unset fields keep their
        // defaults in the new builder.
        if (entry != ScanEntry.getDefaultInstance()) {
            if (entry.hasKind()) {
                builder.setType(entry.getKind());
            }

            if (entry.hasSize()) {
                builder.setFlags(entry.getSize());
            }

            if (entry.hasFlags()) {
                builder.setPriority(entry.getFlags());
            }

            if (entry.hasName()) {
                builder.setLabel(entry.getName());
            }
        }
        return builder;
    }

    @Override
    public com.a.b.b_2 a(f input, i extensionRegistry) throws IOException {
        return this.parseFrom(input);
    }

    @Override
    public com.a.b.r b(f input, i extensionRegistry) throws IOException {
        return this.parseFrom(input);
    }

    public RecordBuilder3 setType(int value) {
        this.bitField = (this.bitField | 1);
        this.type = value;
        return this;
    }

    public RecordBuilder3 setFlags(int value) {
        this.bitField = (this.bitField | 2);
        this.flags = value;
        return this;
    }

    public RecordBuilder3 setPriority(int value) {
        this.bitField = (this.bitField | 4);
        this.priority = value;
        return this;
    }

    public RecordBuilder3 setLabel(String value) {
        // Null is rejected before the bit is set, which leaves the builder unchanged.
        if (value == null)
            throw new NullPointerException();
        this.bitField = (this.bitField | 8);
        this.label = value;
        return this;
    }

    /**
     * Values are copied whether or not they were set, so an unset field carries its default of 0
     * or the empty label, and only the presence bits record what was set. For example, setType(5)
     * then setLabel("x") gives bitField 9. The entry then gets flags 9, kind 5, size 0, entryFlags
     * 0 and name "x".
     */
    public ScanEntry build() {
        ScanEntry master = new ScanEntry('\0');
        int from = this.bitField;
        int to = 0;
        if ((from & 0x1) != 1) {}
        else {
            to |= 0x1;
        }

        master.kind = this.type;
        if ((from & 0x2) != 2) {}
        else {
            to |= 2;
        }
        master.size = this.flags;
        if ((from & 0x4) != 4) {}
        else {
            to |= 4;
        }
        master.entryFlags = this.priority;
        if ((from & 0x8) != 8) {}
        else {
            to |= 8;
        }
        master.name = this.label;
        master.flags = to;
        return master;
    }

}
