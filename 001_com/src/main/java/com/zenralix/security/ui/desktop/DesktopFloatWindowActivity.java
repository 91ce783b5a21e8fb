/*
 * Hosts a floating panel with three view-pager pages (toggles, running apps, traffic), each paired
 * with a top layer of controls drawn above the pager. setupView finds the views and opens on the
 * page chosen by getPageFromIndex; every page change goes through notifyChangeTopLayer, which
 * fades in that page's layer and enables clicks only on its controls. onResume registers the
 * traffic-setting receiver and slides the content up; closing slides it down and then runs a
 * follow-up runnable. onPause saves the current page for the next launch and unregisters the
 * receiver. updateTrafficUsage fills the traffic layer from cellular totals for the current
 * billing period.
 */
package com.zenralix.security.ui.desktop;

import android.app.ActivityManager;
import android.app.ActivityManager.RecentTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.ui.LBENonSecureActivity;
import com.zenralix.security.ui.SplashActivity;
import com.zenralix.security.ui.network.NetworkMainActivity;
import com.zenralix.security.ui.network.TrafficSettingActivity;
import com.zenralix.security.ui.widgets.FloatTrafficUsageView;
import com.zenralix.security.ui.widgets.PageIndicator;
import com.zenralix.security.ui.widgets.PercentTextView;
import com.zenralix.security.ui.widgets.ScrollFriendlyViewPager;
import com.zenralix.security.utility.TimeUtils;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DesktopFloatWindowActivity extends LBENonSecureActivity implements
        OnClickListener, MemoryUsageCallback {
	public static final String TAG = "DesktopFloatWindowActivity";
	public static final String TAG_TOGGLES = "toggles";
	public static final String TAG_RUNNING_APPS = "runningApps";
	public static final String TAG_TRAFFIC_INSTANT_FLOW = "trafficInstantFlow";
	/**
	 * Values for EXTRA_LAUNCH_FROM; within this class only LAUNCH_FROM_TRAFFIC_WINDOW changes
	 * behaviour, forcing the traffic page.
	 */
	public static final int LAUNCH_FROM_FLOAT_WINDOW = 0;
	public static final int LAUNCH_FROM_NOTIFICATION = 1;
	public static final int LAUNCH_FROM_HOME_KEY = 2;
	public static final int LAUNCH_FROM_TRAFFIC_WINDOW = 3;
	public static final String EXTRA_LAUNCH_FROM = "com.zenralix.security.extra_launch_from";
	public static final long REFRESH_RUNNING_APP_PEROID_TIME = 0L;
	public static long lastClearTime = 0L;

	/**
	 * Length in milliseconds of the content slide-up and slide-down animations.
	 */
	private static final int DURATION = 300;
	ScrollFriendlyViewPager viewPager;
	PageIndicator pageIndicator;
	private ViewGroup tooglesTopLayer;
	private ViewGroup appsTopLayer;
	private ViewGroup trafficTopLayer;
	private View layoutBlank;
	private ViewGroup layoutContent;
	/**
	 * Index order must match the pager pages (0 toggles, 1 running apps, 2 traffic), because
	 * notifyChangeTopLayer shows topLayers[page].
	 */
	private ViewGroup topLayers[];

	DesktopMenuFragment togglesFragment;
	DesktopMemoryFragment runningAppsFragment;

	TrafficUsageFragment trafficInstantFlowFragment;

	// desktop toggles menu layer
	private View vLBEEntry;
	private Button btnEdit;

	// running apps top menu layer
	ImageView ivClearMemory;
	PercentTextView tvMemoryPercent;
	private ImageView ivSettings;

	// traffic top menu layer
	private FloatTrafficUsageView trafficUsageView;
	private PercentTextView trafficUsageTextView;
	private ImageView ivTrafficSettings;
	private TextView tvTrafficToday;
	/**
	 * Built with this activity; registered in onResume and unregistered in onPause, so it only
	 * receives broadcasts while the panel is in the foreground.
	 */
	private BroadcastReceiver trafficSettingReceiver = new TrafficUsageReceiver(
			this);

	DesktopPagerAdapter fragmentsAdapter;

	/**
	 * Fades the layer out over 100 ms, and fillAfter keeps it transparent once done; the view is
	 * handed to HideViewAnimationListener for the animation's events.
	 */
	private void animateHideLayer(final View v) {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(100);
		anim.setFillBefore(true);
		anim.setFillAfter(true);
		v.startAnimation(anim);
		anim.setAnimationListener(new HideViewAnimationListener(this, v));
	}

	/**
	 * Visibility is set first because a GONE view is not drawn and the 600 ms fade-in would not be
	 * seen.
	 */
	private void animateShowLayer(View v) {
		v.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(600);
		anim.setFillBefore(true);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

	// get specified page index of view pager
	final int getPageFromIndex() {
		int launchFrom = getIntent().getIntExtra(
				DesktopFloatWindowActivity.EXTRA_LAUNCH_FROM, 0);


		if (launchFrom == LAUNCH_FROM_TRAFFIC_WINDOW)
			return 2;

		return SettingsStore.getInt2("desktop_float_init_page");
	}

	/**
	 * Does nothing while the toggles fragment is null; otherwise the edit button turns into a
	 * "done" button.
	 */
	private void enterEditMode() {
		if (togglesFragment != null) {
			togglesFragment.setEditMode(true);
			btnEdit.setBackgroundResource(R.drawable.bg_finish_btn_selector);
			btnEdit.setText(R.string.button_done);
		}

	}

	/**
	 * Acts only when edit mode is on, so repeated calls after the first do nothing.
	 */
	private void exitEditMode() {
		if (togglesFragment != null && togglesFragment.isEditMode()) {
			togglesFragment.setEditMode(false);
			btnEdit.setBackgroundResource(R.drawable.ll_btn_edit);
			btnEdit.setText("");
		}
	}

	/**
	 * Only topLayers[page] is shown; other layers that are visible fade out, and the rest are set
	 * GONE at once. A page outside 0..2 leaves every layer hidden and matches no case below.
	 */
	final void notifyChangeTopLayer(int page) {
		for (int i = 0, length = topLayers.length; i < length; i++) {
			ViewGroup layer = topLayers[i];
			if (i == page) {
				animateShowLayer(layer);
			} else {
				if (layer.getVisibility() == View.VISIBLE)
					animateHideLayer(layer);
				else
					layer.setVisibility(View.GONE);
			}
		}

		// setOnClickListener(this) also makes a view clickable, so each case clears the listener
		// and clickability of the controls on the other two layers, which keeps taps on fading or
		// hidden layers from reaching onClick.
		switch (page) {
		case 0:
			vLBEEntry.setOnClickListener(this);
			btnEdit.setOnClickListener(this);

			// memory page
			ivClearMemory.setOnClickListener(null);
			ivClearMemory.setClickable(false);

			ivSettings.setOnClickListener(null);
			ivSettings.setClickable(false);

			// traffic page
			trafficUsageView.setOnClickListener(null);
			trafficUsageView.setClickable(false);

			ivTrafficSettings.setOnClickListener(null);
			ivTrafficSettings.setClickable(false);


			break;
		case 1:
			ivClearMemory.setOnClickListener(this);

			ivSettings.setOnClickListener(this);

			// toogles page
			vLBEEntry.setOnClickListener(null);
			vLBEEntry.setClickable(false);
			btnEdit.setOnClickListener(null);
			btnEdit.setClickable(false);

			// traffic page
			trafficUsageView.setOnClickListener(null);
			trafficUsageView.setClickable(false);
			ivTrafficSettings.setOnClickListener(null);
			ivTrafficSettings.setClickable(false);

			break;
		case 2:
			trafficUsageView.setOnClickListener(this);
			ivTrafficSettings.setOnClickListener(this);

			// toogles page
			vLBEEntry.setOnClickListener(null);
			vLBEEntry.setClickable(false);
			btnEdit.setOnClickListener(null);
			btnEdit.setClickable(false);

			// memory page
			ivClearMemory.setOnClickListener(null);
			ivClearMemory.setClickable(false);
			ivSettings.setOnClickListener(null);
			ivSettings.setClickable(false);

			break;
		}

		// Leaving the toggles page ends any edit mode so it is not still on when the user returns.
		if (page != 0)
			exitEditMode();
	}

	/**
	 * Looks at up to 64 recent tasks; if the only one is based on this activity, it finishes,
	 * otherwise the task is moved to the back and stays alive. Any exception falls back to
	 * finish().
	 */
	final void resovleCloseActivity() {

		try {
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<RecentTaskInfo> recentTasks = activityManager
					.getRecentTasks(64, 0);

			if (recentTasks.size() == 1) {
				String lastActivityName = recentTasks.get(0).baseIntent
						.getComponent().getClassName();

				String homeActivityName = DesktopFloatWindowActivity.this
						.getClass().getName();

				if (homeActivityName.equals(lastActivityName)) {
					finish();
					return;
				}
			}

			moveTaskToBack(true);

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * All top-layer views must be found before updateCurrentPage at the end, since
	 * notifyChangeTopLayer uses every one of them. The adapter is created and sized into the
	 * indicator here but not attached to viewPager in this method.
	 */
	private void setupView() {
		layoutBlank = findViewById(R.id.layoutBlank);
		layoutBlank.setOnClickListener(this);

		layoutContent = (ViewGroup)findViewById(R.id.layoutContent);

		tooglesTopLayer = (ViewGroup) findViewById(R.id.tooglesTopLayer);
		appsTopLayer = (ViewGroup) findViewById(R.id.appsTopLayer);
		trafficTopLayer = (ViewGroup) findViewById(R.id.trafficTopLayer);

		topLayers = new ViewGroup[] { tooglesTopLayer, appsTopLayer,
				trafficTopLayer };

		// desktop toggles top menu layer
		vLBEEntry = findViewById(R.id.btnLBEEntry);
		btnEdit = (Button) findViewById(R.id.btnToggleEdit);


		// running apps top menu layer
		ivClearMemory = (ImageView) findViewById(R.id.ivClearMemory);
		tvMemoryPercent = (PercentTextView) findViewById(R.id.tvMemoryPercent);
		tvMemoryPercent.setEnableSuffix(true);

		ivSettings = (ImageView) findViewById(R.id.ivSettings);

		// traffic top menu layer
		trafficUsageView = (FloatTrafficUsageView) findViewById(R.id.tvTrafficUsageView);
		trafficUsageTextView = (PercentTextView) findViewById(R.id.tvTrafficUsagePercent);
		trafficUsageTextView.setEnableSuffix(true);
		trafficUsageTextView.setEnableLimitedPercent(false);
		ivTrafficSettings = (ImageView) findViewById(R.id.ivTrafficSettings);
		tvTrafficToday = (TextView) findViewById(R.id.tvTrafficToday);


		viewPager = (ScrollFriendlyViewPager) findViewById(R.id.viewPager);
		// Converts 16 dp to pixels for the gap between pages, e.g. 32 px at a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setPageMarginDrawable(R.drawable.page_margin_normal);

		pageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);

		fragmentsAdapter = new DesktopPagerAdapter(this,
				getSupportFragmentManager());
		pageIndicator.setTotalPageSize(fragmentsAdapter.getCount());
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// 根据入口index切换到相应的viewpager页面
		updateCurrentPage(getPageFromIndex());
	}

	/**
	 * Slides the view down by its own height over DURATION ms. The early return while an animation
	 * is already attached stops repeated back or blank-area taps from restarting it and queuing
	 * extra finish runnables.
	 */
	private void startContentHideDownAnimation(final View v, Runnable finishRun) {
		if (v.getAnimation() != null)
			return;
		TranslateAnimation out = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		out.setDuration(DURATION);
		out.setFillAfter(true);
		out.setInterpolator(new AccelerateDecelerateInterpolator());
		out.setAnimationListener(new RunThenClearAnimationListener(this, finishRun, v));
		v.startAnimation(out);
	}

	/**
	 * Slides the view from one own-height below up into place; unlike the hide animation there is
	 * no guard against an animation already running.
	 */
	private void startContentShowUpAnimation(View v, Runnable finishRun) {
		if (v.getVisibility() != View.VISIBLE)
			v.setVisibility(View.VISIBLE);

		TranslateAnimation out = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		out.setDuration(DURATION);
		out.setFillAfter(true);
		out.setInterpolator(new AccelerateDecelerateInterpolator());
		out.setAnimationListener(new ClearAnimationPostListener(this, v, finishRun));
		v.startAnimation(out);
	}

	/**
	 * Pivot at the view centre; the animator turns it 15 full turns (5400 degrees) in 2000 ms, so
	 * it eases in and out around an average of 2700 degrees per second.
	 */
	private void startScanRotateAnimator(View v,
			AnimatorListenerAdapter animListener) {
		ViewHelper.setPivotX(v, v.getWidth() / 2);
		ViewHelper.setPivotY(v, v.getHeight() / 2);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotation",
				new float[] { 0, 360 * 15 });
		objectAnimator.setDuration(2000);
		objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator.addListener(animListener);
		objectAnimator.start();
	}

	/**
	 * setCurrentItem is skipped while the pager has no adapter, but the indicator and top layer
	 * are still updated to the requested page.
	 */
	private void updateCurrentPage(int pageIndex) {
		if (viewPager.getAdapter() != null)
			viewPager.setCurrentItem(pageIndex);
		pageIndicator.setCurrentPage(pageIndex);
		notifyChangeTopLayer(pageIndex);

	}

	/**
	 * The billing period starts on the billing day of this month, or of the previous month if that
	 * day is still ahead. E.g. billing day 15: on the 10th it starts on the 15th of last month,
	 * and on the 20th on the 15th of this month; it ends today.
	 */
	final void updateTrafficUsage() {
		final long trafficDataPlan = SettingsStore.getLong2("TrafficDataPlan");
		final int trafficBillingDay = SettingsStore.getInt2("TrafficBillingDay");

		GregorianCalendar beginLimit = new GregorianCalendar();
		beginLimit.set(Calendar.DAY_OF_MONTH, trafficBillingDay);
		GregorianCalendar endLimit = new GregorianCalendar();
		endLimit.set(Calendar.DAY_OF_MONTH, trafficBillingDay);

		GregorianCalendar now = new GregorianCalendar();

		if (beginLimit.after(now)) {
			beginLimit.add(Calendar.MONTH, -1);
		} else {
			endLimit.add(Calendar.MONTH, 1);
		}

		final int beginDate = TimeUtils.daysSinceEpoch(beginLimit);
		final int endDate = TimeUtils.daysSinceEpoch(now);

		SparseArray<NetworkTrafficStats> out = TrafficQuery.queryGlobalTraffic(
				this, beginDate, endDate);

		// One slot per day, both ends included: days 100 to 104 give 5 slots. Days with no stats
		// count as 0, and only cellular receive plus transmit bytes are summed.
		long[] data = new long[1 + (endDate - beginDate)];
		for (int date = beginDate; date <= endDate; date++) {
			final NetworkTrafficStats stats = out.get(date);
			if (stats == null)
				data[date - beginDate] = 0;
			else
				data[date - beginDate] = stats.getCellRx() + stats.getCellTx();
		}

		final long[] trafficData;
		// Keeps at least one element so the last-element reads below have something to index.
		if (data.length == 0) {
			trafficData = new long[1];
		} else
			trafficData = data;

		final long[] trafficDataAdj = new long[trafficData.length];

		// Running total seeded with the stored TrafficAdjust offset, each step clamped at 0. E.g.
		// an offset of -500 with days of 200 and 400 gives -300 clamped to 0, then 100, so the
		// month total is 100 while today's figure stays the raw 400.
		long trafficAdjust = SettingsStore.getLong2("TrafficAdjust");

		for (int i = 0; i < trafficData.length; i++) {
			trafficAdjust += trafficData[i];
			trafficDataAdj[i] = Math.max(trafficAdjust, 0);
		}
		final long trafficOnToday = trafficData[trafficData.length - 1];
		final long trafficOnMonth = trafficDataAdj[trafficDataAdj.length - 1];

		if (trafficDataPlan > 0) {
			// E.g. 750 of a 1000 plan gives 75; the value can go past 100. With no plan (0 or
			// less) both views keep whatever they showed before.
			int usagePercent = (int) (100.0 * ((double) trafficOnMonth / trafficDataPlan));
			trafficUsageView.animatePercent(usagePercent);
			trafficUsageTextView.setPercent(usagePercent);
		}

		if (trafficOnToday > 0) {
			tvTrafficToday.setText(Formatter.formatShortFileSize(this,
					trafficOnToday));
		} else {
			// Zero or negative usage shows a fixed "0KB" text instead of a formatted size.
			tvTrafficToday.setText("0KB");
		}
	}

	/**
	 * onStopRun may be null (back key, blank area); it goes to CloseAfterRunnable, which the
	 * slide-down animation runs when it ends.
	 */
	public void closeActivity(Runnable onStopRun) {
		startContentHideDownAnimation(layoutContent, new CloseAfterRunnable(this, onStopRun));
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		switch (id) {
		case R.id.layoutBlank:
			closeActivity(null);
			break;
		// desktop control button menu
		case R.id.btnLBEEntry: {
			Intent intent = new Intent(
					DesktopFloatWindowActivity.this,
					SplashActivity.class);
			// The splash screen starts from the finish runnable, so the panel slides away before
			// it opens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Runnable startActivityRunnable = new StartActivityRunnable(this,
					intent);
			closeActivity(startActivityRunnable);
		}
			break;
		case R.id.btnToggleEdit: {
			if (togglesFragment.isEditMode())
				exitEditMode();
			else
				enterEditMode();
		}
			break;
		// running app manager control button menu
		case R.id.ivClearMemory:
			// Spins the clear-memory icon; ClearMemoryAnimListener gets the animator's events.
			startScanRotateAnimator(ivClearMemory, new ClearMemoryAnimListener(
					this));
			break;

		case R.id.ivSettings: {
			// Unlike the splash entry, the settings and traffic screens open at once with NEW_TASK
			// and CLEAR_TASK, without the close animation.
			Intent intent = new Intent(this, ShortcutToolsSettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
			break;

		// traffic summary control button menu
		case R.id.tvTrafficUsageView: {
			Intent intent = new Intent(DesktopFloatWindowActivity.this,
					NetworkMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);

		}
			break;
		case R.id.ivTrafficSettings: {
			Intent intent = new Intent(DesktopFloatWindowActivity.this,
					TrafficSettingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_desk_float_window_activity);

		setupView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity(null);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMemoryUsageChange(int usagePercent) {
		// Memory updates from the callback animate the percentage text to the new value.
		tvMemoryPercent.animatePercent(300, usagePercent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so getPageFromIndex reads the extra of this new intent and not the
		// one that first launched the activity.
		setIntent(intent);
		// 根据入口index切换到相应的viewpager页面
		updateCurrentPage(getPageFromIndex());
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Saves the page so getPageFromIndex can reopen it on a later launch that is not from the
		// traffic window.
		SettingsStore.setInt("desktop_float_init_page",
				viewPager.getCurrentItem());

		BroadcastManager.getInstance().unregister(trafficSettingReceiver);
		// Same reset as exitEditMode, so the panel never comes back still in edit mode.
		if (togglesFragment != null && togglesFragment.isEditMode()) {
			togglesFragment.setEditMode(false);
			btnEdit.setBackgroundResource(R.drawable.ll_btn_edit);
			btnEdit.setText("");
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);

		// Fields are only filled if still null, using the same keys onSaveInstanceState writes; a
		// key that was never saved gives nothing back.
		if (togglesFragment == null)
			togglesFragment = (DesktopMenuFragment) getSupportFragmentManager()
					.getFragment(state, TAG_TOGGLES);

		if (runningAppsFragment == null)
			runningAppsFragment = (DesktopMemoryFragment) getSupportFragmentManager()
					.getFragment(state, TAG_RUNNING_APPS);

		if (trafficInstantFlowFragment == null)
			trafficInstantFlowFragment = (TrafficUsageFragment) getSupportFragmentManager()
					.getFragment(state, TAG_TRAFFIC_INSTANT_FLOW);

	}

	@Override
	protected void onResume() {
		super.onResume();
		BroadcastManager.getInstance().register(trafficSettingReceiver,
				"com.zenralix.security.intent.traffic_monitor_setting");
		// The content slides up on every resume, and InitViewsRunnable is passed as the runnable
		// for the end of the animation.
		startContentShowUpAnimation(layoutContent, new InitViewsRunnable(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each fragment that exists is stored under its TAG key; null ones are skipped, and
		// onRestoreInstanceState reads the same keys.
		if (togglesFragment != null)
			getSupportFragmentManager().putFragment(outState, TAG_TOGGLES,
					togglesFragment);

		if (runningAppsFragment != null)
			getSupportFragmentManager().putFragment(outState, TAG_RUNNING_APPS,
					runningAppsFragment);

		if (trafficInstantFlowFragment != null)
			getSupportFragmentManager().putFragment(outState,
					TAG_TRAFFIC_INSTANT_FLOW, trafficInstantFlowFragment);
	}
}
