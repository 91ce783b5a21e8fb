package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of ServiceConfig. Field n is optionN; presence bits are those of ServiceConfig
 * (presenceBits0..2). option1 is a long, option2 a ReportEntry, option3 a ScanResult2,
 * option9List a repeated int (read plain or packed), every other option an int.
 */
public final class ServiceConfigBuilder extends com.a.b.k<ServiceConfigBuilder> {
    private int presenceBits0;
    private int presenceBits1;
    private int presenceBits2;
    private long option1;
    private ReportEntry option2 = ReportEntry.getDefaultInstance();
    private ScanResult2 option3 = ScanResult2.getDefaultInstance();
    private List option9List = Collections.emptyList();
    private int option4;
    private int option5;
    private int option10;
    private int option11;
    private int option12;
    private int option13;
    private int option14;
    private int option15;
    private int option16;
    private int option17;
    private int option18;
    private int option21;
    private int option22;
    private int option23;
    private int option24;
    private int option25;
    private int option26;
    private int option27;
    private int option28;
    private int option29;
    private int option31;
    private int option32;
    private int option33;
    private int option34;
    private int option35;
    private int option36;
    private int option37;
    private int option38;
    private int option41;
    private int option42;
    private int option43;
    private int option44;
    private int option45;
    private int option51;
    private int option52;
    private int option53;
    private int option54;
    private int option55;
    private int option56;
    private int option57;
    private int option58;
    private int option59;
    private int option60;
    private int option61;
    private int option62;
    private int option63;
    private int option64;
    private int option65;
    private int option66;
    private int option67;
    private int option68;
    private int option69;
    private int option70;
    private int option71;
    private int option72;
    private int option73;
    private int option74;
    private int option75;
    private int option76;
    private int option78;
    private int option81;
    private int option82;
    private int option83;
    private int option84;
    private int option85;
    private int option86;
    private int option87;
    private int option88;
    private int option91;
    private int option92;
    private int option93;
    private int option94;
    private int option95;
    private int option96;
    private int option97;
    private int option98;
    private int option99;
    private int option101;
    private int option102;
    private int option103;
    private int option104;
    private int option105;

    static ServiceConfigBuilder create() {
        return new ServiceConfigBuilder();
    }

