package com.zenralix.security.ui.desktop;

final class ClearResultListener implements CalcResultCallback {
	final ClearMemoryAnimListener owner;
	
	ClearResultListener(ClearMemoryAnimListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCalculated(int killedCount, long freedBytes) {
		// Wait for the clear animation to finish before showing the result
		try {
			owner.latch.await();
		} catch (InterruptedException e) {
			// If interrupted, the wait ends early and the result is still shown.
			e.printStackTrace();
		}
		
		owner.activity.runOnUiThread(new ShowClearResultRunnable(this, freedBytes, killedCount));
	}
}
