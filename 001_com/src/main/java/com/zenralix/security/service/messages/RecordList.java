/*
 * Holds three repeated fields: a list of strings and two lists of Item, entries and extras.
 * RecordListBuilder.buildRecordList fills the package-private fields with lists it has wrapped or
 * shares, and both builderFrom and copyToBuilder merge an instance back into a new builder. a()
 * writes the strings, then the entries, then the extras, each in list order, after c() has cached
 * the total size.
 */
package com.zenralix.security.service.messages;

public final class RecordList extends com.a.b.j {
   
    private static final RecordList defaultInstance;
   
    public static RecordList defaultInstance() {
		return defaultInstance;
	}
   
     com.a.b.p strings;
   
     java.util.List<Item> entries;
   
     java.util.List<Item> extras;
    private byte memoizedIsInitialized = -1;
	/**
	 * Valid when every entry and every extra is valid. Strings are not checked and empty lists
	 * pass, so the default instance is valid.
	 */
	public final boolean isValid() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
        	return isInitialized == 1;
        }

        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).isValid()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < extras.size(); i++) {
            if (!extras.get(i).isValid()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

	@Override
	public final void a(com.a.b.g output) throws java.io.IOException {
		c();
        for (int i = 0; i < strings.size(); i++) {
            output.a(1, strings.a(i));
        }
        for (int i = 0; i < entries.size(); i++) {
            output.a(2, entries.get(i));
        }
        for (int i = 0; i < extras.size(); i++) {
            output.a(3, extras.get(i));
        }
    }

    private int memoizedSerializedSize = -1;
	@Override
	public final int c() {
		int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
          int dataSize = 0;
          // dataSize sums com.a.b.g.a over the strings; for three strings giving 4, 5 and 6, the
          // size grows by 15 plus 3, which is 18.
          for (int i = 0; i < strings.size(); i++) {
            dataSize += com.a.b.g
              .a(strings.a(i));
          }
          // One tag byte per string entry.
          size += dataSize * 1 + 1 * strings.size();
        }
        // Each entry and extra adds com.a.b.g.b, called with 2 for entries and 3 for extras.
        for (int i = 0; i < entries.size(); i++) {
          size += com.a.b.g
            .b(2, entries.get(i));
        }
        for (int i = 0; i < extras.size(); i++) {
          size += com.a.b.g
            .b(3, extras.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }
    
    
    public final int getStringCount() { return strings.size();  }
    public final String getString(int index) {
      return strings.get(index);
    }
    
	/**
	 * Gives the same result as prototype.copyToBuilder(); the builder may share prototype's lists
	 * until its first change to them.
	 */
	public static RecordListBuilder builderFrom(
                             final RecordList prototype) {
        return RecordListBuilder.create().mergeFromRecordList(prototype);
    }


  RecordList(char dummy) { this();  }
  static {
    // The default instance uses com.a.b.o.a and immutable empty lists, the same values a new
    // RecordListBuilder starts from.
    defaultInstance = new RecordList((byte)0);
    defaultInstance.strings = com.a.b.o.a;
    defaultInstance.entries = java.util.Collections.emptyList();
    defaultInstance.extras = java.util.Collections.emptyList();
  }
  
  private RecordList() {
    super((byte)0);
  }
  
  private RecordList(byte dummy) {
  }
  
  public final RecordListBuilder copyToBuilder() {
    return RecordListBuilder.create().mergeFromRecordList(this);
  }
  
  
  public final static RecordListBuilder createBuilder() {
    return RecordListBuilder.create();
  }
}
