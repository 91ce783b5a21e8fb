/*
 * Reacts to status changes by storing the new values in the service and pushing them to the
 * ongoing notification, with an icon choice that marks which value rose.
 */
package com.zenralix.security.service;

import android.content.Context;
import android.os.Handler;

import com.zenralix.security.service.phone.StatusObserver;

final class PhoneStateListener2 extends StatusObserver
{
  final SecurityService service;

  public PhoneStateListener2(SecurityService paramSecurityService, Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    this.service = paramSecurityService;
  }

  @Override
  public final void onStatusChanged(int paramInt1, int paramInt2, int paramInt3)
  {
    int i = 0;

    // i becomes 1 when the sum of the first two values grows and 2 when the third grows, with 2
    // winning if both grow. For example, stored values 2 and 0 followed by (1, 2, 1) give 3 > 2
    // and 1 > 0, so i is 2.
    if (paramInt1 + paramInt2 > this.service.shortcutMode) {
      i = 1;
    }
    this.service.shortcutMode = (paramInt1 + paramInt2);

    if (paramInt3 > this.service.hipsMode) {
      i = 2;
    }
    this.service.hipsMode = paramInt3;

    if ((this.service.notificationHelper != null) && (this.service.notificationEnabled))
    {

      // hipsMode is passed as the call count and shortcutMode as the message count.
      this.service.notificationHelper.updateProgress(this.service.hipsMode, this.service.shortcutMode, i);

      this.service.notificationHelper.show();
    }
  }
}
