/*
 * Drives an activity's title bar screen: create inflates the layout, installs it as the activity's
 * content and builds the widget, whose constructor then looks up the overlay, header, actions,
 * message panel and body views by id. show and hide slide the message panel and the body together
 * over 300 ms, after which ShowAnimationListener or HideAnimationListener replaces the body's
 * translation with a top margin. Actions are added to and removed from a row in the overlay, and
 * setting a title also refreshes whether the subtitle is shown.
 */
package com.zenralix.security.ui.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.utility.CommonUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public final class TitleBarWidget extends BottomBarView {
	Activity activity;
	ViewGroup contentView;
	LinearLayout bodyLayout;
	private TextView titleView;
	private TextView subtitleView;
	private ImageButton backButton;
	private TextView messageView;
	private LinearLayout actionsLayout;
	private LinearLayout headerLayout;
	private ViewGroup overlay;
	private int savedTopMargin;
	private int slideOffset;
	private Interpolator interpolator = new AccelerateDecelerateInterpolator();

	public TitleBarWidget(Activity activity2) {
		// The footer must already be in the activity's layout, which create ensures by calling
		// setContentView first.
		super(activity2, activity2.findViewById(R.id.footer));
		activity = activity2;
		overlay = (ViewGroup) activity2.findViewById(R.id.overlay);
		contentView = (ViewGroup) activity2.findViewById(R.id.content);
		bodyLayout = (LinearLayout) activity2.findViewById(R.id.body);
		headerLayout = (LinearLayout) overlay.findViewById(R.id.header);
		actionsLayout = (LinearLayout) overlay.findViewById(R.id.actions);
		messageView = (TextView) contentView.findViewById(R.id.message);
		titleView = (TextView) headerLayout.findViewById(R.id.title);
		subtitleView = (TextView) headerLayout.findViewById(R.id.subtitle);
		backButton = (ImageButton) overlay.findViewById(R.id.back);
		// Back taps are forwarded to activity.onBackPressed.
		backButton.setOnClickListener(new BackButtonListener(this));
		backButton.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
		// slideOffset is the distance both panels travel in show and hide.
		slideOffset = activity2.getResources().getDimensionPixelSize(
				R.dimen.widget_titlebar_slide_offset);
	}

	public static TitleBarWidget create(Activity activity2) {
		LayoutInflater inflater = LayoutInflater.from(activity2);
		View attachTo = inflater.inflate(
				R.layout.titlebar_main, null);
		// Passing body as root inflates the message box and attaches it inside body.
		inflater.inflate(
				R.layout.widget_messagebox_contentview,
				(ViewGroup) attachTo.findViewById(R.id.body));
		// a preference (list) screen shows its items in the list its content must hold
		if (activity2 instanceof android.app.ListActivity) {
			ListView list = new ListView(activity2);
			list.setId(android.R.id.list);
			((ViewGroup) attachTo.findViewById(R.id.root_bottom_content)).addView(list, -1, -1);
		}
		// Content must be set before the widget is built, because the constructor finds every view
		// through the activity.
		activity2.setContentView(attachTo);
		return new TitleBarWidget(activity2);
	}

	private ObjectAnimator createAnimator(Object target, String propertyName,
			float... values) {
		ObjectAnimator objAnim = ObjectAnimator.ofFloat(target, propertyName,
				values);
		// All animations share a 300 ms duration and an accelerate-decelerate curve.
		objAnim.setDuration(300L);
		objAnim.setInterpolator(interpolator);
		return objAnim;
	}

	private void updateSubtitleVisibility() {
		// Runs after each setTitle so an empty subtitle takes no space.
		if (subtitleView.getText().length() == 0) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
		}
	}

	public final void setMessage(int resId) {
		messageView.setText(resId);
	}

	public final void setContentClickListener(View.OnClickListener listener) {
		contentView.setOnClickListener(listener);
	}

	public final void addAction(ActionItem actionItem) {
		// Each action gets a centred slot 48 dp wide that fills the row's height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) CommonUtils.dipToPx(mContext, 48.0F), ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		actionsLayout.addView(actionItem.view, params);
	}

	public final void setTitle(CharSequence title) {
		titleView.setText(title);
		updateSubtitleVisibility();
	}

	public final void initViews() {
		RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.LayoutParams) bodyLayout
				.getLayoutParams();
		// Saves the body's margin before zeroing it, then hides the whole overlay with its header,
		// back button and actions.
		savedTopMargin = bodyLayoutParams.topMargin;
		bodyLayoutParams.topMargin = 0;
		bodyLayout.setLayoutParams(bodyLayoutParams);
		overlay.setVisibility(View.GONE);
	}

	public final void setTitle(int resid) {
		titleView.setText(resid);
		updateSubtitleVisibility();
	}

	public final void removeAction(ActionItem actionItem) {
		actionsLayout.removeView(actionItem.view);
	}

	public final void show() {
		// Does nothing when the panel is already visible. The panel starts slideOffset above its
		// place and slides down to 0, while the body slides from its current translation down to
		// slideOffset; a single-value ofFloat animates from the property's current value.
		if (contentView.getVisibility() != View.VISIBLE) {
			ViewHelper.setTranslationY(contentView, (float) (-slideOffset));
			contentView.setVisibility(View.VISIBLE);
			AnimatorSet animatorset = new AnimatorSet();
			animatorset.playTogether(createAnimator(contentView, "translationY",
					(float) (-slideOffset), 0.0F), createAnimator(bodyLayout,
					"translationY", new float[] { slideOffset }));
			animatorset.addListener(new ShowAnimationListener(this));
			animatorset.start();
		}
	}

	public final void hide() {
		if (contentView.getVisibility() == View.VISIBLE) {
			// The panel slides up by the slide offset dimension and the body moves up by
			// slideOffset; HideAnimationListener then hides the panel and resets the body's
			// translation.
			int compensation = mContext.getResources().getDimensionPixelSize(
					R.dimen.widget_titlebar_slide_offset);
			ObjectAnimator objectanimator = createAnimator(contentView, "translationY",
					new float[] { -compensation });
			ObjectAnimator objectanimator1 = createAnimator(bodyLayout, "translationY",
					new float[] { -slideOffset });
			AnimatorSet animatorset = new AnimatorSet();
			animatorset.playTogether(objectanimator, objectanimator1);
			animatorset.addListener(new HideAnimationListener(this));
			animatorset.start();
		}
	}

	public final boolean isShowing2() {
		// Uses the same visibility test as show and hide; it turns false only when the hide
		// animation ends.
		if (contentView.getVisibility() == View.VISIBLE)
			return true;
		return false;
	}

	public final TextView getMessageView() {
		return messageView;
	}

	public final ActionItem newAction() {
		return new ActionItem(this);
	}

	public final void clearActions() {
		actionsLayout.removeAllViews();
	}
}
