/*
 * Forwards taps on the bottom bar to the current view's userConfirm, then refreshes the bar,
 * because the view may need a different label, or none, after each confirm step.
 */
package com.zenralix.security.keyguard;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class KeyguardBottomBarListener implements ActionListener {

	final AbsKeyGuardActivity activity;
	
	KeyguardBottomBarListener(AbsKeyGuardActivity absKeyGuardActivity) {
		activity = absKeyGuardActivity;
	}

	@Override
	public final void onActionClick(ActionItem actionitem) {
		if(activity.keyguardView != null) {
			activity.keyguardView.userConfirm();
		    // A non-positive id means no further confirm step, so the bar is hidden.
		    if(activity.keyguardView.getBottomBarTextId() <= 0)
		    {
		        activity.titleBar.hideBarAnimated();
		        return;
		    } else
		    {
		        activity.bottomBar.setLabel(activity.keyguardView.getBottomBarTextId());
			    return;
		    }
		    
		}
	}
}
