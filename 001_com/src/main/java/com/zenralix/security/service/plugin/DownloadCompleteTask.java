package com.zenralix.security.service.plugin;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.service.download.DownloadExtras;
import com.zenralix.security.service.download.DownloadQuery;

final class DownloadCompleteTask implements Runnable {
  final PluginManager pluginManager;
  private final Intent intent;

  DownloadCompleteTask(PluginManager pluginManager, Intent intent) {
    this.pluginManager = pluginManager;
    this.intent = intent;
  }

  @Override
  public final void run() {
    long downloadId = this.intent.getLongExtra("com.zenralix.security.intent.extra_download_id", -1L);
    if (downloadId != -1L) {
      DownloadQuery query = new DownloadQuery();
      query.setFilterById(downloadId);

      Cursor cursor = null;
      try {
        cursor = this.pluginManager.downloadManager.query(query);
        if (cursor.moveToNext()) {
          int uri = cursor.getColumnIndexOrThrow("local_uri");
          int status = cursor.getInt(cursor.getColumnIndex("status"));
          DownloadExtras extras = new DownloadExtras(
              cursor.getBlob(cursor.getColumnIndexOrThrow("download_extra")));
          String pluginId = null;
          switch (extras.getInt("lbe_download_type")) {
            case 4:
              pluginId = "antitheft";
              break;
            case 5:
              pluginId = "privacyspace";
              break;
          }

          String localUri = cursor.getString(uri);
          // 8 marks a successful download
          if ((status == 8) && (pluginId != null)) {
            localUri = Uri.parse(localUri).getPath();
            this.pluginManager.serviceManager.send(new Intent("com.zenralix.security.action.plugin_install_start").putExtra(
                "com.zenralix.security.extra.plugin_id", pluginId));
            if (!new PluginInstaller(this.pluginManager.context).install(localUri,
                extras.getInt("com.zenralix.security.extra_install_method")))
              this.pluginManager.serviceManager.send(new Intent("com.zenralix.security.action.plugin_install_error").putExtra(
                  "com.zenralix.security.extra.plugin_id", pluginId));
          }
        }
      } catch (Exception e) {
      } finally {
        if (cursor != null)
          cursor.close();
      }
    }
  }
}
