/*
 * Message with two sub-messages, each tracked by a bit in bitField: config (bit 1, field 1) and
 * permissions (bit 2, field 2). isInitialized, c() and a(output) walk the same two fields in the
 * same order. Validity and size are worked out once and cached. parseFrom and newBuilder both go
 * through ScanResponseBuilder.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;
import java.io.InputStream;

public final class BackupMessage extends com.a.b.j {
	private static final BackupMessage DEFAULT_INSTANCE;
	Notice config;
	/**
	 * Presence bits: 1 for config and 2 for permissions. For example, bitField 2 means only
	 * permissions is set, so hasConfig returns false.
	 */
	int bitField;
	ScanResult permissions;
	private int memoizedSize = -1;
	private byte memoizedInitialized = -1;

	static {
		// The default has bitField 0, so both has-methods return false, and isInitialized returns
		// false because config is required.
		BackupMessage defaultInstance = new BackupMessage((byte) 0);
		DEFAULT_INSTANCE = defaultInstance;
		defaultInstance.config = Notice.getDefaultInstance();
		defaultInstance.permissions = ScanResult.getDefaultInstance();
	}

	private BackupMessage() {
		super((byte) 0);
	}

	public static BackupMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final boolean hasConfig() {
		boolean result = true;
		if((this.bitField & 1) != 1) {
			result = false;
		}

		return result;
	}

	public final Notice getConfig() {
		return this.config;
	}

	public final boolean hasPermissions() {
		boolean result = true;
		if((this.bitField & 2) != 2) {
			result = false;
		}

		return result;
	}

	public final ScanResult getPermissions() {
		return this.permissions;
	}

	public final boolean isInitialized() {
		boolean result = false;
		if(this.memoizedInitialized != -1) {
			if(this.memoizedInitialized == 1) {
				result = true;
			}

			return result;
		}

		if(!this.hasConfig()) {
			this.memoizedInitialized = 0;
			return false;
		}

		if(!this.config.isInitialized()) {
			this.memoizedInitialized = 0;
			return false;
		}

		// permissions is optional: an absent one passes, but a present one must itself be
		// initialized.
		if((this.hasPermissions()) && !this.permissions.isInitialized()) {
			this.memoizedInitialized = 0;
			return false;
		}

		this.memoizedInitialized = 1;
		return true;
	}

	@Override
	public final int c() {
		if(this.memoizedSize != -1) {
			return this.memoizedSize;
		}

		int size = (this.bitField & 1) == 1 ? 0 + com.a.b.g.b(1, this.config) : 0;
		if((this.bitField & 2) == 2) {
			size += com.a.b.g.b(2, this.permissions);
		}

		this.memoizedSize = size;
		return size;
	}

	@Override
	public final void a(com.a.b.g output) throws IOException {
		this.c();
		if((this.bitField & 1) == 1) {
			output.a(1, this.config);
		}

		if((this.bitField & 2) == 2) {
			output.a(2, this.permissions);
		}
	}

	public static BackupMessage parseFrom(InputStream stream) throws IOException {
		// Passes the stream through a fresh ScanResponseBuilder and returns what buildParsed makes
		// of it.
		return ScanResponseBuilder.buildParsed((ScanResponseBuilder) ScanResponseBuilder.create().a(stream));
	}

	public static ScanResponseBuilder newBuilder() {
		return ScanResponseBuilder.create();
	}

	private BackupMessage(byte unused) {
	}

	BackupMessage(char unused) {
		this();
	}
}
