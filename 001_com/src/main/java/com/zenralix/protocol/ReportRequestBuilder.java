package com.zenralix.protocol;

import java.io.IOException;

/**
 * Builder of Announcement (the report request of LoadHipsTask). Bits as in Announcement: 1 first
 * (record), 2 second, 4 third (metadata), 8 count (type), 16 name, 32 code, 64 title.
 */
public final class ReportRequestBuilder extends com.a.b.k<ReportRequestBuilder> {
    private int bits;
    private Record first = Record.getDefaultInstance();
    private Record second = Record.getDefaultInstance();
    private Metadata third = Metadata.getDefaultInstance();
    private int count;
    private Object name = "";
    private int code;
    private Object title = "";

    static ReportRequestBuilder create() {
        return new ReportRequestBuilder();
    }

    public final ReportRequestBuilder setRecord(RecordBuilder value) {
        first = value.build();
        bits |= 1;
        return this;
    }

    public final ReportRequestBuilder setMetadata(MetadataBuilder value) {
        third = value.build();
        bits |= 4;
        return this;
    }

    public final ReportRequestBuilder setType(int value) {
        count = value;
        bits |= 8;
        return this;
    }

    public final Announcement build() {
        Announcement result = buildPartial();
        if (!result.isInitialized()) {
            throw new com.a.b.s();
        }
        return result;
    }

    public final Announcement buildPartial() {
        Announcement result = new Announcement('\0');
        result.first = first;
        result.second = second;
        result.third = third;
        result.count = count;
        result.name = name;
        result.code = code;
        result.title = title;
        result.bits = bits;
        return result;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        bits = 0;
        first = Record.getDefaultInstance();
        second = Record.getDefaultInstance();
        third = Metadata.getDefaultInstance();
        count = 0;
        name = "";
        code = 0;
        title = "";
        return this;
    }

    @Override
    public final com.a.b.k c() {
        ReportRequestBuilder copy = new ReportRequestBuilder();
        copy.bits = bits;
        copy.first = first;
        copy.second = second;
        copy.third = third;
        copy.count = count;
        copy.name = name;
        copy.code = code;
        copy.title = title;
        return copy;
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
        return mergeFrom(input, registry);
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
        return mergeFrom(input, registry);
    }

    // Field numbers 1, 2, 3, 11, 12, 13 and 14, as Announcement writes them.
    private ReportRequestBuilder mergeFrom(com.a.b.f input, com.a.b.i registry) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    RecordBuilder sub = Record.newBuilder();
                    if ((bits & 1) == 1) {
                        sub.mergeFrom(first);
                    }
                    input.a(sub, registry);
                    first = sub.buildPartial();
                    bits |= 1;
                    break;
                }
                case 18: {
                    RecordBuilder sub = Record.newBuilder();
                    if ((bits & 2) == 2) {
                        sub.mergeFrom(second);
                    }
                    input.a(sub, registry);
                    second = sub.buildPartial();
                    bits |= 2;
                    break;
                }
                case 26: {
                    MetadataBuilder sub = Metadata.newBuilder();
                    if ((bits & 4) == 4) {
                        sub.mergeMetadata(third);
                    }
                    input.a(sub, registry);
                    third = sub.buildPartial();
                    bits |= 4;
                    break;
                }
                case 88:
                    bits |= 8;
                    count = input.c();
                    break;
                case 98:
                    bits |= 16;
                    name = input.e();
                    break;
                case 104:
                    bits |= 32;
                    code = input.c();
                    break;
                case 114:
                    bits |= 64;
                    title = input.e();
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
