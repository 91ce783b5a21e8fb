/*
 * Handles SMS and WAP push broadcasts for any BaseCallHandler and tags each with the slot that the
 * handler reads from the intent. SMS PDUs are decoded into (sender, body) pairs by the platform
 * parser, with a second parser as fallback. WAP push data is parsed with PduParser to get the
 * sender. In both branches the SMS listeners are called in order, and the first one that returns
 * false stops the loop and aborts the ordered broadcast.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Pair;

import com.google.android.mms.pdu.PduParser;

import java.util.ArrayList;
import java.util.Iterator;

final class SmsWapPushReceiver extends BroadcastReceiver
{
  final BaseCallHandler telephony;

  SmsWapPushReceiver(BaseCallHandler paramBaseCallHandler)
  {
    this.telephony = paramBaseCallHandler;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Computed before the action check so both branches share it; each handler subclass reads a
    // different extra to get the slot.
    int i = this.telephony.getSlotFromSubIdIntent(paramIntent);
    // Any other action falls through both branches and does nothing, while a null action throws
    // here.
    if (paramIntent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
    {
      ArrayList localArrayList1 = new ArrayList();
      try
      {
        // Missing extras end in the outer catch with an empty list, which is still passed to the
        // listeners.
        Object[] arrayOfObject = (Object[])paramIntent.getExtras().get("pdus");
        int k = arrayOfObject.length;
        for (int m = 0; m < k; m++)
        {
          Object localObject1 = arrayOfObject[m];
          String str4 = null;
          String str2 = null;
          try
          {
            // Errors from either parser are caught for each PDU separately, so one bad PDU does
            // not stop the rest.
            SmsMessage localSmsMessage = SmsMessage.createFromPdu((byte[])localObject1);
            str4 = localSmsMessage.getOriginatingAddress();
            str2 = localSmsMessage.getMessageBody();
          }
          catch (Throwable localThrowable3)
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
            catch (Throwable localThrowable4)
            {
            }
          }
          // A pair needs both a sender and a body, so a PDU that both parsers reject is skipped.
          if ((str4 != null) && (str2 != null))
            localArrayList1.add(new Pair(str4, str2));
        }
      }
      catch (Throwable localThrowable1)
      {
      }
      // A listener returning false aborts the broadcast
      Iterator localIterator1 = this.telephony.smsListeners.iterator();
      // If every listener returns true, the loop ends with a return and the broadcast continues.
      do
      {
        if (!localIterator1.hasNext())
          return;
      }
      while (((CallEventCallback)localIterator1.next()).onCallEventList(i, localArrayList1, paramIntent));
      abortBroadcast();
    }
    else if (paramIntent.getAction().equals("android.provider.Telephony.WAP_PUSH_RECEIVED"))
    {
      Bundle localBundle = paramIntent.getExtras();
      try
      {
        // Any exception in reading the bytes, parsing them or extracting the sender lands in the
        // catch below, so no listener is called.
        byte[] arrayOfByte = localBundle.getByteArray("data");
        String str1 = new PduParser(arrayOfByte, false).parse().getFrom().getString();
        // Listeners receive the sender plus the full raw bytes, so they can inspect the push
        // themselves.
        if (str1 != null)
        {
          Iterator localIterator2 = this.telephony.smsListeners.iterator();
          do
          {
            if (!localIterator2.hasNext())
              return;
          }
          while (((CallEventCallback)localIterator2.next()).onCallEventWithData(i, str1, arrayOfByte, paramIntent));
          abortBroadcast();
        }
      }
      catch (Throwable localThrowable6)
      {
      }
    }
  }
}
