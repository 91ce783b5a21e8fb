/*
 * Holds four ordered lists of nested messages: Sample entries, Tag tags, Report groups and Record
 * records. RuleSetBuilder builds them, and the getters expose the first three lists. isInitialized
 * walks every element of every list and caches the answer. The write method a and the size method
 * c walk the lists in the same fixed order, numbering them 1 to 4. The lists are raw, so each
 * method casts their elements, and an element of the wrong type fails with ClassCastException when
 * it is reached.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;
import java.util.Collections;

public final class RuleSet extends com.a.b.j {
    /**
     * Package-private entry used by RuleSetBuilder.buildPartial, which assigns all four lists
     * right afterwards.
     */
    RuleSet(char dummy) {
        this();
    }

    private RuleSet(byte dummy) {
    }

    /**
     * The shared instance has four empty lists, so it passes isInitialized and has size 0.
     */
    public static RuleSet getDefaultInstance() {
        return defaultInstance;
    }

    public static RuleSetBuilder newBuilder() {
        return com.zenralix.security.service.protocol.RuleSetBuilder.create();
    }

    /**
     * The new builder takes over prototype's non-empty lists as they are, and copies a list only
     * when the builder next adds to it.
     */
    public static RuleSetBuilder newBuilderFrom(final RuleSet prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    private RuleSet() {
        super((byte) 0);
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private static final RuleSet defaultInstance;

    static {
        defaultInstance = new RuleSet((byte) 0);
        defaultInstance.entries = Collections.emptyList();
        defaultInstance.tags = Collections.emptyList();
        defaultInstance.groups = Collections.emptyList();
        defaultInstance.records = Collections.emptyList();
    }

    java.util.List entries;
    java.util.List tags;
    java.util.List groups;
    java.util.List records;

    /**
     * Checks entries, tags, groups and records in that order, and returns false at the first
     * element whose own isInitialized is false. Empty lists pass, so a RuleSet with no elements is
     * initialized.
     */
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if(isInitialized != -1) return isInitialized == 1;

        for(int i = 0; i < getEntriesCount(); i++) {
            final Sample resultE = (Sample)entries.get(i);
            if(!resultE.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for(int i2 = 0; i2 < getTagsCount(); i2++) {
            final Tag resultT = (Tag)tags.get(i2);
            if(!resultT.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for(int i3 = 0; i3 < getGroupsCount(); i3++) {
            final Report resultG = (Report)groups.get(i3);
            if(!resultG.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for(int i4 = 0; i4 < records.size(); i4++) {
            final com.zenralix.security.service.protocol.Record record = (com.zenralix.security.service.protocol.Record)records.get(i4);
            if(!record.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(final com.a.b.g output) throws IOException {
        // Calling c() first memoizes the total size before anything is written.
        c();
        // Elements are written list by list, keeping each list's order. Two entries keep their
        // relative order, but every entry comes before every tag.
        int index = 0;
        while(index < entries.size()) {
            output.a(1, (com.a.b.q)entries.get(index));
            index += 1;
        }
        index = 0;
        while(index < tags.size()) {
            output.a(2, (com.a.b.q)tags.get(index));
            index += 1;
        }
        index = 0;
        while(index < groups.size()) {
            output.a(3, (com.a.b.q)groups.get(index));
            ++index;
        }
        index = 0;
        while(index < records.size()) {
            output.a(4, (com.a.b.q)records.get(index));
            ++index;
        }
    }

    @Override
    public final int c() {
        int size = memoizedSize;
        if(size != -1) return size;

        // Adds one amount per element, using the same numbers 1 to 4 as the write method; with no
        // elements the cached size is 0.
        size = 0;
        int index = 0;
        while(index < entries.size()) {
            size += com.a.b.g.b(1, (com.a.b.q)entries.get(index));
            ++index;
        }
        index = 0;
        while(index < tags.size()) {
            size += com.a.b.g.b(2, (com.a.b.q)tags.get(index));
            ++index;
        }
        index = 0;
        while(index < groups.size()) {
            size += com.a.b.g.b(3, (com.a.b.q)groups.get(index));
            ++index;
        }
        index = 0;
        while(index < records.size()) {
            size += com.a.b.g.b(4, (com.a.b.q)records.get(index));
            ++index;
        }

        memoizedSize = size;
        return size;
    }

    /**
     * Returns the stored list itself. When the RuleSet comes from RuleSetBuilder.buildPartial,
     * that list is either wrapped unmodifiable or the shared empty list.
     */
    public final java.util.List getEntries() {
        return entries;
    }

    public final int getEntriesCount() {
        return entries.size();
    }

    public final java.util.List getTags() {
        return tags;
    }

    public final int getTagsCount() {
        return tags.size();
    }

    public final java.util.List getGroups() {
        return groups;
    }

    public final int getGroupsCount() {
        return groups.size();
    }
}
