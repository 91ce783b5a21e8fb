/*
 * Ignores the new checked value; any change just makes the editor refresh its restore description.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class RestoreCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TriggerExtraEditorView extraEditor;

	RestoreCheckListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		extraEditor.refreshRestoreDes();
	}
}
