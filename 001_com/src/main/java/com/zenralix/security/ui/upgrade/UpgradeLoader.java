/*
 * Builds the update list off the main thread as a support-library loader. fetchUpgradeItems takes
 * the UpdateItem objects held statically by UpdateManagerActivity and requests a ServiceConfig2
 * once per loader. For each item, fillItemFromResponse extracts its versions,
 * pickInstalledCandidate splits them between detail and fallbackDetail, and a per-id switch adds
 * ids, file names and texts. Because the items are static, each load changes the same objects the
 * activity displays. Every delivery goes through publishResults, which caches the list for
 * onStartLoading.
 */
package com.zenralix.security.ui.upgrade;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.messages.ServiceConfig2;
import com.zenralix.security.service.messages.ServiceConfigBuilder2;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.UploadThread;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpgradeLoader extends AsyncTaskLoader {
	private PluginManager plugins;
	/**
	 * Parsed server reply, fetched on the first load and reused by later ones; onReset leaves it
	 * set.
	 */
	private ServiceConfig2 response;
	/**
	 * Cached list; null before the first load and after onReset, which makes onStartLoading force
	 * a load.
	 */
	private List results;

	/**
	 * Returns the larger of two versions, parsed as decimal ints and passed through
	 * CommonUtils.formatVersion. Equal values give otherVersion, and a null side returns the other
	 * one unformatted. Example: "305" and "310" give formatVersion("310"). Non-numeric input
	 * throws NumberFormatException.
	 */
	private static String pickNewerVersion(String mainVersion, String otherVersion) {
		if (mainVersion == null)
			return otherVersion;
		if (otherVersion == null)
			return mainVersion;

		return CommonUtils.formatVersion(Integer.parseInt(mainVersion) > Integer.parseInt(otherVersion) ? mainVersion
				: otherVersion);
	}

	/**
	 * Summaries are set before the network step, so a failed request still returns items with
	 * their local summaries. Any later exception stops at the current item and returns the list as
	 * it stands.
	 */
	private List fetchUpgradeItems() {
		List items = new ArrayList();
		items.add(UpdateManagerActivity.appUpdateItem);
		items.add(UpdateManagerActivity.virusUpdateItem);
		items.add(UpdateManagerActivity.adblockUpdateItem);
		if (plugins.isInstalled("privacyspace"))
			items.add(UpdateManagerActivity.engineUpdateItem);
		if (plugins.isInstalled("antitheft"))
			items.add(UpdateManagerActivity.patchUpdateItem);
		Iterator itr = items.iterator();
		while (itr.hasNext()) {
			UpdateItem item = (UpdateItem) itr.next();
			switch (item.id) {
			case 0:
				item.summary = LBEApplication.versionName;
				break;
			case 1:
				item.summary = SettingsStore.getString2("virus_pattern_ver");
				break;
			case 2:
				item.summary = PluginManager.getInstance().getPluginPath("privacyspace");
				break;
			case 3:
				item.summary = SettingsStore.getString2("adblock_pattern_version");
				break;
			case 4:
				item.summary = PluginManager.getInstance().getPluginPath("antitheft");
				break;
			}
		}
		try {
			if (response == null) {
				StringBuilder url = new StringBuilder(
						"https://updates.example/application_service2/manual-upgrade.action");
				// A time-based random query value is appended, and the request body carries one
				// part named uuid, built by ReportUtils.
				url.append("?random=").append(System.currentTimeMillis());
				UploadThread ut = new UploadThread(getContext(), new URL(url.toString()), null);
				ut.addPart("uuid", "uuid", ReportUtils.buildReportBytes(getContext(), 899));
				byte[] response = ut.upload();
				this.response = (response != null ? ServiceConfig2.newBuilder()
						.mergeFrom(response) : null).build();
			}
			itr = items.iterator();
			while (itr.hasNext()) {
				UpdateItem item = (UpdateItem) itr.next();
				// Each item gets a fresh main UpdateInfo and candidate list on every load, and
				// enabled takes fillItemFromResponse's result.
				UpdateInfo vi = new UpdateInfo();
				ArrayList packages = new ArrayList();
				item.enabled = fillItemFromResponse(item.id, response, vi, packages, item);
				pickInstalledCandidate(item.detail, vi, item.fallbackDetail, packages);
				// Only slots that received an UpdateInfo get metadata. Detail ids differ per item,
				// while every fallback uses id 6 and a file named after its package.
				switch (item.id) {
				case 0:
					if (item.detail.info != null) {
						item.detail.id = 1;
						item.detail.fileName = getContext().getPackageName() + ".apk";
						item.detail.title = getContext().getString(R.string.update_type_app);
						item.detail.description = getContext().getString(
								R.string.update_detail_format_important,
								CommonUtils.formatVersion(item.detail.info.version),
								item.detail.info.notes);
					}
					if (item.fallbackDetail.info != null) {
						item.fallbackDetail.id = 6;
						item.fallbackDetail.fileName = item.fallbackDetail.info.packageName + ".apk";
						item.fallbackDetail.title = getContext().getString(
								R.string.update_type_app);
						item.fallbackDetail.description = getContext().getString(
								R.string.update_detail_format_important,
								CommonUtils.formatVersion(item.fallbackDetail.info.version),
								item.fallbackDetail.info.notes);
					}
					break;
				case 1:
					if (item.detail.info != null) {
						item.detail.id = 2;
						item.detail.fileName = "virus_pattern.zip";
						item.detail.title = getContext().getString(R.string.update_type_virus);
						item.detail.description = getContext().getString(R.string.update_detail_format,
								item.detail.info.version, item.detail.info.notes);
					}
					break;
				case 2:
					// The display name is resolved once and used in both the detail and the
					// fallback texts.
					String plugin = getContext().getString(R.string.app_title);
					if (item.detail.info != null) {
						item.detail.id = 5;
						item.detail.fileName = "privacyspace.apk";
						item.detail.title = getContext().getString(
								R.string.update_type_plugin, plugin);
						item.detail.description = getContext().getString(
								R.string.update_detail_plugin_format,
								plugin,
								CommonUtils.formatVersion(item.detail.info.version),
								item.detail.info.notes);
					}
					if (item.fallbackDetail.info != null) {
						item.fallbackDetail.id = 6;
						item.fallbackDetail.fileName = item.fallbackDetail.info.packageName + ".apk";
						item.fallbackDetail.title = getContext().getString(
								R.string.update_type_plugin, plugin);
						item.fallbackDetail.description = getContext().getString(
								R.string.update_detail_plugin_format,
								plugin,
								CommonUtils.formatVersion(item.fallbackDetail.info.version),
								item.fallbackDetail.info.notes);
					}
					break;
				case 3:
					if (item.detail.info != null) {
						item.detail.id = 3;
						item.detail.fileName = "adware.db";
						item.detail.title = getContext().getString(R.string.update_type_virus2);
						item.detail.description = getContext().getString(R.string.update_detail_format2,
								item.detail.info.version, item.detail.info.notes);
					}
					break;
				case 4:
					String patch = getContext().getString(R.string.aes_title);
					if (item.detail.info != null) {
						item.detail.id = 4;
						item.detail.fileName = "antitheft.apk";
						item.detail.title = getContext().getString(R.string.update_type_plugin,
								patch);
						item.detail.description = getContext().getString(
								R.string.update_detail_plugin_format,
								patch,
								CommonUtils.formatVersion(item.detail.info.version),
								item.detail.info.notes);
					}
					if (item.fallbackDetail.info != null) {
						item.fallbackDetail.id = 6;
						item.fallbackDetail.fileName = item.fallbackDetail.info.packageName + ".apk";
						item.fallbackDetail.title = getContext().getString(
								R.string.update_type_plugin, patch);
						item.fallbackDetail.description = getContext().getString(
								R.string.update_detail_plugin_format,
								patch,
								CommonUtils.formatVersion(item.fallbackDetail.info.version),
								item.fallbackDetail.info.notes);
					}
					break;
				}

			}

		} catch (Exception e) {
			// fall through and return the items gathered so far
		}
		return items;
	}

	/**
	 * Appends the current time as a random query value and picks the separator by whether a query
	 * already exists. For example, "a.zip" becomes "a.zip?random=<millis>" and "a.zip?k=1" becomes
	 * "a.zip?k=1&random=<millis>". A null url is left unchanged.
	 */
	private static void addRandomParam(UpdateInfo info) {
		if (info.url != null) {
			if (info.url.contains("?"))
				info.url += "&random=";
			else
				info.url += "?random=";
			info.url += String.valueOf(System.currentTimeMillis());
		}
	}

	/**
	 * Chooses one alternative from others and assigns detail.info, fallbackDetail.info or both. A
	 * candidate counts as installed when getPackageInfo does not throw; installed ones are moved
	 * aside so an uninstalled one is preferred, and they are all restored only if every candidate
	 * is installed. Example: others [A, B, C] with A installed leaves [B, C], and one of those two
	 * is picked at random.
	 */
	private void pickInstalledCandidate(UpdateDetail detail, UpdateInfo main,
			UpdateDetail fallbackDetail, List others) {
		ArrayList available = new ArrayList();
		int index = 0;
		while (index < others.size()) {
			UpdateInfo info = (UpdateInfo) others.get(index);
			try {
				new PackageManagerWrapper(getContext()).getPackageInfo(info.packageName, 0);
				available.add(info);
				// installed candidates are moved out of the list, so the index stays
				try {
					others.remove(index);
				} catch (Exception e1) {

				}
			} catch (Exception e) {
				index++;
			}
		}
		if (others.size() == 0)
			others.addAll(available);
		UpdateInfo fallback = null;
		if (others.size() > 0)
			fallback = (UpdateInfo) others.get((int) (others.size() * Math.random()));
		if (fallback != null) {
			// Versions compare as Strings, character by character. Equal versions fill both slots,
			// and a higher-ranking fallback fills only fallbackDetail. Otherwise, and when there
			// is no candidate, only detail gets main. UpdateDialogRunnable chooses its buttons
			// from this split.
			int rc = fallback.version.compareTo(main.version);
			if (rc == 0) {
				detail.info = main;
				fallbackDetail.info = fallback;
			} else if (rc > 0) {
				fallbackDetail.info = fallback;
			} else {
				detail.info = main;
			}
		} else {
			detail.info = main;
		}
	}

	/**
	 * Copies one item's url, notes and version from the response into main, sets the item's
	 * summary and status, and returns whether an update is available. For keys 0, 2 and 4, every
	 * extra record becomes an UpdateInfo in others and can also turn the result true. A null
	 * config throws at once; an unknown key returns false and leaves main unfilled.
	 */
	private static boolean fillItemFromResponse(int key, ServiceConfig2 config, UpdateInfo main,
			ArrayList others, UpdateItem item) {
		boolean rc = false;
		switch (key) {
		case 0:
			main.url = config.getMeta().getName();
			main.notes = config.getBody().getField1();
			main.version = config.getPayload().getName();
			rc = CommonUtils.isNewerThan(main.version, LBEApplication.versionName);
			item.summary = LBEApplication.versionName;
			item.status = main.version;
			if (config.hasOptions())
				if (config.getOptions().getRecordsCount() > 0)
					for (int i = 0; i < config.getOptions().getRecordsCount(); i++) {
						UpdateInfo info = new UpdateInfo(config.getOptions().getRecord(i));
						rc |= CommonUtils.isNewerThan(info.version, LBEApplication.versionName);
						// status is recomputed against main.version for each record, so the last
						// record's comparison is the one that remains.
						item.status = pickNewerVersion(main.version, info.version);
						others.add(info);
					}
			break;

		case 1:
			main.version = config.getPayload().getVersionName();
			main.notes = config.getBody().getField2();
			main.url = config.getMeta().getTitle();
			rc = CommonUtils.isVirusPatternNewer(main.version);
			item.summary = SettingsStore.getString2("virus_pattern_ver");
			item.status = main.version;
			break;

		case 2:
			main.version = config.getPayload().getService();
			main.notes = config.getBody().getField11();
			main.url = config.getMeta().getHash();
			rc |= PluginManager.getInstance().verifySignature("privacyspace", main.version);
			item.summary = PluginManager.getInstance().getPluginPath("privacyspace");
			item.status = main.version;
			if (config.hasOptions())
				if (config.getOptions().getExtraRecordsCount() > 0)
					for (int i = 0; i < config.getOptions().getExtraRecordsCount(); i++) {
						UpdateInfo info = new UpdateInfo(config.getOptions().getExtraRecord(i));
						rc |= PluginManager.getInstance().verifySignature("privacyspace",
								info.version);
						item.status = pickNewerVersion(main.version, info.version);
						others.add(info);
					}
			break;

		case 3:
			main.version = config.getPayload().getReceiver();
			main.notes = config.getBody().getField12();
			main.url = config.getMeta().getPath();
			rc = CommonUtils.isAdblockPatternNewer(main.version);
			item.summary = SettingsStore.getString2("adblock_pattern_version");
			item.status = main.version;
			break;

		case 4:
			main.version = config.getPayload().getActivity();
			main.notes = config.getBody().getField10();
			main.url = config.getMeta().getSource();
			rc |= PluginManager.getInstance().verifySignature("antitheft", main.version);
			item.summary = PluginManager.getInstance().getPluginPath("antitheft");
			item.status = main.version;
			if (config.hasOptions())
				if (config.getOptions().getAltRecordsCount() > 0)
					for (int i = 0; i < config.getOptions().getAltRecordsCount(); i++) {
						UpdateInfo info = new UpdateInfo(config.getOptions().getAltRecord(i));
						rc |= PluginManager.getInstance().verifySignature("antitheft", info.version);
						item.status = pickNewerVersion(main.version, info.version);
						others.add(info);
					}
			break;
		}
		addRandomParam(main);
		for (int i = 0; i < others.size(); i++)
			addRandomParam((UpdateInfo) others.get(i));
		return rc;
	}

	/**
	 * Caches the list first, so onStartLoading can redeliver it later, and hands it to the
	 * listener only while the loader is started.
	 */
	private void publishResults(List items) {
		results = items;
		if (isStarted()) {
			super.deliverResult(results);
		}
	}

	public UpgradeLoader(Context context) {
		super(context);
		plugins = PluginManager.getInstance();
	}

	@Override
	public final void deliverResult(Object result) {
		publishResults((List) result);
	}

	@Override
	public final Object loadInBackground() {

		return fetchUpgradeItems();
	}

	@Override
	protected final void onReset() {
		// Cancelling first keeps an in-flight load from delivering after the reset, and dropping
		// results forces a full load on the next start.
		cancelLoad();
		if (results != null)
			results = null;
	}

	@Override
	protected final void onStartLoading() {
		// Cached results are shown at once. A new load follows only when content changed or
		// nothing is cached, and the stored response lets such loads skip the network.
		if (results != null) {
			publishResults(results);
		}
		if (takeContentChanged() || results == null)
			forceLoad();
	}

	@Override
	protected final void onStopLoading() {
		cancelLoad();
	}
}
