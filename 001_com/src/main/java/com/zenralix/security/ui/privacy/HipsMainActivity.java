/*
 * Runs the HIPS main screen, which shows a grid backed by HipsItemAdapter above a six-entry
 * EntryScrollView menu. onCreate leaves every menu entry disabled. refreshState later reads
 * ServiceLocator.getStatus() and enables or disables all six entries together. On the first launch
 * the stored hips_first_run flag is cleared and no guide is shown. On later launches
 * startGuideIfNeeded may open HipsGuideActivity or RootFreeActivity first, and LoadHipsTask then
 * runs either way. Menu taps go to HipsMenuListener, and onDestroy detaches serviceListener from
 * ServiceLocator.
 */
package com.zenralix.security.ui.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.SdkMessageListener;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.widgets.EntryScrollView;
import com.zenralix.security.ui.widgets.GridViewEx;

import java.util.ArrayList;
import java.util.List;

public class HipsMainActivity extends LBEActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView closeButton, settingsButton;

	TextView statusText;
	GridViewEx gridView;
	HipsItemAdapter adapter;
	/**
	 * Raw list indexed by grid position in onItemClick, where each element is cast to HipsItem.
	 */
	List items;

	/**
	 * Written only by refreshState: false for status type 0 or 4, true for type 1 or 2.
	 */
	boolean hipsEnabled;
	boolean firstRun;

	/**
	 * Stays null until refreshState copies a status text into it, so the "rootfree" branch of
	 * startGuideIfNeeded cannot fire before refreshState has run.
	 */
	String statusMessage;

	/**
	 * Built around this activity and removed from ServiceLocator in onDestroy.
	 */
	SdkMessageListener serviceListener = new HipsMainMessageListener(this);
	EntryScrollView entryScrollView;

	// Updates the status text and menu entries from the current service state
	static void refreshState(HipsMainActivity activity) {
		// Type 0 or 4 disables all six entries and type 1 or 2 enables them. Any other type leaves
		// the entries and hipsEnabled as they were, but still copies message.text into
		// statusMessage and redraws the grid.
		final SDKMessage message = ServiceLocator.getStatus();
		switch (message.type) {
		case 0:
		case 4:
			activity.hipsEnabled = false;
			activity.statusText.setText(2131232140);
			activity.entryScrollView.setItemEnable(0, false);
			activity.entryScrollView.setItemEnable(1, false);
			activity.entryScrollView.setItemEnable(2, false);
			activity.entryScrollView.setItemEnable(3, false);
			activity.entryScrollView.setItemEnable(4, false);
			activity.entryScrollView.setItemEnable(5, false);
			break;
		case 1:
		case 2:
			activity.hipsEnabled = true;
			activity.statusText.setText(2131232139);
			activity.entryScrollView.setItemEnable(0, true);
			activity.entryScrollView.setItemEnable(1, true);
			activity.entryScrollView.setItemEnable(2, true);
			activity.entryScrollView.setItemEnable(3, true);
			activity.entryScrollView.setItemEnable(4, true);
			activity.entryScrollView.setItemEnable(5, true);
			break;
		default:
			break;
		}
		activity.statusMessage = message.text;
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Returns true only when it started another activity. Status type 4 with code 3, 4, 5 or 7
	 * opens HipsGuideActivity. Type 4 with code 8 opens RootFreeActivity with the update extra
	 * set, but only when statusMessage is "rootfree". onCreate ignores the result.
	 */
	final boolean startGuideIfNeeded() {
		final SDKMessage message = ServiceLocator.getStatus();
		if (message.type == 4) {
			if (message.code == 7 || message.code == 4 || message.code == 3 || message.code == 5) {
				startActivity(new Intent(this, HipsGuideActivity.class));
				return true;
			} else if (message.code == 8 && "rootfree".equals(statusMessage)) {
				final Intent intent = new Intent(this, RootFreeActivity.class).putExtra("com.zenralix.security.extra_for_update", true);
				startActivity(intent);
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike startGuideIfNeeded, every type 4 status opens HipsGuideActivity, whatever its code.
	 */
	static boolean startGuideIfBlocked(HipsMainActivity activity) {
		if (ServiceLocator.getStatus().type == 4) {
			activity.startActivity(new Intent(activity, HipsGuideActivity.class));
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;
		case R.id.btnSettings:
			startActivity(new Intent(this, HIPSSettings.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hips_main);

		closeButton = (ImageView) findViewById(R.id.btnClose);
		settingsButton = (ImageView) findViewById(R.id.btnSettings);

		closeButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.hips_explain);
		gridView = (GridViewEx) findViewById(R.id.permission_list);
		items = new ArrayList();
		adapter = new HipsItemAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// A true flag marks the first launch: the flag is cleared and the guide check is skipped,
		// so only later launches can be redirected.
		firstRun = SettingsStore.getBoolean2("hips_first_run");
		if (!firstRun) {
			startGuideIfNeeded();
		} else {
			SettingsStore.setBoolean("hips_first_run", false);
		}

		// Started after the guide check, so loading still happens when a guide activity was opened
		// on top.
		new LoadHipsTask(this).execute();

		entryScrollView = (EntryScrollView) findViewById(R.id.entryScrollView);
		entryScrollView.setOnItemClickObserver(new HipsMenuListener(this));
		entryScrollView.append(3, getString(R.string.label_traffic_app_log),
				getString(R.string.desc_file_access_access_app_filelog));
		entryScrollView.append(0, getString(R.string.label_lbesecurity_hips_device_access),
				getString(R.string.desc_lbesecurity_hips_device_access));
		entryScrollView.append(1, getString(R.string.label_hips_app_intercept),
				getString(R.string.desc_hips_app_intercept));
		entryScrollView.append(2, getString(R.string.label_lbesecurity_hips_sdcard_fde),
				getString(R.string.desc_lbesecurity_hips_sdcard_fde));
		entryScrollView.append(4, getString(R.string.label_lbesecurity_recommend_item),
				getString(R.string.desc_lbesecurity_recommend_item));
		entryScrollView.append(5, getString(R.string.label_lbesecurity_hips_others_access),
				getString(R.string.desc_lbesecurity_hips_others_access));

		entryScrollView.getTopLineTextView(0).setTextColor(
				getResources().getColorStateList(R.color.scrollview_normal_state_text_color));
		entryScrollView.getTopLineTextView(1).setTextColor(
				getResources().getColorStateList(R.color.scrollview_normal_state_text_color));
		entryScrollView.getTopLineTextView(2).setTextColor(
				getResources().getColorStateList(R.color.scrollview_normal_state_text_color));
		entryScrollView.getTopLineTextView(3).setTextColor(
				getResources().getColorStateList(R.color.scrollview_normal_state_text_color));
		entryScrollView.getTopLineTextView(4).setTextColor(
				getResources().getColorStateList(R.color.scrollview_normal_state_text_color));
		entryScrollView.getTopLineTextView(5).setTextColor(
				getResources().getColorStateList(R.color.scrollview_normal_state_text_color));

		// Every entry starts disabled; only refreshState turns them on, once a status of type 1 or
		// 2 arrives.
		entryScrollView.setItemEnable(0, false);
		entryScrollView.setItemEnable(1, false);
		entryScrollView.setItemEnable(2, false);
		entryScrollView.setItemEnable(3, false);
		entryScrollView.setItemEnable(4, false);
		entryScrollView.setItemEnable(5, false);

	}

	@Override
	protected void onDestroy() {
		ServiceLocator.removeListener(serviceListener);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// An exception from the lookup or from the item's own onClick, such as a position outside
		// items, is swallowed, so that tap does nothing.
		try {
			if (parent == gridView) {
				((HipsItem) items.get(position)).onClick(v);
			}
		} catch (Exception e) {
		}
	}
}
