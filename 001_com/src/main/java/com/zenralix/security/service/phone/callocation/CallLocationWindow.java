/*
 * Shows a floating window during a call with the caller's number and a marker or lookup label,
 * lets the user drag it, and keeps its position in SettingsStore. The constructor builds the views
 * through InitViewTask on the main thread. show fills the texts and adds the window,
 * RepositionTask places it once it has a width, and HideTask removes it after 15 seconds unless
 * hide ran first. When show has no marker it starts a lookup. The answers arrive in onLookupResult
 * and UpdateTextTask draws them, but only while the same call is still current.
 */
package com.zenralix.security.service.phone.callocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.block.LookupFactory;
import com.zenralix.security.service.phone.block.LookupListener;
import com.zenralix.security.service.phone.block.LookupResult;
import com.zenralix.security.service.phone.block.PhoneLookupBase;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TimedCall;

import java.util.concurrent.CountDownLatch;

public final class CallLocationWindow implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener, View.OnTouchListener, LookupListener {
	private Runnable initRunnable;
	Context context;
	WindowManager.LayoutParams layoutParams;
	GestureDetector gestureDetector;
	private PhoneLookupBase presenter;
	private boolean fixed;
	View rootView;
	TextView nameView;
	TextView detailView;
	View panelView;
	boolean snapLeft;
	/**
	 * Press point inside the window. It is subtracted from raw screen coordinates while dragging,
	 * so the window keeps the offset at which it was grabbed.
	 */
	private float[] touchDown;
	/**
	 * Top of the visible display frame, measured once on the first press; 0 means it has not been
	 * measured yet.
	 */
	private int statusBarHeight;
	ImageButton closeButton;
	private Handler handler;
	private Runnable repositionRunnable;
	private Runnable hideRunnable;
	/**
	 * Guards show and hide, so a second show while visible, or a second hide, does nothing.
	 */
	private boolean showing;
	WindowManager windowManager;
	CountDownLatch latch;
	TimedCall currentCall;
	/**
	 * Partial lookup answers are held here until onLookupResult can post them. Both hide and
	 * UpdateTextTask clear them.
	 */
	LookupResult pendingMarker;
	String pendingLabel;

	public CallLocationWindow(final Context context1) {
		initRunnable = new InitViewTask(this);
		repositionRunnable = new RepositionTask(this);
		hideRunnable = new HideTask(this);
		pendingMarker = null;
		pendingLabel = null;
		context = context1;
		windowManager = (WindowManager) context1
				.getSystemService(Context.WINDOW_SERVICE);
		showing = false;
		fixed = SettingsStore.getBoolean2("call_location_fixed");
		snapLeft = true;
		touchDown = new float[2];
		statusBarHeight = 0;
		handler = new Handler(Looper.getMainLooper());
		presenter = LookupFactory.create(this);
		// On the main thread the views are built right away and latch stays null, so InitViewTask
		// skips its countdown.
		if (Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId()) {
			initRunnable.run();
		} else {
			// Views are built on the main thread; wait until that is done
			latch = new CountDownLatch(1);
			handler.post(initRunnable);
			try {
				latch.await();
			} catch (Exception exception) {
			}
			latch = null;
		}
	}

	public final void hide() {
		if (!showing)
			return;
		showing = false;
		rootView.setOnTouchListener(null);
		try {
			windowManager.removeView(rootView);
		} catch (Exception exception) {
		}
		handler.removeCallbacks(hideRunnable);
		pendingMarker = null;
		pendingLabel = null;
	}

