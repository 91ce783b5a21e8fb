/*
 * Holds one multipart field's name, file name and raw bytes for an UploadThread request.
 */
package com.zenralix.security.utility;

final class FormPart {
	public FormPart(UploadThread owner, String name, String fileName, byte[] data) {
		this.owner = owner;
		this.name = name;
		this.fileName = fileName;
		this.data = data;
	}

	final UploadThread owner;
	String name;
	String fileName;
	byte[] data;
}
