/*
 * Callbacks UploadThread makes: percentage progress while sending and receiving, then the final
 * outcome.
 */
package com.zenralix.security.utility;

public interface UploadListener {
	public abstract void onUploadProgress(int progress);

	public abstract void onFinished(boolean cancelled, byte[] recvData);

	public abstract void onDownloadProgress(int progress);
}
