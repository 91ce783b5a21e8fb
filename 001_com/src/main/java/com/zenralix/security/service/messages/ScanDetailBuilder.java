/*
 * Builds ScanDetail values from setters, from an existing ScanDetail through mergeDetail, or from
 * an f stream. In the stream, tags 8, 18 and 24 fill kind, title and version, the fields
 * ScanDetail writes as 1, 2 and 3. build copies values and presence bits into a new ScanDetail
 * without checking that all three are set; ScanReportBuilder.insertDetail performs that check.
 */
package com.zenralix.security.service.messages;

import com.a.b.b_2;
import com.a.b.c;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class ScanDetailBuilder extends k {
    private int kind;
    private Object title;
    private int version;
    /**
     * Presence bits are 1 kind, 2 title and 4 version, carried into ScanDetail.bits by build.
     */
    private int bits;

    ScanDetailBuilder() {
        this.title = "";
    }

    private ScanDetailBuilder parseFrom(f input) throws IOException {
        while(true) {
            int tag = input.a();
            // Known tags, and unknown tags that can be skipped, break out of the switch and reach
            // continue. A tag that cannot be skipped jumps past continue through break handled,
            // which leaves the loop and returns this.
            handled: {
                switch(tag) {
                    case 8: {
                        this.bits |= 1;
                        this.kind = input.c();
                        break;
                    }
                    case 18: {
                        this.bits |= 2;
                        this.title = input.e();
                        break;
                    }
                    case 24: {
                        this.bits |= 4;
                        this.version = input.c();
                        break;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        // Unknown fields are skipped; anything that cannot be skipped ends parsing.
                        if(input.b(tag)) {
                            break;
                        }
                        else {
                            break handled;
                        }
                    }
                }

                continue;
            }

            break;
        }
        return this;
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return this.parseFrom(input);
    }

    public final ScanDetailBuilder setKind(int kind) {
        this.bits |= 1;
        this.kind = kind;
        return this;
    }

    /**
     * Copies only the fields present in scanDetail, overwriting this builder's values; absent
     * fields leave the current values alone. The default instance has no bits set, so it is
     * skipped at once.
     */
    public final ScanDetailBuilder mergeDetail(ScanDetail scanDetail) {
        if(scanDetail != ScanDetail.getDefaultInstance()) {
            if(scanDetail.hasKind()) {
                this.setKind(scanDetail.getKind());
            }

            if(scanDetail.hasTitle()) {
                this.setTitle(scanDetail.getTitle());
            }

            if(scanDetail.hasVersion()) {
                this.setVersion(scanDetail.getVersion());
            }
        }

        return this;
    }

    public final ScanDetailBuilder setTitle(String title) {
        if(title == null) {
            throw new NullPointerException();
        }

        this.bits |= 2;
        this.title = title;
        return this;
    }

    @Override
    public final k b() {
        // The masks -2, -3 and -5 clear bits 1, 2 and 4, returning bits to 0.
        super.b();
        this.kind = 0;
        this.bits &= -2;
        this.title = "";
        this.bits &= -3;
        this.version = 0;
        this.bits &= -5;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return this.parseFrom(input);
    }

    public final ScanDetailBuilder setVersion(int version) {
        this.bits |= 4;
        this.version = version;
        return this;
    }

    @Override
    public final k c() {
        // Clones by building and merging into a fresh builder, so only present fields carry over.
        return new ScanDetailBuilder().mergeDetail(this.build());
    }

    public final ScanDetail build() {
        ScanDetail scanDetail = new ScanDetail('\0');
        // toBits starts as 0 or 1 from the kind bit and then gains 2 and 4, so it ends equal to
        // this.bits. For example, bits 6 gives a detail with title and version but no kind, which
        // isInitialized then rejects.
        int toBits = this.bits;
        if((toBits & 1) != 1) {
            toBits = 0;
        }
        else {
            toBits = 1;
        }

        scanDetail.kind = this.kind;
        if((this.bits & 2) == 2) {
            toBits |= 2;
        }

        scanDetail.title = this.title;
        if((this.bits & 4) == 4) {
            toBits |= 4;
        }

        scanDetail.version = this.version;
        scanDetail.bits = toBits;
        return scanDetail;
    }

    public final boolean hasTitle() {
        boolean result = (this.bits & 2) == 2 ? true : false;
        return result;
    }

    /**
     * Unlike ScanDetail.getTitle, this stores the decoded String back whenever it decodes.
     */
    public final String getTitle() {
        c bytes;
        Object object = this.title;
        if(!(object instanceof String)) {
            bytes = (c) object;
            String text = bytes.c();
            this.title = text;
            return text;
        }

        return (String)object;
    }
}
