/*
 * Lists the available updates and starts their downloads. onCreate builds the five static update
 * items, shows a cancelable progress dialog and calls onNewIntent to start loader 0, an
 * UpgradeLoader. onLoadFinished swaps in the loaded list, then either opens the item named by the
 * extra_show_component intent extra or shows the list dialog. Cancelling either dialog finishes
 * the activity, and onStop finishes it when the list dialog is not showing. A change to either
 * pattern-version setting forces loader 0 to load again.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadRequest;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.download.DownloadPromptActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateManagerActivity extends LBEActivity implements DialogInterface.OnCancelListener, LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, SettingListener {
	/**
	 * These static items are replaced on each onCreate. When an intent names a component,
	 * onLoadFinished picks from these fields, not from items.
	 */
	public static UpdateItem appUpdateItem = null;
	public static UpdateItem virusUpdateItem = null;
	public static UpdateItem adblockUpdateItem = null;
	public static UpdateItem engineUpdateItem = null;
	public static UpdateItem patchUpdateItem = null;
	DownloadManagerWrapper downloadService;
	List items;
	private UpdateListAdapter adapter;
	BaseAlertDialog updateDialog;
	private RotatingProgressDialog progressDialog;

	// Returns the download id, or -1 when nothing was queued
	static long startDownload(UpdateManagerActivity activity, String url, String fileName, String title, String description, int downloadType) {
		// Nothing is queued and -1 is returned when the URL or target file is already downloading
		// (a toast then names the title) or when DownloadHelper.canDownload refuses. If enqueue
		// gives zero or less, that value is returned and no prompt opens.
		long downloadId = -1L;
		if (!DownloadHelper.isUrlDownloading(url) && !DownloadHelper.isFileDownloading(DownloadHelper.getDownloadFile(fileName, false).toString())) {
			if (DownloadHelper.canDownload(activity)) {
				DownloadRequest request = new DownloadRequest(Uri.parse(url));
				request.setTitle(title);
				request.setDescription(description);
				request.setNotificationEnabled();
				request.allowAllNetworkTypes();
				request.getExtras().putInt("lbe_download_type", downloadType);
				request.setHint(DownloadHelper.getDownloadUri(fileName, true));
				downloadId = activity.downloadService.enqueue(request);
				// Only a positive id opens DownloadPromptActivity, which receives the id as an
				// extra.
				if (downloadId > 0L) {
					activity.startActivity(new Intent(activity, DownloadPromptActivity.class)
							.putExtra("com.zenralix.security.intent.extra_download_id", downloadId));
					return downloadId;
				}
			}
		} else {
			activity.runOnUiThread(new ShowMessageToastRunnable(activity, title));
		}
		return downloadId;
	}
	
	private void dismissUpdateDialog() {
		if ((this.updateDialog != null) && (this.updateDialog.isShowing())) {
			this.updateDialog.dismiss();
		}
	}
	
	private void startUpdate(UpdateItem updateItem) {
		// run() is called directly, on the calling thread; as in onItemClick, only for an enabled item.
		if (updateItem != null && updateItem.enabled)
			new UpdateDialogRunnable(this, updateItem).run();
	}
	
	@Override
	public final void onSettingChanged(SettingEntry settingEntry) {
		// Any exception here is swallowed, including a null from getLoader when loader 0 does not
		// exist yet.
		try {
			if((settingEntry.matchesKey("virus_pattern_ver")) || (settingEntry.matchesKey("adblock_pattern_version"))) {
				getSupportLoaderManager().getLoader(0).forceLoad();
			}
		} catch (Exception e) {
		}
	}
	
	public void onCancel(DialogInterface dialog) {
		try {
			finish();
		} catch (Exception e) {
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReportUtils.sendUserClick(11);
		appUpdateItem = new UpdateItem(0, getString(R.string.update_item_name_app));
		virusUpdateItem = new UpdateItem(1, getString(R.string.update_item_name_virus));
		adblockUpdateItem = new UpdateItem(3, getString(R.string.update_item_name_adblock));
		engineUpdateItem = new UpdateItem(2, getString(R.string.update_item_name_engine));
		patchUpdateItem = new UpdateItem(4, getString(R.string.update_item_name_patch));
		downloadService = DownloadHelper.getDownloadManager();
		items = new ArrayList();
		adapter = new UpdateListAdapter(this, (byte)0);
		progressDialog = new RotatingProgressDialog(this);
		progressDialog.setMessage(getString(R.string.upgrade_prompt_startupgrade));
		progressDialog.setCancelable(true);
		// The progress dialog stays up until onLoadFinished dismisses it; cancelling it finishes
		// the activity through UpdateCancelListener.
		progressDialog.show();
		progressDialog.setOnCancelListener(new UpdateCancelListener(this));
		// The list dialog's only button is labelled cancel and cancels the dialog, which reaches
		// onCancel and finishes the activity. Touching outside the dialog does the same.
		updateDialog = new DialogBuilder(this)
		.setMessage(R.string.upgrade_prompt_appupdate)
		.setAdapter(adapter)
		.setPositiveButton(R.string.btn_cancel, new UpdateDialogClickListener(this))
		.setOnCancelListener(this)
		.setCanceledOnTouchOutside(true)
		.create();
		updateDialog.getListView().setDivider(getResources().getDrawable(R.drawable.list_impl_item_horizontal_gradient));
		updateDialog.getListView().setDividerHeight(1);
		updateDialog.getListView().setOnItemClickListener(this);
		// Starting the loader from onNewIntent lets a later intent replace the extra that
		// onLoadFinished reads.
		onNewIntent(getIntent());
		SettingsStore.addListener(this);
	}
	
	public Loader onCreateLoader(int id, Bundle args) {
		return new UpgradeLoader(this);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addListener in onCreate, so setting changes stop reaching this activity.
		SettingsStore.removeListener(this);
		dismissUpdateDialog();
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		UpdateItem updateItem = (UpdateItem)this.items.get(position);
		if ((updateItem != null) && (updateItem.enabled)) {
			// The list dialog is dismissed rather than cancelled, so onCancel does not finish the
			// activity before the item's dialog runs.
			this.updateDialog.dismiss();
			new UpdateDialogRunnable(this, updateItem).run();
		}
	}
	
	public void onLoadFinished(Loader loader, Object data)
	{
		List loadedItems = (List)data;
		// The progress dialog is dismissed even when the loader returned null.
		this.progressDialog.dismiss();
		if (loadedItems == null) {
			return;
		}
		if (this.adapter == null) {
			return;
		}
		this.items = loadedItems;
		this.adapter.notifyDataSetChanged();
		dismissUpdateDialog();
		// Extra values 0 to 4 match the item ids, so 2 opens the engine item and 3 the adblock
		// item. A disabled target opens nothing, and the list dialog stays hidden too. Any other
		// value, including the default -1, shows the list dialog.
		switch (getIntent().getIntExtra("com.zenralix.security.extra_show_component", -1)) {
			case 0:
				startUpdate(appUpdateItem);
				break;
			case 1:
				startUpdate(virusUpdateItem);
				break;
			case 2:
				startUpdate(engineUpdateItem);
				break;
			case 3:
				startUpdate(adblockUpdateItem);
				break;
			case 4:
				startUpdate(patchUpdateItem);
				break;
			default:
				updateDialog.show();
		}
	}
	
	public void onLoaderReset(Loader loader)
	{
	}
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// If loader 0 already exists, initLoader reuses it instead of creating a new
		// UpgradeLoader.
		getSupportLoaderManager().initLoader(0, null, this);
	}
	
	protected void onStop() {
		super.onStop();
		// Leaving the screen while the list dialog is not showing ends the activity.
		if ((updateDialog != null) && (!updateDialog.isShowing())) {
			finish();
		}
	}
}
