/*
 * Delivers phone-state broadcasts to a DualPhoneHal's call listeners and chooses the slot from the
 * action: PHONE_STATE2 goes to slot 1 and PHONE_STATE to slot 0. The state code matches the other
 * receivers: 0 for idle or unknown, 1 for ringing and 2 for off-hook.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


final class PhoneStateReceiver5 extends BroadcastReceiver
{
  final DualPhoneHal manager;

  PhoneStateReceiver5(DualPhoneHal paramDualPhoneHal)
  {
    this.manager = paramDualPhoneHal;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Starts at 1, so ringing needs no branch of its own; only the three checks below can change
    // it.
    int i = 1;
    String str1 = paramIntent.getStringExtra("state");
    if (TelephonyManager.EXTRA_STATE_IDLE.equals(str1))
      i = 0;
    else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(str1))
      i = 2;
    else if (!TelephonyManager.EXTRA_STATE_RINGING.equals(str1))
      i = 0;
    String str2 = paramIntent.getStringExtra("incoming_number");
    synchronized (this.manager.callListeners)
    {
      for (PhoneEventListener localPhoneEventListener : this.manager.callListeners)
      {
        // A listener that throws is skipped so the rest still get the event. A null action also
        // lands in this catch, once for each listener.
        try
        {
          // The second SIM slot reports its state through a separate action
          if (paramIntent.getAction().equals("android.intent.action.PHONE_STATE2"))
            localPhoneEventListener.onCallEvent(1, i, str2, paramIntent);
          // Both checks run for every listener, but an action can match only one of them, so each
          // listener gets at most one event per broadcast.
          if (paramIntent.getAction().equals("android.intent.action.PHONE_STATE"))
            localPhoneEventListener.onCallEvent(0, i, str2, paramIntent);
        }
        catch (Exception localException)
        {
        }
      }
    }
  }
}
