/*
 * Keeps an ongoing status-bar notification with id 11 that shows battery level, an estimated time
 * as hours and minutes, and temperature. configure must run first to supply the status, config,
 * history and Handler that refreshNotification reads; setStatus and setConfig then replace one
 * input and redraw. While a short estimate under 20 minutes is shown, refreshNotification reposts
 * NotificationRefresher on that handler after 60 s. Each redraw first removes any pending repost,
 * so at most one is queued.
 */
package com.zenralix.security.service.battery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.RemoteViews;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryStatus;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.service.battery.util.PowerInfo;
import com.zenralix.security.ui.battery.BatteryMainActivity;
import com.zenralix.security.utility.ThemeUtils;

public final class BatteryNotificationManager {
   private NotificationManager notificationManager;
   private Context context;
   private Runnable refreshTask = new NotificationRefresher(this);
   private Notification notification;
   private Handler handler;
   private BatteryStatus status;
   private BatteryConfig config;
   private PowerInfo history;

   public BatteryNotificationManager(Context context) {
      this.context = context;
      this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
      this.notification = new Notification(2130837585, null, System.currentTimeMillis());
      // 34 is FLAG_ONGOING_EVENT (2) plus FLAG_NO_CLEAR (32), so the user cannot swipe the
      // notification away.
      this.notification.flags = 34;
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
      // from outside an activity context.
      Intent intent = (new Intent(context, BatteryMainActivity.class)).setFlags(268435456);
      this.notification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
   }

   public final void refreshNotification() {
      // Synchronized on this so a setter and the refresh task cannot build and post the view at
      // the same time.
      synchronized(this) {
         if(!this.config.isLogOn()) {
            // With logging off the notification is cancelled and no refresh is queued.
            this.notificationManager.cancel(11);
         } else {
            // Only refresh while the screen is on (always on very old platforms).
            if(Build.VERSION.SDK_INT >= 7) {
               PowerManager pm = (PowerManager)this.context.getSystemService("power");
               if(!pm.isScreenOn()) {
                  // Returning here skips removeCallbacks, so a refresh that is already queued
                  // still runs later.
                  return;
               }
            }

            this.handler.removeCallbacks(this.refreshTask);
            RemoteViews rv = new RemoteViews(this.context.getPackageName(), 2130903068);
            int textColor = ThemeUtils.getTextColor(this.context);
            rv.setTextColor(2131558557, textColor);
            rv.setTextColor(2131558558, textColor);
            rv.setTextColor(2131558560, textColor);
            rv.setTextColor(2131558468, textColor);
            rv.setTextColor(2131558559, textColor);
            rv.setTextColor(2131558561, textColor);
            rv.setTextColor(2131558565, textColor);
            int level = this.status.getLevel();
            int charge = this.status.getCharge();
            // The icon depends on the level: up to 30, 31 to 40, or 41 and above.
            if(level < 31) {
               rv.setImageViewResource(2131558554, 2130837570);
            } else if(level < 41) {
               rv.setImageViewResource(2131558554, 2130837571);
            } else {
               rv.setImageViewResource(2131558554, 2130837569);
            }

            rv.setTextViewText(2131558555, new StringBuilder(String.valueOf(level)).append("%").toString());
            // A positive value selects the first set of labels; otherwise the time comes from
            // estimateUsageTime with the stored history.
            float remaining = BatteryUtils.computeDelayMillis(charge, this.config.getFullTime(), level, this.config.getCapacity());
            if(remaining > 0.0F) {
               // Under 1200000 ms (20 minutes) the value is shown unchanged and a refresh is
               // queued in 60 s; at or above it, 20 minutes are subtracted, e.g. 5400000 becomes
               // 4200000.
               if((double)remaining < 1200000.0D) {
                  rv.setTextViewText(2131558557, this.context.getString(2131231161));
                  this.handler.postDelayed(this.refreshTask, 60000L);
               } else if(level >= 90) {
                  rv.setTextViewText(2131558557, this.context.getString(2131231160));
                  remaining -= 1200000.0F;
               } else {
                  rv.setTextViewText(2131558557, this.context.getString(2131231159));
                  remaining -= 1200000.0F;
               }
            } else {
               remaining = BatteryUtils.estimateUsageTime(level, this.config.getCapacity(), this.history);
               if(BatteryUtils.isValidMode(charge)) {
                  rv.setTextViewText(2131558557, this.context.getString(2131231162));
               } else {
                  rv.setTextViewText(2131558557, this.context.getString(2131231163));
               }
            }

            // The value is split into whole hours and leftover minutes, both truncated: 4200000
            // gives 1 hour, and the remaining 600000 / 60000 gives 10 minutes.
            long time = (long)Math.floor((double)remaining);
            long hours = time / 3600000L;
            time -= hours * 3600000L;
            rv.setTextViewText(2131558558, Long.toString(hours));
            rv.setTextViewText(2131558560, Long.toString(time / 60000L));
            // Temperature is in tenths of a degree: below 350 (35.0 °C), below 380 (38.0 °C) or
            // higher picks the icon, and 365 is printed as 36.5°C.
            if(this.status.getTemperature() < 350) {
               rv.setImageViewResource(2131558563, 2130837589);
            } else if(this.status.getTemperature() < 380) {
               rv.setImageViewResource(2131558563, 2130837591);
            } else {
               rv.setImageViewResource(2131558563, 2130837590);
            }

            rv.setTextViewText(2131558468, String.format("%.1f\u00b0C", new Object[]{Float.valueOf((float)this.status.getTemperature() / 10.0F)}));
            this.notification.contentView = rv;
            this.notification.iconLevel = level;
            this.notificationManager.notify(11, this.notification);
         }
      }

   }

   public final void setConfig(BatteryConfig config) {
      this.config = config;
      this.refreshNotification();
   }

   public final void setStatus(BatteryStatus status) {
      this.status = status;
      this.refreshNotification();
   }

   /**
    * Only stores references and does not redraw; it must come before the first refresh, since
    * refreshNotification reads the config, status and handler.
    */
   public final void configure(BatteryStatus st, BatteryConfig config, PowerInfo history, Handler handler) {
      this.status = st;
      this.history = history;
      this.config = config;
      this.handler = handler;
   }
}
