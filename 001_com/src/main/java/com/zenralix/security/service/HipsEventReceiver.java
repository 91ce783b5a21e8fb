/*
 * Receives four broadcast actions and turns each into an update of the service's ongoing
 * notification through notificationHelper. Security events set the title and ticker from the app's
 * label and the event title. An event count of zero restores the default title. Traffic-monitor
 * status and traffic counters set the summary line and the progress bar. Every handled branch ends
 * with show(), except the event-count branch when the count is nonzero, which changes nothing.
 */
package com.zenralix.security.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.format.Formatter;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.utility.PackageManagerWrapper;

final class HipsEventReceiver extends BroadcastReceiver
{
  final SecurityService service;

  HipsEventReceiver(SecurityService paramSecurityService)
  {
    this.service = paramSecurityService;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    if ("com.zenralix.security.intent.hips_event".equals(str)) {
      // Setting the class loader first lets the EventLog parcelable be rebuilt from the service's
      // own classes.
      paramIntent.setExtrasClassLoader(this.service.getClassLoader());
      EventLog localEventLog = (EventLog)paramIntent.getParcelableExtra("event");
      // Mode 2 drops every event, mode 1 keeps only events whose action is 1, and any other mode
      // keeps all of them.
      if ((localEventLog == null) || (
        (this.service.securityEventMode == 1) && (localEventLog.getAction() != 1)) || (
        this.service.securityEventMode == 2))
        return;
      CharSequence localCharSequence = localEventLog.getPackageName();
      // The label starts as the package name, but any failure in the lookup ends the method with
      // no notification, so that fallback is never displayed.
      try {
        PackageManagerWrapper localPackageManagerWrapper2 = new PackageManagerWrapper(paramContext);
        ApplicationInfo localApplicationInfo = localPackageManagerWrapper2.getApplicationInfo(localEventLog.getPackageName(), 8192);
        PackageManagerWrapper localPackageManagerWrapper1 = new PackageManagerWrapper(paramContext);
        localCharSequence = localApplicationInfo.loadLabel(localPackageManagerWrapper1);
      } catch (Exception localException) {
        return;
      }
      // Action 3 uses one message format and every other action uses the second; both formats take
      // the label and the event title.
      if (localEventLog.getAction() == 3) {
        str = this.service.getString(2131232359, new Object[] { localCharSequence, localEventLog.getTitle() });
      } else {
        str = this.service.getString(2131232360, new Object[] { localCharSequence, localEventLog.getTitle() });
      }

      this.service.notificationHelper.setTicker(str);

      this.service.notificationHelper.show();
    } else if ("com.zenralix.security.intent.hips_eventcount".equals(str)) {
      int k = paramIntent.getIntExtra("security_count", 0) +
        paramIntent.getIntExtra("privacy_count", 0);
      if (k == 0) {
        this.service.notificationHelper.refreshTitle();

        this.service.notificationHelper.show();
      }
    } else if ("com.zenralix.security.intent.traffic_monitor_status".equals(str)) {
      if (paramIntent.getBooleanExtra("status", false)) {
        this.service.notificationHelper.setSummaryProgress(this.service.getString(2131232363), 0);
         this.service.notificationHelper.show();
      } else {
        this.service.notificationHelper.setSummaryProgress(this.service.getString(2131232361), 0);
         this.service.notificationHelper.show();
      }
    } else if ("com.zenralix.security.intent.traffic_counter".equals(str)) {
      long l1 = SettingsStore.getLong2("TrafficDataPlan");
      long l2 = paramIntent.getLongExtra("todayMobileTraffic", 0L);
      long l3 = paramIntent.getLongExtra("totalMobileTraffic", 0L);
       String str1 = "";
      try {
        // A formatting failure leaves that part of the text empty instead of ending the update.
        str1 = Formatter.formatShortFileSize(this.service, l2);
      }
      catch (Exception localException1) {
        str1 = "";
      }

      String str4 = "";
      try {
        str4 = Formatter.formatShortFileSize(this.service, l3);
      }
      catch (Exception localException2) {
        str4 = "";
      }

      String str2 = "";
      String str3 = "";
      int n = 0;
      // A negative plan means no data plan is set, so the text shows today's and total usage and
      // the bar stays at 0.
      if (l1 < 0L)
        //todayMobileTraffic, totalMobileTraffic
        str3 = this.service.getString(2131232366, new Object[] { str1, str4 });
      else {
        try {
          // The absolute difference is either the amount left under the plan or the amount over
          // it.
          str2 = Formatter.formatShortFileSize(this.service, Math.abs(l1 - l3));
        }
        catch (Exception localException3) {
          str2 = "";
        }

        // Example: with a plan of 1000 and a total of 250, the else branch gives 250*100/1000 =
        // 25. A total of 1200 takes this branch, shows 200 as the difference and fills the bar to
        // 100. A plan of 0 with a non-negative total also lands here.
        if (l3 >= l1) {
          str3 = this.service.getString(2131232365, new Object[] { str1, str2 });
          n = 100;
        } else {
          str3 = this.service.getString(2131232364, new Object[] { str1, str2 });
          long l4 = l3 * 100L / l1;
          n = (int)l4;
        }
      }

      this.service.notificationHelper.setSummaryProgress(str3, n);

      this.service.notificationHelper.show();
    }
  }
}
