/*
 * Receives start, cancel and finish events; onProgress gets the score first and then the progress.
 */
package com.zenralix.security.ui.home.scan;

public interface ScanListener {
	void onStart2();

	void onProgress(final int progress, final int max, final String detail);
	
	void onCancel();
	
	void onFinish();

}
