/*
 * Encrypts a file in place, or decrypts it into a caller's stream, and reports the outcome as an
 * int code rather than an exception. encryptFile writes mode 1 files only. These begin with a
 * 4096-byte header, keep the original bytes after offset 4096 unchanged, and end with the
 * encrypted first block. Mode 2 files are a header followed by ciphertext, which is streamed
 * through update.
 */
package com.zenralix.security.utility.crypto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class FileCrypter {
	public static int encryptFile(PlainCipherBase cipher, File toCrypt) {
		if (!(toCrypt.exists() && toCrypt.canRead() && toCrypt.canWrite())) {
			// Code 5 covers a missing or inaccessible file, an empty file and any IOException.
			// Success returns 0, an existing header returns 4, and any other failure returns 6.
			return 5;
		}
		byte[] array = new byte[4096];
		RandomAccessFile randomAccessFile = null;
		int error;
		try {
			randomAccessFile = new RandomAccessFile(toCrypt, "rw");
			int length = randomAccessFile.read(array);
			if (length < 0)
				return 5;
			try {
				new FileHeader(array);
				return 4;
			} catch (Exception e) {
				// no valid header: the file is not encrypted yet
			}
			// the encrypted first block goes to the end of the file, a
			// 4096-byte header takes its place
			byte[] rs = cipher.processRange(array, length);
			FileHeader fh = new FileHeader();
			fh.version = 1;
			fh.mode = 1;
			fh.payloadLength = rs.length;
			randomAccessFile.seek(0);

			ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					bytesStream);
			objectOutputStream.writeUTF("LBE_SEC_CRYPTO");
			objectOutputStream.writeInt(fh.version);
			objectOutputStream.writeInt(fh.mode);
			objectOutputStream.writeInt(fh.payloadLength);
			objectOutputStream.flush();
			bytesStream.flush();
			byte[] array2 = bytesStream.toByteArray();
			byte[] headerBytes = new byte[4096];
			Arrays.fill(headerBytes, (byte) 0x30); // '0'
			System.arraycopy(array2, 0, headerBytes, 0, array2.length);
			randomAccessFile.write(headerBytes);
			// Example: a 10000-byte file whose first 4096 bytes encrypt to, say, 4112 bytes grows
			// to 14112 bytes. The header overwrites bytes 0-4095 and rs fills the last 4112. A
			// 100-byte file becomes 4096 plus rs.length bytes.
			randomAccessFile.setLength(randomAccessFile.length() + rs.length);
			randomAccessFile.seek(randomAccessFile.length() - rs.length);
			randomAccessFile.write(rs);
			randomAccessFile.close();
			error = 0;
			return error;
		} catch (IOException exp) {
			error = 5;
			return error;
		} catch (Throwable throwable) {
			error = 6;
		} finally {
			if (randomAccessFile != null)
				try {
					randomAccessFile.close();
				} catch (IOException iOException) {
				}
		}
		return error;
	}

	public static int decryptFile(CipherBase cipher, File toDecrypt,
			OutputStream os) {
		// Returns 1 on success, 3 without a valid header, 5 on access, IO or short-read trouble, 7
		// on other failures and 9 for an unknown mode.
		if (!(toDecrypt.exists() && toDecrypt.canRead() && toDecrypt.canWrite())) {
			return 5;
		}
		byte[] array = new byte[4096];
		RandomAccessFile randomAccessFile = null;
		int error;
		try {
			randomAccessFile = new RandomAccessFile(toDecrypt, "rw");
			int length;
			if ((length = randomAccessFile.read(array)) < 0)
				return 5;
			FileHeader fh;
			try {
				fh = new FileHeader(array);
			} catch (Exception e) {
				return 3;
			}
			if (fh.mode == 1) {
				// the encrypted first block sits at the end of the file
				byte[] array2 = new byte[fh.payloadLength];
				long filePointer = randomAccessFile.length()
						- fh.payloadLength;
				randomAccessFile.seek(filePointer);
				if (randomAccessFile.read(array2) != array2.length) {
					return 5;
				}
				os.write(cipher.process(array2));
				randomAccessFile.seek(4096L);
				// The bytes between the header and the appended block are copied unchanged. In the
				// 100-byte example filePointer is 4096, so this array is empty.
				array2 = new byte[(int) (filePointer - 4096L)];
				if (randomAccessFile.read(array2) != array2.length) {
					return 5;
				}
				os.write(array2);
				randomAccessFile.close();
				error = 1;
				return error;
			} else if (fh.mode == 2) {
				// When the first read filled the buffer, this loop starts right after the
				// 4096-byte header.
				while (true) {
					length = randomAccessFile.read(array);
					if (length < 0)
						break;
					os.write(cipher.update(array, length));
				}
				// process(null) calls doFinal() to flush the cipher's buffered last block.
				os.write(cipher.process(null));
				os.flush();
				return 1;
			}
			randomAccessFile.close();
			return 9;
		} catch (IOException exp) {
			error = 5;
			return error;
		} catch (Throwable throwable) {
			error = 7;

		} finally {
			if (randomAccessFile != null)
				try {
					randomAccessFile.close();
				} catch (IOException closeException) {
				}
		}
		return error;
	}
}
