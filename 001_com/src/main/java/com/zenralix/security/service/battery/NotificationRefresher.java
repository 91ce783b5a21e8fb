/*
 * Runnable that redraws its owner's notification; refreshNotification posts it to run again after
 * 60 seconds.
 */
package com.zenralix.security.service.battery;

final class NotificationRefresher implements Runnable {
   final BatteryNotificationManager owner;

   NotificationRefresher(BatteryNotificationManager manager) {
      this.owner = manager;
   }

   @Override
   public final void run() {
      this.owner.refreshNotification();
   }
}
