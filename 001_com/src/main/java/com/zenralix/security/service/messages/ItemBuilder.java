/*
 * Collects a name and a value for an Item, either from the setters or by reading tags from a
 * com.a.b.f, and records in bitField which of the two were supplied. buildItem copies both strings
 * into a new Item and carries over only the set bits. It does not check isValid, so an Item built
 * from an incomplete builder still has an empty string for each missing field.
 */
package com.zenralix.security.service.messages;

public final class ItemBuilder extends
    com.a.b.k {

     private int bitField;
     private Object name = "";
	
    	    public final ItemBuilder setName(final String value) {
        // Null is rejected, so a name set through this method is never null.
        if (value == null) throw new NullPointerException();
        bitField |= 0x00000001;
        name = value;
        return this;
    }
    
    static ItemBuilder create() {
      return new ItemBuilder();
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
  
  private ItemBuilder mergeFromStream(final com.a.b.f input
                                     )
      throws java.io.IOException {
    // Reads tags until input.a() returns 0, and a repeated tag overwrites the earlier value. Any
    // tag other than 10 and 18 is passed to input.b: a false result ends the merge early, while
    // true moves on to the next tag.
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
          name = input.e();
          break;
        }
        case 18: {
          bitField |= 0x00000002;
          value = input.e();
          break;
        }
      }
    }
  }
  
  public final Item buildItem() {
    final Item result = new Item('\0');
    final int from_bitField = bitField;
    int to_bitField = 0;
    if ((from_bitField & 0x00000001) ==
         0x00000001) {
      to_bitField |= 0x00000001;
    }
    result.name = name;
    if ((from_bitField & 0x00000002) ==
         0x00000002) {
      to_bitField |= 0x00000002;
    }
    result.value = value;
    result.bitField = to_bitField;
    return result;
  }
    ItemBuilder() {
  }
  
	 private Object value = "";
	
    	    public final ItemBuilder setValue(final String value) {
		if (value == null)
			throw new NullPointerException();
		bitField |= 0x00000002;
		this.value = value;
		return this;
	}
	
	@Override
	public final com.a.b.k c() {
		final ItemBuilder builder = new ItemBuilder();
		final Item item = buildItem();
		if (item != Item.defaultInstance()) {
			if (item.hasName()) {
				builder.setName(item.getName());
			}
			if (item.hasValue()) {
				builder.setValue(item.getValue());
			}
		}
		return builder;
    }
	@Override
	public final com.a.b.k b() {
		// After super.b(), both fields return to empty strings and their bits are cleared, so a
		// later buildItem reports neither as present.
		super.b();
		name = "";
		bitField = (bitField & ~0x00000001);
		value = "";
		bitField = (bitField & ~0x00000002);
		return this;
	}
   
}
