/*
 * Full-screen, translucent system-alert window that plays the cleanup bubble over whatever is on
 * screen. show adds the inflated layout and posts an OverlayPositioner. The animations then chain
 * through onAnimationEnd: enter on the bubble, pulse on the icon, exit on the bubble, then
 * dismiss. dismiss removes the view and finishes the owning activity, and a failed add finishes it
 * at once.
 */
package com.zenralix.security.ui.desktop.shortcut;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenralix.security.R;

public final class OverlayWindow implements Animation.AnimationListener {
	/**
	 * activity, enterAnimation and bubble are package-visible because OverlayPositioner reads
	 * them.
	 */
	Activity activity;
	Animation enterAnimation;
	View bubble;

	private Animation exitAnimation;
	private ImageView    icon;
	public WindowManager.LayoutParams layoutParams;
	private Animation pulseAnimation;
	private View rootView;
	private WindowManager windowManager;

	public OverlayWindow(Activity a) {
		activity = a;
		Context context = a.getApplicationContext();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// TYPE_SYSTEM_ALERT requires the system-alert-window permission; not focusable and not
		// touch-modal let focus and outside touches reach the windows below.
		layoutParams = new WindowManager.LayoutParams( android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 
				android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 
				PixelFormat.TRANSLUCENT);
		// -1 is MATCH_PARENT for both sizes, so the bubble can be placed by absolute margins in
		// screen space.
		layoutParams.width = -1; /*MATCH_PARENT*/
		layoutParams.height = -1;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		LayoutInflater inflater = LayoutInflater.from(a);
		// Inflated without a parent; the window manager becomes its parent on addView.
		rootView = inflater.inflate(R.layout.activity_cleanup, null);
		bubble = rootView.findViewById(R.id.cleanup_anim_bubble);
		icon = (ImageView) rootView.findViewById(R.id.cleanup_anim_icon);
		enterAnimation = AnimationUtils.loadAnimation(a, R.anim.cleanup_in);
		exitAnimation = AnimationUtils.loadAnimation(a, R.anim.cleanup_out);
		pulseAnimation = AnimationUtils.loadAnimation(a, R.anim.pulse);
		// One listener for all three animations; onAnimationEnd tells them apart by identity.
		enterAnimation.setAnimationListener(this);
		exitAnimation.setAnimationListener(this);
		pulseAnimation.setAnimationListener(this);
	}

	public final void dismiss() {
		try {
			// The finally block finishes the activity whether or not removal succeeds, e.g. when
			// onDestroy calls dismiss after the view was already removed.
			windowManager.removeView(rootView);
		} catch (Exception exception) {
			return;
		} finally {
			activity.finish();
		}
	}

	public final void show(Rect rect) {
		try {
			windowManager.addView(rootView, layoutParams);
		} catch (Exception exception) {
			activity.finish();
			return;
		}
		// Posting defers placement until the view is laid out, so bubble width and height are
		// known.
		bubble.post(new OverlayPositioner(this, rect));
	}

	public final void onAnimationEnd(Animation animation) {
		if (animation == enterAnimation)
			icon.startAnimation(pulseAnimation);
		else if (pulseAnimation == animation)
			bubble.startAnimation(exitAnimation);
		else if (animation == exitAnimation)
			dismiss();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
