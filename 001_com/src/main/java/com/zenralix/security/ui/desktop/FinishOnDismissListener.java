/*
 * Dialog dismiss callback that finishes the DesktopShortcutPromo it was built with, so closing the
 * dialog in any way also closes that screen.
 */
package com.zenralix.security.ui.desktop;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class FinishOnDismissListener implements OnDismissListener
{
	final DesktopShortcutPromo promo;

	FinishOnDismissListener(DesktopShortcutPromo promo)
	{
		this.promo = promo;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		promo.finish();
	}
}
