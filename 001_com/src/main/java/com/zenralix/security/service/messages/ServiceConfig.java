/*
 * Holds a fixed set of numbered configuration values: one long, two nested values, a list of
 * Integers and many ints. Each scalar is paired with a bit in one of three presence words, and
 * a(g) writes the set fields to a g output in ascending field-number order. Reads go through
 * paired hasOptionN and getOptionN methods: the has method tests the bit, and the get method
 * returns the stored value whether or not the bit is on. New instances come from newBuilder() or
 * the shared default, whose presence words are all zero. c() sums per-field sizes and caches the
 * total, isInitialized() checks options 1, 2 and 3 and caches the answer, and a(g) calls c()
 * before writing.
 */
package com.zenralix.security.service.messages;

import com.a.b.g;
import com.a.b.j;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Field values sit in package-visible fields, so other code in this package can fill them and
 * their presence bits directly; the class itself has no setters. Field numbers 6 to 8, 19 to 20,
 * 30, 40, 46 to 50, 79 to 80, 89 to 90 and 100 have no field, and no method here reads or writes
 * them.
 */
public final class ServiceConfig extends j {
    /**
     * One shared object, built in the static block with every presence bit clear.
     * getDefaultInstance hands out this same object each time, so any change to its
     * package-visible fields would be seen by every caller.
     */
    private static final ServiceConfig DEFAULT_INSTANCE;
    /**
     * Backing int for an option. It counts as set only while its presence bit is on; on the
     * default instance it stays 0 with the bit off.
     */
    int option10;
    int option101;
    int option102;
    int option103;
    int option104;
    int option105;
    int option11;
    int option12;
    int option13;
    int option14;
    int option15;
    int option16;
    int option17;
    int option18;
    int option21;
    int option22;
    int option23;
    int option24;
    int option25;
    int option26;
    int option27;
    int option28;
    int option29;
    int option31;
    int option32;
    int option33;
    int option34;
    int option35;
    int option36;
    int option37;
    int option38;
    int option39;
    int option4;
    int option41;
    int option42;
    int option43;
    int option44;
    int option45;
    int option5;
    /**
     * Field 1, the only long, flagged by bit 0 (value 1) of presenceBits0; isInitialized returns
     * false unless this bit is on.
     */
    long option1;
    /**
     * Field 2, flagged by bit 1 (value 2) of presenceBits0. For this object to be initialized it
     * must be present and its own isInitialized() must return true.
     */
    ReportEntry option2;
    /**
     * Field 3, flagged by bit 2 (value 4) of presenceBits0, with the same two requirements in
     * isInitialized as field 2.
     */
    ScanResult2 option3;
    /**
     * A raw List whose elements a and c cast to Integer, so any other element type throws
     * ClassCastException there. It has no presence bit: an empty list writes nothing and adds
     * nothing to the size. Otherwise each element, duplicates included, is written separately
     * under field 9 in list order.
     */
    List option9List;
    int option51;
    int option52;
    int option53;
    int option54;
    int option55;
    int option56;
    int option57;
    int option58;
    int option59;
    int option60;
    int option61;
    int option62;
    int option63;
    int option64;
    int option65;
    int option66;
    int option67;
    int option68;
    int option69;
    int option70;
    int option71;
    int option72;
    int option73;
    int option74;
    int option75;
    int option76;
    int option77;
    int option78;
    int option81;
    int option82;
    int option83;
    int option84;
    int option85;
    int option86;
    int option87;
    int option88;
    int option91;
    int option92;
    int option93;
    int option94;
    int option95;
    int option96;
    int option97;
    int option98;
    int option99;
    // -1 = not computed yet
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for c(). At -1 the total has not been summed yet; any other value is the last total,
     * which c() returns without reading the fields again.
     */
    private int memoizedSerializedSize = -1;
    // Bit flags recording which fields are set
    int presenceBits0;
    /**
     * In presenceBits1, bits 0 to 4 flag options 41 to 45 and bits 5 to 31 flag options 51 to 77,
     * so all 32 bits are used and option77 sits on the sign bit.
     */
    int presenceBits1;
    /**
     * In presenceBits2, bit 0 flags option78, bits 1 to 8 flag options 81 to 88, bits 9 to 17 flag
     * options 91 to 99, and bits 18 to 22 flag options 101 to 105. No method here reads bits 23 to
     * 31.
     */
    int presenceBits2;