	/**
	 * The third argument goes into the name line. For a call whose data holds "contact", it
	 * instead replaces the raw number in the detail line.
	 */
	public final void show(TimedCall call, String marker, String number) {
		if (!SettingsStore.getBoolean2("show_call_location") || showing)
			return;
		showing = true;
		fixed = SettingsStore.getBoolean2("call_location_fixed");
		if (fixed) {
			layoutParams.type = 2006;
		} else {
			layoutParams.type = 2007;
		}
		layoutParams.x = SettingsStore.getInt2("loacation_x_coordinate");
		layoutParams.y = SettingsStore.getInt2("loacation_y_coordinate");
		layoutParams.flags = 8;
		currentCall = call;
		if (number == null) {
			nameView.setVisibility(8);
		} else {
			nameView.setVisibility(0);
			nameView.setText(number);
		}
		if (call.getData().containsKey("contact")) {
			if (number != null) {
				nameView.setVisibility(8);
				detailView.setText(number);
			} else {
				detailView.setText(call.getRawNumber());
			}
		} else if (marker != null) {
			if (call.getData().containsKey("marker")) {
				String s = call.getData().getString("marker");
				if (s != null) {
					// marker_from 1 formats the stored marker string alone and 2 formats it with
					// marker_count. Any other value shows the marker argument as passed.
					switch (call.getData().getInt("marker_from")) {
					case 1:
						detailView.setText(context.getString(0x7f0804a0, s));
						break;
					case 2:
						int i = call.getData().getInt("marker_count");
						detailView
								.setText(context.getString(0x7f08049f, i, s));
						break;
					default:
						detailView.setText(marker);
						break;
					}
				} else {
					detailView.setText(marker);
				}
			} else {
				detailView.setText(marker);
			}
		} else {
			// With neither a contact nor a marker, the raw number shows first and the lookup
			// result replaces it later through onLookupResult.
			detailView.setText(call.getRawNumber());
			presenter.lookup(call);
		}
		// call_location_bg 1 drops the panel and the close button, 2 also clears the root
		// background, and any other value shows both.
		switch (SettingsStore.getInt2("call_location_bg")) {
		case 1:
			panelView.setVisibility(8);
			closeButton.setVisibility(8);
			break;

		case 2:
			rootView.setBackgroundResource(0);
			panelView.setVisibility(8);
			closeButton.setVisibility(8);
			break;

		default:
			panelView.setVisibility(0);
			closeButton.setVisibility(0);
			break;
		}
		try {
			windowManager.addView(rootView, layoutParams);
		} catch (Exception exception) {
		}
		// A negative saved x is the -1 stored while snapLeft is set, so the window is centered.
		// Otherwise the saved value is a center x that RepositionTask turns back into a left edge.
		if (layoutParams.x < 0)
			snapLeft = true;
		else
			snapLeft = false;
		// Posted rather than run, so the root view has been laid out and getWidth returns its real
		// width.
		rootView.post(repositionRunnable);
		if (!fixed)
			rootView.setOnTouchListener(this);
		// The window closes itself after 15 seconds; hide removes this callback if the window
		// closes sooner.
		handler.postDelayed(hideRunnable, 15000L);
	}

	@Override
	public final void onLookupResult(PhoneCall call, LookupResult marker,
			String label) {
		synchronized (this) {
			if (call != null) {
				// A call carrying only miui_finish keeps its marker, and one carrying only
				// dianhua_finish keeps its label, each waiting for the other. With both keys or
				// neither, any missing value is filled from this call and the pair is posted to
				// the main thread.
				if (call.getData().containsKey("miui_finish")
						&& !call.getData().containsKey("dianhua_finish"))
					pendingMarker = marker;
				else if (!call.getData().containsKey("miui_finish")
						&& call.getData().containsKey("dianhua_finish"))
					pendingLabel = label;
				else {
					if (pendingMarker == null)
						pendingMarker = marker;
					if (pendingLabel == null)
						pendingLabel = label;
					handler.post(new UpdateTextTask(this, call, pendingMarker,
							pendingLabel));
				}
			}
		}
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionevent) {
		return false;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case 1:
			snapLeft = true;
			int i;
			if (snapLeft)
				i = -1;
			else
				i = layoutParams.x + rootView.getWidth() / 2;
			SettingsStore.setInt("loacation_x_coordinate", i);
			SettingsStore.setInt("loacation_y_coordinate", layoutParams.y);
			repositionRunnable.run();
			return true;

		case 0:
		default:
			return false;
		}
	}

	@Override
	public final boolean onDown(MotionEvent motionevent) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent motionevent) {
	}

	@Override
	public final boolean onScroll(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent motionevent) {
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionevent) {
		return false;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// A gesture that the detector consumes ends handling here, before the drag logic sees it.
		if (gestureDetector.onTouchEvent(motionevent))
			return true;
		switch (motionevent.getAction()) {
		// Action 0 records the press point. The status-bar offset is measured on the first press
		// only.
		case 0:
			touchDown[0] = motionevent.getX();
			touchDown[1] = motionevent.getY();
			if (statusBarHeight == 0) {
				android.graphics.Rect rect = new android.graphics.Rect();
				rootView.getWindowVisibleDisplayFrame(rect);
				statusBarHeight = rect.top;
			}
			break;

		case 2:
			// The left edge follows the raw finger position minus the press offset. The y position
			// also subtracts the status-bar offset so the window does not jump down by that
			// amount.
			int i = (int) (motionevent.getRawX() - touchDown[0]);
			int j = (int) (motionevent.getRawY() - touchDown[1]);
			snapLeft = false;
			layoutParams.x = i;
			layoutParams.y = j - statusBarHeight;
			windowManager.updateViewLayout(rootView, layoutParams);
			break;

		case 1:
			// Stores the window's center x, or -1 when snapLeft is still set, together with its y.
			// Example: a left edge of 100 with a width of 200 saves 200, and RepositionTask turns
			// that back into 100 on the next show.
			int k;
			if (snapLeft)
				k = -1;
			else
				k = layoutParams.x + rootView.getWidth() / 2;
			SettingsStore.setInt("loacation_x_coordinate", k);
			SettingsStore.setInt("loacation_y_coordinate", layoutParams.y);
			break;
		}
		return true;
	}
}
