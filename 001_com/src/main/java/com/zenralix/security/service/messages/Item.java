/*
 * Holds a pair of strings, a name and a value, with a presence bit for each, and serializes them
 * through the com.a.b.j contract. c() totals and caches the size of the set fields. a() calls c()
 * and then passes each set field to output.a, with 1 for the name and 2 for the value. Each string
 * field holds either a String or a com.a.b.c, and the getters convert between the two on demand.
 * ItemBuilder.buildItem fills the package-private fields directly, while the shared default
 * instance has empty strings and no bits set.
 */
package com.zenralix.security.service.messages;

public final class Item extends com.a.b.j {
    
    private static final Item defaultInstance;
    public static Item defaultInstance() {
		return defaultInstance;
	}
	
     /**
      * Bit 0x1 marks the name as set and bit 0x2 the value; a bitField of 3 means both are
      * present.
      */
     int bitField;
   
     Object name;
    
     Object value;
    /**
     * -1 means not yet checked, 0 invalid and 1 valid; once computed, the result is never cleared.
     */
    private byte memoizedIsInitialized = -1;
	/**
	 * Valid only when both bits are set, so an Item with just a name (bitField 1) fails.
	 */
	public final boolean isValid() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
        	return isInitialized == 1;
        }

        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasValue()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

	@Override
	public final void a(com.a.b.g output) throws java.io.IOException {
		// Called for its side effects: it fills memoizedSerializedSize and replaces each set
		// String with its com.a.b.c form before anything is written.
		c();
        if (((bitField & 0x00000001) ==
            0x00000001)) {
          output.a(1, getNameBytes());
        }
        if (((bitField & 0x00000002) ==
            0x00000002)) {
          output.a(2, getValueBytes());
        }
      }

    /**
     * As with memoizedIsInitialized, -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
	
	@Override
	public final int c() {
		int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) ==
            0x00000001)) {
          size += com.a.b.g
            .b(1, getNameBytes());
        }
        if (((bitField & 0x00000002) ==
            0x00000002)) {
          size += com.a.b.g
            .b(2, getValueBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }
    
    
    public final boolean hasName() {
        return ((bitField & 0x00000001) ==
            0x00000001);
      }
    
    // The field holds either the decoded string or its bytes; the string is cached only when com.a.b.l.a accepts the bytes.
    public final String getName() {
        final java.lang.Object ref = name;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          final  com.a.b.c bs = 
              (com.a.b.c) ref;
          final String s = bs.c();
          if (com.a.b.l.a(bs)) {
            name = s;
          }
          return s;
        }
    }
    
      
     /**
      * Converts a String once through com.a.b.c.a and stores the result back in name, so later
      * calls, including those from c() and a(), reuse it.
      */
     private com.a.b.c getNameBytes() {
        final java.lang.Object ref = name;
        if (ref instanceof String) {
          final com.a.b.c b = 
            com.a.b.c.a((String) ref);
          name = b;
          return b;
        } else {
          return (com.a.b.c) ref;
        }
      }
    
    public final boolean hasValue() {
        return ((bitField & 0x00000002) ==
            0x00000002);
      }
    
    /**
     * Works the same way as getName: the String from bs.c() replaces the stored object only when
     * com.a.b.l.a(bs) returns true; otherwise bs.c() is called again on every read.
     */
    public final String getValue() {
        final java.lang.Object ref = value;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          final  com.a.b.c bs = 
              (com.a.b.c) ref;
          final String s = bs.c();
          if (com.a.b.l.a(bs)) {
            value = s;
          }
          return s;
        }
    }
    
      
     private com.a.b.c getValueBytes() {
        final java.lang.Object ref = value;
        if (ref instanceof String) {
          final com.a.b.c b = 
            com.a.b.c.a((String) ref);
          value = b;
          return b;
        } else {
          return (com.a.b.c) ref;
        }
      }
    

	public static ItemBuilder newBuilder() {
        return ItemBuilder.create();
    }
    
  /**
   * Used by ItemBuilder.buildItem; the char argument only selects this constructor, which
   * delegates to the private no-argument one.
   */
  Item(char dummy) { this();  }
  static {
    // The default instance comes from the byte constructor, and its fields are set to empty
    // strings with bitField left at 0, so hasName and hasValue both report false.
    defaultInstance = new Item((byte)0);
    defaultInstance.name = "";
    defaultInstance.value = "";
  }
  
  private Item() {
    super((byte)0);
  }
  
  private Item(byte dummy) {
  }
}
