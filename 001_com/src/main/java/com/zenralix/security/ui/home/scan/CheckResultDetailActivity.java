/*
 * Shows the items of a finished scan in an expandable list next to the stored score, and lets the
 * user apply fixes. The score is kept in SettingsStore under scan_record. Items come from the
 * launching intent or, after recreation, from saved state, and optimizedItems is saved and
 * restored the same way. Items that need input are handled on the UI thread; the others run on a
 * background thread behind a progress dialog. A package-removal receiver and a SettingsStore
 * listener are registered in onCreate and removed in onDestroy.
 */
package com.zenralix.security.ui.home.scan;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.ui.widgets.PercentTextView;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;

/**
 * The Scan Result Detail Activity.
 *
 */
public class CheckResultDetailActivity extends LBEActionBarActivity implements
		SettingListener, ActionListener {

	/**
	 * Type codes of items already optimized; onRestoreInstanceState checks it for type 11 before
	 * re-running the virus item.
	 */
	ArrayList optimizedItems;
	public BroadcastReceiver packageReceiver;
	RotatingProgressDialog progressDialog;
	ScanResultAdapter adapter;
	/**
	 * Parcelable ScanItem list; null until onCreate reads it.
	 */
	private ArrayList scanItems;
	private StateIndicatorView actionMenu;
	private ExpandableListViewEx listView;
	private PercentTextView scoreView;
	private TextView scoreLabel;

	public CheckResultDetailActivity() {
		scanItems = null;
		optimizedItems = new ArrayList<Integer>();
		packageReceiver = new PackageRemovedReceiver(this);
	}

	/**
	 * Change score display
	 * 
	 * @param score
	 *            target score
	 */
	void showScore(int score) {
		// 100 or more shows the perfect label, 70 to 99 good, and below 70 bad; for example, 85
		// shows good.
		if (score >= 100)
			scoreLabel.setText(R.string.scan_score_perfect);
		else if (score >= 70)
			scoreLabel.setText(R.string.scan_score_good);
		else
			scoreLabel.setText(R.string.scan_score_bad);
		scoreView.animatePercent(300, new int[] { score });
	}

	/**
	 * The action bar stays visible while any item is selected and is hidden with an animation once
	 * none are.
	 */
	final void updateActionState() {
		if (adapter.getSelectedItems().size() > 0)
			actionBarView.showBar();
		else
			actionBarView.hideBarAnimated();
	}

	void showProgress() {
		// Created on first use and reused for every later call.
		if (progressDialog == null) {
			progressDialog = new RotatingProgressDialog(this);
			progressDialog.setMessage(getString(R.string.scan_dialog_progress));
		}
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Shows the list as the fixes left it and closes the progress dialog.
	 */
	final void refreshResults() {
		adapter.notifyDataSetChanged();
		dismissProgress();
	}

	@Override
	public final void onSettingChanged(SettingEntry entry) {
		// Reacts only when TrafficDataPlan is set to a real plan; -1 means no plan is stored.
		if (!entry.matchesKey("TrafficDataPlan")
				|| SettingsStore.getLong2("TrafficDataPlan") == -1L)
			return;
		adapter.markSystemFixed();
		// Adds the data-plan item's points to the stored total, for example 90 + 200/52 = 90 + 3 =
		// 93, then shows and saves the new total.
		int i = SettingsStore.getInt2("scan_record")
				+ ScanItem.getScoreFor(8);
		showScore(i);
		SettingsStore.setInt("scan_record", i);
	}

	public final void runScanItem(ScanItem item) {
		// Type 8 needs the user to enter a data plan, so it is processed on the UI thread where
		// its dialog can appear, and no progress dialog is shown.
		if (item.requiresInput()) {
			ScanItemProcessor.process(this, item);
			updateActionState();
			return;
		}
		// The progress dialog stays up until dismissProgress or refreshResults closes it.
		showProgress();
		(new Thread(new ItemResolveTask(this, item))).start();
	}

	@Override
	public final void onActionClick(ActionItem actionItem) {
		ReportUtils.sendUserClick(24);
		showProgress();
		(new Thread(new ScanRecordUpdater(this))).start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Result code -1 is Activity.RESULT_OK.
		setResult(-1);
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A null bundle means a fresh launch, so the list comes from the intent. Otherwise it
		// comes from the state written by onSaveInstanceState under the same key.
		if (bundle == null)
			scanItems = getIntent()
					.getParcelableArrayListExtra(
							"com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST");
		else
			scanItems = bundle
					.getParcelableArrayList("com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST");
		// A missing or empty list shows an error toast and finishes the activity.
		if (scanItems == null || scanItems.size() == 0) {
			Toast.makeText(this, R.string.scan_result_error, 0).show();
			finish();
		}
		setContentView(R.layout.scan_result_detail);
		setTitle(R.string.scan_title);
		actionMenu = actionBarView.newTab();
		actionMenu.setLabel(R.string.scan_menu_optimize);
		actionMenu.setState(3);
		actionMenu.setActionListener(this);
		actionBarView.addTab(actionMenu);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Jackey_HandWrite.ttf");
		scoreView = (PercentTextView) findViewById(R.id.score);
		scoreView.setTypeface(typeface);
		scoreLabel = (TextView) findViewById(R.id.score_label);
		listView = (ExpandableListViewEx) findViewById(R.id.result_list);
		adapter = new ScanResultAdapter(this, this,
				(ExpandableListView) listView.getListView(), scanItems);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		updateActionState();
		// PACKAGE_REMOVED broadcasts carry a package: URI, so the filter must name that scheme to
		// match them.
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.PACKAGE_REMOVED");
		intentfilter.addDataScheme("package");
		registerReceiver(packageReceiver, intentfilter);
		SettingsStore.addListener(this);
		showScore(SettingsStore.getInt2("scan_record"));
	}

	@Override
	protected void onDestroy() {
		// Must mirror the registrations in onCreate, because unregistering a receiver that is not
		// registered throws.
		unregisterReceiver(packageReceiver);
		SettingsStore.removeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		// Key code 4 is KEYCODE_BACK; it is consumed here so the activity returns RESULT_OK and
		// closes.
		if (i == 4) {
			setResult(-1);
			finish();
			return true;
		} else {
			return super.onKeyDown(i, keyevent);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		optimizedItems = bundle
				.getIntegerArrayList("com.zenralix.security.ui.home.scan.CheckResultDetailActivity_OPTIMIZED_ITEMS");
		// Re-runs the virus item only if type 11 is not yet optimized, the adapter has high-risk
		// items and refreshVirusItems returns true.
		if (adapter != null
				&& !optimizedItems.contains(11)
				&& adapter.hasHighRiskItems() && adapter.refreshVirusItems())
			runScanItem(new ScanItem(11, ""));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Both lists are saved so onCreate and onRestoreInstanceState can rebuild them after the
		// activity is recreated.
		bundle.putIntegerArrayList(
				"com.zenralix.security.ui.home.scan.CheckResultDetailActivity_OPTIMIZED_ITEMS",
				optimizedItems);
		bundle.putParcelableArrayList(
				"com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST",
				scanItems);
	}
}