    static {
        // Built through the byte constructor, whose empty body reaches j through its no-argument
        // constructor instead of the super((byte) 0) call used by the other path. All presence
        // words keep their Java default of 0, so every hasOptionN on this instance returns false
        // and c() on it sums to 0.
        DEFAULT_INSTANCE = new ServiceConfig((byte) 0);
        // These explicit zeros repeat the Java field defaults; only option2, option3 and
        // option9List receive values that differ from what the byte constructor leaves.
        DEFAULT_INSTANCE.option1 = 0;
        // option2 and option3 take their types' getDefaultInstance results, so getOption2 and
        // getOption3 on this instance return those objects while hasOption2 and hasOption3 stay
        // false.
        DEFAULT_INSTANCE.option2 = ReportEntry.getDefaultInstance();
        DEFAULT_INSTANCE.option3 = ScanResult2.getDefaultInstance();
        DEFAULT_INSTANCE.option4 = 0;
        DEFAULT_INSTANCE.option5 = 0;
        // An empty list rather than null, so the size() calls in the loops of a and c work on the
        // default instance. Collections.emptyList() throws on add, so elements cannot be appended
        // to this shared list.
        DEFAULT_INSTANCE.option9List = Collections.emptyList();
        DEFAULT_INSTANCE.option10 = 0;
        DEFAULT_INSTANCE.option11 = 0;
        DEFAULT_INSTANCE.option12 = 0;
        DEFAULT_INSTANCE.option13 = 0;
        DEFAULT_INSTANCE.option14 = 0;
        DEFAULT_INSTANCE.option15 = 0;
        DEFAULT_INSTANCE.option16 = 0;
        DEFAULT_INSTANCE.option17 = 0;
        DEFAULT_INSTANCE.option18 = 0;
        DEFAULT_INSTANCE.option21 = 0;
        DEFAULT_INSTANCE.option22 = 0;
        DEFAULT_INSTANCE.option23 = 0;
        DEFAULT_INSTANCE.option24 = 0;
        DEFAULT_INSTANCE.option25 = 0;
        DEFAULT_INSTANCE.option26 = 0;
        DEFAULT_INSTANCE.option27 = 0;
        DEFAULT_INSTANCE.option28 = 0;
        DEFAULT_INSTANCE.option29 = 0;
        DEFAULT_INSTANCE.option31 = 0;
        DEFAULT_INSTANCE.option32 = 0;
        DEFAULT_INSTANCE.option33 = 0;
        DEFAULT_INSTANCE.option34 = 0;
        DEFAULT_INSTANCE.option35 = 0;
        DEFAULT_INSTANCE.option36 = 0;
        DEFAULT_INSTANCE.option37 = 0;
        DEFAULT_INSTANCE.option38 = 0;
        DEFAULT_INSTANCE.option39 = 0;
        DEFAULT_INSTANCE.option41 = 0;
        DEFAULT_INSTANCE.option42 = 0;
        DEFAULT_INSTANCE.option43 = 0;
        DEFAULT_INSTANCE.option44 = 0;
        DEFAULT_INSTANCE.option45 = 0;
        DEFAULT_INSTANCE.option51 = 0;
        DEFAULT_INSTANCE.option52 = 0;
        DEFAULT_INSTANCE.option53 = 0;
        DEFAULT_INSTANCE.option54 = 0;
        DEFAULT_INSTANCE.option55 = 0;
        DEFAULT_INSTANCE.option56 = 0;
        DEFAULT_INSTANCE.option57 = 0;
        DEFAULT_INSTANCE.option58 = 0;
        DEFAULT_INSTANCE.option59 = 0;
        DEFAULT_INSTANCE.option60 = 0;
        DEFAULT_INSTANCE.option61 = 0;
        DEFAULT_INSTANCE.option62 = 0;
        DEFAULT_INSTANCE.option63 = 0;
        DEFAULT_INSTANCE.option64 = 0;
        DEFAULT_INSTANCE.option65 = 0;
        DEFAULT_INSTANCE.option66 = 0;
        DEFAULT_INSTANCE.option67 = 0;
        DEFAULT_INSTANCE.option68 = 0;
        DEFAULT_INSTANCE.option69 = 0;
        DEFAULT_INSTANCE.option70 = 0;
        DEFAULT_INSTANCE.option71 = 0;
        DEFAULT_INSTANCE.option72 = 0;
        DEFAULT_INSTANCE.option73 = 0;
        DEFAULT_INSTANCE.option74 = 0;
        DEFAULT_INSTANCE.option75 = 0;
        DEFAULT_INSTANCE.option76 = 0;
        DEFAULT_INSTANCE.option77 = 0;
        DEFAULT_INSTANCE.option78 = 0;
        DEFAULT_INSTANCE.option81 = 0;
        DEFAULT_INSTANCE.option82 = 0;
        DEFAULT_INSTANCE.option83 = 0;
        DEFAULT_INSTANCE.option84 = 0;
        DEFAULT_INSTANCE.option85 = 0;
        DEFAULT_INSTANCE.option86 = 0;
        DEFAULT_INSTANCE.option87 = 0;
        DEFAULT_INSTANCE.option88 = 0;
        DEFAULT_INSTANCE.option91 = 0;
        DEFAULT_INSTANCE.option92 = 0;
        DEFAULT_INSTANCE.option93 = 0;
        DEFAULT_INSTANCE.option94 = 0;
        DEFAULT_INSTANCE.option95 = 0;
        DEFAULT_INSTANCE.option96 = 0;
        DEFAULT_INSTANCE.option97 = 0;
        DEFAULT_INSTANCE.option98 = 0;
        DEFAULT_INSTANCE.option99 = 0;
        DEFAULT_INSTANCE.option101 = 0;
        DEFAULT_INSTANCE.option102 = 0;
        DEFAULT_INSTANCE.option103 = 0;
        DEFAULT_INSTANCE.option104 = 0;
        DEFAULT_INSTANCE.option105 = 0;
    }

    /**
     * The only constructor here that calls super((byte) 0). The char constructor reaches j through
     * this one, while the byte constructor does not, so the constructor used decides which j
     * constructor runs.
     */
    private ServiceConfig() {
        super((byte) 0);
    }

    /**
     * Private, and used in this class only by the static block to build DEFAULT_INSTANCE; the byte
     * argument is ignored and serves only to pick this overload.
     */
    private ServiceConfig(byte unused) {}

    /**
     * Package-visible way to make a new instance; the char argument is ignored and only picks this
     * overload, which runs the no-argument constructor. Fields start at Java defaults: presence
     * words 0 and option2, option3 and option9List null. option9List must be assigned before a or
     * c runs, because both call its size().
     */
    ServiceConfig(char unused) {
        this();
    }

    /**
     * Returns whatever ServiceConfigBuilder.create() gives. All constructors are private or
     * package-visible, so outside this package this and getDefaultInstance are the only shown ways
     * to get an instance.
     */
    public static ServiceConfigBuilder newBuilder() {
        return ServiceConfigBuilder.create();
    }

    /**
     * Returns the same shared object every time. It fails isInitialized, because option1's bit is
     * off.
     */
    public static ServiceConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Tests bit 11 (2048) of presenceBits0. Each has method uses the same mask as the matching
     * branch in a and c, so a mask changed in one place must be changed in all three, or reads and
     * writes will disagree.
     */
    public final boolean hasOption16() {
        return (this.presenceBits0 & 2048) == 2048;
    }

    /**
     * Returns the stored int even while hasOption16 is false. Only the has method can tell a
     * flagged 0 from an unset field.
     */
    public final int getOption16() {
        return this.option16;
    }

    public final boolean hasOption17() {
        return (this.presenceBits0 & 4096) == 4096;
    }

    public final int getOption17() {
        return this.option17;
    }

    public final boolean hasOption18() {
        return (this.presenceBits0 & 8192) == 8192;
    }

    public final int getOption18() {
        return this.option18;
    }

    /**
     * Option21 is on bit 14 (16384). Field numbers 19 and 20 have no bits, so the sequence
     * continues straight from option18 on bit 13.
     */
    public final boolean hasOption21() {
        return (this.presenceBits0 & 16384) == 16384;
    }

    public final int getOption21() {
        return this.option21;
    }

