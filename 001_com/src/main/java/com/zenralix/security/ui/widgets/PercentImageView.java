/*
 * Shows a percentage as a vertical fill anchored at the bottom, drawn behind the image: green up
 * to GREEN_MAX_LEVEL and red above it. Both clipped drawables are built once in init, and
 * setPercent swaps which one is the background before setting its level.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.zenralix.security.R;

public class PercentImageView extends ImageView {
	/**
	 * The threshold is inclusive, so 70 still draws green and 71 switches to red.
	 */
	private static final int GREEN_MAX_LEVEL = 70;

	private int percent;

	private ClipDrawable greenDrawable;

	private ClipDrawable redDrawable;

	public PercentImageView(Context context) {
		super(context);
		init(context);
	}

	public PercentImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		Resources res = context.getResources();
		greenDrawable = new ClipDrawable(res.getDrawable(R.drawable.lb_common_progress_bar_green_recommend),
				Gravity.BOTTOM, ClipDrawable.VERTICAL);
		redDrawable = new ClipDrawable(res.getDrawable(R.drawable.lb_common_progress_bar_red), Gravity.BOTTOM,
				ClipDrawable.VERTICAL);
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		if (percent <= GREEN_MAX_LEVEL) {
			setBackgroundDrawable(greenDrawable);
			// ClipDrawable levels run from 0 to 10000, so percent 45 becomes level 4500 and
			// reveals the lower 45% of the drawable.
			greenDrawable.setLevel(percent * 100);
		} else {
			setBackgroundDrawable(redDrawable);
			redDrawable.setLevel(percent * 100);
		}
		this.percent = percent;
	}

}
