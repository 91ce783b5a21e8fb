/*
 * Runs the lockout countdown on the activity's fields: message 0 starts it, message 2 is one tick
 * per second, and message 1 ends it.
 */
package com.zenralix.security.keyguard;

import android.os.Handler;
import android.os.Message;

import com.zenralix.security.R;

final class KeyguardHandler extends Handler {

	final AbsKeyGuardActivity activity;
	
	KeyguardHandler(AbsKeyGuardActivity absKeyGuardActivity) {
		activity = absKeyGuardActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:
				// Starting just schedules the first tick at once.
				activity.countdownHandler.sendEmptyMessage(2);
				break;
			case 1:
				// Ending re-enables input, clears errors, and restores residueTime to the full
				// limit, so onPause stores 0.
				activity.titleBar.hide();
				activity.keyguardView.setKeyguardEnable(true);
				activity.errorCount = 0;
				activity.residueTime = activity.forbidInputTimes;
				if(activity.keyguardView.getBottomBarTextId() > 0)
				{
				    activity.bottomBar.setLabel(activity.keyguardView.getBottomBarTextId());
				    activity.titleBar.showBar();
				    return;
				} else
				{
				    activity.titleBar.hideBarAnimated();
					return;
				}
			case 2:
				// Starting from 3, ticks give 2 and 1, each a second apart with the count shown;
				// the tick that reaches 0 sends message 1.
				activity.residueTime = activity.residueTime - 1;
				if (!activity.titleBar.isShowing2()) {
                    activity.titleBar.show();
                }
				if (activity.residueTime > 0) {
	                activity.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
	                activity.countdownView.setText(activity.getString(R.string.keyguard_after_times, 
	                		new Object[] {Integer.valueOf(activity.residueTime)}));
	            } else {
	                // Drops any start requests still queued, so a finished countdown is not
	                // restarted.
	                activity.countdownHandler.removeMessages(0);
	                activity.countdownHandler.sendEmptyMessage(1);
	            }
				break;

		}
	}

}
