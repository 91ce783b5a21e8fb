/*
 * Turns phone-state broadcasts into call events for the listeners held by a DualSimTelephony. Each
 * broadcast's state string is mapped to an integer code, and the owner picks the slot from the
 * broadcast's action name. Every registered listener is then called in turn while the shared
 * listener list is locked.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


final class DualSimPhoneStateReceiver extends BroadcastReceiver
{
  final DualSimTelephony telephony;

  DualSimPhoneStateReceiver(DualSimTelephony paramDualSimTelephony)
  {
    this.telephony = paramDualSimTelephony;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str1 = paramIntent.getStringExtra("state");
    int i;
    // Idle, and any unknown or missing state, map to 0; ringing maps to 1 and off-hook to 2. For
    // example, a null "state" extra yields 0.
    if (TelephonyManager.EXTRA_STATE_IDLE.equals(str1))
      i = 0;
    else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(str1))
      i = 2;
    else if (TelephonyManager.EXTRA_STATE_RINGING.equals(str1))
      i = 1;
    else
      i = 0;
    String str2 = paramIntent.getStringExtra("incoming_number");
    // DualSimTelephony picks the slot by action name, so a PHONE_STATE2 broadcast gives slot 1.
    int j = this.telephony.getSimSlotFromIntent(paramIntent);
    // Locking the shared list stops registration changes from racing this loop.
    synchronized (this.telephony.callListeners)
    {
      for (PhoneEventListener localPhoneEventListener : this.telephony.callListeners)
        localPhoneEventListener.onCallEvent(j, i, str2, null);
    }
  }
}
