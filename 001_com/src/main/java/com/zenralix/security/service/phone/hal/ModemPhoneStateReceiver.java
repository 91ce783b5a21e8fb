/*
 * Maps phone-state broadcasts to call events for a ModemTelephony's listeners. The state extra
 * becomes a code, and the number comes from "incoming_number", with a second extra tried when that
 * is absent. The slot comes from the owner's SUBSCRIPTION lookup. Each listener receives the event
 * together with the original intent while the shared list is locked.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


final class ModemPhoneStateReceiver extends BroadcastReceiver
{
  final ModemTelephony telephony;

  ModemPhoneStateReceiver(ModemTelephony paramModemTelephony)
  {
    this.telephony = paramModemTelephony;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str1 = paramIntent.getStringExtra("state");
    int i;
    // Unknown or absent states fall to 0, the idle code; ringing is 1 and off-hook is 2.
    if (TelephonyManager.EXTRA_STATE_IDLE.equals(str1))
      i = 0;
    else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(str1))
      i = 2;
    else if (TelephonyManager.EXTRA_STATE_RINGING.equals(str1))
      i = 1;
    else
      i = 0;
    String str2 = paramIntent.getStringExtra("incoming_number");
    // This second extra is read only when the standard one is missing, and the number may still be
    // null afterwards.
    if (str2 == null)
      str2 = paramIntent.getStringExtra("");
    // Zero or a missing SUBSCRIPTION extra gives slot 0; any other value gives slot 1.
    int j = this.telephony.getSimSlotFromIntent(paramIntent);
    // Holding the list's lock keeps listener registration from changing it mid-loop.
    synchronized (this.telephony.callListeners)
    {
      for (PhoneEventListener localPhoneEventListener : this.telephony.callListeners)
        localPhoneEventListener.onCallEvent(j, i, str2, paramIntent);
    }
  }
}
