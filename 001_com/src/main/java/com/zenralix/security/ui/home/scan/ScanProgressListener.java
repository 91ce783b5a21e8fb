/*
 * Turns scanner callbacks into score and progress updates on the shared ScanController state.
 */
package com.zenralix.security.ui.home.scan;

final class ScanProgressListener implements ScanCallback {
	final ScanController owner;
	ScanProgressListener(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final void onProgress(int progress, String detail, ScanItem item) {
		// Progress is capped at 100 before the offset of the finished scanners is added, so each
		// scanner reports on its own scale.
		progress = Math.min(progress, 100);
		if (item != null) {
			// status 0 means the item passed; anything else costs its score
			if (item.getStatus() != 0) {
				owner.totalProgress -= item.getScore();
				// A failed type 12 item also sets the reserve to the score of type 11.
				if (item.getType() == 12) {
					owner.reservedProgress = ScanItem
							.getScoreFor(11);
				}
			}
		}
		owner.listener.onProgress(owner.totalProgress
				- owner.reservedProgress, progress
				+ owner.progressOffset, detail);
	}

	@Override
	public final void onItemAdded(ScanItem item, int type) {
		owner.progressOffset += ScanItem.getLimitFor(type);
		if (item != null) {
			if (item.getStatus() != 0) {
				owner.totalProgress -= item.getScore();
			}
		}
	}
}
