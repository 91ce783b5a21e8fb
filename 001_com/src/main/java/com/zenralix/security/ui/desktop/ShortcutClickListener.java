/*
 * Handles taps on the floating shortcut: it reports the click and opens the float window activity,
 * tagged with launch source 0.
 */
package com.zenralix.security.ui.desktop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.messages.ReportUtils;

final class ShortcutClickListener implements OnClickListener {
	final DesktopFloatManager manager;

	ShortcutClickListener(DesktopFloatManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void onClick(View paramView) {
		ReportUtils.sendUserClick(0);
		Intent localIntent = new Intent(LBEApplication.getInstance(), DesktopFloatWindowActivity.class);
		// 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the start comes from the
		// application context rather than an activity.
		localIntent.addFlags(268435456);
		localIntent.putExtra("com.zenralix.security.extra_launch_from", 0);
		LBEApplication.getInstance().startActivity(localIntent);
	}
}
