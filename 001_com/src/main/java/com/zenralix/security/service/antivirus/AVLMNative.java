/*
 * Wraps a natively loaded scan engine behind an int handle returned by open. The constructor opens
 * the engine and throws AvlmOpenException when the handle is 0. Each public method passes the
 * handle to a native call. Once close2 has run, the handle is 0 again, so every method returns a
 * fixed fallback instead of calling native code.
 */
package com.zenralix.security.service.antivirus;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.ResourceUnpacker;

public class AVLMNative {

	static {
		// When the application reports native libraries as disabled, no library is loaded here.
		if (!LBEApplication.isNativeLibraryDisabled()) {
			ResourceUnpacker.loadLibrary("avlm_jni");
		}
	}

	private int handle = 0;

	private String dataPath;
	private String sigPath;

	private static native String[][] listFiles(String directory, String extension);

	private static native int open(String dataPath, String sigPath,
			int sigUpdateInterval);

	private static native void close(int avlm);
	
	private static native int avlpack(int avlm, String inputPath, String outputPath);

	private static native int scan(int avlm, String filePath);

	private static native void setScanOpt(int avlm, int option);

	private static native void setOutputOpt(int avlm, int option);

	private static native void setLogOpt(int avlm, int option);

	private static native int updateFromAntiy(int avlm);

	private static native int updateLocal(int avlm, String dataPath);

	private static native int getUpdateNetTrafficUsed(int avlm);

	private static native String getSigLibVersion(int avlm);

	private static native String getEngineVersion(int avlm);

	private static native String getVirusName(int avlm);

	private static native String getVirusLog(int avlm);

	private static native String getEmbedVirusName(int avlm);

	private static native String getAdsName(int avlm);

	private static native long getFsDeviceId(String path);

	public AVLMNative(final String datapath, String sigPath)
			throws AvlmOpenException {
		dataPath = datapath;
		this.sigPath = sigPath;
		// The sigUpdateInterval argument is always 0 here.
		handle = open(this.dataPath, this.sigPath, 0);
		if (handle == 0)
			throw new AvlmOpenException();
	}

	/**
	 * Returns 0 without scanning when the engine is not open.
	 */
	public final int scanFile(final String filePath) {
		if (handle != 0)
			return scan(handle, filePath);
		else
			return 0;
	}

	public final void close2() {
		// Resetting the handle keeps a second close2 from passing a closed handle to native code
		// and sends later calls to their fallback results.
		if (handle != 0) {
			close(handle);
			handle = 0;
		}
	}

	/**
	 * The caller's flags are combined by bitwise OR with 0x1000000, so that bit is always set
	 * whatever is passed.
	 */
	public final void setScanFlags(int scanFlags) {
		if (handle != 0)
			setScanOpt(handle, (0x1000000 | scanFlags));
	}

	/**
	 * Returns -1 when the engine is not open.
	 */
	public final int updateLocalSig(String updateFile) {
		if (handle != 0)
			return updateLocal(handle, updateFile);
		else
			return -1;
	}

	public final String getSigVersion() {
		if (handle != 0)
			return getSigLibVersion(handle);
		else
			return null;
	}

	public final void enableLogging() {
		if (handle != 0)
			setLogOpt(handle, 2);
	}

	public final void enableOutput() {
		if (handle != 0)
			setOutputOpt(handle,
					64);
	}

	public final String getDetectedVirusName() {
		if (handle != 0)
			return getVirusName(handle);
		else
			return null;
	}

	public final String getVirusLogText() {
		if (handle != 0) {
			return getVirusLog(handle);
		}
		return null;
	}
}
