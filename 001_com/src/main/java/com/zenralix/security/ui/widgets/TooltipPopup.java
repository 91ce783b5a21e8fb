/*
 * Shows text in a popup next to an anchor view, with a TooltipArrowDrawable background whose arrow
 * offset it sets. The constructor reads optional Bundle keys for placement, margin, text style,
 * width and animation. showTooltip measures the text and finds the anchor's offset in the view
 * tree. It then clamps the popup within screenMargin and aims the arrow at the anchor.
 * playAnimation reads the anchor that showTooltip stores, so showTooltip must run first.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenralix.security.R;
import com.nineoldandroids.animation.AnimatorInflater;
import com.nineoldandroids.animation.AnimatorSet;

public final class TooltipPopup extends PopupWindow
{
	private final int screenMargin;
	private final int sideMargin;
	private final int tooltipMargin;
	private TextView textView;
	private AnimatorSet showAnimator;
	private View anchorView;
	private int xPosition;
	private int yPosition;
	private int pendingOffset;
	private boolean showAbove = false;
	private boolean centered = true;

	public TooltipPopup(Context context, Bundle customsetting)
	{
		// This placeholder view is replaced by the TextView through setContentView below.
		super(new View(context));

		if (customsetting.containsKey("Up_Down"))
			showAbove = customsetting.getBoolean("Up_Down");
		if (customsetting.containsKey("Center"))
			centered = customsetting.getBoolean("Center");

		final Resources resources = context.getResources();
		screenMargin = resources.getDimensionPixelSize(R.dimen.widget_chart_tooltip_screen_margin);
		// Tooltip_Margin holds a dimension resource id, not a pixel count, and is resolved the
		// same way as the default.
		tooltipMargin = resources.getDimensionPixelSize(customsetting.containsKey("Tooltip_Margin")
				? customsetting.getInt("Tooltip_Margin")
						: R.dimen.widget_chart_tooltip_margin);
		sideMargin = resources.getDimensionPixelSize(R.dimen.widget_chart_tooltip_margin_side);

		setOutsideTouchable(true);

		if (customsetting.containsKey("Animation_Style"))
			setAnimationStyle(customsetting.getInt("Animation_Style"));
		else
			setAnimationStyle(R.anim.widget_chart_tooltip_pop_out);

		// The animator exists only when Animation_Duration is present; otherwise playAnimation and
		// dismiss skip it.
		if (customsetting.containsKey("Animation_Duration"))
		{
			showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.widget_chart_tooltip_pop_out);
			showAnimator.setTarget(this);

			showAnimator.setDuration(customsetting.getInt("Animation_Duration"));
		}

		textView = new TextView(context);
		if (customsetting.containsKey("Text_Style_Id"))
			textView.setTextAppearance(context, customsetting.getInt("Text_Style_Id"));
		if (customsetting.containsKey("Layout_Width_Id"))
		{
			textView.setWidth(context.getResources().getDimensionPixelSize(customsetting.getInt("Layout_Width_Id")));
			textView.setGravity(Gravity.CENTER_VERTICAL);

			final int margin = context.getResources().getDimensionPixelSize(R.dimen.widget_chart_tooltip_text_padding_vertical);

			textView.setPadding(0, margin, 0, margin);
		}

		setContentView(textView);
		setBackgroundDrawable(new TooltipArrowDrawable(this, context, customsetting));
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final void dismiss()
	{
		if (showAnimator != null && showAnimator.isRunning())
		{
			showAnimator.end();
		}

		super.dismiss();
	}

	public final void playAnimation()
	{
		if (showAnimator != null && !showAnimator.isRunning() && anchorView.isShown())
		{
			showAnimator.start();
		}
	}

	public final void showTooltip(final String text, final View anchor, int availableWidth, int availableHeight)
	{
		textView.setText(text);
		// AT_MOST lets the text take its natural size up to the given space, and its measured
		// width drives the positioning below.
		textView.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST));

		anchorView = anchor;

		int offsetX = 0;
		int offsetY = 0;
		if (showAbove)
			offsetY = anchorView.getHeight();

		View view = anchorView;
		// Summing each ancestor's left and top gives the anchor's offset within the topmost View
		// of its parent chain.
		while (true)
		{
			offsetY += view.getTop();
			offsetX += view.getLeft();

			ViewParent parentView = view.getParent();
			if (parentView == null || !(parentView instanceof View))
				break;
			view = (View) parentView;
		}

		Rect padding = new Rect();
		getBackground().getPadding(padding);

		// Centres the popup, padding included, on the anchor. An anchor at x 100 and 40 px wide,
		// with 80 px of text and 10 px padding per side, gives 100 + (40-80-20)/2 = 70. The popup
		// is then pulled left to fit the root width less two screen margins, and kept at least
		// screenMargin from the left.
		xPosition = offsetX + (anchorView.getWidth() - textView.getMeasuredWidth() - padding.left - padding.right) / 2;
		if (xPosition + padding.left + padding.right + textView.getMeasuredWidth() + screenMargin * 2 >= anchorView.getRootView().getWidth())
		{
			xPosition = anchorView.getRootView().getWidth() - padding.left - padding.right - textView.getMeasuredWidth() - screenMargin * 2;
		}
		if (xPosition < screenMargin)
		{
			xPosition = screenMargin;
		}

		// With Up_Down set, offsetY ends at the anchor's bottom and the popup's top edge sits
		// tooltipMargin above it. Otherwise y is measured up from the root's bottom, so the
		// popup's bottom edge sits tooltipMargin above the anchor's top.
		if (showAbove)
			yPosition = offsetY - tooltipMargin;
		else
			yPosition = anchorView.getRootView().getHeight() - offsetY + tooltipMargin;
		pendingOffset = 0;

		// If clamping moved the popup, the difference between the two centres shifts the arrow
		// back toward the anchor. In the centred example both centres are 120, so the offset is 0.
		int anchorCenterX = offsetX + anchorView.getWidth() / 2;
		int popupCenterX = xPosition + (padding.left + padding.right + textView.getMeasuredWidth()) / 2;

		((TooltipArrowDrawable) getBackground()).setArrowOffset(anchorCenterX - popupCenterX);

		try
		{
			if (showAbove)
			{
				// Below API 14 the computed position is unused, and the popup drops down under the
				// anchor instead.
				if (Build.VERSION.SDK_INT >= 14)
				{
					showAtLocation(anchorView.getRootView(), Gravity.TOP | Gravity.LEFT, xPosition, yPosition);
				}
				else
					showAsDropDown(anchorView);
				pendingOffset = 0;
			}
			else
			{
				showAtLocation(anchorView.getRootView(), Gravity.BOTTOM | Gravity.LEFT, xPosition, yPosition);
			}
		}
		catch (Exception e)
		{
			// Failures to show the popup are ignored
		}
	}

}
