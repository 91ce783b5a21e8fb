/*
 * Assembles a ConfigBundle from ten lists of nested records and one name string, fed by add
 * methods, by another bundle through mergeFrom(ConfigBundle), or by tagged input through
 * mergeFrom(input, registry). The list fields map to differently named bundle fields: rules to
 * entries, entries to names, filters to tags, windows to ids, options to paths, actions to urls,
 * conditions to hosts, thresholds to packages, pairs to rules, flags to services, and name to
 * description. Bits 1 through 512 each mean that list is a private ArrayList owned by the builder,
 * and bit 1024 means the name was set. buildPartial hands the lists to the bundle and clears their
 * bits, so the next change to any list copies it first and leaves the built bundle untouched.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSetBuilder2 extends com.a.b.k {
   /**
    * Every list starts as the shared Collections.emptyList(), which rejects adds, so its ownership
    * bit must be checked before any change.
    */
   private List rules;
   private List entries;
   private List filters;
   private List windows;
   private List options;
   private List actions;
   private List conditions;
   private List thresholds;
   private List pairs;
   private List flags;
   /**
    * Typed Object so it can hold either a String from setName or whatever input.e() returns.
    */
   private Object name;
   /**
    * The low ten bits are list ownership flags (1, 2, 4, up to 512 in field order); bit 1024 marks
    * the name as present.
    */
   private int bits;

   RuleSetBuilder2() {
      this.rules = Collections.emptyList();
      this.entries = Collections.emptyList();
      this.filters = Collections.emptyList();
      this.windows = Collections.emptyList();
      this.options = Collections.emptyList();
      this.actions = Collections.emptyList();
      this.conditions = Collections.emptyList();
      this.thresholds = Collections.emptyList();
      this.pairs = Collections.emptyList();
      this.flags = Collections.emptyList();
      this.name = "";
   }

   static RuleSetBuilder2 create() {
      return new RuleSetBuilder2();
   }

   // Each list is copied into a private ArrayList before its first change; its bit marks that copy.
   private void ensureRulesMutable() {
      // Example: after buildPartial, bit 1 is clear and rules is the very list the bundle holds,
      // so this copies it into a new ArrayList and the bundle's list stays unchanged.
      if((this.bits & 1) != 1) {
         this.rules = new ArrayList(this.rules);
         this.bits |= 1;
      }

   }

   private void ensureEntriesMutable() {
      if((this.bits & 2) != 2) {
         this.entries = new ArrayList(this.entries);
         this.bits |= 2;
      }

   }

   private void ensureFiltersMutable() {
      if((this.bits & 4) != 4) {
         this.filters = new ArrayList(this.filters);
         this.bits |= 4;
      }

   }

   private void ensureWindowsMutable() {
      if((this.bits & 8) != 8) {
         this.windows = new ArrayList(this.windows);
         this.bits |= 8;
      }

   }

   private void ensureOptionsMutable() {
      if((this.bits & 16) != 16) {
         this.options = new ArrayList(this.options);
         this.bits |= 16;
      }

   }

   private void ensureActionsMutable() {
      if((this.bits & 32) != 32) {
         this.actions = new ArrayList(this.actions);
         this.bits |= 32;
      }

   }

   private void ensureConditionsMutable() {
      if((this.bits & 64) != 64) {
         this.conditions = new ArrayList(this.conditions);
         this.bits |= 64;
      }

   }

   private void ensureThresholdsMutable() {
      if((this.bits & 128) != 128) {
         this.thresholds = new ArrayList(this.thresholds);
         this.bits |= 128;
      }

   }

   private void ensurePairsMutable() {
      if((this.bits & 256) != 256) {
         this.pairs = new ArrayList(this.pairs);
         this.bits |= 256;
      }

   }

   private void ensureFlagsMutable() {
      if((this.bits & 512) != 512) {
         this.flags = new ArrayList(this.flags);
         this.bits |= 512;
      }

   }

   @Override
   public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
      return this.mergeFrom(input, registry);
   }

   public final RuleSetBuilder2 mergeFrom(ConfigBundle other) {
      // Identity check: merging the shared default bundle adds nothing.
      if(other != ConfigBundle.getDefaultInstance()) {
         if(!other.entries.isEmpty()) {
            // An empty list here is replaced by the other bundle's list itself, so no items are
            // copied at this point.
            if(this.rules.isEmpty()) {
               this.rules = other.entries;
               // Clearing the bit keeps the adopted list shared without harm, because the next add
               // copies it instead of writing into the other bundle's list. A bit left over from
               // an earlier empty ArrayList would otherwise let adds go straight into it.
               this.bits &= -2;
            } else {
               this.ensureRulesMutable();
               // When both sides hold items, the other bundle's items are appended after the
               // existing ones, in their order.
               this.rules.addAll(other.entries);
            }
         }

         if(!other.names.isEmpty()) {
            if(this.entries.isEmpty()) {
               this.entries = other.names;
               this.bits &= -3;
            } else {
               this.ensureEntriesMutable();
               this.entries.addAll(other.names);
            }
         }

         if(!other.tags.isEmpty()) {
            if(this.filters.isEmpty()) {
               this.filters = other.tags;
               this.bits &= -5;
            } else {
               this.ensureFiltersMutable();
               this.filters.addAll(other.tags);
            }
         }

         if(!other.ids.isEmpty()) {
            if(this.windows.isEmpty()) {
               this.windows = other.ids;
               this.bits &= -9;
            } else {
               this.ensureWindowsMutable();
               this.windows.addAll(other.ids);
            }
         }

         if(!other.paths.isEmpty()) {
            if(this.options.isEmpty()) {
               this.options = other.paths;
               this.bits &= -17;
            } else {
               this.ensureOptionsMutable();
               this.options.addAll(other.paths);
            }
         }

         if(!other.urls.isEmpty()) {
            if(this.actions.isEmpty()) {
               this.actions = other.urls;
               this.bits &= -33;
            } else {
               this.ensureActionsMutable();
               this.actions.addAll(other.urls);
            }
         }

         if(!other.hosts.isEmpty()) {
            if(this.conditions.isEmpty()) {
               this.conditions = other.hosts;
               this.bits &= -65;
            } else {
               this.ensureConditionsMutable();
               this.conditions.addAll(other.hosts);
            }
         }

         if(!other.packages.isEmpty()) {
            if(this.thresholds.isEmpty()) {
               this.thresholds = other.packages;
               this.bits &= -129;
            } else {
               this.ensureThresholdsMutable();
               this.thresholds.addAll(other.packages);
            }
         }

         if(!other.rules.isEmpty()) {
            if(this.pairs.isEmpty()) {
               this.pairs = other.rules;
               this.bits &= -257;
            } else {
               this.ensurePairsMutable();
               this.pairs.addAll(other.rules);
            }
         }

         if(!other.services.isEmpty()) {
            if(this.flags.isEmpty()) {
               this.flags = other.services;
               this.bits &= -513;
            } else {
               this.ensureFlagsMutable();
               this.flags.addAll(other.services);
            }
         }

         // The name is overwritten rather than merged; a bundle without a description leaves the
         // current name as it is.
         if(other.hasDescription()) {
            this.setName(other.getDescription());
         }
      }

      return this;
   }

   // Reads fields by wire tag until the end of input or an unknown field that cannot be skipped.
   private RuleSetBuilder2 mergeFrom(com.a.b.f input, com.a.b.i registry) throws IOException {
      // Each list tag may repeat, and every occurrence builds one nested record through its own
      // builder and appends it, so input order is kept.
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         case 26: {
            ConfigEntryBuilder builder = ConfigEntry.newBuilder();
            // The nested builder is filled by input.a with the same registry. Rules, entries,
            // options, conditions and flags are finished with buildPartial, and the rest with
            // build.
            input.a(builder, registry);
            ConfigEntry entry = builder.buildPartial();
            // A null record stops the read with a NullPointerException, leaving records already
            // appended in place.
            if(entry == null) {
               throw new NullPointerException();
            }

            this.ensureRulesMutable();
            this.rules.add(entry);
            break;
         }
         case 34: {
            ConfigEntryBuilder builder = ConfigEntry.newBuilder();
            input.a(builder, registry);
            ConfigEntry entry = builder.buildPartial();
            if(entry == null) {
               throw new NullPointerException();
            }

            this.ensureEntriesMutable();
            this.entries.add(entry);
            break;
         }
         case 42: {
            ScanRecordBuilder builder = ScanRecord.newBuilder();
            input.a(builder, registry);
            ScanRecord record = builder.build();
            if(record == null) {
               throw new NullPointerException();
            }

            this.ensureFiltersMutable();
            this.filters.add(record);
            break;
         }
         case 50: {
            TimeWindowBuilder builder = TimeWindow.newBuilder();
            input.a(builder, registry);
            TimeWindow window = builder.build();
            if(window == null) {
               throw new NullPointerException();
            }

            this.ensureWindowsMutable();
            this.windows.add(window);
            break;
         }
         case 58: {
            ErrorInfoBuilder builder = ErrorInfo.newBuilder();
            input.a(builder, registry);
            ErrorInfo error = builder.buildPartial();
            if(error == null) {
               throw new NullPointerException();
            }

            this.ensureOptionsMutable();
            this.options.add(error);
            break;
         }
         case 66: {
            ScanReportBuilder builder = ScanReport.newBuilder();
            input.a(builder, registry);
            ScanReport report = builder.build();
            if(report == null) {
               throw new NullPointerException();
            }

            this.ensureActionsMutable();
            this.actions.add(report);
            break;
         }
         case 74: {
            ScanRecordBuilder2 builder = ScanRecord2.newBuilder();
            input.a(builder, registry);
            ScanRecord2 record = builder.buildPartial();
            if(record == null) {
               throw new NullPointerException();
            }

            this.ensureConditionsMutable();
            this.conditions.add(record);
            break;
         }
         case 82: {
            ScanItemBuilder builder = ScanItem.newBuilder();
            input.a(builder, registry);
            ScanItem item = builder.build();
            if(item == null) {
               throw new NullPointerException();
            }

            this.ensureThresholdsMutable();
            this.thresholds.add(item);
            break;
         }
         case 90: {
            KeyValueBuilder builder = KeyValue.newBuilder();
            input.a(builder, registry);
            KeyValue pair = builder.build();
            if(pair == null) {
               throw new NullPointerException();
            }

            this.ensurePairsMutable();
            this.pairs.add(pair);
            break;
         }
         case 98: {
            ScanDetailBuilder builder = ScanDetail.newBuilder();
            input.a(builder, registry);
            ScanDetail detail = builder.buildPartial();
            if(detail == null) {
               throw new NullPointerException();
            }

            this.ensureFlagsMutable();
            this.flags.add(detail);
            break;
         }
         case 106:
            // A repeated name tag overwrites the earlier one.
            this.bits |= 1024;
            this.name = input.e();
            break;
         default:
            // input.b decides whether an unknown tag is skipped; when it returns false, reading
            // ends and the builder keeps what it has.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   public final RuleSetBuilder2 addRule(ConfigEntryBuilder builder) {
      this.ensureRulesMutable();
      // Unlike most add methods, this adds whatever builder.build() returns with no isInitialized
      // check; addEntry and addFlag do the same.
      this.rules.add(builder.build());
      return this;
   }

   public final RuleSetBuilder2 addEntry(ConfigEntryBuilder builder) {
      this.ensureEntriesMutable();
      this.entries.add(builder.build());
      return this;
   }

   public final RuleSetBuilder2 addFilter(ScanRecordBuilder builder) {
      // The list is made mutable before the record is built and checked, so a record that fails
      // isInitialized throws com.a.b.s and leaves the list copied but unchanged.
      this.ensureFiltersMutable();
      List list = this.filters;
      ScanRecord record = builder.build();
      if(!record.isInitialized()) {
         throw new com.a.b.s();
      } else {
         list.add(record);
         return this;
      }
   }

   public final RuleSetBuilder2 addWindow(TimeWindowBuilder builder) {
      this.ensureWindowsMutable();
      List list = this.windows;
      TimeWindow window = builder.build();
      if(!window.isInitialized()) {
         throw new com.a.b.s();
      } else {
         list.add(window);
         return this;
      }
   }

   public final RuleSetBuilder2 addCondition(ScanRecordBuilder2 builder) {
      this.ensureConditionsMutable();
      List list = this.conditions;
      // Uses buildPartial, yet still checks isInitialized before adding.
      ScanRecord2 record = builder.buildPartial();
      if(!record.isInitialized()) {
         throw new com.a.b.s();
      } else {
         list.add(record);
         return this;
      }
   }

   public final RuleSetBuilder2 addAction(ScanReportBuilder builder) {
      this.ensureActionsMutable();
      List list = this.actions;
      ScanReport report = builder.build();
      if(!report.isInitialized()) {
         throw new com.a.b.s();
      } else {
         list.add(report);
         return this;
      }
   }

   public final RuleSetBuilder2 addThreshold(ScanItemBuilder builder) {
      this.ensureThresholdsMutable();
      List list = this.thresholds;
      ScanItem item = builder.build();
      if(!item.isInitialized()) {
         throw new com.a.b.s();
      } else {
         list.add(item);
         return this;
      }
   }

   public final RuleSetBuilder2 addPair(KeyValueBuilder builder) {
      this.ensurePairsMutable();
      List list = this.pairs;
      KeyValue pair = builder.build();
      if(!pair.isInitialized()) {
         throw new com.a.b.s();
      } else {
         list.add(pair);
         return this;
      }
   }

   public final RuleSetBuilder2 addFlag(ScanDetailBuilder builder) {
      this.ensureFlagsMutable();
      this.flags.add(builder.build());
      return this;
   }

   public final RuleSetBuilder2 setName(String name) {
      // Null is refused here. After b() the name is "" but reads as unset, because bit 1024 is
      // cleared there.
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.bits |= 1024;
         this.name = name;
         return this;
      }
   }

   @Override
   public final com.a.b.k b() {
      super.b();
      // Every list returns to the shared empty list and loses its ownership bit, so the next add
      // copies before writing.
      this.rules = Collections.emptyList();
      this.bits &= -2;
      this.entries = Collections.emptyList();
      this.bits &= -3;
      this.filters = Collections.emptyList();
      this.bits &= -5;
      this.windows = Collections.emptyList();
      this.bits &= -9;
      this.options = Collections.emptyList();
      this.bits &= -17;
      this.actions = Collections.emptyList();
      this.bits &= -33;
      this.conditions = Collections.emptyList();
      this.bits &= -65;
      this.thresholds = Collections.emptyList();
      this.bits &= -129;
      this.pairs = Collections.emptyList();
      this.bits &= -257;
      this.flags = Collections.emptyList();
      this.bits &= -513;
      this.name = "";
      // -1025 clears only bit 1024, so the name reads as unset even though it is now "".
      this.bits &= -1025;
      return this;
   }

   @Override
   public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
      return this.mergeFrom(input, registry);
   }

   @Override
   public final com.a.b.k c() {
      // buildPartial freezes this builder's lists, and the new builder then adopts those same
      // lists because its own are empty. Both builders therefore share unmodifiable lists until
      // one of them adds and makes its own copy.
      return (new RuleSetBuilder2()).mergeFrom(this.buildPartial());
   }

   public final ConfigBundle build() {
      ConfigBundle result = this.buildPartial();
      // Throws com.a.b.s when the bundle reports it is not initialized; by then buildPartial has
      // already frozen the builder's lists.
      if(!result.isInitialized()) {
         throw new com.a.b.s();
      } else {
         return result;
      }
   }

   /**
    * Mutates the builder: each owned list is wrapped as unmodifiable and its bit cleared before
    * the bundle takes the same reference, so later adds here copy instead of changing the bundle.
    * Calling it twice gives two bundles that share the same lists.
    */
   public final ConfigBundle buildPartial() {
      // bitField starts as 1 and also serves as the mask for the rules bit in the next comparison.
      int bitField = 1;
      int fromBits = this.bits;
      ConfigBundle result = new ConfigBundle('\0');
      if((this.bits & 1) == bitField) {
         this.rules = Collections.unmodifiableList(this.rules);
         this.bits &= -2;
      }

      // Lists whose bit was clear, such as the shared empty list or one adopted by mergeFrom, are
      // handed over as they are.
      result.entries = this.rules;
      if((this.bits & 2) == 2) {
         this.entries = Collections.unmodifiableList(this.entries);
         this.bits &= -3;
      }

      result.names = this.entries;
      if((this.bits & 4) == 4) {
         this.filters = Collections.unmodifiableList(this.filters);
         this.bits &= -5;
      }

      result.tags = this.filters;
      if((this.bits & 8) == 8) {
         this.windows = Collections.unmodifiableList(this.windows);
         this.bits &= -9;
      }

      result.ids = this.windows;
      if((this.bits & 16) == 16) {
         this.options = Collections.unmodifiableList(this.options);
         this.bits &= -17;
      }

      result.paths = this.options;
      if((this.bits & 32) == 32) {
         this.actions = Collections.unmodifiableList(this.actions);
         this.bits &= -33;
      }

      result.urls = this.actions;
      if((this.bits & 64) == 64) {
         this.conditions = Collections.unmodifiableList(this.conditions);
         this.bits &= -65;
      }

      result.hosts = this.conditions;
      if((this.bits & 128) == 128) {
         this.thresholds = Collections.unmodifiableList(this.thresholds);
         this.bits &= -129;
      }

      result.packages = this.thresholds;
      if((this.bits & 256) == 256) {
         this.pairs = Collections.unmodifiableList(this.pairs);
         this.bits &= -257;
      }

      result.rules = this.pairs;
      if((this.bits & 512) == 512) {
         this.flags = Collections.unmodifiableList(this.flags);
         this.bits &= -513;
      }

      result.services = this.flags;
      // fromBits is read before any list bit is cleared, but only bit 1024 is taken from it, and
      // this method never clears that bit. Example: bits = 1024 | 4 wraps filters, leaves bits at
      // 1024, and sets result.bitField to 1; without bit 1024 it would be 0.
      if((fromBits & 1024) != 1024) {
         bitField = 0;
      }

      // The name is copied even when unset, so the bundle gets "" in that case.
      result.description = this.name;
      result.bitField = bitField;
      return result;
   }
}
