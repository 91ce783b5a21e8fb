/*
 * Builds and keeps one ongoing notification for the security service and posts it through
 * startForeground. The fields title, summary, progress, callCount and smsCount hold the displayed
 * state. Each setter changes some of them and calls refreshView, which rebuilds the view. Setters
 * only change the Notification object, and nothing appears until show() is called, which is why
 * callers follow updates with show(). hide() drops foreground state and removes the notification.
 */
package com.zenralix.security.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.zenralix.security.R;
import com.zenralix.security.ui.SplashActivity;
import com.zenralix.security.ui.desktop.DesktopFloatWindowActivity;
import com.zenralix.security.ui.phone2.PhoneMainActivity;
import com.zenralix.security.utility.ThemeUtils;

final class ForegroundNotifier
{
  final SecurityService service;
  private Notification notification;
  private CharSequence title;
  private CharSequence summary;
  private int progress;
  private int callCount;
  private int smsCount;

  public ForegroundNotifier(SecurityService service)
  {
    this.service = service;
    this.notification = null;

    // Title and summary start as the same default string; summary is later replaced through
    // setSummaryProgress.
    this.title = service.getString(2131232358);
    this.summary = this.title;
    this.progress = 0;

    this.notification = new Notification(2130837839, this.title, System.currentTimeMillis());

    // The flags value is set once here and is not changed by any other method.
    this.notification.flags = (2 | 0x40);
    // The default click target is the splash screen; setClickTarget(true) switches it to the
    // desktop float window.
    setClickTarget(false);
    refreshView();
  }

  private void refreshView()
  {
    int textColor = ThemeUtils.getTextColor(service.getBaseContext());
    RemoteViews localRemoteViews = null;

    // Each refresh creates a fresh RemoteViews, so every text, color and progress value below must
    // be set again, because nothing carries over from the previous refresh. The dark layout leaves
    // the progress description color unset, while the light layout sets it.
    if (ThemeUtils.isDarkTheme(service.getBaseContext()))
      this.notification.contentView = (localRemoteViews = new RemoteViews(service.getPackageName(), 2130903155));
    else {
      this.notification.contentView = (localRemoteViews = new RemoteViews(service.getPackageName(), 2130903154));

      this.notification.contentView.setTextColor(R.id.process_progressDesc, textColor);
    }

    this.notification.contentView.setTextColor(R.id.monitor_desc, textColor);

    this.notification.contentView.setTextColor(R.id.process_call_count_label, textColor);

    this.notification.contentView.setTextColor(R.id.process_mms_count_label, textColor);

    this.notification.contentView.setTextViewText(R.id.monitor_desc, this.title);

    this.notification.contentView.setTextViewText(R.id.process_progressDesc, this.summary);

    // At 90% and above the bar shows the value as secondary progress
    if (this.progress >= 90) {
      this.notification.contentView.setProgressBar(R.id.process_progress, 100, 0, false);

      this.notification.contentView.setInt(R.id.process_progress, "setSecondaryProgress", this.progress);

    }
    else {
      // For example, 95 draws primary 0 with secondary 95, while 40 draws primary 40 and clears
      // secondary to 0.
      this.notification.contentView.setProgressBar(R.id.process_progress, 100, this.progress, false);

      this.notification.contentView.setInt(R.id.process_progress, "setSecondaryProgress", 0);
    }

    this.notification.contentView.setTextViewText(R.id.process_call_count_label, this.callCount + "");

    this.notification.contentView.setTextViewText(R.id.process_mms_count_label, this.smsCount + "");
    // The "click" extra is "call" whenever callCount is above zero and "msg" otherwise. This click
    // handler covers the process_layout view, separately from the notification's contentIntent.
    if (Build.VERSION.SDK_INT >= 3) {
      Bundle localBundle = new Bundle();
      if (this.callCount > 0)
        localBundle.putString("click", "call");
      else {
        localBundle.putString("click", "msg");
      }

      Intent localIntent = new Intent(this.service, PhoneMainActivity.class).setFlags(268435456);

      localIntent.putExtras(localBundle);
      // Request code 0 is used on every refresh.
      PendingIntent localPendingIntent = PendingIntent.getActivity(this.service, 0, localIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);

      if (localPendingIntent != null)
        localRemoteViews.setOnClickPendingIntent(R.id.process_layout, localPendingIntent);
    }
  }

  public final void refreshTitle()
  {
    this.title = service.getString(2131232358);

    refreshView();
  }

  public final void cancelNotification(int paramInt)
  {
    service.notificationManager.cancel(paramInt);
  }

  /**
   * Stores the two counts and picks the status icon from the third argument: 1 and 2 each select
   * their own icon, while 0 or any other value keeps the current one. When both counts are zero,
   * the constructor's default icon wins regardless of the third argument.
   */
  public final void updateProgress(int paramInt1, int paramInt2, int paramInt3)
  {
    this.callCount = paramInt1;
    this.smsCount = paramInt2;
    switch (paramInt3) {
    case 0:
    default:
      break;
    case 1:
      this.notification.icon = 2130837841;
      break;
    case 2:
      this.notification.icon = 2130837840;
    }if (paramInt1 + paramInt2 == 0)
      this.notification.icon = 2130837839;
    refreshView();
  }

  public final void setTicker(CharSequence charSequence)
  {
    Notification localNotification = this.notification;

    // The ticker text also becomes the title, so it shows in monitor_desc until refreshTitle
    // restores the default string.
    this.title = charSequence;

    localNotification.tickerText = charSequence;

    refreshView();
  }

  public final void setSummaryProgress(CharSequence charSequence, int iProgress)
  {
    this.summary = charSequence;
    // refreshView treats this value as a percentage of a bar whose maximum is 100.
    this.progress = iProgress;
    refreshView();
  }

  public final void setClickTarget(boolean isDesktopWindow)
  {
    if (isDesktopWindow) {
      Intent localIntent = new Intent(this.service, DesktopFloatWindowActivity.class).setFlags(268435456);

      localIntent.putExtra("com.zenralix.security.extra_launch_from", 1);
      // Both targets use request code 0 and the immutable flag.
      this.notification.contentIntent = PendingIntent.getActivity(this.service, 0, localIntent, PendingIntent.FLAG_IMMUTABLE);
    }
    else {
      this.notification.contentIntent = PendingIntent.getActivity(this.service, 0, new Intent(this.service, SplashActivity.class).setFlags(268435456), PendingIntent.FLAG_IMMUTABLE);
    }
  }

  public final void show()
  {
    // When notificationEnabled is false this does nothing, so setters still update the object but
    // it is never posted; 2 is the notification id.
    if (service.notificationEnabled)
      service.startForeground(2, this.notification);
  }

  public final void hide()
  {
    // Passing true also removes the notification, not only the foreground status.
    service.stopForeground(true);
  }
}
