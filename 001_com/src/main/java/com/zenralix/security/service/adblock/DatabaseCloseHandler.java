/*
 * On a message whose what is 1, closes the AdwareProvider's database once its open-cursor count in
 * flags is zero or less; otherwise it retries every 20 seconds.
 */
package com.zenralix.security.service.adblock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DatabaseCloseHandler extends Handler {
  final AdwareProvider provider;

  DatabaseCloseHandler(AdwareProvider p, Looper l) {
    super(l);
    provider = p;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: {
        // Close the database once no cursors are open; otherwise check again later.
        synchronized (AdwareProvider.class) {
          // Clears pending close messages first, so retries never stack up into duplicates.
          removeMessages(1);
          if (provider.flags <= 0) {
            provider.database.close();
          } else {
            sendEmptyMessageDelayed(1, 20000L);
          }
        }
        break;
      }
      default:
        break;
    }
  }
}
