/*
 * Call handler for two slots, gated on reflection probes. The static block resolves int-parameter
 * TelephonyManager methods and loads several marker classes, then requires Build.PRODUCT to equal
 * one of two fixed values. Instances register a top-priority phone-state receiver, falling back to
 * the base class's listening if registration throws. They map slot numbers from three differently
 * named intent extras.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class SubscriptionTelephony extends BaseCallHandler
{
  /**
   * Reused for every class lookup, so after the static block it holds whichever class loaded last.
   */
  private static Class telephonyManagerClass = null;
  /**
   * These stay null if an earlier lookup in the static block failed.
   */
  private static Method getCallStateMethod;
  private static Method getDeviceIdMethod;
  private static Method getLine1NumberMethod;
  private static Method getNetworkTypeMethod;
  private static boolean productSupported;
  private static Method getSimStateMethod;
  private static Method getSubscriberIdMethod;
  private IntentFilter filter = new IntentFilter();
  private BroadcastReceiver receiver = new SubscriptionPhoneStateReceiver(this);

  static
  {
    try
    {
      telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
      // A NoSuchMethodException at any step skips the rest, so productSupported ends false even on
      // a matching product.
      getCallStateMethod = telephonyManagerClass.getDeclaredMethod("getCallState", new Class[] { Integer.TYPE });
      getCallStateMethod.setAccessible(true);
      getNetworkTypeMethod = telephonyManagerClass.getDeclaredMethod("getNetworkType", new Class[] { Integer.TYPE });
      getNetworkTypeMethod.setAccessible(true);
      getLine1NumberMethod = telephonyManagerClass.getDeclaredMethod("getLine1Number", new Class[] { Integer.TYPE });
      getLine1NumberMethod.setAccessible(true);
      getSimStateMethod = telephonyManagerClass.getDeclaredMethod("getSimState", new Class[] { Integer.TYPE });
      getSimStateMethod.setAccessible(true);
      getSubscriberIdMethod = telephonyManagerClass.getDeclaredMethod("getSubscriberId", new Class[] { Integer.TYPE });
      getSubscriberIdMethod.setAccessible(true);
      getDeviceIdMethod = telephonyManagerClass.getDeclaredMethod("getDeviceId", new Class[] { Integer.TYPE });
      getDeviceIdMethod.setAccessible(true);
      // Vendor-specific classes; a missing one means the device is not supported
      telephonyManagerClass = Class.forName("android.util.ZteEventLog.tools.BroadcastAgent");
      telephonyManagerClass = Class.forName("android.util.ZteEventLog.tools.BroadcastReceiverHandleUnit");
      telephonyManagerClass = Class.forName("android.util.ZteEventLog.tools.ToolKit");
      telephonyManagerClass = Class.forName("com.google.android.mms.pdu.WapPushPdu");
      telephonyManagerClass = Class.forName("android.gesture.Prediction");
      telephonyManagerClass = Class.forName("android.nfc.IP2pInitiator$Stub$Proxy");
      telephonyManagerClass = Class.forName("android.pim.RecurrenceSet");
      // Reached only if every method and class above was found.
      if ((TextUtils.equals(Build.PRODUCT, "N855D")) || (TextUtils.equals(Build.PRODUCT, "P772A10D")))
        productSupported = true;
      else
        productSupported = false;
    }
    catch (Exception localException)
    {
      productSupported = false;
    }
  }

  SubscriptionTelephony(Context paramContext)
  {
    super(paramContext);
    this.filter.addAction("android.intent.action.PHONE_STATE");
    // Highest allowed priority, used when the filter's single action is delivered in order.
    this.filter.setPriority(2147483647);
  }

  public static boolean isProductSupported()
  {
    return productSupported;
  }

  @Override
  public final int getSlotCount()
  {
    return 2;
  }

  @Override
  public final int getSimSlotFromIntent(Intent paramIntent)
  {
    int i;
    try
    {
      // Zero or a missing extra gives 0, and any other value gives 1; for example, SUBSCRIPTION
      // values of 1 and 2 both give slot 1.
      i = paramIntent.getIntExtra("SUBSCRIPTION", 0);
    }
    catch (Exception localException)
    {
      return 0;
    }
    if (i == 0)
      return 0;
    return 1;
  }

  @Override
  public final int getSlotFromSubIdIntent(Intent paramIntent)
  {
    int i;
    try
    {
      // Same mapping on "sub_id". Unlike ModemTelephony's "modem" lookup, a missing extra here
      // means slot 0.
      i = paramIntent.getIntExtra("sub_id", 0);
    }
    catch (Exception localException)
    {
      return 0;
    }
    if (i == 0)
      return 0;
    return 1;
  }

  @Override
  public final int getSubIdFromIntent(Intent paramIntent)
  {
    int i;
    try
    {
      // Mixed-case "Subscription" is a different key from "SUBSCRIPTION", because extra keys are
      // case-sensitive.
      i = paramIntent.getIntExtra("Subscription", 0);
    }
    catch (Exception localException)
    {
      return 0;
    }
    if (i == 0)
      return 0;
    return 1;
  }

  @Override
  protected final void startListening()
  {
    try
    {
      // If registration throws, the base class's own startListening runs instead.
      this.context.registerReceiver(this.receiver, this.filter);
      return;
    }
    catch (Exception localException)
    {
      super.startListening();
    }
  }
}
