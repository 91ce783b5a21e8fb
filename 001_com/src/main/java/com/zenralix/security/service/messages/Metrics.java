/*
 * Holds a label string, six long values and an int priority, with one presence bit per field in
 * bitField, and serializes the set fields through the com.a.b.j contract. c() totals and caches
 * the size of the set fields, and a() calls c() first and then passes each set field to output.a
 * in bit order. The label is stored either as a String or as a com.a.b.c and is converted in
 * either direction on demand. MetricsBuilder.buildPartial fills the fields directly, and
 * copyToBuilder turns an instance back into a builder by merging only its set fields.
 */
package com.zenralix.security.service.messages;

public final class Metrics extends com.a.b.j {
    
    private static final Metrics defaultInstance;
    public static Metrics defaultInstance() {
		return defaultInstance;
	}
	
     /**
      * Bits 0x01 through 0x80 mark, in order, label, startMillis, endMillis, durationMillis,
      * sizeBytes, sentBytes, receivedBytes and priority; for example, 0x81 means only the label
      * and priority are set.
      */
     int bitField;
   
     Object label;
    
     long startMillis;
    
     long endMillis;
    
     long durationMillis;
    
     long sizeBytes;
    
     long sentBytes;
    
     long receivedBytes;
    
     int priority;
    /**
     * -1 means unknown, 0 invalid and 1 valid; isValid computes it once.
     */
    private byte memoizedIsInitialized = -1;
	/**
	 * Only the label is required: a label alone is enough, and any mix of numbers without a label
	 * is invalid.
	 */
	public final boolean isValid() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
        	return isInitialized == 1;
        }

        if (!hasLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

	@Override
	public final void a(com.a.b.g output) throws java.io.IOException {
		// Computing and caching the size first also stores the label in its com.a.b.c form.
		c();
        if (((bitField & 0x00000001) ==
            0x00000001)) {
          output.a(1, getLabelBytes());
        }
        if (((bitField & 0x00000002) ==
            0x00000002)) {
          output.a(2, startMillis);
        }
        if (((bitField & 0x00000004) ==
            0x00000004)) {
          output.a(3, endMillis);
        }
        if (((bitField & 0x00000008) ==
            0x00000008)) {
          output.a(4, durationMillis);
        }
        if (((bitField & 0x00000010) ==
            0x00000010)) {
          output.a(5, sizeBytes);
        }
        
        // No 6 is written: bits 0x20, 0x40 and 0x80 go out with 7, 8 and 9, so after sizeBytes the
        // bit position and the number no longer match.
        if (((bitField & 0x00000020) ==
            0x00000020)) {
          output.a(7, sentBytes);
        }
        if (((bitField & 0x00000040) ==
            0x00000040)) {
          output.a(8, receivedBytes);
        }
        if (((bitField & 0x00000080) ==
            0x00000080)) {
          output.a(9, priority);
        }
        
      }

    /**
     * -1 means the size has not been computed yet.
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
            .b(1, getLabelBytes());
        }
        if (((bitField & 0x00000002) ==
            0x00000002)) {
          size += com.a.b.g
            .b(2, startMillis);
        }
        if (((bitField & 0x00000004) ==
            0x00000004)) {
          size += com.a.b.g
            .b(3, endMillis);
        }
        if (((bitField & 0x00000008) ==
            0x00000008)) {
          size += com.a.b.g
            .b(4, durationMillis);
        }
        if (((bitField & 0x00000010) ==
            0x00000010)) {
          size += com.a.b.g
            .b(5, sizeBytes);
        }
        if (((bitField & 0x00000020) ==
            0x00000020)) {
          size += com.a.b.g
            .b(7, sentBytes);
        }
        if (((bitField & 0x00000040) ==
            0x00000040)) {
          size += com.a.b.g
            .b(8, receivedBytes);
        }
        if (((bitField & 0x00000080) ==
            0x00000080)) {
          // Only priority goes through com.a.b.g.c; the label and the long fields use com.a.b.g.b.
          size += com.a.b.g
            .c(9, priority);
        }
        memoizedSerializedSize = size;
        return size;
    }
    

	public final boolean hasLabel() {
        return ((bitField & 0x00000001) ==
            0x00000001);
      }
    
    /**
     * Returns the String from bs.c() and keeps it in label only when com.a.b.l.a accepts the
     * bytes, the same scheme Item uses.
     */
    public final String getLabel() {
        final java.lang.Object ref = label;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          final  com.a.b.c bs = 
              (com.a.b.c) ref;
          final String s = bs.c();
          if (com.a.b.l.a(bs)) {
            label = s;
          }
          return s;
        }
    }
    
      
     /**
      * Replaces a String label with the com.a.b.c from com.a.b.c.a and keeps it, so c() and a()
      * convert it only once.
      */
     private com.a.b.c getLabelBytes() {
        final java.lang.Object ref = label;
        if (ref instanceof String) {
          final com.a.b.c b = 
            com.a.b.c.a((String) ref);
          label = b;
          return b;
        } else {
          return (com.a.b.c) ref;
        }
      }
    
    
    public final boolean hasStartMillis() {
        return ((bitField & 0x00000002) ==
            0x00000002);
      }
    
    /**
     * The number getters return 0 for an unset field; use the matching has method to tell an unset
     * field from an explicit 0.
     */
    public final long getStartMillis() {
        return startMillis;
      }
    
    
    public final boolean hasEndMillis() {
        return ((bitField & 0x00000004) ==
            0x00000004);
      }
    
    public final long getEndMillis() {
        return endMillis;
      }
    
    
    public final boolean hasDurationMillis() {
        return ((bitField & 0x00000008) ==
            0x00000008);
      }
    
    public final long getDurationMillis() {
        return durationMillis;
      }
    
    
    public final boolean hasSizeBytes() {
        return ((bitField & 0x00000010) ==
            0x00000010);
      }
    
    public final long getSizeBytes() {
        return sizeBytes;
      }
    
    
    public final boolean hasSentBytes() {
        return ((bitField & 0x00000020) ==
            0x00000020);
      }
    
    public final long getSentBytes() {
        return sentBytes;
      }
    
    
    public final boolean hasReceivedBytes() {
        return ((bitField & 0x00000040) ==
            0x00000040);
      }
    
    public final long getReceivedBytes() {
        return receivedBytes;
      }
    
    
    public final boolean hasPriority() {
        return ((bitField & 0x00000080) ==
            0x00000080);
      }
    
    public final int getPriority() {
        return priority;
      }


  /**
   * Merges only the set fields into a new builder; for the default instance the builder stays
   * empty.
   */
  public final MetricsBuilder copyToBuilder() {
    return MetricsBuilder.create().mergeFromMetrics(this);
  }
  
  
  public final static MetricsBuilder createBuilder() {
    return MetricsBuilder.create();
  }
  
  /**
   * Used by buildPartial; the char argument only selects this constructor.
   */
  Metrics(char dummy) { this();  }
  static {
    // The default instance has an empty label, zero numbers and no bits set, so isValid reports it
    // as invalid.
    defaultInstance = new Metrics((byte)0);
    defaultInstance.label = "";
    defaultInstance.startMillis = 0L;
    defaultInstance.endMillis = 0L;
    defaultInstance.durationMillis = 0L;
    defaultInstance.sizeBytes = 0L;
    defaultInstance.sentBytes = 0L;
    defaultInstance.receivedBytes = 0L;
    defaultInstance.priority = 0;
  }
  
  private Metrics() {
    super((byte)0);
  }
  
  private Metrics(byte dummy) {
  }
}
