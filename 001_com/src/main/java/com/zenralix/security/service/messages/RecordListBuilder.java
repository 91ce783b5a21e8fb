/*
 * Builds a RecordList using copy-on-write lists. Each of strings, entries and extras starts as a
 * shared empty list, and its bit in bitField (0x1, 0x2, 0x4) is set only while the builder holds a
 * private copy. The ensure methods make that copy before the first change. mergeFromRecordList may
 * adopt another record's list outright, leaving the bit clear. buildRecordList wraps each private
 * list, hands it to the result and clears the bit, so the next change copies again and never
 * alters a RecordList that was already built.
 */
package com.zenralix.security.service.messages;

public final class RecordListBuilder extends
    com.a.b.k {

     com.a.b.p strings = com.a.b.o.a;
	
    	    public final RecordListBuilder addString(final String value) {
        if (value == null) throw new NullPointerException();
        ensureStringsMutable();
        strings.add(value);
        return this;
    }
    // Copies the shared list before the first change.
    private void ensureStringsMutable() {
      if (!((bitField & 0x00000001) ==
             0x00000001)) {
        strings =
          new com.a.b.o(strings);
        bitField |= 0x00000001;
       }
    }
    
    	 /**
    	  * Until bit 0x2 is set, this may be the shared empty list or a list adopted from another
    	  * RecordList, so it must not be changed in place.
    	  */
    	 java.util.List<Item> entries = java.util.Collections.emptyList();
	
    	    /**
    	     * For example, after a build, two addEntry calls copy the built list once, on the
    	     * first call, and then append to that copy; the built RecordList keeps its original
    	     * entries.
    	     */
    	    public final RecordListBuilder addEntry(final Item value) {
        if (value == null) throw new NullPointerException();
        ensureEntriesMutable();
        entries.add(value);
        return this;
    }
    private void ensureEntriesMutable() {
      if (!((bitField & 0x00000002) ==
             0x00000002)) {
        entries =
          new java.util.ArrayList<Item>(entries);
        bitField |= 0x00000002;
      }
    }
    
    	 java.util.List<Item> extras = java.util.Collections.emptyList();
	
    	    public final RecordListBuilder addExtra(final Item value) {
        if (value == null) throw new NullPointerException();
        ensureExtrasMutable();
        extras.add(value);
        return this;
    }
    private void ensureExtrasMutable() {
      if (!((bitField & 0x00000004) ==
             0x00000004)) {
        extras =
          new java.util.ArrayList<Item>(extras);
        bitField |= 0x00000004;
      }
    }
    
    RecordListBuilder() {
    }
    
    static RecordListBuilder create() {
      return new RecordListBuilder();
    }
	
	@Override
	public final com.a.b.b_2 a(final com.a.b.f input,
	                           final com.a.b.i extensionRegistry)
	    throws java.io.IOException {
		return mergeFromStream(input, extensionRegistry);
	}
	
	@Override
	public final com.a.b.r b(final com.a.b.f input,
	                         final com.a.b.i extensionRegistry)
	    throws java.io.IOException {
		return mergeFromStream(input, extensionRegistry);
	}
	
	@Override
	public final com.a.b.k b() {
		// Returns all three lists to the shared empties and clears their bits, so the next add
		// copies again.
		super.b();
		
		     strings = com.a.b.o.a;
		    bitField = (bitField & ~0x00000001);
		     entries = java.util.Collections.emptyList();
		    bitField = (bitField & ~0x00000002);
		     extras = java.util.Collections.emptyList();
		    bitField = (bitField & ~0x00000004);
		return this;
	}
   
	
	@Override
	public final com.a.b.k c() {
		// Building first wraps this builder's private lists and clears their bits. The fresh
		// builder, being empty, then adopts those wrapped lists, so both builders copy on their
		// next change.
		return new RecordListBuilder().mergeFromRecordList(
            buildRecordList());
	}
	
	
  public final int getStringCount() { return strings.size();  }
  /**
   * Each list is handled the same way. If other's list is empty, nothing happens. If this
   * builder's list is empty, it adopts other's list and clears its bit. Otherwise it makes a
   * private copy if needed and appends. Example: an empty builder merged with a record of 2
   * entries shares that list, and a later addEntry copies those 2 into a new ArrayList before
   * adding the third.
   */
  public final RecordListBuilder mergeFromRecordList(final RecordList other) {
    if (other == RecordList.defaultInstance()) return this;
    if (!other.strings.isEmpty()) {
      if (strings.isEmpty()) {
        strings = other.strings;
        bitField = (bitField & ~0x00000001);
      } else {
        ensureStringsMutable();
        strings.addAll(other.strings);
      }
    }
    if (!other.entries.isEmpty()) {
      if (entries.isEmpty()) {
        entries = other.entries;
        bitField = (bitField & ~0x00000002);
      } else {
        ensureEntriesMutable();
        entries.addAll(other.entries);
      }
    }
    if (!other.extras.isEmpty()) {
      if (extras.isEmpty()) {
        extras = other.extras;
        bitField = (bitField & ~0x00000004);
      } else {
        ensureExtrasMutable();
        extras.addAll(other.extras);
      }
    }
    return this;
  }
  private RecordListBuilder mergeFromStream(final com.a.b.f input,
                                             final com.a.b.i extensionRegistry)
      throws java.io.IOException {
    // Reads until input.a() returns 0; unlisted tags go to input.b, and a false result ends the
    // merge. Each tag 18 or 26 fills a fresh ItemBuilder through input.a and appends the built
    // Item without validating it.
    while (true) {
      final int tag = input.a();
      switch (tag) {
        case 0: {
          
          return this;
        }
        default: {
          if (!input.b(tag)) {
            
            return this;
          }
          break;
        }
        case 10: {
          // Strings from the stream go through strings.a rather than add, after the same
          // copy-on-write check.
          ensureStringsMutable();
          strings.a(input.e());
          break;
        }
        case 18: {
          final ItemBuilder subBuilder =
            Item.newBuilder();
          input.a(subBuilder, extensionRegistry);
          addEntry(subBuilder.buildItem());
          break;
        }
        case 26: {
          final ItemBuilder subBuilder =
            Item.newBuilder();
          input.a(subBuilder, extensionRegistry);
          addExtra(subBuilder.buildItem());
          break;
        }
      }
    }
  }
  
  /**
   * Only lists the builder owns are wrapped, as com.a.b.t for strings and unmodifiableList for
   * items; shared or adopted lists are passed on unchanged. Clearing the bits makes the builder
   * treat its wrapped lists as shared from here on.
   */
  public final RecordList buildRecordList() {
    final RecordList result = new RecordList('\0');
    final int from_bitField = bitField;
    if ((bitField & 0x00000001) ==
         0x00000001) {
      strings = new com.a.b.t(strings);
      bitField = (bitField & ~0x00000001);
    }
    result.strings = strings;
    if ((bitField & 0x00000002) ==
         0x00000002) {
      entries =
        java.util.Collections.unmodifiableList(entries);
      bitField = (bitField & ~0x00000002);
    }
    result.entries = entries;
    if ((bitField & 0x00000004) ==
         0x00000004) {
      extras =
        java.util.Collections.unmodifiableList(extras);
      bitField = (bitField & ~0x00000004);
    }
    result.extras = extras;
    return result;
  }
  /**
   * These are copy-on-write flags, not presence flags: 0x1 for strings, 0x2 for entries and 0x4
   * for extras, each set while the matching list is a private copy.
   */
  private int bitField;
}
