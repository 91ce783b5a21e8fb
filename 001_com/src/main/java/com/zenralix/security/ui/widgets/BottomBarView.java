/*
 * Wraps an inflated bottom-bar layout made of a content area, a bar holding equal-width tab
 * indicators, and a toggle button. initViews looks up all four child views once and throws if any
 * is missing, so the other methods use the fields without null checks. Showing makes the bar
 * VISIBLE and runs a 200 ms SlideAnimation; BottomBarShowListener then pushes the content up by
 * barHeight. Hiding clears that margin first and animates the bar, and BottomBarHideListener sets
 * it GONE at the end. The bar's visibility is what isShowing reads, and both directions return
 * early if already in the target state.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import com.zenralix.security.R;
import com.zenralix.security.utility.CommonUtils;

public class BottomBarView extends BaseWidget{

	int barHeight;
	LinearLayout contentContainer;
	View bottomBar;
	private ToggleButton toggleButton;
	private LinearLayout tabContainer;

	public BottomBarView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Uses a caller-supplied root view instead of inflating view_bottom_bar. mView has to be
	 * assigned before initViews, because getRootView inflates only when mView is null.
	 */
	protected BottomBarView(Context ctx, View view)
	{
		super(ctx);
		mView = view;
		initViews();
	}
	
	private void initViews()
	{
		// BottomBarShowListener applies this as the content's bottom margin once the bar has slid
		// in.
		barHeight = (int) CommonUtils.dipToPx(getContext(), 48);
		View rootView = getRootView();
		contentContainer = (LinearLayout) rootView.findViewById(R.id.root_bottom_content);
		bottomBar = rootView.findViewById(R.id.root_layout_bottom_bar);
		toggleButton = (ToggleButton) rootView.findViewById(R.id.root_btn_toggle_multi_mode);
		tabContainer = (LinearLayout) rootView.findViewById(R.id.root_layout_tab_container);
		
		// Failing here requires the layout to contain all four ids; later methods dereference
		// these fields directly.
		if ( contentContainer == null || bottomBar == null || toggleButton == null || tabContainer == null)
		{
			throw new IllegalStateException("Can not init BottomBarView");
		}
	}

	/**
	 * Every setContent* method empties the container first, so the container always holds a single
	 * content child.
	 */
	public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
		contentContainer.removeAllViews();
		contentContainer.addView(view, layoutparams);

	}

	public final void setOnToggleListener(final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		toggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	public final void setContentView(View view) {
		contentContainer.removeAllViews();
		// Same replacement as the two-argument form, with the view filling the container in both
		// directions.
		contentContainer.addView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

	}

	public final void setContentLayout(int layoutId) {
		contentContainer.removeAllViews();
		// attachToRoot is true, so the inflated layout's root params are resolved against the
		// LinearLayout and added directly.
		LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
	}

	public final void addTab(final StateIndicatorView indicator) {
		// Setting the state to its own current value re-runs whatever setState applies to the
		// indicator's view before it is attached.
		indicator.setState(indicator.getState());
		// Width 0 with weight 1 makes each tab share the container width equally. With four tabs,
		// each gets a quarter, less the 2 dp margin on each side.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		layoutParams.leftMargin = (int) CommonUtils.dipToPx(getContext(), 2);
		layoutParams.rightMargin = (int) CommonUtils.dipToPx(getContext(), 2);
		tabContainer.addView(indicator.view, layoutParams);
	}
	
	public final StateIndicatorView newTab()
	{
		return new StateIndicatorView(this);
	}
	
	public final View getRootView()
	{
		// The view is inflated lazily with no parent, so the caller must attach the returned view
		// to a hierarchy itself.
		if ( mView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(getContext());
			mView = inflater.inflate(R.layout.view_bottom_bar, null);
		}
		return mView;
	}
	
	public final void setChecked(boolean checked)
	{
		toggleButton.setChecked(checked);
	}
	
	public final boolean isShowing()
	{
		return bottomBar.getVisibility() == View.VISIBLE;
	}
	
	public final void showBar()
	{
		animateShow();
	}
	
	public final void hideBarAnimated()
	{
		hideBar(true);
	}
	
	public final void hideBar(boolean animated)
	{
		// Returns early when the bar is not VISIBLE, so repeated hide calls do nothing.
		if ( !isShowing() )
			return;
		
		// The content margin is cleared before the bar moves, so the content reclaims the space at
		// once rather than at the end of the animation.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
		layoutParams.bottomMargin = 0;
		contentContainer.requestLayout();
		
		if ( animated )
		{
			SlideAnimation animation = new SlideAnimation(bottomBar, 0, -bottomBar.getHeight());
			animation.setDuration(200);
			animation.setAnimationListener(new BottomBarHideListener(this));
			bottomBar.startAnimation(animation);
		}
		else
		{
			// Without animation, the bar leaves the layout immediately and no listener runs.
			bottomBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns to the initial state without animation: tabs removed, bar GONE and content margin
	 * zero. The toggle button's visibility is left unchanged.
	 */
	public final void reset()
	{
		tabContainer.removeAllViews();
		bottomBar.setVisibility(View.GONE);
		
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
		layoutParams.bottomMargin = 0;
		contentContainer.requestLayout();
	}
	
	public final void showToggle()
	{
		toggleButton.setVisibility(View.VISIBLE);
	}
	
	public final void clearTabs()
	{
		tabContainer.removeAllViews();
	}
	
	public final void animateShow()
	{
		if ( isShowing())
			return;
		bottomBar.setVisibility(View.VISIBLE);
		
		// measure(0, 0) passes UNSPECIFIED specs, giving the bar a measured size before its first
		// layout pass.
		bottomBar.measure(0, 0);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
		// The offset uses the declared layoutParams.height, not the measured height, so the layout
		// must give the bar a fixed pixel height. For example, a 48 px bar starts at bottomMargin
		// -48 and animates from -48 to 0.
		layoutParams.bottomMargin = -layoutParams.height;
		bottomBar.requestLayout();
		SlideAnimation slideAnimation = new SlideAnimation(bottomBar, -layoutParams.height, 0);
		slideAnimation.setAnimationListener(new BottomBarShowListener(this));
		slideAnimation.setDuration(200);
		bottomBar.startAnimation(slideAnimation);
	}
	
}
