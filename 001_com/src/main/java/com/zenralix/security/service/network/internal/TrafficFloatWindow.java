package com.zenralix.security.service.network.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.ui.desktop.DesktopFloatWindowActivity;

/**
 * Floating traffic window. Showing and hiding happen under this object's lock. No click listener
 * is registered, so a short tap in onTouch stands in for a click.
 */
public final class TrafficFloatWindow implements View.OnClickListener, View.OnTouchListener, SettingListener
{
	Handler handler;
	View usedBar;
	View remainingBar;
	LinearLayout.LayoutParams usedBarParams;
	LinearLayout.LayoutParams remainingBarParams;
	View signalIcon;
	TextView speedText;
	Context context;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	View floatView;
	long refreshInterval;
	long autoDimDelay;
	InterfaceInfo activeNetwork;
	long mobileTraffic;
	TrafficTotals trafficStats;
	BroadcastManager serviceManager;
	ConnectivityManager connectivityManager;
	private int statusBarOffset;
	private long downTime;
	private boolean focusable;
	int showStyle;
	boolean dataPlanActive;
	private boolean fixedPosition;
	BroadcastReceiver connectivityReceiver;
	boolean hidden;
	private boolean onStatusBar;
	private float[] touchDownPosition;
	private boolean shown;

	TrafficFloatWindow(Context context)
	{
		connectivityReceiver = new ConnectivityReceiver(this);
		handler = new TrafficUpdateHandler(this);
		this.context = context;
		this.serviceManager = BroadcastManager.getInstance();
		hidden = false;
		mobileTraffic = 0;
		trafficStats = new TrafficTotals();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Inverted setting: true when "traffic_floatwindow_fixed" is off. When true, onTouch drags
		// the window on ACTION_MOVE.
		fixedPosition = !SettingsStore.getBoolean2("traffic_floatwindow_fixed");
		// Also inverted: true when "traffic_floatwindow_nofocus" is off. When true, a short tap
		// opens the activity.
		focusable = !SettingsStore.getBoolean2("traffic_floatwindow_nofocus");
		showStyle = SettingsStore.getInt2("traffic_floatshow_style");
		shown = false;
		touchDownPosition = new float[2];
		refreshInterval = SettingsStore.getInt2("traffic_refresh");
		autoDimDelay = SettingsStore.getInt2("traffic_autodim");
		updateStatusBarMode();
		// Message 0 is posted only when both the float window and traffic monitoring are enabled.
		if (SettingsStore.getBoolean2("traffic_floatwindow") && SettingsStore.getBoolean2("enable_traffic_monitor"))
		{
			handler.sendEmptyMessage(0);
		}
		SettingsStore.addListener(this);
	}

	/**
	 * Reads the status-bar setting, but forces it off below API 14 on "MIUI" builds or
	 * "mione_plus" devices.
	 */
	private void updateStatusBarMode()
	{
		onStatusBar = SettingsStore.getBoolean2("traffic_floatwindow_on_statusbar");
		if (Build.VERSION.SDK_INT < 14
				&& ("MIUI".equals(Build.ID) || "mione_plus".equals(Build.DEVICE)))
		{
			onStatusBar = false;
		}
	}

	/**
	 * Does nothing while already shown. hideWindow drops the view and params, so each show after a
	 * hide re-inflates with the current style and rebuilds the flags from the full set.
	 */
	final void showWindow()
	{
		synchronized (this)
		{
			if (shown)
			{
				return;
			}
			shown = true;
			updateStatusBarMode();

			if (layoutParams == null)
			{
				layoutParams = new WindowManager.LayoutParams();
				layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				layoutParams.format = PixelFormat.TRANSLUCENT;
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			}
			// Off the status bar, use an alert window and clear the flags for covering the decor,
			// watching outside touches and passing touches through.
			if (!onStatusBar)
			{
				layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
				layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
			}

			if (floatView == null)
			{
				if (showStyle == 0)
				{
					floatView = LayoutInflater.from(context).inflate(R.layout.float_window, null);
				}
				else
				{
					floatView = LayoutInflater.from(context).inflate(R.layout.float_window1, null);
				}
				floatView.setOnTouchListener(this);
				usedBar = floatView.findViewById(R.id.float_window_view_used);
				remainingBar = floatView.findViewById(R.id.float_window_view_continue);
				usedBarParams = (LinearLayout.LayoutParams)usedBar.getLayoutParams();
				remainingBarParams = (LinearLayout.LayoutParams)remainingBar.getLayoutParams();
				speedText = (TextView)floatView.findViewById(R.id.float_window_text_speed);
				signalIcon = floatView.findViewById(R.id.float_window_signal);
			}
			// These are the coordinates saved by onTouch on ACTION_UP.
			layoutParams.x = SettingsStore.getInt2("traffic_floatwindow_x");
			layoutParams.y = SettingsStore.getInt2("traffic_floatwindow_y");
			// The window only takes touches when it can be dragged or clicked
			if(fixedPosition || focusable)
			{
				layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			}
			else
			{
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			}
			try
			{
				// hidden is cleared before addView, even if addView then throws.
				if (floatView.getVisibility() == View.GONE)
				{
					floatView.setVisibility(View.VISIBLE);
				}
				hidden = false;
				// If addView throws, shown stays true, so later calls return early until
				// hideWindow runs.
				windowManager.addView(floatView, layoutParams);
			}
			catch (Exception e)
			{
			}
		}
	}

