/*
 * Call handler for two slots on devices that expose a second telephony service. The static block
 * detects support and builds one shared filter for both phone-state actions. The constructor looks
 * up the "phone" and "phone2" binders, and each per-slot operation picks one of them. When such an
 * operation throws, the base handler's version runs instead.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.android.internal.telephony.ITelephony;

public final class DualSimTelephony extends BaseCallHandler
{
  /**
   * Set to true only when the probe class loads; it stays false otherwise.
   */
  private static boolean dualSimSupported;
  /**
   * Static and shared by every instance; it is filled once in the static block.
   */
  protected static IntentFilter filter = new IntentFilter();
  private ITelephony secondPhone;
  private BroadcastReceiver phoneStateReceiver = new DualSimPhoneStateReceiver(this);

  static
  {
    try
    {
      // Class.forName throws rather than returning null when the class is absent, so the catch is
      // what sets the flag to false.
      if (Class.forName("android.telephony.TelephonyManagerII") != null)
        dualSimSupported = true;
    }
    catch (Exception localException)
    {
      dualSimSupported = false;
    }
    // Both actions reach the same receiver, which tells the slots apart by action.
    filter.addAction("android.intent.action.PHONE_STATE");
    filter.addAction("android.intent.action.PHONE_STATE2");
  }

  DualSimTelephony(Context paramContext)
  {
    super(paramContext);
    // If either lookup throws, the exception is swallowed. A failure on "phone2" leaves
    // secondPhone null while telephony may already be set.
    try
    {
      // checkService is invoked by reflection with the service name, and the returned binder is
      // wrapped as an ITelephony proxy.
      this.telephony = ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone"));
      this.secondPhone = ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone2"));
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public static boolean isDualSimSupported()
  {
    return dualSimSupported;
  }

  /**
   * Slot 0 maps to the first service; any other value, including a negative one, maps to the
   * second.
   */
  private ITelephony getPhone(int paramInt)
  {
    if (paramInt == 0)
      return this.telephony;
    return this.secondPhone;
  }

  @Override
  public final int getSlotCount()
  {
    return 2;
  }

  @Override
  public final String getDeviceId(int paramInt)
  {
    // Returns a fixed label for each slot rather than reading an identifier from the device.
    if (paramInt == 0)
      return "TDS-CDMA";
    return "GSM";
  }

  @Override
  protected final void startListening()
  {
    // Uses the static filter so both actions arrive; until this runs, no phone-state events reach
    // the call listeners.
    this.context.registerReceiver(this.phoneStateReceiver, filter);
  }

  @Override
  public final int getSimSlotFromIntent(Intent paramIntent)
  {
    boolean bool;
    try
    {
      // Any exception, such as a null intent, falls back to slot 0. Any action other than
      // PHONE_STATE2 also yields 0.
      if ("android.intent.action.PHONE_STATE".equals(paramIntent.getAction()))
        return 0;
      bool = "android.intent.action.PHONE_STATE2".equals(paramIntent.getAction());
    }
    catch (Exception localException)
    {
      return 0;
    }
    if (bool)
      return 1;
    return 0;
  }

  @Override
  public final boolean endCall2(int paramInt)
  {
    try
    {
      // If this call throws for any reason, the base handler's endCall2 is used instead.
      boolean bool = LegacyTelephony.endCall(getPhone(paramInt));
      return bool;
    }
    catch (Exception localException)
    {
    }
    return super.endCall2(paramInt);
  }

  @Override
  public final void cancelMissedCallsNotification2(int paramInt)
  {
    try
    {
      LegacyTelephony.cancelMissedCallsNotification(getPhone(paramInt));
      return;
    }
    catch (Exception localException)
    {
    }
    super.cancelMissedCallsNotification2(paramInt);
  }

  @Override
  public final int getSubIdFromIntent(Intent paramIntent)
  {
    int i;
    try
    {
      // The mapping is inverted: a missing or zero extra yields 1, and any non-zero value yields
      // 0. For example, 2 gives 0.
      i = paramIntent.getIntExtra("com.android.phone.DialingMode", 0);
    }
    catch (Exception localException)
    {
      return 0;
    }
    int j = 0;
    if (i == 0)
      j = 1;
    return j;
  }

  @Override
  public final int getSlotFromSubIdIntent(Intent paramIntent)
  {
    int i;
    try
    {
      // Same inversion on the "mode" extra: 0 or absent gives 1, anything else gives 0.
      i = paramIntent.getIntExtra("mode", 0);
    }
    catch (Exception localException)
    {
      return 0;
    }
    int j = 0;
    if (i == 0)
      j = 1;
    return j;
  }
}