    private void ensureOption9ListMutable() {
        if (!(option9List instanceof ArrayList)) {
            option9List = new ArrayList(option9List);
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
        return mergeFrom(input, registry);
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
        return mergeFrom(input, registry);
    }

    private ServiceConfigBuilder mergeFrom(com.a.b.f input, com.a.b.i registry) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    presenceBits0 |= 1;
                    option1 = input.b();
                    break;
                case 18: {
                    ReportEntryBuilder sub = ReportEntry.newBuilder();
                    input.a(sub, registry);
                    option2 = sub.build();
                    presenceBits0 |= 2;
                    break;
                }
                case 26: {
                    ScanResultBuilder2 sub = ScanResult2.newBuilder();
                    input.a(sub, registry);
                    option3 = sub.build();
                    presenceBits0 |= 4;
                    break;
                }
                case 72:
                    ensureOption9ListMutable();
                    option9List.add(Integer.valueOf(input.c()));
                    break;
                case 74: {
                    int limit = input.c(input.g());
                    while (input.h() > 0) {
                        ensureOption9ListMutable();
                        option9List.add(Integer.valueOf(input.c()));
                    }
                    input.d(limit);
                    break;
                }
                case 32:
                    presenceBits0 |= 8;
                    option4 = input.c();
                    break;
                case 40:
                    presenceBits0 |= 16;
                    option5 = input.c();
                    break;
                case 80:
                    presenceBits0 |= 32;
                    option10 = input.c();
                    break;
                case 88:
                    presenceBits0 |= 64;
                    option11 = input.c();
                    break;
                case 96:
                    presenceBits0 |= 128;
                    option12 = input.c();
                    break;
                case 104:
                    presenceBits0 |= 256;
                    option13 = input.c();
                    break;
                case 112:
                    presenceBits0 |= 512;
                    option14 = input.c();
                    break;
                case 120:
                    presenceBits0 |= 1024;
                    option15 = input.c();
                    break;
                case 128:
                    presenceBits0 |= 2048;
                    option16 = input.c();
                    break;
                case 136:
                    presenceBits0 |= 4096;
                    option17 = input.c();
                    break;
                case 144:
                    presenceBits0 |= 8192;
                    option18 = input.c();
                    break;
                case 168:
                    presenceBits0 |= 16384;
                    option21 = input.c();
                    break;
                case 176:
                    presenceBits0 |= 32768;
                    option22 = input.c();
                    break;
                case 184:
                    presenceBits0 |= 65536;
                    option23 = input.c();
                    break;
                case 192:
                    presenceBits0 |= 131072;
                    option24 = input.c();
                    break;
                case 200:
                    presenceBits0 |= 262144;
                    option25 = input.c();
                    break;
                case 208:
                    presenceBits0 |= 524288;
                    option26 = input.c();
                    break;
                case 216:
                    presenceBits0 |= 1048576;
                    option27 = input.c();
                    break;
                case 224:
                    presenceBits0 |= 2097152;
                    option28 = input.c();
                    break;
                case 232:
                    presenceBits0 |= 4194304;
                    option29 = input.c();
                    break;
                case 248:
                    presenceBits0 |= 8388608;
                    option31 = input.c();
                    break;
                case 256:
                    presenceBits0 |= 16777216;
                    option32 = input.c();
                    break;
                case 264:
                    presenceBits0 |= 33554432;
                    option33 = input.c();
                    break;
                case 272:
                    presenceBits0 |= 67108864;
                    option34 = input.c();
                    break;
                case 280:
                    presenceBits0 |= 134217728;
                    option35 = input.c();
                    break;
                case 288:
                    presenceBits0 |= 268435456;
                    option36 = input.c();
                    break;
                case 296:
                    presenceBits0 |= 536870912;
                    option37 = input.c();
                    break;
                case 304:
                    presenceBits0 |= 1073741824;
                    option38 = input.c();
                    break;
                case 328:
                    presenceBits1 |= 1;
                    option41 = input.c();
                    break;
                case 336:
                    presenceBits1 |= 2;
                    option42 = input.c();
                    break;
                case 344:
                    presenceBits1 |= 4;
                    option43 = input.c();
                    break;
                case 352:
                    presenceBits1 |= 8;
                    option44 = input.c();
                    break;
                case 360:
                    presenceBits1 |= 16;
                    option45 = input.c();
                    break;
                case 408:
                    presenceBits1 |= 32;
                    option51 = input.c();
                    break;
                case 416:
                    presenceBits1 |= 64;
                    option52 = input.c();
                    break;
                case 424:
                    presenceBits1 |= 128;
                    option53 = input.c();
                    break;
                case 432:
                    presenceBits1 |= 256;
                    option54 = input.c();
                    break;
                case 440:
                    presenceBits1 |= 512;
                    option55 = input.c();
                    break;
                case 448:
                    presenceBits1 |= 1024;
                    option56 = input.c();
                    break;
                case 456:
                    presenceBits1 |= 2048;
                    option57 = input.c();
                    break;
                case 464:
                    presenceBits1 |= 4096;
                    option58 = input.c();
                    break;
                case 472:
                    presenceBits1 |= 8192;
                    option59 = input.c();
                    break;
                case 480:
                    presenceBits1 |= 16384;
                    option60 = input.c();
                    break;
                case 488:
                    presenceBits1 |= 32768;
                    option61 = input.c();
                    break;
                case 496:
                    presenceBits1 |= 65536;
                    option62 = input.c();
                    break;
                case 504:
                    presenceBits1 |= 131072;
                    option63 = input.c();
                    break;
                case 512:
                    presenceBits1 |= 262144;
                    option64 = input.c();
                    break;
                case 520:
                    presenceBits1 |= 524288;
                    option65 = input.c();
                    break;
                case 528:
                    presenceBits1 |= 1048576;
                    option66 = input.c();
                    break;
                case 536:
                    presenceBits1 |= 2097152;
                    option67 = input.c();
                    break;
                case 544:
                    presenceBits1 |= 4194304;
                    option68 = input.c();
                    break;
                case 552:
                    presenceBits1 |= 8388608;
                    option69 = input.c();
                    break;
                case 560:
                    presenceBits1 |= 16777216;
                    option70 = input.c();
                    break;
                case 568:
                    presenceBits1 |= 33554432;
                    option71 = input.c();
                    break;
                case 576:
                    presenceBits1 |= 67108864;
                    option72 = input.c();
                    break;
                case 584:
                    presenceBits1 |= 134217728;
                    option73 = input.c();
                    break;
                case 592:
                    presenceBits1 |= 268435456;
                    option74 = input.c();
                    break;
                case 600:
                    presenceBits1 |= 536870912;
                    option75 = input.c();
                    break;
                case 608:
                    presenceBits1 |= 1073741824;
                    option76 = input.c();
                    break;
                case 624:
                    presenceBits2 |= 1;
                    option78 = input.c();
                    break;
                case 648:
                    presenceBits2 |= 2;
                    option81 = input.c();
                    break;
                case 656:
                    presenceBits2 |= 4;
                    option82 = input.c();
                    break;
                case 664:
                    presenceBits2 |= 8;
                    option83 = input.c();
                    break;
                case 672:
                    presenceBits2 |= 16;
                    option84 = input.c();
                    break;
                case 680:
                    presenceBits2 |= 32;
                    option85 = input.c();
                    break;
                case 688:
                    presenceBits2 |= 64;
                    option86 = input.c();
                    break;
                case 696:
                    presenceBits2 |= 128;
                    option87 = input.c();
                    break;
                case 704:
                    presenceBits2 |= 256;
                    option88 = input.c();
                    break;
                case 728:
                    presenceBits2 |= 512;
                    option91 = input.c();
                    break;
                case 736:
                    presenceBits2 |= 1024;
                    option92 = input.c();
                    break;
                case 744:
                    presenceBits2 |= 2048;
                    option93 = input.c();
                    break;
                case 752:
                    presenceBits2 |= 4096;
                    option94 = input.c();
                    break;
                case 760:
                    presenceBits2 |= 8192;
                    option95 = input.c();
                    break;
                case 768:
                    presenceBits2 |= 16384;
                    option96 = input.c();
                    break;
                case 776:
                    presenceBits2 |= 32768;
                    option97 = input.c();
                    break;
                case 784:
                    presenceBits2 |= 65536;
                    option98 = input.c();
                    break;
                case 792:
                    presenceBits2 |= 131072;
                    option99 = input.c();
                    break;
                case 808:
                    presenceBits2 |= 262144;
                    option101 = input.c();
                    break;
                case 816:
                    presenceBits2 |= 524288;
                    option102 = input.c();
                    break;
                case 824:
                    presenceBits2 |= 1048576;
                    option103 = input.c();
                    break;
                case 832:
                    presenceBits2 |= 2097152;
                    option104 = input.c();
                    break;
                case 840:
                    presenceBits2 |= 4194304;
                    option105 = input.c();
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    // The day number (option1) this heartbeat file counts for.
    public final boolean hasDay() {
        return (presenceBits0 & 1) == 1;
    }

    public final long getDay() {
        return option1;
    }

    public final ServiceConfigBuilder setDay(long value) {
        presenceBits0 |= 1;
        option1 = value;
        return this;
    }

    // Click counters are the repeated option9List, one slot per counter index.
    public final int getCount() {
        return option9List.size();
    }

    public final int getCountAt(int index) {
        return ((Integer) option9List.get(index)).intValue();
    }

    public final ServiceConfigBuilder setCountAt(int index, int value) {
        ensureOption9ListMutable();
        option9List.set(index, Integer.valueOf(value));
        return this;
    }

    public final ServiceConfigBuilder addCount(int value) {
        ensureOption9ListMutable();
        option9List.add(Integer.valueOf(value));
        return this;
    }

    public final ServiceConfigBuilder addEntry(ReportEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        option2 = value;
        presenceBits0 |= 2;
        return this;
    }

    public final ServiceConfigBuilder addScanResult(ScanResult2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        option3 = value;
        presenceBits0 |= 4;
        return this;
    }

    public final ServiceConfigBuilder reset() {
        b();
        return this;
    }

    public final ServiceConfig buildPartial() {
        ServiceConfig result = new ServiceConfig('\0');
        result.option1 = option1;
        result.option2 = option2;
        result.option3 = option3;
        if (option9List instanceof ArrayList) {
            option9List = Collections.unmodifiableList(option9List);
        }
        result.option9List = option9List;
        result.option4 = option4;
        result.option5 = option5;
        result.option10 = option10;
        result.option11 = option11;
        result.option12 = option12;
        result.option13 = option13;
        result.option14 = option14;
        result.option15 = option15;
        result.option16 = option16;
        result.option17 = option17;
        result.option18 = option18;
        result.option21 = option21;
        result.option22 = option22;
        result.option23 = option23;
        result.option24 = option24;
        result.option25 = option25;
        result.option26 = option26;
        result.option27 = option27;
        result.option28 = option28;
        result.option29 = option29;
        result.option31 = option31;
        result.option32 = option32;
        result.option33 = option33;
        result.option34 = option34;
        result.option35 = option35;
        result.option36 = option36;
        result.option37 = option37;
        result.option38 = option38;
        result.option41 = option41;
        result.option42 = option42;
        result.option43 = option43;
        result.option44 = option44;
        result.option45 = option45;
        result.option51 = option51;
        result.option52 = option52;
        result.option53 = option53;
        result.option54 = option54;
        result.option55 = option55;
        result.option56 = option56;
        result.option57 = option57;
        result.option58 = option58;
        result.option59 = option59;
        result.option60 = option60;
        result.option61 = option61;
        result.option62 = option62;
        result.option63 = option63;
        result.option64 = option64;
        result.option65 = option65;
        result.option66 = option66;
        result.option67 = option67;
        result.option68 = option68;
        result.option69 = option69;
        result.option70 = option70;
        result.option71 = option71;
        result.option72 = option72;
        result.option73 = option73;
        result.option74 = option74;
        result.option75 = option75;
        result.option76 = option76;
        result.option78 = option78;
        result.option81 = option81;
        result.option82 = option82;
        result.option83 = option83;
        result.option84 = option84;
        result.option85 = option85;
        result.option86 = option86;
        result.option87 = option87;
        result.option88 = option88;
        result.option91 = option91;
        result.option92 = option92;
        result.option93 = option93;
        result.option94 = option94;
        result.option95 = option95;
        result.option96 = option96;
        result.option97 = option97;
        result.option98 = option98;
        result.option99 = option99;
        result.option101 = option101;
        result.option102 = option102;
        result.option103 = option103;
        result.option104 = option104;
        result.option105 = option105;
        result.presenceBits0 = presenceBits0;
        result.presenceBits1 = presenceBits1;
        result.presenceBits2 = presenceBits2;
        return result;
    }

    public final ServiceConfig build() {
        ServiceConfig result = buildPartial();
        if (!result.isInitialized()) {
            throw new com.a.b.s();
        }
        return result;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        presenceBits0 = 0;
        presenceBits1 = 0;
        presenceBits2 = 0;
        option1 = 0L;
        option2 = ReportEntry.getDefaultInstance();
        option3 = ScanResult2.getDefaultInstance();
        option9List = Collections.emptyList();
        option4 = 0;
        option5 = 0;
        option10 = 0;
        option11 = 0;
        option12 = 0;
        option13 = 0;
        option14 = 0;
        option15 = 0;
        option16 = 0;
        option17 = 0;
        option18 = 0;
        option21 = 0;
        option22 = 0;
        option23 = 0;
        option24 = 0;
        option25 = 0;
        option26 = 0;
        option27 = 0;
        option28 = 0;
        option29 = 0;
        option31 = 0;
        option32 = 0;
        option33 = 0;
        option34 = 0;
        option35 = 0;
        option36 = 0;
        option37 = 0;
        option38 = 0;
        option41 = 0;
        option42 = 0;
        option43 = 0;
        option44 = 0;
        option45 = 0;
        option51 = 0;
        option52 = 0;
        option53 = 0;
        option54 = 0;
        option55 = 0;
        option56 = 0;
        option57 = 0;
        option58 = 0;
        option59 = 0;
        option60 = 0;
        option61 = 0;
        option62 = 0;
        option63 = 0;
        option64 = 0;
        option65 = 0;
        option66 = 0;
        option67 = 0;
        option68 = 0;
        option69 = 0;
        option70 = 0;
        option71 = 0;
        option72 = 0;
        option73 = 0;
        option74 = 0;
        option75 = 0;
        option76 = 0;
        option78 = 0;
        option81 = 0;
        option82 = 0;
        option83 = 0;
        option84 = 0;
        option85 = 0;
        option86 = 0;
        option87 = 0;
        option88 = 0;
        option91 = 0;
        option92 = 0;
        option93 = 0;
        option94 = 0;
        option95 = 0;
        option96 = 0;
        option97 = 0;
        option98 = 0;
        option99 = 0;
        option101 = 0;
        option102 = 0;
        option103 = 0;
        option104 = 0;
        option105 = 0;
        return this;
    }

    @Override
    public final com.a.b.k c() {
        ServiceConfigBuilder copy = new ServiceConfigBuilder();
        copy.presenceBits0 = presenceBits0;
        copy.presenceBits1 = presenceBits1;
        copy.presenceBits2 = presenceBits2;
        copy.option1 = option1;
        copy.option2 = option2;
        copy.option3 = option3;
        copy.option9List = new ArrayList(option9List);
        copy.option4 = option4;
        copy.option5 = option5;
        copy.option10 = option10;
        copy.option11 = option11;
        copy.option12 = option12;
        copy.option13 = option13;
        copy.option14 = option14;
        copy.option15 = option15;
        copy.option16 = option16;
        copy.option17 = option17;
        copy.option18 = option18;
        copy.option21 = option21;
        copy.option22 = option22;
        copy.option23 = option23;
        copy.option24 = option24;
        copy.option25 = option25;
        copy.option26 = option26;
        copy.option27 = option27;
        copy.option28 = option28;
        copy.option29 = option29;
        copy.option31 = option31;
        copy.option32 = option32;
        copy.option33 = option33;
        copy.option34 = option34;
        copy.option35 = option35;
        copy.option36 = option36;
        copy.option37 = option37;
        copy.option38 = option38;
        copy.option41 = option41;
        copy.option42 = option42;
        copy.option43 = option43;
        copy.option44 = option44;
        copy.option45 = option45;
        copy.option51 = option51;
        copy.option52 = option52;
        copy.option53 = option53;
        copy.option54 = option54;
        copy.option55 = option55;
        copy.option56 = option56;
        copy.option57 = option57;
        copy.option58 = option58;
        copy.option59 = option59;
        copy.option60 = option60;
        copy.option61 = option61;
        copy.option62 = option62;
        copy.option63 = option63;
        copy.option64 = option64;
        copy.option65 = option65;
        copy.option66 = option66;
        copy.option67 = option67;
        copy.option68 = option68;
        copy.option69 = option69;
        copy.option70 = option70;
        copy.option71 = option71;
        copy.option72 = option72;
        copy.option73 = option73;
        copy.option74 = option74;
        copy.option75 = option75;
        copy.option76 = option76;
        copy.option78 = option78;
        copy.option81 = option81;
        copy.option82 = option82;
        copy.option83 = option83;
        copy.option84 = option84;
        copy.option85 = option85;
        copy.option86 = option86;
        copy.option87 = option87;
        copy.option88 = option88;
        copy.option91 = option91;
        copy.option92 = option92;
        copy.option93 = option93;
        copy.option94 = option94;
        copy.option95 = option95;
        copy.option96 = option96;
        copy.option97 = option97;
        copy.option98 = option98;
        copy.option99 = option99;
        copy.option101 = option101;
        copy.option102 = option102;
        copy.option103 = option103;
        copy.option104 = option104;
        copy.option105 = option105;
        return copy;
    }
}
