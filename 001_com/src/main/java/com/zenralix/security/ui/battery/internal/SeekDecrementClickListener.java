/*
 * Moves the owner's seek bar one step down; SeekBar clamps progress at 0, and the change reaches
 * its change listener as any progress change does.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class SeekDecrementClickListener implements View.OnClickListener {
    SeekDecrementClickListener(SeekBarItem seekbaritem) {
        owner = seekbaritem;
    }

    @Override
    public final void onClick(View v) {
        owner.seekbar.setProgress(-1 + owner.seekbar.getProgress());
    }

    final SeekBarItem owner;
}
