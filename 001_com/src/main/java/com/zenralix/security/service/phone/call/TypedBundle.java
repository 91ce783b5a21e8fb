/*
 * Stores per-call extra values in a raw HashMap and converts them to and from a flat byte stream
 * built with DataOutputStream and DataInputStream. The byte-array constructor decodes entries one
 * after another into the map, using the read helpers for arrays. toByteArray walks the map and
 * writes each entry as a header plus payload, using the write helpers for arrays. Put methods
 * store boxed values and reset serialized. Getters unbox and fall back to 0 or false when the key
 * is missing or holds another type.
 */
package com.zenralix.security.service.phone.call;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map of keys to boxed values or primitive arrays. Each entry is encoded as int type, int length,
 * UTF key, then the payload. Type codes: 0 null (no payload), 1 int, 2 long, 3 float, 4 double,
 * 5 char, 6 byte, 7 short, 8 String, 9 boolean.
 */
public final class TypedBundle {
	/**
	 * Keys are Strings; values are boxed primitives, Strings, primitive arrays or null, matching
	 * the types the encoder and decoder branch on.
	 */
	private HashMap values;
	/**
	 * Reset to null by every put method and checked by toByteArray before it encodes.
	 */
	private byte[] serialized;

	public TypedBundle() {
		values = new HashMap();
	}

	public TypedBundle(byte[] rawdata) {
		this();
		// All decoding errors are swallowed, so the bundle keeps whatever entries were read before
		// the failure; a null array leaves it empty.
		try {
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(rawdata));
			// Reads entries until the stream ends or an unknown type is met
			while (true) {
				// A clean end of input surfaces here as an EOFException from readInt, which is how
				// the loop normally exits.
				int type = stream.readInt();
				int length = stream.readInt();
				String key = stream.readUTF();
				// A length of 1 selects a single value; any other length, including 0, is read as
				// an array of that many elements. For example, int 7 under key "a" takes 4 + 4 + 3
				// + 4 = 15 bytes: type, length, the key with its 2-byte UTF length, then the
				// value.
				if (length == 1) {
					switch (type) {
					case 1:
						values.put(key, stream.readInt());
						break;
					case 2:
						values.put(key, stream.readLong());
						break;
					case 3:
						values.put(key, stream.readFloat());
						break;
					case 4:
						values.put(key, stream.readDouble());
						break;
					case 5:
						values.put(key, stream.readChar());
						break;
					case 6:
						values.put(key, stream.readByte());
						break;
					case 7:
						values.put(key, stream.readShort());
						break;
					case 8:
						values.put(key, stream.readUTF());
						break;
					case 9:
						values.put(key, stream.readBoolean());
						break;
					// Type 0 carries no payload, so the next entry starts right after the key.
					case 0:
						values.put(key, null);
						break;
					default:
						throw new IOException();
					}
				} else {
					// A negative length makes the array allocation throw, which also ends
					// decoding.
					switch (type) {
					case 1:
						values.put(key, readIntArray(stream, length));
						break;
					case 2:
						values.put(key, readLongArray(stream, length));
						break;
					case 3:
						values.put(key, readFloatArray(stream, length));
						break;
					case 4:
						values.put(key, readDoubleArray(stream, length));
						break;
					case 5:
						values.put(key, readCharArray(stream, length));
						break;
					case 6:
						values.put(key, readByteArray(stream, length));
						break;
					case 7:
						values.put(key, readShortArray(stream, length));
						break;
					case 8:
						values.put(key, readStringArray(stream, length));
						break;
					case 9:
						values.put(key, readBooleanArray(stream, length));
						break;
					default:
						throw new IOException();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the array header (type code, element count, key) and then one byte per element, the
	 * layout readByteArray expects once the header is consumed.
	 */
	private static void writeByteArray(DataOutputStream stream, String key,
			byte[] values) throws IOException {
		stream.writeInt(6);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeByte(values[i]);
		}
	}

	/**
	 * Each char is written as two bytes, so the payload is twice the element count.
	 */
	private static void writeCharArray(DataOutputStream stream, String key,
			char[] values) throws IOException {
		stream.writeInt(5);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeChar(values[i]);
		}
	}

	/**
	 * Each element takes eight bytes, so a length-3 array needs 24 payload bytes after the header.
	 */
	private static void writeDoubleArray(DataOutputStream stream, String key,
			double[] values) throws IOException {
		stream.writeInt(4);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeDouble(values[i]);
		}
	}

	/**
	 * Four bytes per element, in the format readFloat reverses.
	 */
	private static void writeFloatArray(DataOutputStream stream, String key,
			float[] values) throws IOException {
		stream.writeInt(3);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeFloat(values[i]);
		}
	}

