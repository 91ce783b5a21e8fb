/*
 * Collects the fields of a BatteryHistory (two longs, three ints and a list of BatteryItem rules)
 * along with one presence bit per field, and produces BatteryHistory objects from them. Values
 * arrive through the setters, through mergeFromTrigger copying the present fields of an existing
 * history, or through parseFrom reading a com.a.b.f stream. buildPartial copies every field and
 * the presence bits out, and build also requires isInitialized. The rule list is copied on write:
 * bit 32 marks that this builder owns a private ArrayList, and otherwise the list may be shared
 * with a built or merged history.
 */
package com.zenralix.security.service.battery.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TriggerBuilder extends com.a.b.k {
    // Presence flags of the fields set on this builder; 32 marks a mutable rule list.
    private int bits;
    private long startTime;
    private long endTime;
    private int type;
    private int mode;
    private int priority;
    /**
     * Starts as the shared immutable empty list, so the first add or remove goes through
     * ensureRulesMutable and gets its own ArrayList.
     */
    private List<BatteryItem> rules = Collections.emptyList();

    TriggerBuilder() {
        // empty
    }

    /**
     * Resets each field to 0 or the empty list and clears its bit; each mask is the complement of
     * that bit, so -5 is ~4 and drops only the type flag.
     */
    @Override
    public final com.a.b.k b() {
        super.b();
        this.startTime = 0L;
        this.bits &= -2;
        this.endTime = 0L;
        this.bits &= -3;
        this.type = 0;
        this.bits &= -5;
        this.mode = 0;
        this.bits &= -9;
        this.priority = 0;
        this.bits &= -17;
        this.rules = Collections.emptyList();
        this.bits &= -33;
        return this;
    }

    /**
     * Copies by building a partial history and merging it into a fresh builder; since buildPartial
     * freezes the list, both builders then share one unmodifiable rule list until either one
     * changes it.
     */
    @Override
    public final com.a.b.k c() {
        return new TriggerBuilder().mergeFromTrigger(this.buildPartial());
    }

    /**
     * Unlike buildPartial, does not return a history that isInitialized rejects; it throws
     * com.a.b.s instead.
     */
    public final BatteryHistory build() {
        BatteryHistory triggerHistory = this.buildPartial();
        if (!triggerHistory.isInitialized()) {
            throw new com.a.b.s();
        }

        return triggerHistory;
    }

    public final BatteryHistory buildPartial() {
        // n collects the history's presence bits, and bit 32 is never copied; for example, bits 37
        // (start time, type and an owned list) gives n = 1 | 4 = 5.
        int n = 1;
        BatteryHistory triggerHistory = new BatteryHistory('\0');
        int bits = this.bits;
        if ((bits & 1) != 1) {
            n = 0;
        }
        triggerHistory.timeMillis = this.startTime;
        if ((bits & 2) == 2) {
            n |= 2;
        }
        triggerHistory.durationMillis = this.endTime;
        if ((bits & 4) == 4) {
            n |= 4;
        }
        triggerHistory.startLevel = this.type;
        if ((bits & 8) == 8) {
            n |= 8;
        }
        triggerHistory.endLevel = this.mode;
        if ((bits & 16) == 16) {
            n |= 16;
        }
        triggerHistory.cycles = this.priority;
        // Freezes the list handed to the history and clears bit 32, so a later addRule or
        // removeRule copies it instead of changing the list the history now holds.
        if ((this.bits & 32) == 32) {
            this.rules = Collections.unmodifiableList(this.rules);
            this.bits &= -33;
        }
        triggerHistory.entries = this.rules;
        triggerHistory.presenceBits = n;
        return triggerHistory;
    }

    private TriggerBuilder parseFrom(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        // Switches on each int that input.a() returns: 8, 16, 24, 32 and 40 set one scalar field
        // and its bit, 58 fills a fresh BatteryItemBuilder through input.a and appends its partial
        // build, and 0 returns. For any other value, when input.b(tag) returns false, the default
        // case falls through into case 0 and returns.
        while (true) {
            int tag = input.a();
            switch (tag) {
                default:
                    if (input.b(tag)) {
                        continue;
                    }
                case 0:
                    return this;
                case 8:
                    this.bits |= 1;
                    this.startTime = input.b();
                    break;
                case 16:
                    this.bits |= 2;
                    this.endTime = input.b();
                    break;
                case 24:
                    this.bits |= 4;
                    this.type = input.c();
                    break;
                case 32:
                    this.bits |= 8;
                    this.mode = input.c();
                    break;
                case 40:
                    this.bits |= 16;
                    this.priority = input.c();
                    break;
                case 58:
                    BatteryItemBuilder builder = BatteryItem.newBuilder();
                    input.a(builder, extensionRegistry);
                    this.addRule(builder.buildPartial());
                    break;
            }
        }
    }

    /**
     * Reports the presence bit, not whether the value is nonzero: after setStartTime(0),
     * hasStartTime is still true.
     */
    public final boolean hasStartTime() {
        if ((this.bits & 1) == 1) {
            return true;
        }

        return false;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final TriggerBuilder setStartTime(long startTime) {
        this.bits |= 1;
        this.startTime = startTime;
        return this;
    }

    public final TriggerBuilder clearStartTime() {
        this.bits &= -2;
        this.startTime = 0L;
        return this;
    }

    public final boolean hasEndTime() {
        if ((this.bits & 2) == 2) {
            return true;
        }

        return false;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final TriggerBuilder setEndTime(long endTime) {
        this.bits |= 2;
        this.endTime = endTime;
        return this;
    }

    public final TriggerBuilder clearEndTime() {
        this.bits &= -3;
        this.endTime = 0L;
        return this;
    }

    public final boolean hasType() {
        if ((this.bits & 4) == 4) {
            return true;
        }

        return false;
    }

    public final int getType() {
        return this.type;
    }

    public final TriggerBuilder setType(int n) {
        this.bits |= 4;
        this.type = n;
        return this;
    }

    public final TriggerBuilder clearType() {
        this.bits &= -5;
        this.type = 0;
        return this;
    }

    public final boolean hasMode() {
        if ((this.bits & 8) == 8) {
            return true;
        }

        return false;
    }

    public final int getMode() {
        return this.mode;
    }

    public final TriggerBuilder setMode(int n) {
        this.bits |= 8;
        this.mode = n;
        return this;
    }

    public final TriggerBuilder clearMode() {
        this.bits &= -9;
        this.mode = 0;
        return this;
    }

    /**
     * Returns a read-only view, not a copy, so it follows in-place changes for as long as this
     * builder keeps the same list object.
     */
    public final List<BatteryItem> getRuleList() {
        return Collections.unmodifiableList(this.rules);
    }

    public final int getRuleCount() {
        return this.rules.size();
    }

    public final BatteryItem getRule(int index) {
        return this.rules.get(index);
    }

    public final TriggerBuilder removeRule(int index) {
        this.ensureRulesMutable();
        this.rules.remove(index);
        return this;
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list shared with a built
     * history stays intact.
     */
    public final TriggerBuilder clearRules() {
        this.rules = Collections.emptyList();
        this.bits &= -33;
        return this;
    }

    /**
     * Rejects null before any copying, so a failed add leaves the list and bit 32 as they were.
     */
    public final TriggerBuilder addRule(BatteryItem commAppHistoryEntry) {
        if (commAppHistoryEntry == null) {
            throw new NullPointerException();
        }

        this.ensureRulesMutable();
        this.rules.add(commAppHistoryEntry);
        return this;
    }

    /**
     * Overwrites this builder only with the fields the history marks present; the default instance
     * is recognised by identity and changes nothing.
     */
    public final TriggerBuilder mergeFromTrigger(BatteryHistory triggerHistory) {
        if (triggerHistory == BatteryHistory.getDefaultInstance()) {
            return this;
        }

        if (triggerHistory.hasTimeMillis()) {
            this.setStartTime(triggerHistory.getTimeMillis());
        }

        if (triggerHistory.hasDurationMillis()) {
            this.setEndTime(triggerHistory.getDurationMillis());
        }

        if (triggerHistory.hasStartLevel()) {
            this.setType(triggerHistory.getStartLevel());
        }

        if (triggerHistory.hasEndLevel()) {
            this.setMode(triggerHistory.getEndLevel());
        }

        if (triggerHistory.hasCycles()) {
            int cycles = triggerHistory.getCycles();
            this.bits |= 16;
            this.priority = cycles;
        }

        // An empty list adopts the history's list by reference with bit 32 cleared, so it is
        // copied before any change. Otherwise the entries are appended after the existing rules: 2
        // rules merged with 3 gives 5, in that order.
        if (!triggerHistory.entries.isEmpty()) {
            if (this.rules.isEmpty()) {
                this.rules = triggerHistory.entries;
                this.bits &= -33;
            } else {
                this.ensureRulesMutable();
                this.rules.addAll(triggerHistory.entries);
            }
        }

        return this;
    }

    /**
     * Copies into a new ArrayList only when bit 32 is clear, then sets it; buildPartial,
     * clearRules and adopting a list on merge clear it again.
     */
    private void ensureRulesMutable() {
        if ((this.bits & 32) != 32) {
            this.rules = new ArrayList<BatteryItem>(this.rules);
            this.bits |= 32;
        }

    }

    /**
     * Both stream entry points run the same parse loop and return this builder.
     */
    @Override
    public final com.a.b.r b(com.a.b.f codedInputStream, com.a.b.i extensionRegistryLite) throws IOException {
        return this.parseFrom(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f codedInputStream, com.a.b.i extensionRegistryLite) throws IOException {
        return this.parseFrom(codedInputStream, extensionRegistryLite);
    }
}
