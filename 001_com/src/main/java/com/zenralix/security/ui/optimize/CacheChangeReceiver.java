/*
 * On any broadcast it marks the activity's loader with id 0 as changed so that it loads again; the
 * intent's action and extras are not read.
 */
package com.zenralix.security.ui.optimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CacheChangeReceiver extends BroadcastReceiver {

  CacheChangeReceiver(CacheClearViewActivity activity) {

    this.activity = activity;
  }

  final CacheClearViewActivity activity;

  @Override public final void onReceive(Context context, Intent intent) {

    activity.getSupportLoaderManager().getLoader(0).onContentChanged();
  }
}
