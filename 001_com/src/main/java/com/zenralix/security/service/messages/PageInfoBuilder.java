package com.zenralix.security.service.messages;

import java.io.IOException;

public final class PageInfoBuilder extends com.a.b.k {
    private int bitField;
    private int count;
    private com.a.b.p items;
    private int pageId;
    private Object title;
    private Object url;

    PageInfoBuilder() {
        this.title = "";
        this.url = "";
        this.items = com.a.b.o.a;
    }

    private PageInfoBuilder parseFrom(com.a.b.f input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField = 1 | this.bitField;
                    this.pageId = input.c();
                    break;
                case 18:
                    this.bitField = 2 | this.bitField;
                    this.title = input.e();
                    break;
                case 24:
                    this.bitField = 4 | this.bitField;
                    this.count = input.c();
                    break;
                case 34:
                    this.bitField = 8 | this.bitField;
                    this.url = input.e();
                    break;
                case 42:
                    ensureItemsIsMutable();
                    this.items.a(input.e());
                    break;
                default:
                    // unknown field: stop when it cannot be skipped
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private void ensureItemsIsMutable() {
        if ((this.bitField & 16) != 16) {
            this.items = new com.a.b.o(this.items);
            this.bitField |= 16;
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return parseFrom(input);
    }

    public final PageInfoBuilder setPageId(int pageId) {
        this.bitField |= 1;
        this.pageId = pageId;
        return this;
    }

    public final PageInfoBuilder mergeFromPageInfo(PageInfo pageInfo) {
        if (pageInfo != PageInfo.getDefaultInstance()) {
            if (pageInfo.hasPageId()) {
                setPageId(pageInfo.getPageId());
            }
            if (pageInfo.hasTitle()) {
                setTitle(pageInfo.getTitle());
            }
            if (pageInfo.hasCount()) {
                setCount(pageInfo.getCount());
            }
            if (pageInfo.hasUrl()) {
                setUrl(pageInfo.getUrl());
            }
            if (!pageInfo.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = pageInfo.items;
                    this.bitField &= -17;
                } else {
                    ensureItemsIsMutable();
                    this.items.addAll(pageInfo.items);
                }
            }
        }
        return this;
    }

    public final PageInfoBuilder setTitle(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.title = str;
        return this;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        this.pageId = 0;
        this.bitField &= -2;
        this.title = "";
        this.bitField &= -3;
        this.count = 0;
        this.bitField &= -5;
        this.url = "";
        this.bitField &= -9;
        this.items = com.a.b.o.a;
        this.bitField &= -17;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return parseFrom(input);
    }

    public final PageInfoBuilder setCount(int count) {
        this.bitField |= 4;
        this.count = count;
        return this;
    }

    public final PageInfoBuilder setUrl(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.url = str;
        return this;
    }

    @Override
    public final com.a.b.k c() {
        return new PageInfoBuilder().mergeFromPageInfo(build());
    }

    public final PageInfo build() {
        int bits = 1;
        PageInfo pageInfo = new PageInfo('\u0000');
        int fromBits = this.bitField;
        if ((fromBits & 1) != 1) {
            bits = 0;
        }
        pageInfo.pageId = this.pageId;
        if ((fromBits & 2) == 2) {
            bits |= 2;
        }
        pageInfo.title = this.title;
        if ((fromBits & 4) == 4) {
            bits |= 4;
        }
        pageInfo.count = this.count;
        if ((fromBits & 8) == 8) {
            bits |= 8;
        }
        pageInfo.url = this.url;
        // freeze the item list before handing it to the message
        if ((this.bitField & 16) == 16) {
            this.items = new com.a.b.t(this.items);
            this.bitField &= -17;
        }
        pageInfo.items = this.items;
        pageInfo.bitField = bits;
        return pageInfo;
    }

    public final boolean hasTitle() {
        return (this.bitField & 2) == 2;
    }

    public final String getTitle() {
        Object obj = this.title;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((com.a.b.c) obj).c();
        this.title = value;
        return value;
    }

    public final int getCount() {
        return this.count;
    }
}