	/**
	 * Header type 1 matches the decoder, which picks readIntArray for type 1 with any length other
	 * than 1.
	 */
	private static void writeIntArray(DataOutputStream stream, String key,
			int[] values) throws IOException {
		stream.writeInt(1);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeInt(values[i]);
		}
	}

	/**
	 * Eight bytes per element, read back by readLongArray.
	 */
	private static void writeLongArray(DataOutputStream stream, String key,
			long[] values) throws IOException {
		stream.writeInt(2);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeLong(values[i]);
		}
	}

	private static void writeBooleanArray(DataOutputStream stream, String key,
			Boolean[] values) throws IOException {
		stream.writeInt(8);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeBoolean(values[i]);
		}
	}

	/**
	 * Each element is modified UTF-8 with its own 2-byte length prefix. writeUTF throws on a null
	 * element or on one whose encoding exceeds 65535 bytes.
	 */
	private static void writeStringArray(DataOutputStream stream, String key,
			String[] values) throws IOException {
		stream.writeInt(8);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeUTF(values[i]);
		}
	}

	/**
	 * Each short takes two bytes, read back by readShortArray for type 7.
	 */
	private static void writeShortArray(DataOutputStream stream, String key,
			short[] values) throws IOException {
		stream.writeInt(7);
		stream.writeInt(values.length);
		stream.writeUTF(key);
		for (int i = 0; i < values.length; i++) {
			stream.writeShort(values[i]);
		}
	}

	/**
	 * Reads exactly length ints. If the stream ends first, the EOFException reaches the
	 * constructor and the partial array is dropped.
	 */
	private static int[] readIntArray(DataInputStream stream, int length)
			throws IOException {
		int[] values = new int[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readInt();
		}
		return values;
	}

	private static long[] readLongArray(DataInputStream stream, int length)
			throws IOException {
		long[] values = new long[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readLong();
		}
		return values;
	}

	private static float[] readFloatArray(DataInputStream stream, int length)
			throws IOException {
		float[] values = new float[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readFloat();
		}
		return values;
	}

	private static double[] readDoubleArray(DataInputStream stream, int length)
			throws IOException {
		double[] values = new double[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readDouble();
		}
		return values;
	}

	private static char[] readCharArray(DataInputStream stream, int length)
			throws IOException {
		char[] values = new char[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readChar();
		}
		return values;
	}

	/**
	 * Follows the same pattern as the other readers: allocate length slots, then fill them in
	 * order from the stream.
	 */
	private static byte[] readByteArray(DataInputStream stream, int length)
			throws IOException {
		byte[] values = new byte[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readByte();
		}
		return values;
	}

	private static short[] readShortArray(DataInputStream stream, int length)
			throws IOException {
		short[] values = new short[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readShort();
		}
		return values;
	}

	/**
	 * Each string is read with readUTF, mirroring writeStringArray's per-element length prefix.
	 */
	private static String[] readStringArray(DataInputStream stream, int length)
			throws IOException {
		String[] values = new String[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readUTF();
		}
		return values;
	}

	/**
	 * One byte per element; any non-zero byte reads as true.
	 */
	private static boolean[] readBooleanArray(DataInputStream stream, int length)
			throws IOException {
		boolean[] values = new boolean[length];
		for (int i = 0; i < length; i++) {
			values[i] = stream.readBoolean();
		}
		return values;
	}

	/**
	 * A missing key yields null and a non-Integer value fails the cast. Both land in the catch and
	 * return 0, so a stored 0 cannot be told apart from absence without containsKey.
	 */
	public final int getInt(String key) {
		try {
			return ((Integer) values.get(key)).intValue();
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Each put replaces any earlier value under the same key and resets serialized.
	 */
	public final void putFloat(String key, float value) {
		values.put(key, Float.valueOf(value));
		serialized = null;
	}
	
	public final void putInt(String key, int value) {
		values.put(key, Integer.valueOf(value));
		serialized = null;
	}
	
	public final void putLong(String key, long value) {
		values.put(key, Long.valueOf(value));
		serialized = null;
	}
	
	public final void putString(String key, String value) {
		values.put(key, value);
		serialized = null;
	}
	
	public final void putBoolean(String key, boolean value) {
		values.put(key, Boolean.valueOf(value));
		serialized = null;
	}
	
	/**
	 * Encoding happens only while serialized is null. Each entry's write is wrapped, so a failing
	 * entry is skipped and the rest are still written. Entry order follows HashMap iteration and
	 * is not fixed.
	 */
	public final byte[] toByteArray() {
		if (serialized == null) {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(byteStream);
			Iterator iter = values.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				Object value = entry.getValue();
				try {
					// Length 1 sends a null entry to the decoder's single-value branch, where type
					// 0 is handled.
					if (value == null) {
						stream.writeInt(0);
						stream.writeInt(1);
						stream.writeUTF(key);
					} else if (value instanceof Integer) {
						stream.writeInt(1);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeInt(((Integer) value).intValue());
					} else if (value instanceof Long) {
						stream.writeInt(2);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeLong(((Long) value).longValue());
					} else if (value instanceof Float) {
						stream.writeInt(3);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeFloat(((Float) value).floatValue());
					} else if (value instanceof Double) {
						stream.writeInt(4);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeDouble(((Double) value).doubleValue());
					} else if (value instanceof Character) {
						stream.writeInt(5);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeChar(((Character) value).charValue());
					} else if (value instanceof Byte) {
						stream.writeInt(6);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeByte(((Byte) value).byteValue());
					} else if (value instanceof Short) {
						stream.writeInt(7);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeShort(((Short) value).shortValue());
					} else if (value instanceof String) {
						stream.writeInt(8);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeUTF((String) value);
					} else if (value instanceof Boolean) {
						stream.writeInt(9);
						stream.writeInt(1);
						stream.writeUTF(key);
						stream.writeBoolean(((Boolean) value).booleanValue());
					} else if (value instanceof int[]) {
						writeIntArray(stream, key, (int[]) value);
					} else if (value instanceof long[]) {
						writeLongArray(stream, key, (long[]) value);
					} else if (value instanceof float[]) {
						writeFloatArray(stream, key, (float[]) value);
					} else if (value instanceof double[]) {
						writeDoubleArray(stream, key, (double[]) value);
					} else if (value instanceof char[]) {
						writeCharArray(stream, key, (char[]) value);
					} else if (value instanceof byte[]) {
						writeByteArray(stream, key, (byte[]) value);
					} else if (value instanceof short[]) {
						writeShortArray(stream, key, (short[]) value);
					} else if (value instanceof String) {
						writeStringArray(stream, key, (String[]) value);
					} else if (value instanceof Boolean) {
						writeBooleanArray(stream, key, (Boolean[]) value);
					}
				} catch (Exception e) {
				}
			}
			return byteStream.toByteArray();
		} else {
			return null;
		}
	}

	/**
	 * Only a stored Long unboxes; an Integer under the same key fails the cast and yields 0.
	 */
	public final long getLong(String key) {
		try {
			return ((Long) values.get(key)).longValue();
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * As with getInt, a missing or differently typed value returns 0.
	 */
	public final float getFloat(String key) {
		try {
			return ((Float) values.get(key)).floatValue();
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Unlike the other getters, a missing key returns null, and a non-String value throws
	 * ClassCastException to the caller.
	 */
	public final String getString(String key) {
		return (String) values.get(key);
	}

	/**
	 * A missing or non-Boolean value returns false.
	 */
	public final boolean getBoolean(String key) {
		try {
			return ((Boolean) values.get(key)).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tells a key stored with null apart from one never stored, which the getters cannot do.
	 */
	public final boolean containsKey(String key) {
		return values.containsKey(key);
	}

	@Override
	public final String toString() {
		// Uses the map's own toString, so arrays print as type and identity rather than contents.
		return values.toString();
	}
}
