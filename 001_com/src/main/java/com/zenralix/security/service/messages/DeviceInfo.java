/*
 * Holds twelve optional text fields, from name to path, and marks each one as set with one bit of
 * bitField. They are written with field numbers 1 to 12 in declaration order. Each field value is
 * either a String or a com.a.b.c. The private *Bytes helpers turn a String into com.a.b.c and
 * store it back, and the public getters turn a com.a.b.c back into a String. c() adds up
 * com.a.b.g.b over the set fields and memoizes the total. a() calls c() first and then writes the
 * set fields to a com.a.b.g in number order.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class DeviceInfo extends com.a.b.j {
	/**
	 * One bit per field: 0x1 for name, 0x2 for title, doubling in declaration order up to 0x800
	 * for path. a() writes a field and c() counts it only when its bit is set, whatever value the
	 * field holds.
	 */
	int bitField;
	/**
	 * Each text field holds a String or a com.a.b.c and can switch between the two as the getters
	 * and *Bytes helpers run, so any code that reads a field directly must handle both types.
	 */
	Object name;
	Object title;
	Object summary;
	Object subtitle;
	Object author;
	Object description;
	Object url;
	Object category;
	Object iconUrl;
	Object source;
	Object hash;
	Object path;
	private byte memoizedInitialized = -1;
	/**
	 * -1 means the total has not been computed yet. c() stores its result here and returns it on
	 * later calls without adding again, so the fields must not change after the first call to c()
	 * or a().
	 */
	private int memoizedSize = -1;

	/**
	 * Passes (byte) 0 to the com.a.b.j constructor; DeviceInfo(char) reaches this constructor
	 * through this().
	 */
	private DeviceInfo() {
		super((byte) 0);
	}

	/**
	 * Uses the no-argument com.a.b.j constructor; the static block builds the default instance
	 * through it.
	 */
	private DeviceInfo(byte b) {
	}

	static {
		// The default instance has every field set to "" and bitField left at 0, so every has*
		// method returns false on it and a() writes nothing.
		DeviceInfo defaultInstance = new DeviceInfo((byte) 0);
		DEFAULT_INSTANCE = defaultInstance;
		defaultInstance.name = "";
		defaultInstance.title = "";
		defaultInstance.summary = "";
		defaultInstance.subtitle = "";
		defaultInstance.author = "";
		defaultInstance.description = "";
		defaultInstance.url = "";
		defaultInstance.category = "";
		defaultInstance.iconUrl = "";
		defaultInstance.source = "";
		defaultInstance.hash = "";
		defaultInstance.path = "";
	}

	private static final DeviceInfo DEFAULT_INSTANCE;

	/**
	 * Package-visible route to the private no-argument constructor. The new instance starts with
	 * all fields null and bitField 0, unlike the default instance, whose fields are set to "".
	 */
	DeviceInfo(char c) {
		this();
	}

	public static DeviceInfoBuilder newBuilder() {
		return new DeviceInfoBuilder();
	}

	/**
	 * A String value is converted with com.a.b.c.a and the result is stored back in the field, so
	 * later calls from c() and a() reuse it instead of converting again; a value that is already a
	 * com.a.b.c is returned as is. The other *Bytes helpers below follow the same steps for their
	 * own field.
	 */
	private com.a.b.c nameBytes() {
		Object temp = this.name;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.name = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c titleBytes() {
		Object temp = this.title;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.title = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c summaryBytes() {
		Object temp = this.summary;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.summary = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c subtitleBytes() {
		Object temp = this.subtitle;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.subtitle = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c authorBytes() {
		Object temp = this.author;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.author = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c descriptionBytes() {
		Object temp = this.description;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.description = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c urlBytes() {
		Object temp = this.url;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.url = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c categoryBytes() {
		Object temp = this.category;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.category = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c iconUrlBytes() {
		Object temp = this.iconUrl;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.iconUrl = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c sourceBytes() {
		Object temp = this.source;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.source = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c hashBytes() {
		Object temp = this.hash;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.hash = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	private com.a.b.c pathBytes() {
		Object temp = this.path;
		if (temp instanceof String) {
			com.a.b.c dataString = com.a.b.c.a((String) temp);
			this.path = dataString;
			return dataString;
		} else {
			return (com.a.b.c) temp;
		}
	}

	/**
	 * Starts from a fresh DeviceInfoBuilder, passes this message to its mergeFrom and returns what
	 * that call returns.
	 */
	public static DeviceInfoBuilder newBuilder(DeviceInfo other) {
		return new DeviceInfoBuilder().mergeFrom(other);
	}

	public static DeviceInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public boolean hasPath() {
		// 0x800 is path's bit and 2048 is the same value, so the test is true exactly when that
		// bit is set; the other has* methods use the same pattern with their own bit.
		if ((0x800 & this.bitField) == 2048) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A String value is returned directly. A com.a.b.c value is turned into text with its c()
	 * method, and that text is returned either way.
	 */
	public String getPath() {
		Object obj = this.path;
		if (obj instanceof String) {
			return (String) obj;
		} else {
			com.a.b.c dataString = (com.a.b.c) obj;
			String str = dataString.c();
			// The text replaces the stored value only when com.a.b.l.a returns true for it.
			// Otherwise the field keeps the com.a.b.c, and each later call converts it again.
			if (com.a.b.l.a(dataString) == true) {
				this.path = str;
			}
			return str;
		}
	}

	@Override
	public void a(com.a.b.g dataOut)
			throws IOException {
		// c() runs first, so memoizedSize is filled and every set String field is already
		// converted to com.a.b.c before the first write. The *Bytes calls below then only read the
		// stored values.
		c();
		// Fields go out in ascending number, 1 (name) through 12 (path), and a clear bit skips its
		// field even when it holds non-empty text. Example: bitField 0x801 writes name as field 1
		// and path as field 12, and nothing else.
		if ((0x1 & this.bitField) == 1) {
			dataOut.a(1, nameBytes());
		}
		if ((0x2 & this.bitField) == 2) {
			dataOut.a(2, titleBytes());
		}
		if ((0x4 & this.bitField) == 4) {
			dataOut.a(3, summaryBytes());
		}
		if ((0x8 & this.bitField) == 8) {
			dataOut.a(4, subtitleBytes());
		}
		if ((0x10 & this.bitField) == 16) {
			dataOut.a(5, authorBytes());
		}
		if ((0x20 & this.bitField) == 32) {
			dataOut.a(6, descriptionBytes());
		}
		if ((0x40 & this.bitField) == 64) {
			dataOut.a(7, urlBytes());
		}
		if ((0x80 & this.bitField) == 128) {
			dataOut.a(8, categoryBytes());
		}
		if ((0x100 & this.bitField) == 256) {
			dataOut.a(9, iconUrlBytes());
		}
		if ((0x200 & this.bitField) == 512) {
			dataOut.a(10, sourceBytes());
		}
		if ((0x400 & this.bitField) == 1024) {
			dataOut.a(11, hashBytes());
		}
		if ((0x800 & this.bitField) == 2048) {
			dataOut.a(12, pathBytes());
		}
	}

	@Override
	public int c() {
		int serializedSize = this.memoizedSize;
		if (serializedSize != -1) {
			return serializedSize;
		}
		serializedSize = 0x0;
		if ((0x1 & this.bitField) == 1) {
			serializedSize = 0x0 + com.a.b.g.b(1,
					nameBytes());
		}
		if ((0x2 & this.bitField) == 2) {
			serializedSize += com.a.b.g.b(2,
					titleBytes());
		}
		if ((0x4 & this.bitField) == 4) {
			serializedSize += com.a.b.g.b(3,
					summaryBytes());
		}
		if ((0x8 & this.bitField) == 8) {
			serializedSize += com.a.b.g.b(4,
					subtitleBytes());
		}
		if ((0x10 & this.bitField) == 16) {
			serializedSize += com.a.b.g.b(5,
					authorBytes());
		}
		if ((0x20 & this.bitField) == 32) {
			serializedSize += com.a.b.g.b(6,
					descriptionBytes());
		}
		if ((0x40 & this.bitField) == 64) {
			serializedSize += com.a.b.g.b(7,
					urlBytes());
		}
		if ((0x80 & this.bitField) == 128) {
			serializedSize += com.a.b.g.b(8,
					categoryBytes());
		}
		if ((0x100 & this.bitField) == 256) {
			serializedSize += com.a.b.g.b(9,
					iconUrlBytes());
		}
		if ((0x200 & this.bitField) == 512) {
			serializedSize += com.a.b.g.b(10,
					sourceBytes());
		}
		if ((0x400 & this.bitField) == 1024) {
			serializedSize += com.a.b.g.b(11,
					hashBytes());
		}
		if ((0x800 & this.bitField) == 2048) {
			serializedSize += com.a.b.g.b(12,
					pathBytes());
		}
		// The total is stored only after the whole sum is done, so a throw part way through leaves
		// memoizedSize at -1 and the next call starts over.
		this.memoizedSize = serializedSize;
		return serializedSize;
	}

	public boolean hasName() {
		if ((0x1 & this.bitField) == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Takes the same convert-and-maybe-store steps as getPath, for name; each getter below repeats
	 * them for its own field.
	 */
	public String getName() {
		Object tempName = this.name;
		if (tempName instanceof String) {
			return (String) tempName;
		}
		com.a.b.c dataString = (com.a.b.c) tempName;
		String text = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.name = text;
		}
		return text;
	}

	public boolean hasTitle() {
		if ((0x2 & this.bitField) == 2) {
			return true;
		} else {
			return false;
		}
	}

	public String getTitle() {
		Object title = this.title;
		if (title instanceof String) {
			return (String) title;
		}
		com.a.b.c dataString = (com.a.b.c) title;
		String titleText = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.title = titleText;
		}
		return titleText;
	}

	public boolean hasSummary() {
		if ((0x4 & this.bitField) == 4) {
			return true;
		} else {
			return false;
		}
	}

	public String getSummary() {
		Object summary = this.summary;
		if (summary instanceof String) {
			return (String) summary;
		}
		com.a.b.c dataString = (com.a.b.c) summary;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.summary = str;
		}
		return str;
	}

	public boolean hasSubtitle() {
		if ((0x8 & this.bitField) == 8) {
			return true;
		} else {
			return false;
		}
	}

	public String getSubtitle() {
		Object subtitle = this.subtitle;
		if (subtitle instanceof String) {
			return (String) subtitle;
		}
		com.a.b.c dataString = (com.a.b.c) subtitle;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.subtitle = str;
		}
		return str;
	}

	public boolean hasAuthor() {
		if ((0x10 & this.bitField) == 16) {
			return true;
		} else {
			return false;
		}
	}

	public String getAuthor() {
		Object author = this.author;
		if (author instanceof String) {
			return (String) author;
		}
		com.a.b.c dataString = (com.a.b.c) author;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.author = str;
		}
		return str;
	}

	public boolean hasDescription() {
		if ((0x20 & this.bitField) == 32) {
			return true;
		} else {
			return false;
		}
	}

	public String getDescription() {
		Object description = this.description;
		if (description instanceof String) {
			return (String) description;
		}
		com.a.b.c dataString = (com.a.b.c) description;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.description = str;
		}
		return str;
	}

	public boolean hasUrl() {
		if ((0x40 & this.bitField) == 64) {
			return true;
		} else {
			return false;
		}
	}

	public String getUrl() {
		Object url = this.url;
		if (url instanceof String) {
			return (String) url;
		}
		com.a.b.c dataString = (com.a.b.c) url;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.url = str;
		}
		return str;
	}

	public boolean hasCategory() {
		if ((0x80 & this.bitField) == 128) {
			return true;
		} else {
			return false;
		}
	}

	public String getCategory() {
		Object category = this.category;
		if (category instanceof String) {
			return (String) category;
		}
		com.a.b.c dataString = (com.a.b.c) category;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.category = str;
		}
		return str;
	}

	public boolean hasIconUrl() {
		if ((0x100 & this.bitField) == 256) {
			return true;
		} else {
			return false;
		}
	}

	public String getIconUrl() {
		Object iconUrl = this.iconUrl;
		if (iconUrl instanceof String) {
			return (String) iconUrl;
		}
		com.a.b.c dataString = (com.a.b.c) iconUrl;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.iconUrl = str;
		}
		return str;
	}

	public boolean hasSource() {
		if ((0x200 & this.bitField) == 512) {
			return true;
		} else {
			return false;
		}
	}

	public String getSource() {
		Object source = this.source;
		if (source instanceof String) {
			return (String) source;
		}
		com.a.b.c dataString = (com.a.b.c) source;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.source = str;
		}
		return str;
	}

	public boolean hasHash() {
		if ((0x400 & this.bitField) == 1024) {
			return true;
		} else {
			return false;
		}
	}

	public String getHash() {
		Object hash = this.hash;
		if (hash instanceof String) {
			return (String) hash;
		}
		com.a.b.c dataString = (com.a.b.c) hash;
		String str = dataString.c();
		if (com.a.b.l.a(dataString) == true) {
			this.hash = str;
		}
		return str;
	}

}
