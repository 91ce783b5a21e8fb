/*
 * Steps the delay seek bar forward by one; SeekBar clamps progress at its maximum, and
 * DelayProgressListener then updates the text.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class DelayIncrementClickListener implements View.OnClickListener {

	final TriggerExtraEditorView extraEditor;

	DelayIncrementClickListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onClick(View v) {
		extraEditor.delayTime.setProgress(1 + extraEditor.delayTime.getProgress());
	}
}
