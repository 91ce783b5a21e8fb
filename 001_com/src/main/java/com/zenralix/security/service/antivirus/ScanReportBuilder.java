/*
 * Assembles a ScanReport from an offset, a span, two lists of ThreatInfo and a timestamp, either
 * through setters or from input read in mergeFromStream. flags mixes two kinds of bits: 1, 2 and
 * 16 mark offset, span and timestamp as set, while 4 and 8 mark that the threats or ignored list
 * is a private ArrayList this builder may change. build hands the lists to the report and clears 4
 * and 8, so the next add copies the list first instead of changing what the report holds.
 */
package com.zenralix.security.service.antivirus;

import com.a.b.r;
import com.a.b.s;

public final class ScanReportBuilder extends com.a.b.k {

  private int flags;
  private ScanOffset offset;
  private ScanSpan span;
  ScanReportBuilder() {
    // Starts from the shared defaults and empty lists with no flag bits set, so nothing counts as
    // set until a setter or a read stores a value.
    offset = ScanOffset.getDefaultInstance();
    span = ScanSpan.getDefaultInstance();
    threats = java.util.Collections.emptyList();
    ignoredThreats = java.util.Collections.emptyList();
  }

  // Reads tagged fields until the end of input or a tag that cannot be skipped.
  private ScanReportBuilder mergeFromStream(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;

        default: {
          if (!input.b(tag)) {
            return this;
          }
          break;
        }

        case 10: {
          // When an offset is already set, the new read is merged on top of it, so fields absent
          // from the input keep their earlier values; tag 18 does the same for the span.
          ScanOffsetBuilder subBuilder = ScanOffset.newBuilder();
          if ((1 & flags) == 1) {
            subBuilder.mergeFrom(offset);
          }
          input.a(subBuilder, extensionRegistry);
          ScanOffset result = subBuilder.build();
          if (result == null) { throw new NullPointerException(); }
          offset = result;
          flags |= 1;
          break;
        }

        case 18: {
          ScanSpanBuilder subBuilder = ScanSpan.newBuilder();
          if ((2 & flags) == 2) {
            subBuilder.mergeFrom(span);
          }
          input.a(subBuilder, extensionRegistry);
          ScanSpan result = subBuilder.build();
          if (result == null) { throw new NullPointerException(); }
          span = result;
          flags |= 2;
          break;
        }

        case 26: {
          // Each tag 26 or 34 builds a fresh ThreatInfo and appends it, so repeated tags add
          // entries rather than replace them.
          ThreatInfoBuilder subBuilder = ThreatInfo.newBuilder();
          input.a(subBuilder, extensionRegistry);
          addThreat(subBuilder.build());
          break;
        }

        case 34: {
          ThreatInfoBuilder subBuilder = ThreatInfo.newBuilder();
          input.a(subBuilder, extensionRegistry);
          addIgnoredThreat(subBuilder.build());
          break;
        }

        case 40: {
          // Bit 16 marks the timestamp as set; build maps it to bit 4 in the report.
          flags |= 16;
          timestamp = input.b();
          break;
        }
      }
    }
  }

  static ScanReportBuilder create() {
    return new ScanReportBuilder();
  }

  private java.util.List threats;
  private java.util.List ignoredThreats;
  private long timestamp;
  private void ensureThreatsMutable() {
    // Copies into a new ArrayList only when bit 4 is clear, since the list may be the empty list
    // or one already handed to a report; later calls add straight to the copy.
    if ((4 & flags) != 4) {
      threats = new java.util.ArrayList(threats);
      flags |= 4;
    }
  }

  private void ensureIgnoredMutable() {
    if ((8 & flags) != 8) {
      ignoredThreats = new java.util.ArrayList(ignoredThreats);
      flags |= 8;
    }
  }

  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  public ScanReportBuilder addThreat(ThreatInfo value) {
    if (value == null) { throw new NullPointerException(); }
    ensureThreatsMutable();
    threats.add(value);
    return this;
  }

  public ScanReportBuilder setOffset(ScanOffsetBuilder builder) {
    ScanOffset value = builder.build();
    // An offset missing start or end makes this throw s before anything is stored, so the builder
    // is left unchanged.
    if (!value.isInitialized()) {
      throw new s();
    }
    this.offset = value;
    flags |= 1;
    return this;
  }

  public ScanReportBuilder setSpan(ScanSpanBuilder builder) {
    ScanSpan value = builder.build();
    if (!value.isInitialized()) {
      throw new s();
    }
    this.span = value;
    flags |= 2;
    return this;
  }

  @Override
  public final com.a.b.k b() {
    // Clears all five bits, including the list ownership bits, so the next add copies the empty
    // list into a new ArrayList.
    super.b();
    offset = ScanOffset.getDefaultInstance();
    flags = (flags & ~1);
    span = ScanSpan.getDefaultInstance();
    flags = (flags & ~2);
    threats = java.util.Collections.emptyList();
    flags = (flags & ~4);
    ignoredThreats = java.util.Collections.emptyList();
    flags = (flags & ~8);
    timestamp = 0L;
    flags = (flags & ~16);
    return this;
  }

  @Override
  public final r b(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  public ScanReportBuilder addIgnoredThreat(ThreatInfo value) {
    if (value == null) { throw new NullPointerException(); }
    ensureIgnoredMutable();
    ignoredThreats.add(value);
    return this;
  }

  @Override
  public final com.a.b.k c() {
    // Copies by building the current state and merging it into a fresh builder; the fresh builder
    // has no bits set, so header and detail are assigned directly rather than merged.
    ScanReportBuilder builder = new ScanReportBuilder();
    ScanReport report = build();
    if (report != ScanReport.getDefaultInstance()) {
      if (report.hasHeader()) {
        ScanOffset value = report.getHeader();
        if ((builder.flags & 1) == 1 && builder.offset != ScanOffset.getDefaultInstance()) {
          builder.offset = ScanOffset.newBuilderFrom(builder.offset).mergeFrom(value).build();
        } else {
          builder.offset = value;
        }
        builder.flags |= 1;
      }
      if (report.hasDetail()) {
        ScanSpan value = report.getDetail();
        if ((builder.flags & 2) == 2 && builder.span != ScanSpan.getDefaultInstance()) {
          builder.span = ScanSpan.newBuilderFrom(builder.span).mergeFrom(value).build();
        } else {
          builder.span = value;
        }
        builder.flags |= 2;
      }
      if (!report.entries.isEmpty()) {
        if (builder.threats.isEmpty()) {
          // An empty target takes the report's list itself with bit 4 cleared, so a later
          // addThreat copies it before changing it.
          builder.threats = report.entries;
          builder.flags = (builder.flags & ~4);
        } else {
          builder.ensureThreatsMutable();
          builder.threats.addAll(report.entries);
        }
      }
      if (!report.extraEntries.isEmpty()) {
        if (builder.ignoredThreats.isEmpty()) {
          builder.ignoredThreats = report.extraEntries;
          builder.flags = (builder.flags & ~8);
        } else {
          builder.ensureIgnoredMutable();
          builder.ignoredThreats.addAll(report.extraEntries);
        }
      }
      if (report.hasTimestamp()) {
        long value = report.getTimestamp();
        builder.flags |= 16;
        builder.timestamp = value;
      }
    }
    return builder;
  }

  public ScanReport build() {
    ScanReport result = new ScanReport('\0');
    // Only bits 1, 2 and 16 carry into the report, as 1, 2 and 4; bits 4 and 8 track list
    // ownership and never reach result.flags.
    int from_bitField = flags;
    int to_bitField = 0;
    if ((from_bitField & 1) == 1) {
      to_bitField |= 1;
    }
    result.header2 = offset;
    if ((from_bitField & 2) == 2) {
      to_bitField |= 2;
    }
    result.detail = span;
    if ((flags & 4) == 4) {
      // After wrapping, report and builder share one read-only list; with bit 4 cleared, a later
      // addThreat makes a new copy instead of changing the report.
      threats = java.util.Collections.unmodifiableList(threats);
      flags = (flags & ~4);
    }
    result.entries = threats;
    if ((flags & 8) == 8) {
      ignoredThreats = java.util.Collections.unmodifiableList(ignoredThreats);
      flags = (flags & ~8);
    }
    result.extraEntries = ignoredThreats;
    if ((from_bitField & 16) == 16) {
      to_bitField |= 4;
    }
    result.timestamp = timestamp;
    result.flags = to_bitField;
    return result;
  }
}
