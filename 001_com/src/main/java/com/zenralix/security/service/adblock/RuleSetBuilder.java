/*
 * Accumulates rules and a name for a RuleSet, either through setters or by reading tagged fields
 * from an input stream. The result is snapshotted with buildPartial, or with build, which also
 * validates. In bitField0, bit 0x1 marks that rules is a private mutable list and bit 0x2 marks
 * that a name was set.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSetBuilder extends com.a.b.k {

  private int bitField0;
  private List rules = Collections.emptyList();

  private Object name = "";

  RuleSetBuilder() {}

  @Override
  public final com.a.b.k c() {
    // Copies this builder by building a partial message and merging its fields into a fresh
    // builder.
    RuleSetBuilder result = new RuleSetBuilder();
    RuleSet other = buildPartial();
    if (other != RuleSet.getDefaultInstance()) {
      if (!other.rules.isEmpty()) {
        if (result.rules.isEmpty()) {
          // Shares the other list and leaves bit 0x1 clear, so the first later add copies the list
          // instead of changing the one the message holds.
          result.rules = other.rules;
          result.bitField0 = (result.bitField0 & ~0x00000001);
        } else {
          result.ensureRulesIsMutable();
          result.rules.addAll(other.rules);
        }
      }
      if(other.hasName()) {
        result.setName(other.getName());
      }
    }
    return result;
  }

  @Override
  public final com.a.b.k b() {
    super.b();
    rules = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000001);
    name = "";
    bitField0 = (bitField0 & ~0x00000002);
    return this;
  }

  public final RuleSet build() {
    RuleSet result = buildPartial();
    if (!result.isInitialized()) {
      // Thrown when the name is missing or any rule is incomplete.
      throw new com.a.b.s();
    }
    return result;
  }

  final RuleSet buildPartial() {
    RuleSet result = new RuleSet('\0');
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Freezing the list and clearing bit 0x1 lets the message share it; a later add goes through
      // ensureRulesIsMutable and copies it first.
      rules = Collections.unmodifiableList(rules);
      bitField0 = (bitField0 & ~0x00000001);
    }
    result.rules = rules;
    // The builder's bit 0x2 becomes the message's bit 0x1; for example, a builder bitField0 of 0x3
    // gives the message 0x1.
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x1;
    }
    result.name = this.name;
    result.bitField0 = to_bitField0_;
    return result;
  }

  private RuleSetBuilder mergeFrom(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    int tag;
    while (true) {
      tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped; when input.b returns false, reading stops, as it does for
          // tag 0.
          if (!input.b(tag)) {
            return this;
          }
          break;
        }
        case 10: {
          AdwareRecordBuilder sub_builder = AdwareRecord.newBuilder();
          input.a(sub_builder, extensionRegistry);
          // A partial build keeps an incomplete rule; completeness is only checked later by
          // isInitialized.
          AdwareRecord rule = sub_builder.buildPartial();
          if (rule == null) {
            throw new NullPointerException();
          }
          ensureRulesIsMutable();
          rules.add(rule);
          break;
        }
        case 18: {
          bitField0 = (bitField0 | 0x00000002);
          name = input.e();
          break;
        }
      }
    }
  }

  public final RuleSetBuilder addAllRules(
      Iterable values) {
    ensureRulesIsMutable();
    com.a.b.k.a(
      values, rules);
    return this;
  }

  private void ensureRulesIsMutable() {
    // Copies the list only when this builder does not already own a mutable one.
    if (!((bitField0 & 0x00000001) == 0x00000001)) {
      rules = new ArrayList(rules);
      bitField0 = (bitField0 | 0x00000001);
    }
  }

  public final RuleSetBuilder setName(String value) {
    // A null name is rejected before any state changes.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 = (bitField0 | 0x00000002);
    name = value;
    return this;
  }

  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    return mergeFrom(input, extensionRegistry
);
  }

  @Override
  public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    return mergeFrom(input, extensionRegistry
);
  }

}