    public final boolean hasOption22() {
        return (this.presenceBits0 & 32768) == 32768;
    }

    public final int getOption22() {
        return this.option22;
    }

    public final boolean hasOption23() {
        return (this.presenceBits0 & 65536) == 65536;
    }

    public final int getOption23() {
        return this.option23;
    }

    public final boolean hasOption24() {
        return (this.presenceBits0 & 131072) == 131072;
    }

    public final int getOption24() {
        return this.option24;
    }

    public final boolean hasOption25() {
        return (this.presenceBits0 & 262144) == 262144;
    }

    public final int getOption25() {
        return this.option25;
    }

    public final boolean hasOption26() {
        return (this.presenceBits0 & 524288) == 524288;
    }

    public final int getOption26() {
        return this.option26;
    }

    public final boolean hasOption27() {
        return (this.presenceBits0 & 1048576) == 1048576;
    }

    public final int getOption27() {
        return this.option27;
    }

    public final boolean hasOption28() {
        return (this.presenceBits0 & 2097152) == 2097152;
    }

    public final int getOption28() {
        return this.option28;
    }

    public final boolean hasOption29() {
        return (this.presenceBits0 & 4194304) == 4194304;
    }

    public final int getOption29() {
        return this.option29;
    }

    /**
     * Bit 23 (8388608) of presenceBits0 flags option31; field 30 has no bit, so option29 on bit 22
     * is directly before it.
     */
    public final boolean hasOption31() {
        return (this.presenceBits0 & 8388608) == 8388608;
    }

    public final int getOption31() {
        return this.option31;
    }

