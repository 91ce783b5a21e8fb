/*
 * Adapts the base call handler to a two-slot device whose platform offers a multi-SIM telephony
 * manager and a "phone_msim" service that takes a subscription index. The static block resolves
 * the manager's getters and the service proxy's endCall, silenceRinger and
 * cancelMissedCallsNotification by reflection. It then requires several platform classes and an
 * exact Build.PRODUCT. The constructor gets the default multi-SIM manager and the service binder
 * and builds one call-state filter, whose broadcasts MultiSimStateReceiver splits by the
 * "subscription" extra. Ending calls and silencing the ringer use the base class for slot 0 and
 * the multi-SIM service for other slots.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephonyMSim;

import java.lang.reflect.Method;

public final class MultiSimPhoneHal2 extends BaseCallHandler {
	// Device matching magic
	private static Class reflectedClass;
	private static Method getDefaultMethod;
	private static Method getCallStateMethod;
	private static Method getNetworkTypeMethod;
	private static Method getLine1NumberMethod;
	private static Method getSimStateMethod;
	private static Method getSubscriberIdMethod;
	private static Method getDeviceIdMethod;
	private static Method endCallMethod;
	private static Method silenceRingerMethod;
	private static Method cancelMissedCallsMethod;
	private static boolean deviceMatched;

	static {
		// A missing method or class throws into the catch, so deviceMatched is true only when
		// every lookup succeeds and the product matches.
		try {
			reflectedClass = Class.forName("android.telephony.MSimTelephonyManager");
			getDefaultMethod = reflectedClass.getDeclaredMethod("getDefault");
			getDefaultMethod.setAccessible(true);
			getCallStateMethod = reflectedClass.getDeclaredMethod("getCallState", int.class);
			getCallStateMethod.setAccessible(true);
			getNetworkTypeMethod = reflectedClass.getDeclaredMethod("getNetworkType", int.class);
			getNetworkTypeMethod.setAccessible(true);
			getLine1NumberMethod = reflectedClass.getDeclaredMethod("getLine1Number", int.class);
			getLine1NumberMethod.setAccessible(true);
			getSimStateMethod = reflectedClass.getDeclaredMethod("getSimState", int.class);
			getSimStateMethod.setAccessible(true);
			getSubscriberIdMethod = reflectedClass.getDeclaredMethod("getSubscriberId", int.class);
			getSubscriberIdMethod.setAccessible(true);
			getDeviceIdMethod = reflectedClass.getDeclaredMethod("getDeviceId", int.class);
			getDeviceIdMethod.setAccessible(true);

			// The methods come from the binder proxy class, so invoking them on telephonyMsim
			// throws unless it is an instance of that proxy; each caller catches the exception and
			// falls back.
			reflectedClass = Class.forName("com.android.internal.telephony.ITelephonyMSim$Stub$Proxy");
			endCallMethod = reflectedClass.getDeclaredMethod("endCall", int.class);
			endCallMethod.setAccessible(true);
			silenceRingerMethod = reflectedClass.getDeclaredMethod("silenceRinger");
			silenceRingerMethod.setAccessible(true);
			cancelMissedCallsMethod = reflectedClass.getDeclaredMethod("cancelMissedCallsNotification", int.class);
			cancelMissedCallsMethod.setAccessible(true);

			// Only whether these load matters; reflectedClass ends up holding the last one.
			reflectedClass = Class.forName("com.qualcomm.camera.QCFace");
			reflectedClass = Class.forName("com.qualcomm.audio.QCAudioInfo");
			reflectedClass = Class.forName("org.codeaurora.qrdinside.ZygoteMemPolicy");
			reflectedClass = Class.forName("org.codeaurora.qrdinside.QIComponent");
			reflectedClass = Class.forName("org.codeaurora.qrdinside.Perfman");
			if (TextUtils.equals(Build.PRODUCT, "DANIEL"))
				deviceMatched = true;
			else
				deviceMatched = false;
		} catch (Exception ex) {
			deviceMatched = false;
		}
	}

	public static boolean isDeviceMatched() {
		return deviceMatched;
	}

	// HAL related stuff
	// MSIM call state receiver
	private BroadcastReceiver stateReceiver = new MultiSimStateReceiver(this);

	// Intent filter for call state receiver
	private IntentFilter phoneStateFilter;

	// MSIM telephony obj
	private TelephonyManager telephonyManager4;

	// MSIM telephony service
	private ITelephonyMSim telephonyMsim;

	MultiSimPhoneHal2(Context context) {
		super(context);

		try {
			// getDefault is static, hence the null receiver; if the static block failed,
			// getDefaultMethod is null, and the exception leaves all three fields unset.
			telephonyManager4 = (TelephonyManager) (getDefaultMethod.invoke(null));
			telephonyMsim = ITelephonyMSim.Stub.asInterface((IBinder)(ServiceManager.checkService.invoke("phone_msim")));

			phoneStateFilter = new IntentFilter();
			// Only the standard action is filtered; the slot comes from the "subscription" extra,
			// not from a second action.
			phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
			phoneStateFilter.setPriority(Integer.MAX_VALUE);
		} catch (Exception ex) {
			// Do nothing
		}
	}

	@Override
	public final int getSlotCount() {
		return 2;
	}

	@Override
	public final int getSimSlotFromIntent(Intent intent) {
		try {
			// A missing extra counts as 0; any non-zero subscription, e.g. 2, is slot 1.
			int subscriber = intent.getIntExtra("subscription", 0);
			if (subscriber != 0) {
				return 1;
			}
			return 0;
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	public final int getSubIdFromIntent(Intent intent) {
		try {
			// The default differs from the slot lookup: a missing extra reads as 1 and maps to 1,
			// and only an explicit 0 maps to 0.
			int subscription = intent.getIntExtra("subscription", 1);
			if (subscription == 0) {
				return 0;
			}
			return 1;
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	public final int getSlotFromSubIdIntent(Intent intent) {
		try {
			// Same rule as getSimSlotFromIntent: a missing or 0 subscription gives 0, and any
			// other value gives 1.
			int subIdx = intent.getIntExtra("subscription", 0);
			if (subIdx == 0) {
				return 0;
			}
			return 1;
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	protected final void startListening() {
		try {
			context.registerReceiver(stateReceiver, phoneStateFilter);
		} catch (Exception ex) {
			super.startListening();
		}
	}

	@Override
	public final boolean endCall2(final int simSlot) {
		// Slot 0 goes to the base class, and any exception there returns false instead of
		// propagating.
		if (simSlot == 0) {
			try {
				return super.endCall2(0);
			} catch (Exception ex) {
				return false;
			}
		} else {
			try {
				// The slot number is passed through unchanged as the subscription index; a null
				// result fails on unboxing and, like any other failure, returns false.
				return (Boolean) endCallMethod.invoke(telephonyMsim, simSlot);
			} catch (Exception ex) {
				return false;
			}
		}
	}

	@Override
	public final void cancelMissedCallsNotification2(final int simSlot) {
		try {
			// Every slot, 0 included, goes through the multi-SIM service; on failure the base
			// class handles the same slot.
			cancelMissedCallsMethod.invoke(telephonyMsim, simSlot);
		} catch (Exception ex) {
			super.cancelMissedCallsNotification2(simSlot);
		}
	}

	@Override
	public final void silenceRinger(final int simSlot) {
		if (simSlot == 0) {
			try {
				super.silenceRinger(0);
			} catch (RuntimeException e1) {
				super.silenceRinger(simSlot);
			}
		} else {
			try {
				// This call takes no slot argument. Any failure, including a null telephonyMsim,
				// falls back to the base class.
				telephonyMsim.silenceRinger();
			} catch (Exception e1) {
				super.silenceRinger(simSlot);
			}
		}
	}
}
