/*
 * Main virus scan screen. It first shows the pattern version and a menu with quick scan, full scan
 * and log entries. startScan swaps in a progress list, runs VirusScanLoader as loader 0 with
 * progressListener receiving its updates, and starts a pulsing animation. showScanResult later
 * destroys the loader, animates the result list in and offers an action whose label
 * updateActionLabel keeps current. VirusScanLoader reads the static scanMode while it runs, so
 * scanMode must be set before startScan, and scanLoader is non-null only between startScan and
 * showScanResult.
 */
package com.zenralix.security.ui.antivirus;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.antivirus.views.ScanListView;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.EntryScrollView;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.CommonUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VirusScanActivity extends LBEActionBarActivity implements OnClickListener {
    /**
     * Read by VirusScanLoader on its worker thread. The value 1 selects the quick path; any other
     * value adds the walk over storage.
     */
    static int scanMode = 1;
    /**
     * Shared across instances and filled once per process in onCreate.
     */
    static Map threatNames = null;

	int normalColor;
	ActionItem actionButton;
	View doneView;
	TextView statusText;
	ProgressBar progressBar;
	RotatingProgressDialog progressDialog;
	TextView versionText;
	/**
	 * Held weakly and cleared in showScanResult. confirmCancelScan treats a null reference, a
	 * collected loader and an idle loader alike as no scan running.
	 */
	WeakReference scanLoader;
	ExpandableListViewEx resultList;
	ResultListAdapter resultAdapter;
	EntryScrollView summaryScroll;
	StateIndicatorView actionBarView3;
	ScanListView scanListView;
	/**
	 * updateActionLabel counts the checked flags of these items.
	 */
	List scanItems = new ArrayList();
	LoaderCallbacks loaderCallbacks;
	private BroadcastReceiver packageReceiver;
	Handler handler;
	private View animView;
	private TranslateAnimation pulseAnimation;
	private ImageView cancelButton;
	ScanProgressListener progressListener;
	Runnable timerTask;
	int warnColor;

	public VirusScanActivity() {
		this.handler = new ScanResultHandler(VirusScanActivity.this);
		this.progressListener = new ScanCallback(VirusScanActivity.this);
		this.timerTask = new RemoveUninstalledRunnable(VirusScanActivity.this);
		this.packageReceiver = new PackageRemovedReceiver(VirusScanActivity.this);
		this.loaderCallbacks = new ScanLoaderCallbacks(VirusScanActivity.this);
	}

	static void startScan(VirusScanActivity activity, boolean showProgress) {
		// The settings action is removed for the scan and added back in showScanResult.
		activity.actionBarView.removeAction(activity.actionButton);
		activity.actionBarView.hideBarAnimated();
		// With showProgress, the progress view replaces the status text and the bar restarts at 0;
		// otherwise only the status text is shown.
		if (showProgress) {
			activity.statusText.setVisibility(View.INVISIBLE);
			activity.doneView.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(0);
		} else {
			activity.statusText.setVisibility(View.VISIBLE);
			activity.doneView.setVisibility(View.INVISIBLE);
		}
		activity.summaryScroll.setVisibility(View.GONE);
		activity.scanListView.setVisibility(View.VISIBLE);
		// initLoader returns the live loader 0 if there is one, so repeated scans reuse it. The
		// cast requires loaderCallbacks to create a VirusScanLoader, and onContentChanged then
		// asks that loader to load again.
		activity.scanLoader = new WeakReference((VirusScanLoader) activity.getSupportLoaderManager().initLoader(0, null, activity.loaderCallbacks));
		((VirusScanLoader) activity.scanLoader.get()).onContentChanged();
		activity.startPulse(true);
	}

	/**
	 * The animation is built on the first call. It slides animView vertically between 10% and 35%
	 * of the parent's height, reversing forever with 1000 ms per leg. A first call with false only
	 * builds the animation and makes the view visible without moving it; later calls start or
	 * clear the animation.
	 */
	final void startPulse(boolean start) {
		if (this.pulseAnimation == null) {
			this.animView.setVisibility(View.VISIBLE);
			this.pulseAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.35f);
			this.pulseAnimation.setRepeatCount(-1);
			this.pulseAnimation.setRepeatMode(Animation.REVERSE);
			this.pulseAnimation.setDuration(1000L);
			this.pulseAnimation.setInterpolator(new DecelerateInterpolator());
			if (start)
				this.animView.startAnimation(this.pulseAnimation);
			return;
		}
		if (start) {
			this.animView.startAnimation(this.pulseAnimation);
			return;
		}
		this.animView.clearAnimation();
		return;
	}

	/**
	 * Returns false when no scan is loading, so callers go on to close the screen. Otherwise it
	 * pauses the loader before the dialog appears and returns true. The dialog cannot be
	 * cancelled, so ScanAbandonListener or ScanRetryListener must handle the answer.
	 */
	private boolean confirmCancelScan() {
		if ((this.scanLoader == null) || (this.scanLoader.get() == null) || ((!((VirusScanLoader) this.scanLoader.get()).isLoading())))
			return false;
		// pause the running scan while the user decides
		((VirusScanLoader) this.scanLoader.get()).setPaused(true);
		new DialogBuilder(this).setMessage(R.string.cancel_info).setTitle(R.string.scan_dialog_title).setPositiveButton(android.R.string.ok, new ScanAbandonListener(this))
				.setNegativeButton(android.R.string.no, new ScanRetryListener(this)).setCancelable(false).create().show();
		return true;
	}

	// Installs the first offline pattern package that is newer than the current patterns.
	private void checkLocalUpdate() {
		File candidate = null;
		File localDir = new File(CommonUtils.getExternalDir(), "localupdate");
		if ((localDir.exists()) && (localDir.isDirectory())) {
			// Each file must be a zip holding update.avl, and only its first 64 bytes are read.
			// The text after the first '=', up to any second '=', is trimmed and passed to
			// CommonUtils.isVirusPatternNewer. Unreadable files and zips without that entry are
			// skipped, and the loop stops at the first newer package.
			for (File zipFile : localDir.listFiles()) {
				try {
					ZipFile zip = new ZipFile(zipFile);
					ZipEntry desc = zip.getEntry("update.avl");
					if (desc == null) {
						continue;
					}
					byte[] buff = new byte[64];
					InputStream is = zip.getInputStream(desc);
					is.read(buff, 0, 64);
					is.close();
					String verStr = new String(buff).split("=")[1].trim();
					if (CommonUtils.isVirusPatternNewer(verStr)) {
						candidate = zipFile;
					}
				} catch (Exception e) {
					continue;
				}

				if (candidate != null)
					break;
			}
		}
		// The progress dialog is already showing when the worker thread hands the chosen path to
		// ScanTask.
		if (candidate != null) {
			this.progressDialog.setMessage(getString(R.string.virus_update_progress_3));
			this.progressDialog.show();
			new Thread(new ScanTask(VirusScanActivity.this, candidate.getAbsolutePath())).start();
		}
	}

	static void showScanResult(VirusScanActivity activity) {
		activity.progressBar.setMax(activity.progressBar.getMax());
		activity.statusText.setVisibility(View.INVISIBLE);
		activity.doneView.setVisibility(View.INVISIBLE);
		activity.actionBarView.addAction(activity.actionButton);
		// Destroying loader 0 and nulling scanLoader end the scan, so a later back press or cancel
		// tap no longer asks for confirmation.
		activity.getSupportLoaderManager().destroyLoader(0);
		activity.scanLoader = null;
		activity.findViewById(R.id.list_view).setVisibility(View.GONE);
		activity.findViewById(R.id.list_view).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_out));
		activity.resultList.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_in));
		activity.actionBarView.reset();
		// actionBarView3 was created in onCreate but is attached only here, after reset has
		// cleared the bar.
		activity.actionBarView.addTab(activity.actionBarView3);
		activity.actionBarView3.setLabel(R.string.virus_scan_action);
		activity.actionBarView3.setActionListener(new ScanStartListener(activity));
		activity.resultAdapter.notifyDataSetChanged();
	}

	static void updateActionLabel(VirusScanActivity activity) {
		// Acts only while the result list is visible. For example, with three of five items
		// checked, the label becomes R.string.virus_scan_action formatted with 3 and the bar is
		// shown; with none checked, the bar is hidden.
		if (activity.resultList.getVisibility() == View.VISIBLE) {
			Iterator iterator = activity.scanItems.iterator();
			int checkedCount = 0;
			while (true) {
				if (!iterator.hasNext()) {
					if (checkedCount == 0) {
						activity.actionBarView.hideBar(true);
						return;
					}
					activity.actionBarView3.setLabel(activity.getString(R.string.virus_scan_action, new Object[] { checkedCount }));
					activity.actionBarView.showBar();
					return;
				}
				if (((ScanResultItem) iterator.next()).checked)
					checkedCount++;
			}
		}
	}

	/**
	 * Static helper that restarts the pulse for code that holds only the activity reference.
	 */
	static void resumePulse(VirusScanActivity activity) {
		activity.startPulse(true);
	}

	@Override
	public void onBackPressed() {
		startPulse(false);
		// If the pulse never started, the view that startPulse made visible is hidden again.
		if ((this.pulseAnimation != null) && (!(this.pulseAnimation.hasStarted()))) {
			this.animView.setVisibility(View.INVISIBLE);
		}
		// While a scan is running, the back press is consumed and the confirmation dialog is shown
		// instead.
		if (confirmCancelScan()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// Clicks on other views are ignored. The pulse stops before the check: with no scan
		// running the screen closes, otherwise the pulse stays stopped while the dialog is open.
		if (view.getId() == R.id.cancel_button) {
			startPulse(false);
			if (!confirmCancelScan()) {
				finish();
				return;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReportUtils.sendUserClick(85);
		setContentView(R.layout.virus_scan);
		setTitle(R.string.virus_scan_category);
		// Same one-time parsing as the log screen but into this class's own map: only entries that
		// split into exactly two parts on '|' are kept.
		if (threatNames == null) {
			threatNames = new HashMap();
			// each entry is "key|display name"
			String[] entries = getResources().getStringArray(R.array.threat_names);
			int count = entries.length;
			for (int j = 0;; ++j) {
				if (j >= count)
					break;
				String[] parts = entries[j].split("\\|");
				if (parts.length == 2)
					threatNames.put(parts[0], parts[1]);
			}
		}

		this.animView = findViewById(R.id.anim_view);
		this.progressBar = ((ProgressBar) findViewById(R.id.progress_bar));
		this.statusText = ((TextView) findViewById(R.id.status_text));
		this.doneView = findViewById(R.id.most_view);
		this.cancelButton = (ImageView) findViewById(R.id.cancel_button);
		this.cancelButton.setOnClickListener(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package-removed broadcasts carry a package: data URI, so without this scheme the filter
		// matches none of them. The receiver stays registered until onDestroy.
		filter.addDataScheme("package");
		registerReceiver(this.packageReceiver, filter);
		this.actionButton = this.actionBarView.newAction();
		this.actionBarView.addAction(this.actionButton);
		this.actionButton.setIcon(R.drawable.actionbar_settings_selector);
		this.actionButton.setActionListener(new SettingsClickListener(this));
		// Created now but added to the bar only by showScanResult.
		this.actionBarView3 = this.actionBarView.newTab();
		this.normalColor = getResources().getColor(R.color.tb_normal);
		this.warnColor = getResources().getColor(R.color.tb_warn);
		this.versionText = ((TextView) findViewById(R.id.version_text));
		TextView versionView = this.versionText;
		Object[] formatArgs = new Object[1];
		formatArgs[0] = SettingsStore.getString2("virus_pattern_ver");
		versionView.setText(getString(R.string.virus_scan_pattern_version, formatArgs));
		this.progressDialog = new RotatingProgressDialog(this);
		// Must come after progressDialog is created, because checkLocalUpdate shows it when it
		// finds a newer package.
		checkLocalUpdate();
		this.summaryScroll = ((EntryScrollView) findViewById(R.id.summary_scroll));
		this.summaryScroll.setOnItemClickObserver(new ScanMenuListener(this));
		// The first argument is the item id given to EntryScrollView: 0, 1 and 2 tag the quick
		// scan, full scan and log entries.
		this.summaryScroll.append(0, R.string.virus_scan_quick_scan, R.string.virus_scan_quick_desc);
		this.summaryScroll.append(1, R.string.virus_scan_full_scan, R.string.virus_scan_full_desc);
		this.summaryScroll.append(2, getString(R.string.virus_log_title), null);
		this.scanListView = new ScanListView(this);
		// 8 is View.GONE, and startScan later makes the list visible. The layout params -1 and -2
		// below are MATCH_PARENT width and WRAP_CONTENT height.
		this.scanListView.setVisibility(8);
		this.scanListView.setDivider(null);
		this.scanListView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		((LinearLayout) findViewById(R.id.list_view)).addView(this.scanListView);
		this.resultList = ((ExpandableListViewEx) findViewById(R.id.result_list));
		this.resultAdapter = new ResultListAdapter(VirusScanActivity.this, (byte) 0);
		this.resultList.setEmptyText(R.string.no_virus_result);
		this.resultList.setAdapter(this.resultAdapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(this.packageReceiver);
	}
}
