/*
 * Parses and holds the fields of the 4096-byte encrypted-file header. The parsing constructor
 * requires exactly 4096 bytes and reads them through ObjectInputStream. That stream first checks
 * the serialization stream header written by ObjectOutputStream, then reads the magic string and
 * three ints in FileCrypter's write order. Any mismatch is rethrown undeclared, and callers treat
 * a throw as "no header".
 */
package com.zenralix.security.utility.crypto;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

final class FileHeader {
	public int version;
	public int mode;
	public int payloadLength;

	FileHeader() {
	}

	FileHeader(byte[] headerBytes) {
		try {
			if (headerBytes == null || headerBytes.length != 4096) {
				throw new Exception("Invalid header length");
			}
			ObjectInputStream objectInputStream = new ObjectInputStream(
					new ByteArrayInputStream(headerBytes));

			String magic = objectInputStream.readUTF();
			if (!"LBE_SEC_CRYPTO".equals(magic)) {
				throw new Exception("Invalid header magic");
			}
			this.version = objectInputStream.readInt();
			this.mode = objectInputStream.readInt();
			this.payloadLength = objectInputStream.readInt();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
