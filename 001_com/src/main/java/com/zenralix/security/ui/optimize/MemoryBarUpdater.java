/*
 * Refreshes the circular gauge on the UI thread. It stops the animation, sets the used fraction
 * and the ratio of the second to the first entry of SystemStats.getMemoryInfo(), shows or hides
 * the memorynotice view, then restarts the animation.
 */
package com.zenralix.security.ui.optimize;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.utility.SystemStats;

final class MemoryBarUpdater implements Runnable {
	final OptimizeMemoryListener owner;
	private final float usedPercent;
	
	MemoryBarUpdater(OptimizeMemoryListener owner, float percent) {
		this.owner = owner;
		this.usedPercent = percent;
	}

	@Override
	public final void run() {
		owner.activity.circleAnimView.stopAnimation();
        long memory[] = SystemStats.getMemoryInfo();
        float avalPercent = (float)memory[1] / (float)memory[0];
        // Clamps the value to 1–100 before it becomes a fraction. For example, 0.4 becomes 1 and
        // gives 0.01, and 130 becomes 100 and gives 1.0.
        float actualUsedPercent = Math.min(Math.max(usedPercent, 1.0F), 100F);
        owner.activity.circleAnimView.setParam(actualUsedPercent / 100F, avalPercent);
        // The notice is shown when the ratio is above 0.65 and hidden otherwise, so each update
        // resets it.
        if(avalPercent > 0.65)
        	owner.activity.findViewById(R.id.memorynotice).setVisibility(View.VISIBLE);
        else
        	owner.activity.findViewById(R.id.memorynotice).setVisibility(View.GONE);
        owner.activity.circleAnimView.startAnimation();
	}

}