	// Splits the bar between used and remaining traffic of the data plan
	final void setDataPlanActive(boolean active)
	{
		// Acts only on a change, so traffic counted later does not re-weight the bars until the
		// flag toggles. Example: a plan of 1000 with 250 used gives weights 250 and 750, a quarter
		// used. A plan of 0 or less, or usage at or over the plan, shows the bar fully used. This
		// needs the bar views inflated by showWindow.
		if (dataPlanActive != active)
		{
			dataPlanActive = active;
			if (dataPlanActive)
			{
				long dataPlan = SettingsStore.getLong2("TrafficDataPlan");
				if (dataPlan > 0 && mobileTraffic < dataPlan)
				{
					usedBarParams.weight = mobileTraffic;
					remainingBarParams.weight = dataPlan - mobileTraffic;
				}
				else
				{
					usedBarParams.weight = 1.0F;
					remainingBarParams.weight = 0.0F;
				}
			}
			else
			{
				usedBarParams.weight = 0.0F;
				remainingBarParams.weight = 1.0F;
			}
			usedBar.setLayoutParams(usedBarParams);
			remainingBar.setLayoutParams(remainingBarParams);
		}
	}

	/**
	 * Removal errors are ignored; the view and params are dropped either way.
	 */
	final void hideWindow()
	{
		synchronized (this)
		{
			if (!shown)
			{
				return;
			}
			shown = false;
			try
			{
				windowManager.removeView(floatView);
			}
			catch (Exception e)
			{
			}
			floatView = null;
			layoutParams = null;
		}
	}

	/**
	 * Reached only through onTouch. FLAG_ACTIVITY_NEW_TASK is required because the application
	 * context is not an Activity.
	 */
	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(LBEApplication.getInstance(), DesktopFloatWindowActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("com.zenralix.security.extra_launch_from", 3);
		LBEApplication.getInstance().startActivity(intent);
	}

	@Override
	public final void onSettingChanged(SettingEntry settingInfo)
	{
		// For the three window-shape settings, message 1 then message 0 are posted only while
		// shown.
		if(settingInfo.matchesKey("traffic_floatwindow_fixed"))
		{
			fixedPosition = !SettingsStore.getBoolean2("traffic_floatwindow_fixed");
			if (shown)
			{
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessage(0);
			}
			return;
		}
		else if(settingInfo.matchesKey("traffic_floatwindow_on_statusbar"))
		{
			// The device override in updateStatusBarMode is applied again when showWindow runs.
			onStatusBar = SettingsStore.getBoolean2("traffic_floatwindow_on_statusbar");
			if (shown)
			{
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessage(0);
			}
			return;
		}
		else if(settingInfo.matchesKey("traffic_floatwindow_nofocus"))
		{
			focusable = !SettingsStore.getBoolean2("traffic_floatwindow_nofocus");
			if (shown)
			{
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessage(0);
			}
			return;
		}
		
		if (settingInfo.matchesKey("traffic_floatwindow") )
		{
			if( SettingsStore.getBoolean2("traffic_floatwindow")){
				this.handler.sendEmptyMessage(0);	
			}else{
				this.handler.sendEmptyMessage(1);				
			}
		}
		else if (settingInfo.matchesKey("traffic_refresh"))
		{
			this.refreshInterval = SettingsStore.getLong2("traffic_refresh");
		}
		else if (settingInfo.matchesKey("traffic_autodim") )
		{
			this.autoDimDelay = SettingsStore.getLong2("traffic_autodim");
		}
		else if (settingInfo.matchesKey("traffic_floatshow_style") )
		{
			if (shown)
			{
				this.handler.sendEmptyMessage(1);	
				showStyle = SettingsStore.getInt2("traffic_floatshow_style");
				this.handler.sendEmptyMessage(0);
			}
		}
		else if (settingInfo.matchesKey("enable_traffic_monitor") )
		{
			if (SettingsStore.getBoolean2(settingInfo.getKey()))
			{
				if( SettingsStore.getBoolean2("traffic_floatwindow")){
					this.handler.sendEmptyMessage(0);	
				}
			}
			else
			{
				if (shown)
				{
					this.handler.sendEmptyMessage(1);	
				}
			}
		}
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// Neither dragging nor tapping is allowed, so the event is consumed without effect.
		if (!fixedPosition && !focusable)
		{
			return true;
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			touchDownPosition[0] = event.getX();
			touchDownPosition[1] = event.getY();
			// The status bar offset is measured once, at the first press, from the top of the
			// visible display frame.
			if (statusBarOffset == 0)
			{
				Rect wvf = new Rect();
        		floatView.getWindowVisibleDisplayFrame(wvf);
        		statusBarOffset = wvf.top;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (fixedPosition)
			{
				// Subtracting the press point inside the view keeps the grab point under the
				// finger. Example: raw (400, 300), pressed at (30, 20), offset 38 gives x 370, y
				// 242.
				int x = (int) (event.getRawX() - touchDownPosition[0]);
				int y = (int) (event.getRawY() - touchDownPosition[1]);
				layoutParams.x = x;
				layoutParams.y = y - statusBarOffset;
				try
				{
					windowManager.updateViewLayout(floatView, layoutParams);
				}
				catch (Exception e)
				{
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// The position is saved on every release, moved or not.
			SettingsStore.setInt("traffic_floatwindow_x", layoutParams.x);
			SettingsStore.setInt("traffic_floatwindow_y", layoutParams.y);
			// downTime now holds the press duration in milliseconds.
			downTime = System.currentTimeMillis() - downTime;
			// A short tap opens the float window settings
			if (downTime < 200 && focusable)
			{
				onClick(view);
				downTime = 0;
			}
			break;
		default:
			break;
		}
		return true;
	}
}
