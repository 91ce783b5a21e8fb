/*
 * Gathers the four nested-message lists of a RuleSet from three sources: add* calls, another
 * RuleSet through mergeFrom(RuleSet), or a com.a.b.f stream, where each recognized tag reads one
 * nested message through its own builder. Each list is copy-on-write: a set bit in bitField0 means
 * the builder owns a private ArrayList it may change. A clear bit means the list is empty, shared
 * or frozen, and must be copied before the next add. buildPartial freezes the owned lists and
 * hands those same objects to the RuleSet, so later adds on this builder never reach a RuleSet
 * already built. build adds the isInitialized check on top.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class RuleSetBuilder extends com.a.b.k {
    /**
     * All four lists start as the shared empty list with their bits clear, so the first add copies
     * that list into an ArrayList.
     */
    RuleSetBuilder() {
        entries = Collections.emptyList();
        tags = Collections.emptyList();
        groups = Collections.emptyList();
        records = Collections.emptyList();
    }

    static RuleSetBuilder create() {
        return new RuleSetBuilder();
    }

    /**
     * Drops all four lists back to the shared empty list and clears their ownership bits; lists
     * already handed to built RuleSets are left as they are.
     */
    @Override
    public final com.a.b.k b() {
        super.b();

        entries = Collections.emptyList();
        bitField0 = bitField0 & ~0x00000001;
        tags = Collections.emptyList();
        bitField0 = bitField0 & ~0x00000002;
        groups = Collections.emptyList();
        bitField0 = bitField0 & ~0x00000004;
        records = Collections.emptyList();
        bitField0 = bitField0 & ~0x00000008;
        return this;
    }

    /**
     * buildPartial freezes this builder's lists first. Afterwards the copy and this builder hold
     * the same unmodifiable lists with bits clear, and each copies on its own next add.
     */
    @Override
    public final com.a.b.k c() {
        return create().mergeFrom(buildPartial());
    }

    /**
     * Throws com.a.b.s when any nested element reports isInitialized false; by then buildPartial
     * has already frozen this builder's lists.
     */
    public final RuleSet build() {
        final RuleSet result = buildPartial();
        if(!result.isInitialized()) throw new com.a.b.s();
        return result;
    }

    /**
     * Each bit is cleared after wrapping, so the builder keeps pointing at the unmodifiable list.
     * A later add sees the clear bit and copies it: adding a fifth entry after building with four
     * leaves the built RuleSet with four.
     */
    public final RuleSet buildPartial() {
        final RuleSet result = new RuleSet('\0');
        final int from_bitField0 = bitField0;
        // Lists copied for mutation are frozen before they are handed over.
        if((bitField0 & 0x00000001) == 1) {
            entries = Collections.unmodifiableList(entries);
            bitField0 = bitField0 & ~0x00000001;
        }
        result.entries = entries;
        if((bitField0 & 0x00000002) == 2) {
            tags = Collections.unmodifiableList(tags);
            bitField0 = bitField0 & ~0x00000002;
        }
        result.tags = tags;
        if((bitField0 & 0x00000004) == 4) {
            groups = Collections.unmodifiableList(groups);
            bitField0 = bitField0 & ~0x00000004;
        }
        result.groups = groups;
        if((bitField0 & 0x00000008) == 8) {
            records = Collections.unmodifiableList(records);
            bitField0 = bitField0 & ~0x00000008;
        }
        result.records = records;
        return result;
    }

    /**
     * Returns at once for the default instance. An empty local list simply adopts other's list
     * with its bit cleared, which avoids a copy. Otherwise the local list is made private and
     * other's elements are appended after the existing ones, so merging [a] into [b] gives [b, a].
     */
    public final RuleSetBuilder mergeFrom(final RuleSet other) {
        if(other == RuleSet.getDefaultInstance()) return this;
        if(!other.entries.isEmpty()) {
            if(entries.isEmpty()) {
                entries = other.entries;
                bitField0 = bitField0 & ~0x00000001;
            } else {
                ensureEntriesIsMutable();
                entries.addAll(other.entries);
            }
        }
        if(!other.tags.isEmpty()) {
            if(tags.isEmpty()) {
                tags = other.tags;
                bitField0 = bitField0 & ~0x00000002;
            } else {
                ensureTagsIsMutable();
                tags.addAll(other.tags);
            }
        }
        if(!other.groups.isEmpty()) {
            if(groups.isEmpty()) {
                groups = other.groups;
                bitField0 = bitField0 & ~0x00000004;
            } else {
                ensureGroupsIsMutable();
                groups.addAll(other.groups);
            }
        }
        if(!other.records.isEmpty()) {
            if(records.isEmpty()) {
                records = other.records;
                bitField0 = bitField0 & ~0x00000008;
            } else {
                ensureRecordsIsMutable();
                records.addAll(other.records);
            }
        }
        return this;
    }

    @Override
    public final com.a.b.b_2 a(final com.a.b.f input, final com.a.b.i extensionRegistry) throws IOException {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final com.a.b.r b(final com.a.b.f input, final com.a.b.i extensionRegistry) throws IOException {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * Reads tags until input.a() returns 0 or input.b rejects an unknown tag. Each recognized tag
     * creates a fresh sub-builder, has input.a fill it and appends the result, so repeated tags
     * add more elements instead of replacing earlier ones.
     */
    private RuleSetBuilder mergeFrom(final com.a.b.f input, final com.a.b.i extensionRegistry) throws IOException {
        while(true) {
            final int tag = input.a();
            switch(tag) {
                case 0:
                    // Tag 0 marks the end of the input.
                    return this;
                case 10:
                    SampleBuilder subBuilder = com.zenralix.security.service.protocol.Sample.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    // Entries and groups go through build(), while tags and records go through
                    // buildPartial. An incomplete Tag or Record is therefore kept here, and only
                    // shows up later in RuleSet.isInitialized.
                    addEntries(subBuilder.build());
                    break;
                case 18:
                    TagBuilder subBuilder3 = com.zenralix.security.service.protocol.Tag.newBuilder();
                    input.a(subBuilder3, extensionRegistry);
                    addTags(subBuilder3.buildPartial());
                    break;
                case 26:
                    ReportBuilder2 subBuilder2 = com.zenralix.security.service.protocol.Report.newBuilder();
                    input.a(subBuilder2, extensionRegistry);
                    addGroups(subBuilder2.build());
                    break;
                case 34:
                    RecordBuilder subBuilder5 = com.zenralix.security.service.protocol.Record.newBuilder();
                    input.a(subBuilder5, extensionRegistry);
                    addRecords(subBuilder5.buildPartial());
                    break;
                default:
                    if(!input.b(tag)) return this;
                    break;
            }
        }
    }

    /**
     * Ownership mask: 0x01 entries, 0x02 tags, 0x04 groups, 0x08 records. A set bit means the
     * matching field is a private ArrayList this builder may change.
     */
    private int bitField0;

    private java.util.List entries;

    /**
     * Copies the current list into a new ArrayList only when the bit is clear, then sets the bit,
     * so later calls leave the list alone until buildPartial or mergeFrom clears it again.
     */
    private void ensureEntriesIsMutable() {
        if((bitField0 & 0x00000001) != 1) {
            final ArrayList listCopy = new ArrayList(entries);
            entries = listCopy;
            bitField0 = (bitField0 | 0x00000001);
        }
    }

    private void ensureTagsIsMutable() {
        if ((bitField0 & 0x00000002) != 2) {
            final ArrayList listCopy = new ArrayList(tags);
            tags = listCopy;
            bitField0 = (bitField0 | 0x00000002);
        }
    }

    /**
     * Null is rejected before the list is copied or changed; the other add* methods follow the
     * same rule.
     */
    public final RuleSetBuilder addRecords(final com.zenralix.security.service.protocol.Record value) {
        if(value == null) throw new NullPointerException();
        ensureRecordsIsMutable();
        records.add(value);
        return this;
    }

    public final RuleSetBuilder addTags(final Tag value) {
        if(value == null) throw new NullPointerException();
        ensureTagsIsMutable();
        tags.add(value);
        return this;
    }

    public final RuleSetBuilder addGroups(final Report value) {
        if(value == null) throw new NullPointerException();
        ensureGroupsIsMutable();
        groups.add(value);
        return this;
    }

    public final RuleSetBuilder addEntries(final Sample value) {
        if(value == null) throw new NullPointerException();
        ensureEntriesIsMutable();
        entries.add(value);
        return this;
    }

    private java.util.List tags;

    private java.util.List  groups;

    private java.util.List records;

    private void ensureRecordsIsMutable() {
        if((bitField0 & 0x00000008) != 8) {
            final ArrayList listCopy = new ArrayList(records);
            records = listCopy;
            bitField0 = (bitField0 | 0x00000008);
        }
    }

    private void ensureGroupsIsMutable() {
        if((bitField0 & 0x00000004) != 4) {
            final ArrayList listCopy = new ArrayList(groups);
            groups = listCopy;
            bitField0 = (bitField0 | 0x00000004);
        }
    }
}
