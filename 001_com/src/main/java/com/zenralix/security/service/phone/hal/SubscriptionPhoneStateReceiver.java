/*
 * Converts phone-state broadcasts into call events for a SubscriptionTelephony's listeners. The
 * state extra becomes 0 for idle or unknown, 1 for ringing and 2 for off-hook. The slot comes from
 * the owner's SUBSCRIPTION extra lookup, and every listener gets the number and the original
 * intent while the shared list is locked.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


final class SubscriptionPhoneStateReceiver extends BroadcastReceiver
{
  final SubscriptionTelephony telephony;

  SubscriptionPhoneStateReceiver(SubscriptionTelephony paramSubscriptionTelephony)
  {
    this.telephony = paramSubscriptionTelephony;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str1 = paramIntent.getStringExtra("state");
    int i;
    if (TelephonyManager.EXTRA_STATE_IDLE.equals(str1))
      i = 0;
    else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(str1))
      i = 2;
    else if (TelephonyManager.EXTRA_STATE_RINGING.equals(str1))
      i = 1;
    else
      i = 0;
    String str2 = paramIntent.getStringExtra("incoming_number");
    // Any non-zero SUBSCRIPTION value gives slot 1; zero or a missing extra gives slot 0.
    int j = this.telephony.getSimSlotFromIntent(paramIntent);
    // The lock stops listener registration from changing the list during iteration.
    synchronized (this.telephony.callListeners)
    {
      for (PhoneEventListener localPhoneEventListener : this.telephony.callListeners)
        localPhoneEventListener.onCallEvent(j, i, str2, paramIntent);
    }
  }
}
