/*
 * Callback for call events (slot, state code, number, source intent) and for message events. The
 * intent argument can be null, since DualSimPhoneStateReceiver passes null.
 */
package com.zenralix.security.service.phone.hal;

import android.content.Intent;

public abstract interface PhoneEventListener
{
  public abstract boolean onCallEvent(int paramInt1, int paramInt2, String paramString, Intent paramIntent);

  public abstract String onMessageEvent(int paramInt, String paramString, Intent paramIntent);
}
