/*
 * Call handler for two slots that applies only when a set of marker classes exists and the build
 * product matches. The static block resolves per-subscription TelephonyManager methods and an
 * end-call-on-subscription method by reflection, then probes for the marker classes; any failure
 * leaves support false. Instances register a top-priority phone-state receiver and read slot
 * numbers from several intent extras. They end calls through the reflective method and fall back
 * to the base handler when anything throws.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class ModemTelephony extends BaseCallHandler
{
  /**
   * These are resolved once in the static block; each stays null if an earlier step there failed.
   */
  private static Method endCallOnSubscriptionMethod;
  private static Method getCallStateMethod;
  private static Method getDeviceIdMethod;
  private static Method getLine1NumberMethod;
  private static Method getPhoneTypeMethod;
  private static Method getSimStateMethod;
  private static Method getSubscriberIdMethod;
  private static Method listenMethod;
  private static boolean productSupported;
  /**
   * Reused for every class lookup, so after the static block it holds the last class loaded, not
   * TelephonyManager.
   */
  private static Class telephonyManagerClass = null;
  private IntentFilter filter = new IntentFilter();
  private BroadcastReceiver receiver = new ModemPhoneStateReceiver(this);

  static
  {
    try
    {
      telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
      // getDeclaredMethod throws NoSuchMethodException when the int-parameter variant is absent.
      // That skips every later step and leaves productSupported false.
      listenMethod = telephonyManagerClass.getDeclaredMethod("listen", new Class[] { PhoneStateListener.class, Integer.TYPE });
      // setAccessible allows non-public variants to be invoked later.
      listenMethod.setAccessible(true);
      getCallStateMethod = telephonyManagerClass.getDeclaredMethod("getCallState", new Class[] { Integer.TYPE });
      getCallStateMethod.setAccessible(true);
      getPhoneTypeMethod = telephonyManagerClass.getDeclaredMethod("getPhoneType", new Class[] { Integer.TYPE });
      getPhoneTypeMethod.setAccessible(true);
      getLine1NumberMethod = telephonyManagerClass.getDeclaredMethod("getLine1Number", new Class[] { Integer.TYPE });
      getLine1NumberMethod.setAccessible(true);
      getSimStateMethod = telephonyManagerClass.getDeclaredMethod("getSimState", new Class[] { Integer.TYPE });
      getSimStateMethod.setAccessible(true);
      getSubscriberIdMethod = telephonyManagerClass.getDeclaredMethod("getSubscriberId", new Class[] { Integer.TYPE });
      getSubscriberIdMethod.setAccessible(true);
      getDeviceIdMethod = telephonyManagerClass.getDeclaredMethod("getDeviceId", new Class[] { Integer.TYPE });
      getDeviceIdMethod.setAccessible(true);
      // Resolves the binder proxy class so that endCall2 can call a method that the compiled
      // ITelephony interface does not declare.
      telephonyManagerClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
      endCallOnSubscriptionMethod = telephonyManagerClass.getDeclaredMethod("endCallOnSubscription", new Class[] { Integer.TYPE });
      endCallOnSubscriptionMethod.setAccessible(true);
      // Vendor-specific classes; a missing one means the device is not supported
      telephonyManagerClass = Class.forName("android.widget.hisense.MusicContentView");
      telephonyManagerClass = Class.forName("android.hisense.sip.tools.MD5OTP");
      telephonyManagerClass = Class.forName("android.hisense.sip.sip.authentication.DigestAuthentication");
      telephonyManagerClass = Class.forName("android.hisense.sip.sip.header.WwwAuthenticateHeader");
      // Reached only when every lookup above succeeded; support then depends on Build.PRODUCT
      // exactly matching one fixed value.
      if (TextUtils.equals(Build.PRODUCT, "EG900"))
        productSupported = true;
      else
        productSupported = false;
    }
    catch (Exception localException)
    {
      productSupported = false;
    }
  }

  ModemTelephony(Context paramContext)
  {
    super(paramContext);
    this.filter.addAction("android.intent.action.PHONE_STATE");
    // Uses the highest possible priority, so this receiver comes first when the broadcast is
    // delivered in order.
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
      // 0 or a missing extra gives slot 0, and any non-zero value gives slot 1; for example, 2
      // gives 1. An exception also gives 0.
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
      // The default is 1 here, so a missing "modem" extra gives slot 1. Only an explicit 1 maps to
      // 1; any other value maps to 0.
      i = paramIntent.getIntExtra("modem", 1);
    }
    catch (Exception localException)
    {
      return 0;
    }
    if (i == 1)
      return 1;
    return 0;
  }

  @Override
  public final int getSubIdFromIntent(Intent paramIntent)
  {
    int i;
    try
    {
      // "Subscription" is a different key from the "SUBSCRIPTION" read in getSimSlotFromIntent,
      // because extra keys are case-sensitive.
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

  @Override
  public final boolean endCall2(int paramInt)
  {
    try
    {
      // Both branches invoke the same method with the subscription index as the argument. Slot 0
      // sends 0, and any other slot, such as 5, sends 1.
      if (paramInt == 0)
      {
        Method localMethod = endCallOnSubscriptionMethod;
        ITelephony localITelephony2 = this.telephony;
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = Integer.valueOf(0);
        // Invoked on the telephony proxy inherited from the base class. A null method or target,
        // or any other exception, drops to the base handler's endCall2.
        boolean bool1 = ((Boolean)localMethod.invoke(localITelephony2, arrayOfObject)).booleanValue();
        return bool1;
      }
      Method localMethod = endCallOnSubscriptionMethod;
      ITelephony localITelephony1 = this.telephony;
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = Integer.valueOf(1);
      boolean bool2 = ((Boolean)localMethod.invoke(localITelephony1, arrayOfObject)).booleanValue();
      return bool2;
    }
    catch (Exception localException)
    {
    }
    return super.endCall2(paramInt);
  }
}
