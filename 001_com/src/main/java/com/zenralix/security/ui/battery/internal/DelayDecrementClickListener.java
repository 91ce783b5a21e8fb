/*
 * Steps the delay seek bar back by one; SeekBar clamps progress at zero, and DelayProgressListener
 * then updates the text.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class DelayDecrementClickListener implements View.OnClickListener {

	final TriggerExtraEditorView extraEditor;

	DelayDecrementClickListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onClick(View v) {
		extraEditor.delayTime.setProgress(-1 + extraEditor.delayTime.getProgress());
	}
}
