/*
 * Builds the list of protection-mode tiles off the UI thread, then updates the grid on it.
 * onPreExecute shows a loading screen. doInBackground creates one RootFreeChecker shared by all
 * items and appends the allowed ones in the order builtin, app, root. onPostExecute sizes the
 * grid, refreshes the adapter, installs the service status listener and schedules the first-run
 * hint. When the app item is not allowed, a device report is uploaded instead.
 */
package com.zenralix.security.ui.privacy;

import android.os.AsyncTask;
import android.os.Build;

import com.zenralix.protocol.Announcement;
import com.zenralix.protocol.Metadata;
import com.zenralix.protocol.MetadataBuilder;
import com.zenralix.protocol.Record;
import com.zenralix.protocol.ReportRequestBuilder;
import com.zenralix.security.R;
import com.zenralix.security.proto.RootFreeChecker;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.UploadThread;

import java.net.URL;

final class LoadHipsTask extends AsyncTask<Object, Integer, Void> {
  final HipsMainActivity activity;
  private RootFreeChecker sdkClient;
  private HipsItem builtinItem;
  private HipsItem tertiaryItem;
  private HipsItem secondaryItem;

  public LoadHipsTask(HipsMainActivity activity) {
    this.activity = activity;
  }

  private Void loadItems() {
    sdkClient = new RootFreeChecker(activity);
    // The return value is ignored; the call is made before any item reads the shared checker.
    sdkClient.getState();
    // Appends to activity.items while holding the activity's monitor, since this runs on a worker
    // thread.
    synchronized (activity) {
      builtinItem = new BuiltinHipsItem(activity, sdkClient);
      if (builtinItem.isAllowed()) {
        activity.items.add(builtinItem);
      }
      tertiaryItem = new AppHipsItem(activity, sdkClient);
      if (tertiaryItem.isAllowed()) {
        activity.items.add(tertiaryItem);
      } else {
        try {
          // The report puts the device manufacturer, fingerprint, model, product and getDeviceId2
          // value into Metadata and sends them on a separate UploadThread with a short timeout;
          // any exception is dropped so loading continues.
          ReportRequestBuilder builder = Announcement.newBuilder();
          builder.setRecord(Record.newBuilder()
              .setName("").setCreatedAt(0L).setTitle("").setSummary("").setPriority(0));
          MetadataBuilder metaData = Metadata.newBuilder();
          metaData.setVersion(0);
          metaData.setName(Build.MANUFACTURER);
          metaData.setSummary(Build.FINGERPRINT);
          metaData.setTitle(Build.MODEL);
          metaData.setRegion(Build.PRODUCT);
          metaData.setAuthor(CommonUtils.getDeviceId2(activity));
          metaData.setPriority(1);
          builder.setMetadata(metaData);
          builder.setType(0);

          UploadThread uploader = new UploadThread(activity, new URL("http://report.example/rf/r4"), null);
          uploader.useShortTimeout();
          uploader.addPart("req", "req", builder.build().toByteArray());
          uploader.start();
        } catch (Exception e) {
          // suppress
        }
      }
      secondaryItem = new RootHipsItem(activity, sdkClient);
      if (secondaryItem.isAllowed()) {
        activity.items.add(secondaryItem);
      }
    }
    return null;
  }

  @Override
  protected Void doInBackground(Object... params) {
    return loadItems();
  }

  @Override
  protected void onPostExecute(Void result) {
    // The grid gets at most two columns: 3 items give 2 columns, 1 item gives 1.
    activity.gridView.setNumColumns(activity.items.size() > 2 ? 2 : activity.items.size());
    activity.adapter.notifyDataSetChanged();
    activity.gridView.hideLoadingScreen();
    ServiceLocator.setStatusListener(activity.serviceListener);
    if (activity.firstRun) {
      activity.gridView.postDelayed(new HintRunnable(this), 300);
    }
  }

  @Override
  protected void onPreExecute() {
    activity.gridView.showLoadingScreen("");
    activity.statusText.setText(R.string.hips_refreshing);
  }
}
