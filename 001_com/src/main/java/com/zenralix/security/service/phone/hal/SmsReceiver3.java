/*
 * Decodes incoming SMS PDUs into (sender, body) pairs and hands the list to a DualPhoneHal's SMS
 * listeners, always tagged as slot 1. Each PDU is first parsed by the platform, then by a second
 * parser when the sender or body is missing; PDUs that neither can decode are dropped. The
 * listener loop stops, and the ordered broadcast is aborted, at the first listener that returns
 * false.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

final class SmsReceiver3 extends BroadcastReceiver
{
  final DualPhoneHal manager;

  SmsReceiver3(DualPhoneHal paramDualPhoneHal)
  {
    this.manager = paramDualPhoneHal;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    ArrayList localArrayList1 = new ArrayList();
    try
    {
      // Null extras or a missing "pdus" extra throw here. The outer catch then leaves the list
      // empty, and the listeners are still called with it.
      Object[] arrayOfObject = (Object[])paramIntent.getExtras().get("pdus");
      int i = arrayOfObject.length;
      for (int j = 0; j < i; j++)
      {
        Object localObject1 = arrayOfObject[j];
        String str4 = null;
        String str2 = null;
        try
        {
          // Errors from either parser are caught for each PDU separately, so one bad PDU does not
          // stop the others.
          SmsMessage localSmsMessage = SmsMessage.createFromPdu((byte[])localObject1);
          str4 = localSmsMessage.getOriginatingAddress();
          str2 = localSmsMessage.getMessageBody();
        }
        catch (Throwable localThrowable5)
        {
        }
        // Fall back to the bundled PDU parser when the platform could not decode the message
        if ((str4 == null) || (str2 == null))
        {
          try
          {
            b.a.a.a.a_2 locala = new b.a.a.a.c().a(b.a.a.a.d.c((byte[])localObject1));
            str4 = locala.h();
            str2 = locala.i();
          }
          catch (Throwable localThrowable6)
          {
          }
        }
        // Only pairs with both parts present are kept; for example, three PDUs with one
        // undecodable give two entries.
        if ((str4 != null) && (str2 != null))
          localArrayList1.add(new Pair(str4, str2));
      }
    }
    catch (Throwable localThrowable1)
    {
    }
    // A listener returning false aborts the broadcast
    Iterator localIterator1 = this.manager.smsListeners.iterator();
    // Listeners after the first one that returns false are never called. If all of them return
    // true, the method returns without aborting.
    do
    {
      if (!localIterator1.hasNext())
        return;
    }
    while (((CallEventCallback)localIterator1.next()).onCallEventList(1, localArrayList1, paramIntent));
    abortBroadcast();
  }
}
