/*
 * Click handler for one tab that moves the indicator's ViewPager to the page index fixed when the
 * listener was built.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.View.OnClickListener;

final class TabClickListener implements OnClickListener
{

	TabClickListener(TitleIndicator indicator, int position)
	{
		this.indicator = indicator;
		this.position = position;
	}

	public final void onClick(View v)
	{
		indicator.viewPager.setCurrentItem(position);
	}

	private final int position;
	final TitleIndicator indicator;
}
