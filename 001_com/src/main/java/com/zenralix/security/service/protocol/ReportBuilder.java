package com.zenralix.security.service.protocol;

import java.io.IOException;

/**
 * Builder for BackupSnapshot. In bitField, 1 marks header set and 16 marks summary set. Bits 2, 4
 * and 8 instead mean entries, events and metrics are private ArrayLists this builder may add to.
 * While such a bit is clear, the list may be shared with a built snapshot or another message and
 * is copied before any add.
 */
public final class ReportBuilder extends com.a.b.k
{
    private int bitField;
    private java.util.List entries;
    private java.util.List events;
    private java.util.List metrics;
    private java.lang.Object summary;
    private com.zenralix.security.service.protocol.IntPair header;

    ReportBuilder()
    {
        super();
        // header starts as the IntPair default instance and summary as "", with no presence bits
        // set.
        this.header = com.zenralix.security.service.protocol.IntPair.getDefaultInstance();
        this.entries = java.util.Collections.emptyList();
        this.events = java.util.Collections.emptyList();
        this.metrics = java.util.Collections.emptyList();
        this.summary = "";
    }

    // Reads fields until the end of input; nested messages are read through their own builders.
    private com.zenralix.security.service.protocol.ReportBuilder mergeFrom(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException
    {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated header field is merged into the header already held rather than
                    // replacing it.
                    com.zenralix.security.service.protocol.IntPairBuilder headerBuilder = com.zenralix.security.service.protocol.IntPair.newBuilder();
                    int hasHeader;
                    if ((this.bitField & 1) != 1) {
                        hasHeader = 0;
                    } else {
                        hasHeader = 1;
                    }
                    
                    if (hasHeader != 0) {
                        headerBuilder.mergeFrom(this.header);
                    }
                    
                    // Fills the nested builder from input, passing on the same extension registry.
                    input.a(headerBuilder, extensionRegistry);
                    com.zenralix.security.service.protocol.IntPair parsedHeader = headerBuilder.buildPartial();
                    if (parsedHeader == null) {
                        throw new NullPointerException();
                    }
                    this.header = parsedHeader;
                    this.bitField = this.bitField | 1;
                    break;
                case 18:
                    // Tags 18, 26 and 34 are (field << 3) | 2 for fields 2, 3 and 4. Each
                    // occurrence appends one element.
                    com.zenralix.security.service.protocol.RecordMessageBuilder entryBuilder = com.zenralix.security.service.protocol.RecordMessage.newBuilder();
                    input.a(entryBuilder, extensionRegistry);
                    com.zenralix.security.service.protocol.RecordMessage entry = entryBuilder.buildPartial();
                    if (entry != null) {
                        this.ensureEntriesIsMutable();
                        this.entries.add(entry);
                        break;
                    } else {
                        throw new NullPointerException();
                    }
                case 26:
                    com.zenralix.security.service.protocol.EventBuilder eventBuilder = com.zenralix.security.service.protocol.ConfigMessage.newBuilder();
                    input.a(eventBuilder, extensionRegistry);
                    com.zenralix.security.service.protocol.ConfigMessage event = eventBuilder.buildPartial();
                    if (event != null) {
                        this.ensureEventsIsMutable();
                        this.events.add(event);
                        break;
                    } else {
                        throw new NullPointerException();
                    }
                case 34:
                    com.zenralix.security.service.protocol.MetricBuilder metricBuilder = com.zenralix.security.service.protocol.Metric.newBuilder();
                    input.a(metricBuilder, extensionRegistry);
                    com.zenralix.security.service.protocol.Metric metric = metricBuilder.buildPartial();
                    if (metric != null) {
                        this.ensureMetricsIsMutable();
                        this.metrics.add(metric);
                        break;
                    } else {
                        throw new NullPointerException();
                    }
                // 58 is (7 << 3) | 2. The summary's presence lives in bit 16.
                case 58:
                    this.bitField = this.bitField | 16;
                    this.summary = input.e();
                    break;
                default:
                    // Unknown tags are passed to input.b. A false result ends parsing early and
                    // keeps what was read.
                    if(!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private void ensureEntriesIsMutable()
    {
        // Copies on the first write, so a shared or unmodifiable list is left untouched. Later
        // writes reuse the copy.
        if ((this.bitField & 2) != 2) {
            this.entries = new java.util.ArrayList(this.entries);
            this.bitField = this.bitField | 2;
        }
        
        return;
    }

    private void ensureEventsIsMutable()
    {
        if ((this.bitField & 4) != 4) {
            this.events = new java.util.ArrayList(this.events);
            this.bitField = this.bitField | 4;
        }
        
        return;
    }

    private void ensureMetricsIsMutable()
    {
        if ((this.bitField & 8) != 8) {
            this.metrics = new java.util.ArrayList(this.metrics);
            this.bitField = this.bitField | 8;
        }
        
        return;
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException
    {
        return this.mergeFrom(input, extensionRegistry);
    }

    public final com.zenralix.security.service.protocol.ReportBuilder addEntries(com.zenralix.security.service.protocol.RecordMessageBuilder builder)
    {
        // builder.build() throws com.a.b.s for an uninitialized element before anything is added.
        this.ensureEntriesIsMutable();
        this.entries.add(builder.build());
        return this;
    }

    public final com.zenralix.security.service.protocol.ReportBuilder setName(java.lang.String value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField = this.bitField | 16;
        this.summary = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.ReportBuilder addEvents(com.zenralix.security.service.protocol.EventBuilder builder)
    {
        this.ensureEventsIsMutable();
        this.events.add(builder.build());
        return this;
    }

    public final com.zenralix.security.service.protocol.ReportBuilder addMetrics(com.zenralix.security.service.protocol.MetricBuilder builder)
    {
        this.ensureMetricsIsMutable();
        this.metrics.add(builder.build());
        return this;
    }

    /**
     * Merges other into this builder. The default instance adds nothing.
     */
    public final com.zenralix.security.service.protocol.ReportBuilder mergeFrom(com.zenralix.security.service.protocol.BackupSnapshot other)
    {
        if (other != com.zenralix.security.service.protocol.BackupSnapshot.getDefaultInstance()) {
            if (other.hasInfo()) {
                com.zenralix.security.service.protocol.IntPair info = other.getInfo();
                // A set, non-default header is merged with info. Otherwise info replaces it as is.
                if ((this.bitField & 1) == 1 && this.header != com.zenralix.security.service.protocol.IntPair.getDefaultInstance()) {
                    this.header = com.zenralix.security.service.protocol.IntPair.newBuilderFrom(this.header).mergeFrom(info).buildPartial();
                } else {
                    this.header = info;
                }
                
                this.bitField = this.bitField | 1;
            }
            
            if (!other.rules.isEmpty()) {
                if (this.entries.isEmpty()) {
                    // Adopts other's list without copying and clears the owned bit. The next add
                    // then copies first, leaving other's list unchanged.
                    this.entries = other.rules;
                    this.bitField = this.bitField & -3;
                } else {
                    this.ensureEntriesIsMutable();
                    // Appends after the current elements, keeping their order.
                    this.entries.addAll(other.rules);
                }
            }
            
            if (!other.extras.isEmpty()) {
                if (this.events.isEmpty()) {
                    this.events = other.extras;
                    this.bitField = this.bitField & -5;
                } else {
                    this.ensureEventsIsMutable();
                    this.events.addAll(other.extras);
                }
            }
            
            if (!other.items.isEmpty()) {
                if (this.metrics.isEmpty()) {
                    this.metrics = other.items;
                    this.bitField = this.bitField & -9;
                } else {
                    this.ensureMetricsIsMutable();
                    this.metrics.addAll(other.items);
                }
            }
            
            // The summary is overwritten, not combined.
            if (other.hasName()) {
                java.lang.String name = other.getName();
                if (name != null) {
                    this.bitField = this.bitField | 16;
                    this.summary = name;
                } else {
                    throw new NullPointerException();
                }
            }
        }
        
        return this;
    }

    public final com.zenralix.security.service.protocol.ReportBuilder mergeFrom(com.zenralix.security.service.protocol.IntPairBuilder builder)
    {
        // build() throws com.a.b.s on an uninitialized header before the header changes.
        this.header = builder.build();
        this.bitField = this.bitField | 1;
        return this;
    }

    @Override
    public final com.a.b.k b()
    {
        // Restores the constructor defaults. The masks are complements: -2 is ~1 and -17 is ~16.
        // The lists return to the shared empty list, owned bits cleared.
        super.b();
        this.header = com.zenralix.security.service.protocol.IntPair.getDefaultInstance();
        this.bitField = this.bitField & -2;
        this.entries = java.util.Collections.emptyList();
        this.bitField = this.bitField & -3;
        this.events = java.util.Collections.emptyList();
        this.bitField = this.bitField & -5;
        this.metrics = java.util.Collections.emptyList();
        this.bitField = this.bitField & -9;
        this.summary = "";
        this.bitField = this.bitField & -17;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException
    {
        return this.mergeFrom(input, extensionRegistry);
    }

    @Override
    public final com.a.b.k c()
    {
        // Clones by way of a partial build. That build freezes this builder's lists, so the next
        // add here copies them.
        return new com.zenralix.security.service.protocol.ReportBuilder().mergeFrom(this.buildPartial());
    }

    public final com.zenralix.security.service.protocol.BackupSnapshot build()
    {
        com.zenralix.security.service.protocol.BackupSnapshot snapshot = this.buildPartial();
        // Throws com.a.b.s when the snapshot reports itself uninitialized. buildPartial skips this
        // check.
        if (!snapshot.isInitialized()) {
            throw new com.a.b.s();
        }
        
        return snapshot;
    }

    public final com.zenralix.security.service.protocol.BackupSnapshot buildPartial()
    {
        // The snapshot's presence bits differ from the builder's. header stays at 1, summary's 16
        // becomes 2, and the list bits are not carried over.
        int presence = 1;
        com.zenralix.security.service.protocol.BackupSnapshot snapshot = new com.zenralix.security.service.protocol.BackupSnapshot('\0');
        int fromBits = this.bitField;
        if ((fromBits & 1) != 1) {
            presence = 0;
        }
        
        // The snapshot receives the same header reference.
        snapshot.info = this.header;
        if ((this.bitField & 2) == 2) {
            // Wraps the owned list as unmodifiable and clears its bit. This builder never changes
            // that list again; its next add works on a new copy.
            this.entries = java.util.Collections.unmodifiableList(this.entries);
            this.bitField = this.bitField & -3;
        }
        
        snapshot.rules = this.entries;
        if ((this.bitField & 4) == 4) {
            this.events = java.util.Collections.unmodifiableList(this.events);
            this.bitField = this.bitField & -5;
        }
        
        snapshot.extras = this.events;
        if ((this.bitField & 8) == 8) {
            this.metrics = java.util.Collections.unmodifiableList(this.metrics);
            this.bitField = this.bitField & -9;
        }
        
        snapshot.items = this.metrics;
        if ((fromBits & 16) == 16) {
            presence |= 2;
        }
        
        snapshot.name = this.summary;
        snapshot.bitField = presence;
        return snapshot;
    }
}
