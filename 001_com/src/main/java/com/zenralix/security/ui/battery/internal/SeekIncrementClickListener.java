/*
 * Moves the owner's seek bar one step up; SeekBar clamps progress at its max, so a click at the
 * top changes nothing.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class SeekIncrementClickListener implements View.OnClickListener {
    SeekIncrementClickListener(SeekBarItem seekbaritem) {
        owner = seekbaritem;
    }

    @Override
    public final void onClick(View v) {
        owner.seekbar.setProgress(1 + owner.seekbar.getProgress());
    }

    final SeekBarItem owner;
}
