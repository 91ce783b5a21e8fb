/*
 * Accumulates the fields of a Metrics, setting each bit in bitField together with the value it
 * guards: through the setters, through mergeFromMetrics, or as mergeFromStream reads tags from a
 * com.a.b.f. buildPartial copies every value and the set bits into a new Metrics. buildChecked
 * does the same but throws com.a.b.s when no label was set. Values are only ever assigned together
 * with their bits, and b() clears both together, so an unset field always holds its default of an
 * empty string or 0.
 */
package com.zenralix.security.service.messages;

public final class MetricsBuilder extends
    com.a.b.k {

     private int bitField;
     private Object label = "";
	
    	    public final MetricsBuilder setLabel(final String value) {
        if (value == null) throw new NullPointerException();
        bitField |= 0x00000001;
        label = value;
        return this;
    }
    
     private long startMillis ;
	
    	    public final MetricsBuilder setStartMillis(final long value) {
        bitField |= 0x00000002;
        startMillis = value;
        return this;
    }
    
     private long endMillis ;
	
    	    public final MetricsBuilder setEndMillis(final long value) {
        bitField |= 0x00000004;
        endMillis = value;
        return this;
    }
    
     private long durationMillis ;
	
    	    public final MetricsBuilder setDurationMillis(final long value) {
        bitField |= 0x00000008;
        durationMillis = value;
        return this;
    }
    
     private long sizeBytes ;
	
    	    public final MetricsBuilder setSizeBytes(final long value) {
        bitField |= 0x00000010;
        sizeBytes = value;
        return this;
    }
    
     /**
      * sentBytes and receivedBytes have no setters; only mergeFromMetrics and mergeFromStream
      * assign them, setting bit 0x20 or 0x40 as they do.
      */
     private long sentBytes ;
    
     private long receivedBytes ;
    
     private int priority ;
    /**
     * Returns 0 when no priority has been set.
     */
    public final int getPriority() {
        return priority;
      }
	
    	    public final MetricsBuilder setPriority(final int value) {
        bitField |= 0x00000080;
        priority = value;
        return this;
    }
    
    static MetricsBuilder create() {
      return new MetricsBuilder();
    }
    
  @Override
  public final com.a.b.b_2 a(final com.a.b.f input,
                             final com.a.b.i extensionRegistry)
      throws java.io.IOException {
    return mergeFromStream(input);
  }
  
  @Override
  public final com.a.b.r b(final com.a.b.f input,
                           final com.a.b.i extensionRegistry)
      throws java.io.IOException {
    return mergeFromStream(input);
  }
    
  /**
   * Overwrites only the fields that other has set and keeps the rest. For example, a builder with
   * label "a" and priority 3, merged with a Metrics holding only priority 5, ends with label "a"
   * and priority 5. Merging the default instance returns at once.
   */
  public final MetricsBuilder mergeFromMetrics(final Metrics other) {
    if (other == Metrics.defaultInstance()) return this;
    if (other.hasLabel()) {
      setLabel(other.getLabel());
    }
    if (other.hasStartMillis()) {
      setStartMillis(other.getStartMillis());
    }
    if (other.hasEndMillis()) {
      setEndMillis(other.getEndMillis());
    }
    if (other.hasDurationMillis()) {
      setDurationMillis(other.getDurationMillis());
    }
    if (other.hasSizeBytes()) {
      setSizeBytes(other.getSizeBytes());
    }
    if (other.hasSentBytes()) {
      final long value = other.getSentBytes();
      bitField |= 0x00000020;
      sentBytes = value;
    }
    if (other.hasReceivedBytes()) {
      final long value = other.getReceivedBytes();
      bitField |= 0x00000040;
      receivedBytes = value;
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    return this;
  }
  private MetricsBuilder mergeFromStream(final com.a.b.f input
                                     )
      throws java.io.IOException {
    // Reads until input.a() returns 0, and a repeated tag keeps the last value read. Unlisted tags
    // go to input.b, and a false result ends the merge.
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
          bitField |= 0x00000001;
          label = input.e();
          break;
        }
        case 16: {
          bitField |= 0x00000002;
          startMillis = input.b();
          break;
        }
        case 24: {
          bitField |= 0x00000004;
          endMillis = input.b();
          break;
        }
        case 32: {
          bitField |= 0x00000008;
          durationMillis = input.b();
          break;
        }
        case 40: {
          bitField |= 0x00000010;
          sizeBytes = input.b();
          break;
        }
        case 56: {
          bitField |= 0x00000020;
          sentBytes = input.b();
          break;
        }
        case 64: {
          bitField |= 0x00000040;
          receivedBytes = input.b();
          break;
        }
        case 72: {
          bitField |= 0x00000080;
          // priority is read with input.c(), while every long field uses input.b().
          priority = input.c();
          break;
        }
      }
    }
  }
  /**
   * Throws a new com.a.b.s when the built Metrics fails isValid, which here means the label bit is
   * clear.
   */
  public final Metrics buildChecked() {
    final Metrics result = buildPartial();
    if (!result.isValid()) throw new com.a.b.s();
    return result;
  }
  /**
   * Copies every value, set or not, plus only the set bits; because unset values are defaults, the
   * result holds exactly what was supplied. The builder stays usable afterwards and can be built
   * again.
   */
  public final Metrics buildPartial() {
    final Metrics result = new Metrics('\0');
    final int from_bitField = bitField;
    int to_bitField = 0;
    if ((from_bitField & 0x00000001) ==
         0x00000001) {
      to_bitField |= 0x00000001;
    }
    result.label = label;
    if ((from_bitField & 0x00000002) ==
         0x00000002) {
      to_bitField |= 0x00000002;
    }
    result.startMillis = startMillis;
    if ((from_bitField & 0x00000004) ==
         0x00000004) {
      to_bitField |= 0x00000004;
    }
    result.endMillis = endMillis;
    if ((from_bitField & 0x00000008) ==
         0x00000008) {
      to_bitField |= 0x00000008;
    }
    result.durationMillis = durationMillis;
    if ((from_bitField & 0x00000010) ==
         0x00000010) {
      to_bitField |= 0x00000010;
    }
    result.sizeBytes = sizeBytes;
    if ((from_bitField & 0x00000020) ==
         0x00000020) {
      to_bitField |= 0x00000020;
    }
    result.sentBytes = sentBytes;
    if ((from_bitField & 0x00000040) ==
         0x00000040) {
      to_bitField |= 0x00000040;
    }
    result.receivedBytes = receivedBytes;
    if ((from_bitField & 0x00000080) ==
         0x00000080) {
      to_bitField |= 0x00000080;
    }
    result.priority = priority;
    result.bitField = to_bitField;
    return result;
  }
   MetricsBuilder () {
  }
  
	
	@Override
	public final com.a.b.k c() {
        return new MetricsBuilder().mergeFromMetrics(
            buildPartial());
    }
	@Override
	public final com.a.b.k b() {
		// Resets every value to its default together with its bit, which keeps the rule that an
		// unset field holds its default.
		super.b();
		label = "";
		bitField = (bitField & ~0x00000001);
		startMillis = 0L;
		bitField = (bitField & ~0x00000002);
		endMillis = 0L;
		bitField = (bitField & ~0x00000004);
		durationMillis = 0L;
		bitField = (bitField & ~0x00000008);
		sizeBytes = 0L;
		bitField = (bitField & ~0x00000010);
		sentBytes = 0L;
		bitField = (bitField & ~0x00000020);
		receivedBytes = 0L;
		bitField = (bitField & ~0x00000040);
		priority = 0;
		bitField = (bitField & ~0x00000080);
		return this;
	}
   

}
