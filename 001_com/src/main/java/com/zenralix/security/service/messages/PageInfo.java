/*
 * Holds a page record: an int page id, a title, an int count, a url and a list of items, plus a
 * presence mask telling which of the four scalar fields were set. PageInfoBuilder fills the fields
 * and the mask in build(), and its parser reads input by tag into the same fields. To write a
 * record, c() computes and caches its size, then a(output) emits each present field and every item
 * under field numbers 1 to 5. Title and url are held as either a String or a com.a.b.c, and each
 * is converted lazily into whichever form is asked for.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class PageInfo extends com.a.b.j {
    /**
     * Shared default built through the constructor that skips super((byte) 0); its mask stays 0,
     * so every has* method on it returns false and the getters return the values set in the static
     * block.
     */
    private static final PageInfo DEFAULT_INSTANCE = new PageInfo((byte) 0);
    /**
     * Presence mask: bit 1 is pageId, 2 is title, 4 is count and 8 is url; items has no bit and is
     * written whenever it holds elements.
     */
    int bitField;
    int count;
    com.a.b.p items;
    /**
     * -1 means not yet computed, 0 means false and 1 means true; see isInitialized().
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until c() first runs; after that c() returns this value, and nothing in this class resets
     * it.
     */
    private int memoizedSerializedSize = -1;
    int pageId;
    /**
     * Holds a String or a com.a.b.c; the getters and *Bytes helpers swap one form for the other
     * and store the result back here.
     */
    Object title;
    Object url;

    static {
        DEFAULT_INSTANCE.pageId = 0;
        DEFAULT_INSTANCE.title = "";
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.url = "";
        DEFAULT_INSTANCE.items = com.a.b.o.a;
    }

    private PageInfo() {
        super((byte) 0);
    }

    private PageInfo(byte noInit) {
    }

    /**
     * Called from PageInfoBuilder.build(); the char parameter only selects this overload.
     */
    PageInfo(char fromBuilder) {
        this();
    }

    public static PageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageInfoBuilder newBuilder() {
        return new PageInfoBuilder();
    }

    /**
     * A String title is converted with com.a.b.c.a, and the converted form replaces the field, so
     * later calls return it directly until getTitle() turns it back into a String.
     */
    private com.a.b.c getTitleBytes() {
        Object obj = this.title;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.title = bytes;
        return bytes;
    }

    private com.a.b.c getUrlBytes() {
        Object obj = this.url;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.url = bytes;
        return bytes;
    }

    @Override
    public final void a(com.a.b.g output) throws IOException {
        // Runs the size computation first, so memoizedSerializedSize is cached and title and url
        // are already in com.a.b.c form before anything is written.
        c();
        if ((1 & this.bitField) == 1) {
            output.a(1, this.pageId);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, getTitleBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.count);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, getUrlBytes());
        }
        // Items are written in list order, each under field number 5; an empty list writes
        // nothing.
        for (int i = 0; i < this.items.size(); i++) {
            output.a(5, this.items.a(i));
        }
    }

    @Override
    public final int c() {
        int i = 0;
        int cachedSize = this.memoizedSerializedSize;
        // Cached after the first call. For example, with bitField 5 (pageId and count set) and two
        // items, the result is g.c(1, pageId) + g.c(3, count) + the two item sizes + 2, and every
        // later call returns that total.
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size;
        if ((1 & this.bitField) == 1) {
            size = com.a.b.g.c(1, this.pageId) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField & 2) == 2) {
            size += com.a.b.g.b(2, getTitleBytes());
        }
        if ((this.bitField & 4) == 4) {
            size += com.a.b.g.c(3, this.count);
        }
        if ((this.bitField & 8) == 8) {
            size += com.a.b.g.b(4, getUrlBytes());
        }
        int itemsSize = 0;
        while (i < this.items.size()) {
            itemsSize += com.a.b.g.a(this.items.a(i));
            i++;
        }
        // one tag byte per repeated item
        i = ((1 * this.items.size()) + (size + itemsSize)) + 0;
        this.memoizedSerializedSize = i;
        return i;
    }

    public final boolean hasPageId() {
        return (1 & this.bitField) == 1;
    }

    public final int getPageId() {
        return this.pageId;
    }

    public final boolean hasTitle() {
        return (this.bitField & 2) == 2;
    }

    public final String getTitle() {
        Object obj = this.title;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        // The decoded String replaces the stored bytes only when com.a.b.l.a returns true for
        // them; otherwise the field keeps the com.a.b.c form and each call decodes again.
        if (com.a.b.l.a(bytes)) {
            this.title = value;
        }
        return value;
    }

    public final boolean hasCount() {
        return (this.bitField & 4) == 4;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasUrl() {
        return (this.bitField & 8) == 8;
    }

    public final String getUrl() {
        Object obj = this.url;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.url = value;
        }
        return value;
    }

    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state != (byte) -1) {
            return state == (byte) 1;
        } else {
            // pageId, title and count must all be present, while url and items are optional; the
            // first answer is cached and returned from then on.
            if (!hasPageId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTitle()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasCount()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
    }

    public final PageInfoBuilder toBuilder() {
        // Copies every present field and the items into a fresh builder; mergeFromPageInfo copies
        // nothing when given the default instance.
        return new PageInfoBuilder().mergeFromPageInfo(this);
    }
}