    @Override
    public final void a(g output) throws IOException {
        int i = 0;
        // Fills memoizedSerializedSize before anything is written. The returned total is discarded
        // here, and when the size is already cached, c() just returns the stored number.
        c();
        // Example: presenceBits0 = 5 (binary 101) writes fields 1 and 3 and skips field 2, because
        // 5 & 2 is 0.
        if ((this.presenceBits0 & 1) == 1) {
            output.a(1, this.option1);
        }
        if ((this.presenceBits0 & 2) == 2) {
            output.a(2, this.option2);
        }
        if ((this.presenceBits0 & 4) == 4) {
            output.a(3, this.option3);
        }
        if ((this.presenceBits0 & 8) == 8) {
            output.a(4, this.option4);
        }
        if ((this.presenceBits0 & 16) == 16) {
            output.a(5, this.option5);
        }
        // Walks option9List by index from 0 to size() - 1, writing each element under field 9
        // between fields 5 and 10. The while(true) with break works like a plain for loop, and i
        // counts only loop positions.
        while (true) {
            int i2 = i;
            if (i2 >= this.option9List.size()) {
                break;
            }
            output.a(9, ((Integer) this.option9List.get(i2)).intValue());
            i = i2 + 1;
        }
        // Bits 5 to 31 of presenceBits0 cover options 10 to 39 in order. The order of these blocks
        // sets the order of fields in the output.
        if ((this.presenceBits0 & 32) == 32) {
            output.a(10, this.option10);
        }
        if ((this.presenceBits0 & 64) == 64) {
            output.a(11, this.option11);
        }
        if ((this.presenceBits0 & 128) == 128) {
            output.a(12, this.option12);
        }
        if ((this.presenceBits0 & 256) == 256) {
            output.a(13, this.option13);
        }
        if ((this.presenceBits0 & 512) == 512) {
            output.a(14, this.option14);
        }
        if ((this.presenceBits0 & 1024) == 1024) {
            output.a(15, this.option15);
        }
        if ((this.presenceBits0 & 2048) == 2048) {
            output.a(16, this.option16);
        }
        if ((this.presenceBits0 & 4096) == 4096) {
            output.a(17, this.option17);
        }
        if ((this.presenceBits0 & 8192) == 8192) {
            output.a(18, this.option18);
        }
        if ((this.presenceBits0 & 16384) == 16384) {
            output.a(21, this.option21);
        }
        if ((this.presenceBits0 & 32768) == 32768) {
            output.a(22, this.option22);
        }
        if ((this.presenceBits0 & 65536) == 65536) {
            output.a(23, this.option23);
        }
        if ((this.presenceBits0 & 131072) == 131072) {
            output.a(24, this.option24);
        }
        if ((this.presenceBits0 & 262144) == 262144) {
            output.a(25, this.option25);
        }
        if ((this.presenceBits0 & 524288) == 524288) {
            output.a(26, this.option26);
        }
        if ((this.presenceBits0 & 1048576) == 1048576) {
            output.a(27, this.option27);
        }
        if ((this.presenceBits0 & 2097152) == 2097152) {
            output.a(28, this.option28);
        }
        if ((this.presenceBits0 & 4194304) == 4194304) {
            output.a(29, this.option29);
        }
        if ((this.presenceBits0 & 8388608) == 8388608) {
            output.a(31, this.option31);
        }
        if ((this.presenceBits0 & 16777216) == 16777216) {
            output.a(32, this.option32);
        }
        if ((this.presenceBits0 & 33554432) == 33554432) {
            output.a(33, this.option33);
        }
        if ((this.presenceBits0 & 67108864) == 67108864) {
            output.a(34, this.option34);
        }
        if ((this.presenceBits0 & 134217728) == 134217728) {
            output.a(35, this.option35);
        }
        if ((this.presenceBits0 & 268435456) == 268435456) {
            output.a(36, this.option36);
        }
        if ((this.presenceBits0 & 536870912) == 536870912) {
            output.a(37, this.option37);
        }
        if ((this.presenceBits0 & 1073741824) == 1073741824) {
            output.a(38, this.option38);
        }
        // Integer.MIN_VALUE is bit 31. The masked value and the mask are both negative here, and
        // the equality test still holds because it compares exact bit patterns.
        if ((this.presenceBits0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            output.a(39, this.option39);
        }
        // The next presence word starts again at bit 0, this time for option41.
        if ((this.presenceBits1 & 1) == 1) {
            output.a(41, this.option41);
        }
        if ((this.presenceBits1 & 2) == 2) {
            output.a(42, this.option42);
        }
        if ((this.presenceBits1 & 4) == 4) {
            output.a(43, this.option43);
        }
        if ((this.presenceBits1 & 8) == 8) {
            output.a(44, this.option44);
        }
        if ((this.presenceBits1 & 16) == 16) {
            output.a(45, this.option45);
        }
        if ((this.presenceBits1 & 32) == 32) {
            output.a(51, this.option51);
        }
        if ((this.presenceBits1 & 64) == 64) {
            output.a(52, this.option52);
        }
        if ((this.presenceBits1 & 128) == 128) {
            output.a(53, this.option53);
        }
        if ((this.presenceBits1 & 256) == 256) {
            output.a(54, this.option54);
        }
        if ((this.presenceBits1 & 512) == 512) {
            output.a(55, this.option55);
        }
        if ((this.presenceBits1 & 1024) == 1024) {
            output.a(56, this.option56);
        }
        if ((this.presenceBits1 & 2048) == 2048) {
            output.a(57, this.option57);
        }
        if ((this.presenceBits1 & 4096) == 4096) {
            output.a(58, this.option58);
        }
        if ((this.presenceBits1 & 8192) == 8192) {
            output.a(59, this.option59);
        }
        if ((this.presenceBits1 & 16384) == 16384) {
            output.a(60, this.option60);
        }
        if ((this.presenceBits1 & 32768) == 32768) {
            output.a(61, this.option61);
        }
        if ((this.presenceBits1 & 65536) == 65536) {
            output.a(62, this.option62);
        }
        if ((this.presenceBits1 & 131072) == 131072) {
            output.a(63, this.option63);
        }
        if ((this.presenceBits1 & 262144) == 262144) {
            output.a(64, this.option64);
        }
        if ((this.presenceBits1 & 524288) == 524288) {
            output.a(65, this.option65);
        }
        if ((this.presenceBits1 & 1048576) == 1048576) {
            output.a(66, this.option66);
        }
        if ((this.presenceBits1 & 2097152) == 2097152) {
            output.a(67, this.option67);
        }
        if ((this.presenceBits1 & 4194304) == 4194304) {
            output.a(68, this.option68);
        }
        if ((this.presenceBits1 & 8388608) == 8388608) {
            output.a(69, this.option69);
        }
        if ((this.presenceBits1 & 16777216) == 16777216) {
            output.a(70, this.option70);
        }
        if ((this.presenceBits1 & 33554432) == 33554432) {
            output.a(71, this.option71);
        }
        if ((this.presenceBits1 & 67108864) == 67108864) {
            output.a(72, this.option72);
        }
        if ((this.presenceBits1 & 134217728) == 134217728) {
            output.a(73, this.option73);
        }
        if ((this.presenceBits1 & 268435456) == 268435456) {
            output.a(74, this.option74);
        }
        if ((this.presenceBits1 & 536870912) == 536870912) {
            output.a(75, this.option75);
        }
        if ((this.presenceBits1 & 1073741824) == 1073741824) {
            output.a(76, this.option76);
        }
        if ((this.presenceBits1 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            output.a(77, this.option77);
        }
        // presenceBits2 starts at option78. Fields 79 and 80 do not exist, so bit 1 goes directly
        // to option81.
        if ((this.presenceBits2 & 1) == 1) {
            output.a(78, this.option78);
        }
        if ((this.presenceBits2 & 2) == 2) {
            output.a(81, this.option81);
        }
        if ((this.presenceBits2 & 4) == 4) {
            output.a(82, this.option82);
        }
        if ((this.presenceBits2 & 8) == 8) {
            output.a(83, this.option83);
        }
        if ((this.presenceBits2 & 16) == 16) {
            output.a(84, this.option84);
        }
        if ((this.presenceBits2 & 32) == 32) {
            output.a(85, this.option85);
        }
        if ((this.presenceBits2 & 64) == 64) {
            output.a(86, this.option86);
        }
        if ((this.presenceBits2 & 128) == 128) {
            output.a(87, this.option87);
        }
        if ((this.presenceBits2 & 256) == 256) {
            output.a(88, this.option88);
        }
        if ((this.presenceBits2 & 512) == 512) {
            output.a(91, this.option91);
        }
        if ((this.presenceBits2 & 1024) == 1024) {
            output.a(92, this.option92);
        }
        if ((this.presenceBits2 & 2048) == 2048) {
            output.a(93, this.option93);
        }
        if ((this.presenceBits2 & 4096) == 4096) {
            output.a(94, this.option94);
        }
        if ((this.presenceBits2 & 8192) == 8192) {
            output.a(95, this.option95);
        }
        if ((this.presenceBits2 & 16384) == 16384) {
            output.a(96, this.option96);
        }
        if ((this.presenceBits2 & 32768) == 32768) {
            output.a(97, this.option97);
        }
        if ((this.presenceBits2 & 65536) == 65536) {
            output.a(98, this.option98);
        }
        if ((this.presenceBits2 & 131072) == 131072) {
            output.a(99, this.option99);
        }
        // Bits 18 to 22 of presenceBits2 cover options 101 to 105. Field 105 is the last one
        // written, matching the last term summed in c().
        if ((this.presenceBits2 & 262144) == 262144) {
            output.a(101, this.option101);
        }
        if ((this.presenceBits2 & 524288) == 524288) {
            output.a(102, this.option102);
        }
        if ((this.presenceBits2 & 1048576) == 1048576) {
            output.a(103, this.option103);
        }
        if ((this.presenceBits2 & 2097152) == 2097152) {
            output.a(104, this.option104);
        }
        if ((this.presenceBits2 & 4194304) == 4194304) {
            output.a(105, this.option105);
        }
    }

    /**
     * Option51 is on bit 5 (32) of presenceBits1. Fields 46 to 50 have no bits, so it follows
     * option45 on bit 4 directly.
     */
    public final boolean hasOption51() {
        return (this.presenceBits1 & 32) == 32;
    }

    public final int getOption51() {
        return this.option51;
    }

    public final boolean hasOption52() {
        return (this.presenceBits1 & 64) == 64;
    }

    public final int getOption52() {
        return this.option52;
    }

    public final boolean hasOption53() {
        return (this.presenceBits1 & 128) == 128;
    }

    public final int getOption53() {
        return this.option53;
    }

    public final boolean hasOption54() {
        return (this.presenceBits1 & 256) == 256;
    }

    public final int getOption54() {
        return this.option54;
    }

    public final boolean hasOption55() {
        return (this.presenceBits1 & 512) == 512;
    }

    public final int getOption55() {
        return this.option55;
    }

    public final boolean hasOption56() {
        return (this.presenceBits1 & 1024) == 1024;
    }

    public final int getOption56() {
        return this.option56;
    }

    public final boolean hasOption57() {
        return (this.presenceBits1 & 2048) == 2048;
    }

    public final int getOption57() {
        return this.option57;
    }

    public final boolean hasOption58() {
        return (this.presenceBits1 & 4096) == 4096;
    }

    public final int getOption58() {
        return this.option58;
    }

    public final boolean hasOption59() {
        return (this.presenceBits1 & 8192) == 8192;
    }

    public final int getOption59() {
        return this.option59;
    }

    public final boolean hasOption60() {
        return (this.presenceBits1 & 16384) == 16384;
    }

    public final int getOption60() {
        return this.option60;
    }

    public final boolean hasOption61() {
        return (this.presenceBits1 & 32768) == 32768;
    }

    public final int getOption61() {
        return this.option61;
    }

    public final boolean hasOption62() {
        return (this.presenceBits1 & 65536) == 65536;
    }

    public final int getOption62() {
        return this.option62;
    }

    public final boolean hasOption63() {
        return (this.presenceBits1 & 131072) == 131072;
    }

    public final int getOption63() {
        return this.option63;
    }

    /**
     * Option32 is on bit 24 (16777216) of presenceBits0. These methods appear out of numeric order
     * in the class, but each mask still matches its branch in a and c.
     */
    public final boolean hasOption32() {
        return (this.presenceBits0 & 16777216) == 16777216;
    }

    public final int getOption32() {
        return this.option32;
    }

    public final boolean hasOption33() {
        return (this.presenceBits0 & 33554432) == 33554432;
    }

    public final int getOption33() {
        return this.option33;
    }

    public final boolean hasOption34() {
        return (this.presenceBits0 & 67108864) == 67108864;
    }

    public final int getOption34() {
        return this.option34;
    }

    public final boolean hasOption35() {
        return (this.presenceBits0 & 134217728) == 134217728;
    }

    public final int getOption35() {
        return this.option35;
    }

    public final boolean hasOption36() {
        return (this.presenceBits0 & 268435456) == 268435456;
    }

    public final int getOption36() {
        return this.option36;
    }

    public final boolean hasOption37() {
        return (this.presenceBits0 & 536870912) == 536870912;
    }

    public final int getOption37() {
        return this.option37;
    }

    public final boolean hasOption38() {
        return (this.presenceBits0 & 1073741824) == 1073741824;
    }

    public final int getOption38() {
        return this.option38;
    }

    /**
     * Compares against Integer.MIN_VALUE, the sign bit of presenceBits0. The result is true
     * exactly when presenceBits0 is negative.
     */
    public final boolean hasOption39() {
        return (this.presenceBits0 & Integer.MIN_VALUE) == Integer.MIN_VALUE;
    }

    public final int getOption39() {
        return this.option39;
    }

    /**
     * Option41 is bit 0 of presenceBits1, the first field after presenceBits0 has used all 32 of
     * its bits.
     */
    public final boolean hasOption41() {
        return (this.presenceBits1 & 1) == 1;
    }

    public final int getOption41() {
        return this.option41;
    }

    public final boolean hasOption42() {
        return (this.presenceBits1 & 2) == 2;
    }

    public final int getOption42() {
        return this.option42;
    }

    public final boolean hasOption43() {
        return (this.presenceBits1 & 4) == 4;
    }

    public final int getOption43() {
        return this.option43;
    }

    public final boolean hasOption44() {
        return (this.presenceBits1 & 8) == 8;
    }

    public final int getOption44() {
        return this.option44;
    }

    public final boolean hasOption45() {
        return (this.presenceBits1 & 16) == 16;
    }

    public final int getOption45() {
        return this.option45;
    }

    /**
     * Option77 uses the sign bit of presenceBits1, so hasOption77 is true exactly when
     * presenceBits1 is negative.
     */
    public final boolean hasOption77() {
        return (this.presenceBits1 & Integer.MIN_VALUE) == Integer.MIN_VALUE;
    }

    public final int getOption77() {
        return this.option77;
    }

    /**
     * Option78 is bit 0 of presenceBits2, since presenceBits1 is full after option77.
     */
    public final boolean hasOption78() {
        return (this.presenceBits2 & 1) == 1;
    }

    public final int getOption78() {
        return this.option78;
    }

    /**
     * Option81 is bit 1 (2) of presenceBits2; fields 79 and 80 have no bits, so none sit between
     * option78 and this one.
     */
    public final boolean hasOption81() {
        return (this.presenceBits2 & 2) == 2;
    }

    public final int getOption81() {
        return this.option81;
    }

    public final boolean hasOption82() {
        return (this.presenceBits2 & 4) == 4;
    }

    public final int getOption82() {
        return this.option82;
    }

    public final boolean hasOption83() {
        return (this.presenceBits2 & 8) == 8;
    }

    public final int getOption83() {
        return this.option83;
    }

    public final boolean hasOption84() {
        return (this.presenceBits2 & 16) == 16;
    }

    public final int getOption84() {
        return this.option84;
    }

    public final boolean hasOption85() {
        return (this.presenceBits2 & 32) == 32;
    }

    public final int getOption85() {
        return this.option85;
    }

    public final boolean hasOption86() {
        return (this.presenceBits2 & 64) == 64;
    }

    public final int getOption86() {
        return this.option86;
    }

    public final boolean hasOption87() {
        return (this.presenceBits2 & 128) == 128;
    }

    public final int getOption87() {
        return this.option87;
    }

    public final boolean hasOption88() {
        return (this.presenceBits2 & 256) == 256;
    }

    public final int getOption88() {
        return this.option88;
    }

    /**
     * Option91 is bit 9 (512) of presenceBits2, right after option88 on bit 8, because fields 89
     * and 90 have no bits.
     */
    public final boolean hasOption91() {
        return (this.presenceBits2 & 512) == 512;
    }

    public final int getOption91() {
        return this.option91;
    }

    public final boolean hasOption92() {
        return (this.presenceBits2 & 1024) == 1024;
    }

    public final int getOption92() {
        return this.option92;
    }

    public final boolean hasOption93() {
        return (this.presenceBits2 & 2048) == 2048;
    }

    public final int getOption93() {
        return this.option93;
    }

    /**
     * Option64 is bit 18 (262144) of presenceBits1; counting from option51 on bit 5 gives 51 + 13
     * = 64.
     */
    public final boolean hasOption64() {
        return (this.presenceBits1 & 262144) == 262144;
    }

    public final int getOption64() {
        return this.option64;
    }

    public final boolean hasOption65() {
        return (this.presenceBits1 & 524288) == 524288;
    }

    public final int getOption65() {
        return this.option65;
    }

    public final boolean hasOption66() {
        return (this.presenceBits1 & 1048576) == 1048576;
    }

    public final int getOption66() {
        return this.option66;
    }

    public final boolean hasOption67() {
        return (this.presenceBits1 & 2097152) == 2097152;
    }

    public final int getOption67() {
        return this.option67;
    }

    public final boolean hasOption68() {
        return (this.presenceBits1 & 4194304) == 4194304;
    }

    public final int getOption68() {
        return this.option68;
    }

    public final boolean hasOption69() {
        return (this.presenceBits1 & 8388608) == 8388608;
    }

    public final int getOption69() {
        return this.option69;
    }

    public final boolean hasOption70() {
        return (this.presenceBits1 & 16777216) == 16777216;
    }

    public final int getOption70() {
        return this.option70;
    }

    public final boolean hasOption71() {
        return (this.presenceBits1 & 33554432) == 33554432;
    }

    public final int getOption71() {
        return this.option71;
    }

    public final boolean hasOption72() {
        return (this.presenceBits1 & 67108864) == 67108864;
    }

    public final int getOption72() {
        return this.option72;
    }

    public final boolean hasOption73() {
        return (this.presenceBits1 & 134217728) == 134217728;
    }

    public final int getOption73() {
        return this.option73;
    }

    public final boolean hasOption74() {
        return (this.presenceBits1 & 268435456) == 268435456;
    }

    public final int getOption74() {
        return this.option74;
    }

    public final boolean hasOption75() {
        return (this.presenceBits1 & 536870912) == 536870912;
    }

    public final int getOption75() {
        return this.option75;
    }

    public final boolean hasOption76() {
        return (this.presenceBits1 & 1073741824) == 1073741824;
    }

    public final int getOption76() {
        return this.option76;
    }

    @Override
    public final int c() {
        int i = 0;
        int size;
        // Only -1 means not yet computed. A real total of 0, such as the default instance's, is
        // cached as 0 and reused.
        if (this.memoizedSerializedSize != -1) {
            size = this.memoizedSerializedSize;
        } else {
            int dataSize;
            // The first term seeds dataSize. The + 0 leaves g.b's result unchanged, and when
            // option1 is absent the sum starts at 0.
            if ((this.presenceBits0 & 1) == 1) {
                dataSize = g.b(1, this.option1) + 0;
            } else {
                dataSize = 0;
            }
            if ((this.presenceBits0 & 2) == 2) {
                dataSize += g.b(2, this.option2);
            }
            if ((this.presenceBits0 & 4) == 4) {
                dataSize += g.b(3, this.option3);
            }
            if ((this.presenceBits0 & 8) == 8) {
                dataSize += g.c(4, this.option4);
            }
            if ((this.presenceBits0 & 16) == 16) {
                dataSize += g.c(5, this.option5);
            }
            // Element sizes are summed on their own with the one-argument g.c, which gets no field
            // number; the per-element field overhead is added separately just below.
            int dataSize2 = 0;
            // Example: for a list holding three values, dataSize grows by the three g.c results
            // plus 3. An empty list adds 0.
            while (i < this.option9List.size()) {
                dataSize2 += g.c(((Integer) this.option9List.get(i)).intValue());
                i++;
            }
            // one tag byte per repeated element
            dataSize += dataSize2 + (this.option9List.size() * 1);
            // The remaining int fields use the same masks and order as a. A field added to one
            // method needs the same mask in the other, or the cached size and the written fields
            // would not match.
            if ((this.presenceBits0 & 32) == 32) {
                dataSize += g.c(10, this.option10);
            }
            if ((this.presenceBits0 & 64) == 64) {
                dataSize += g.c(11, this.option11);
            }
            if ((this.presenceBits0 & 128) == 128) {
                dataSize += g.c(12, this.option12);
            }
            if ((this.presenceBits0 & 256) == 256) {
                dataSize += g.c(13, this.option13);
            }
            if ((this.presenceBits0 & 512) == 512) {
                dataSize += g.c(14, this.option14);
            }
            if ((this.presenceBits0 & 1024) == 1024) {
                dataSize += g.c(15, this.option15);
            }
            if ((this.presenceBits0 & 2048) == 2048) {
                dataSize += g.c(16, this.option16);
            }
            if ((this.presenceBits0 & 4096) == 4096) {
                dataSize += g.c(17, this.option17);
            }
            if ((this.presenceBits0 & 8192) == 8192) {
                dataSize += g.c(18, this.option18);
            }
            if ((this.presenceBits0 & 16384) == 16384) {
                dataSize += g.c(21, this.option21);
            }
            if ((this.presenceBits0 & 32768) == 32768) {
                dataSize += g.c(22, this.option22);
            }
            if ((this.presenceBits0 & 65536) == 65536) {
                dataSize += g.c(23, this.option23);
            }
            if ((this.presenceBits0 & 131072) == 131072) {
                dataSize += g.c(24, this.option24);
            }
            if ((this.presenceBits0 & 262144) == 262144) {
                dataSize += g.c(25, this.option25);
            }
            if ((this.presenceBits0 & 524288) == 524288) {
                dataSize += g.c(26, this.option26);
            }
            if ((this.presenceBits0 & 1048576) == 1048576) {
                dataSize += g.c(27, this.option27);
            }
            if ((this.presenceBits0 & 2097152) == 2097152) {
                dataSize += g.c(28, this.option28);
            }
            if ((this.presenceBits0 & 4194304) == 4194304) {
                dataSize += g.c(29, this.option29);
            }
            if ((this.presenceBits0 & 8388608) == 8388608) {
                dataSize += g.c(31, this.option31);
            }
            if ((this.presenceBits0 & 16777216) == 16777216) {
                dataSize += g.c(32, this.option32);
            }
            if ((this.presenceBits0 & 33554432) == 33554432) {
                dataSize += g.c(33, this.option33);
            }
            if ((this.presenceBits0 & 67108864) == 67108864) {
                dataSize += g.c(34, this.option34);
            }
            if ((this.presenceBits0 & 134217728) == 134217728) {
                dataSize += g.c(35, this.option35);
            }
            if ((this.presenceBits0 & 268435456) == 268435456) {
                dataSize += g.c(36, this.option36);
            }
            if ((this.presenceBits0 & 536870912) == 536870912) {
                dataSize += g.c(37, this.option37);
            }
            if ((this.presenceBits0 & 1073741824) == 1073741824) {
                dataSize += g.c(38, this.option38);
            }
            if ((this.presenceBits0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                dataSize += g.c(39, this.option39);
            }
            if ((this.presenceBits1 & 1) == 1) {
                dataSize += g.c(41, this.option41);
            }
            if ((this.presenceBits1 & 2) == 2) {
                dataSize += g.c(42, this.option42);
            }
            if ((this.presenceBits1 & 4) == 4) {
                dataSize += g.c(43, this.option43);
            }
            if ((this.presenceBits1 & 8) == 8) {
                dataSize += g.c(44, this.option44);
            }
            if ((this.presenceBits1 & 16) == 16) {
                dataSize += g.c(45, this.option45);
            }
            if ((this.presenceBits1 & 32) == 32) {
                dataSize += g.c(51, this.option51);
            }
            if ((this.presenceBits1 & 64) == 64) {
                dataSize += g.c(52, this.option52);
            }
            if ((this.presenceBits1 & 128) == 128) {
                dataSize += g.c(53, this.option53);
            }
            if ((this.presenceBits1 & 256) == 256) {
                dataSize += g.c(54, this.option54);
            }
            if ((this.presenceBits1 & 512) == 512) {
                dataSize += g.c(55, this.option55);
            }
            if ((this.presenceBits1 & 1024) == 1024) {
                dataSize += g.c(56, this.option56);
            }
            if ((this.presenceBits1 & 2048) == 2048) {
                dataSize += g.c(57, this.option57);
            }
            if ((this.presenceBits1 & 4096) == 4096) {
                dataSize += g.c(58, this.option58);
            }
            if ((this.presenceBits1 & 8192) == 8192) {
                dataSize += g.c(59, this.option59);
            }
            if ((this.presenceBits1 & 16384) == 16384) {
                dataSize += g.c(60, this.option60);
            }
            if ((this.presenceBits1 & 32768) == 32768) {
                dataSize += g.c(61, this.option61);
            }
            if ((this.presenceBits1 & 65536) == 65536) {
                dataSize += g.c(62, this.option62);
            }
            if ((this.presenceBits1 & 131072) == 131072) {
                dataSize += g.c(63, this.option63);
            }
            if ((this.presenceBits1 & 262144) == 262144) {
                dataSize += g.c(64, this.option64);
            }
            if ((this.presenceBits1 & 524288) == 524288) {
                dataSize += g.c(65, this.option65);
            }
            if ((this.presenceBits1 & 1048576) == 1048576) {
                dataSize += g.c(66, this.option66);
            }
            if ((this.presenceBits1 & 2097152) == 2097152) {
                dataSize += g.c(67, this.option67);
            }
            if ((this.presenceBits1 & 4194304) == 4194304) {
                dataSize += g.c(68, this.option68);
            }
            if ((this.presenceBits1 & 8388608) == 8388608) {
                dataSize += g.c(69, this.option69);
            }
            if ((this.presenceBits1 & 16777216) == 16777216) {
                dataSize += g.c(70, this.option70);
            }
            if ((this.presenceBits1 & 33554432) == 33554432) {
                dataSize += g.c(71, this.option71);
            }
            if ((this.presenceBits1 & 67108864) == 67108864) {
                dataSize += g.c(72, this.option72);
            }
            if ((this.presenceBits1 & 134217728) == 134217728) {
                dataSize += g.c(73, this.option73);
            }
            if ((this.presenceBits1 & 268435456) == 268435456) {
                dataSize += g.c(74, this.option74);
            }
            if ((this.presenceBits1 & 536870912) == 536870912) {
                dataSize += g.c(75, this.option75);
            }
            if ((this.presenceBits1 & 1073741824) == 1073741824) {
                dataSize += g.c(76, this.option76);
            }
            if ((this.presenceBits1 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                dataSize += g.c(77, this.option77);
            }
            if ((this.presenceBits2 & 1) == 1) {
                dataSize += g.c(78, this.option78);
            }
            if ((this.presenceBits2 & 2) == 2) {
                dataSize += g.c(81, this.option81);
            }
            if ((this.presenceBits2 & 4) == 4) {
                dataSize += g.c(82, this.option82);
            }
            if ((this.presenceBits2 & 8) == 8) {
                dataSize += g.c(83, this.option83);
            }
            if ((this.presenceBits2 & 16) == 16) {
                dataSize += g.c(84, this.option84);
            }
            if ((this.presenceBits2 & 32) == 32) {
                dataSize += g.c(85, this.option85);
            }
            if ((this.presenceBits2 & 64) == 64) {
                dataSize += g.c(86, this.option86);
            }
            if ((this.presenceBits2 & 128) == 128) {
                dataSize += g.c(87, this.option87);
            }
            if ((this.presenceBits2 & 256) == 256) {
                dataSize += g.c(88, this.option88);
            }
            if ((this.presenceBits2 & 512) == 512) {
                dataSize += g.c(91, this.option91);
            }
            if ((this.presenceBits2 & 1024) == 1024) {
                dataSize += g.c(92, this.option92);
            }
            if ((this.presenceBits2 & 2048) == 2048) {
                dataSize += g.c(93, this.option93);
            }
            if ((this.presenceBits2 & 4096) == 4096) {
                dataSize += g.c(94, this.option94);
            }
            if ((this.presenceBits2 & 8192) == 8192) {
                dataSize += g.c(95, this.option95);
            }
            if ((this.presenceBits2 & 16384) == 16384) {
                dataSize += g.c(96, this.option96);
            }
            if ((this.presenceBits2 & 32768) == 32768) {
                dataSize += g.c(97, this.option97);
            }
            if ((this.presenceBits2 & 65536) == 65536) {
                dataSize += g.c(98, this.option98);
            }
            if ((this.presenceBits2 & 131072) == 131072) {
                dataSize += g.c(99, this.option99);
            }
            if ((this.presenceBits2 & 262144) == 262144) {
                dataSize += g.c(101, this.option101);
            }
            if ((this.presenceBits2 & 524288) == 524288) {
                dataSize += g.c(102, this.option102);
            }
            if ((this.presenceBits2 & 1048576) == 1048576) {
                dataSize += g.c(103, this.option103);
            }
            if ((this.presenceBits2 & 2097152) == 2097152) {
                dataSize += g.c(104, this.option104);
            }
            if ((this.presenceBits2 & 4194304) == 4194304) {
                dataSize += g.c(105, this.option105);
            }
            // Stores the total, so the next call, including the one at the start of a, takes the
            // cached branch.
            this.memoizedSerializedSize = dataSize;
            size = dataSize;
        }
        return size;
    }

    /**
     * Option94 is bit 12 (4096) of presenceBits2: option91 on bit 9 plus 3.
     */
    public final boolean hasOption94() {
        return (this.presenceBits2 & 4096) == 4096;
    }

    public final int getOption94() {
        return this.option94;
    }

    public final boolean hasOption95() {
        return (this.presenceBits2 & 8192) == 8192;
    }

    public final int getOption95() {
        return this.option95;
    }

    public final boolean hasOption96() {
        return (this.presenceBits2 & 16384) == 16384;
    }

    public final int getOption96() {
        return this.option96;
    }

    public final boolean hasOption97() {
        return (this.presenceBits2 & 32768) == 32768;
    }

    public final int getOption97() {
        return this.option97;
    }

    public final boolean hasOption98() {
        return (this.presenceBits2 & 65536) == 65536;
    }

    public final int getOption98() {
        return this.option98;
    }

    public final boolean hasOption99() {
        return (this.presenceBits2 & 131072) == 131072;
    }

    public final int getOption99() {
        return this.option99;
    }

    /**
     * Option101 is bit 18 (262144) of presenceBits2. Field 100 has no bit, so this follows
     * option99 on bit 17.
     */
    public final boolean hasOption101() {
        return (this.presenceBits2 & 262144) == 262144;
    }

    public final int getOption101() {
        return this.option101;
    }

    public final boolean hasOption102() {
        return (this.presenceBits2 & 524288) == 524288;
    }

    public final int getOption102() {
        return this.option102;
    }

    public final boolean hasOption103() {
        return (this.presenceBits2 & 1048576) == 1048576;
    }

    public final int getOption103() {
        return this.option103;
    }

    public final boolean hasOption104() {
        return (this.presenceBits2 & 2097152) == 2097152;
    }

    public final int getOption104() {
        return this.option104;
    }

    /**
     * Option105 is bit 22 (4194304), the highest bit any method reads in presenceBits2.
     */
    public final boolean hasOption105() {
        return (this.presenceBits2 & 4194304) == 4194304;
    }

    public final int getOption105() {
        return this.option105;
    }

    /**
     * Returns true only when options 1, 2 and 3 are all flagged and both nested values'
     * isInitialized() return true. The answer is stored in memoizedIsInitialized as 1 or 0, and
     * later calls return that stored value without checking again.
     */
    public final boolean isInitialized() {
        byte isInit = this.memoizedIsInitialized;
        // Any cached value other than -1 decides the result: 1 gives true and 0 gives false.
        if (isInit != -1) {
            return isInit == 1;
        } else {
            // Presence checks run before the nested checks, so a nested isInitialized is called
            // only when option2 and option3 are both flagged. The first check that fails caches 0
            // and returns.
            if (!hasOption1()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasOption2()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasOption3()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.option2.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.option3.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                // The only path that caches 1. It is reached when all five checks above pass.
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    /**
     * Bit 0 (value 1) of presenceBits0. a and c also test this bit, before any other field.
     */
    public final boolean hasOption1() {
        return (this.presenceBits0 & 1) == 1;
    }

    /**
     * Returns the long as stored, which is 0 when field 1 was never flagged or assigned.
     */
    public final long getOption1() {
        return this.option1;
    }

    public final boolean hasOption2() {
        return (this.presenceBits0 & 2) == 2;
    }

    /**
     * Returns the stored reference itself. On the default instance this is ReportEntry's default
     * object; on an instance made through the char constructor and never assigned, it is null.
     */
    public final ReportEntry getOption2() {
        return this.option2;
    }

    public final boolean hasOption3() {
        return (this.presenceBits0 & 4) == 4;
    }

    /**
     * Same as getOption2. The default instance returns ScanResult2's default object, and an
     * unassigned instance from the char constructor returns null.
     */
    public final ScanResult2 getOption3() {
        return this.option3;
    }

    public final boolean hasOption4() {
        return (this.presenceBits0 & 8) == 8;
    }

    public final int getOption4() {
        return this.option4;
    }

    public final boolean hasOption5() {
        return (this.presenceBits0 & 16) == 16;
    }

    public final int getOption5() {
        return this.option5;
    }

    /**
     * Option10 is bit 5 (32) of presenceBits0, right after option5 on bit 4, because fields 6 to 9
     * have no bits.
     */
    public final boolean hasOption10() {
        return (this.presenceBits0 & 32) == 32;
    }

    public final int getOption10() {
        return this.option10;
    }

    public final boolean hasOption11() {
        return (this.presenceBits0 & 64) == 64;
    }

    public final int getOption11() {
        return this.option11;
    }

    public final boolean hasOption12() {
        return (this.presenceBits0 & 128) == 128;
    }

    public final int getOption12() {
        return this.option12;
    }

    public final boolean hasOption13() {
        return (this.presenceBits0 & 256) == 256;
    }

    public final int getOption13() {
        return this.option13;
    }

    public final boolean hasOption14() {
        return (this.presenceBits0 & 512) == 512;
    }

    public final int getOption14() {
        return this.option14;
    }

    /**
     * Option15 is bit 10 (1024) of presenceBits0, one below option16 on bit 11 at the top of the
     * class.
     */
    public final boolean hasOption15() {
        return (this.presenceBits0 & 1024) == 1024;
    }

    /**
     * Like the other int getters, returns the field even while its bit is clear, so it needs
     * hasOption15 to be read correctly.
     */
    public final int getOption15() {
        return this.option15;
    }
}
