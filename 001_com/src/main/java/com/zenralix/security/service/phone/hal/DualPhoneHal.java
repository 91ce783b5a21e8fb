/*
 * Adapts the base call handler to a two-slot device that exposes a second telephony service named
 * "phone2" and sends slot-two call and SMS broadcasts under their own action strings. A static
 * block resolves slot-taking TelephonyManager methods by reflection. It then requires several
 * device-specific classes and an exact Build.PRODUCT match, and isDeviceMatched reports the
 * result. The constructor binds both telephony binders and builds the two intent filters that
 * startListening and registerSmsReceivers register later. Call control picks a binder by slot
 * through getTelephony and falls back to the base class when the binder call throws.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class DualPhoneHal extends BaseCallHandler {
	// Device matching magic
	private static Class reflectedClass;
	private static Method hasIccCardMethod;
	private static Method telephonyExtendMethod;
	private static Method deviceIdMethod;
	private static Method line1NumberMethod;
	private static Method networkTypeMethod;
	private static Method callStateMethod;
	private static Method simStateMethod;
	private static Method phoneTypeMethod;
	private static Method subscriberIdMethod;
	private static Method listenMethod;
	private static boolean deviceMatched;

	static {
		// Any failed method lookup or class load throws into the catch and leaves deviceMatched
		// false, so a match needs every lookup to succeed and the product string to be equal.
		try {
			reflectedClass = Class.forName("android.telephony.TelephonyManager");
			hasIccCardMethod = reflectedClass.getDeclaredMethod("hasIccCard", int.class);
			hasIccCardMethod.setAccessible(true);
			telephonyExtendMethod = reflectedClass.getDeclaredMethod("getITelephonyExtend", int.class);
			telephonyExtendMethod.setAccessible(true);
			callStateMethod = reflectedClass.getDeclaredMethod("getCallState", int.class);
			callStateMethod.setAccessible(true);
			deviceIdMethod = reflectedClass.getDeclaredMethod("getDeviceId", int.class);
			deviceIdMethod.setAccessible(true);
			line1NumberMethod = reflectedClass.getDeclaredMethod("getLine1Number", int.class);
			line1NumberMethod.setAccessible(true);
			networkTypeMethod = reflectedClass.getDeclaredMethod("getNetworkType", int.class);
			networkTypeMethod.setAccessible(true);
			simStateMethod = reflectedClass.getDeclaredMethod("getSimState", int.class);
			simStateMethod.setAccessible(true);
			phoneTypeMethod = reflectedClass.getDeclaredMethod("getPhoneType", int.class);
			phoneTypeMethod.setAccessible(true);
			subscriberIdMethod = reflectedClass.getDeclaredMethod("getSubscriberId", int.class);
			subscriberIdMethod.setAccessible(true);
			listenMethod = reflectedClass.getDeclaredMethod("listen", PhoneStateListener.class, int.class, int.class);
			listenMethod.setAccessible(true);

			// Only whether these loads succeed matters here; each one overwrites reflectedClass,
			// and a missing class throws into the catch below.
			reflectedClass = Class.forName("com.zte.util.ClickLock");
			reflectedClass = Class.forName("com.google.android.gdata.client.QueryParamsImpl");
			reflectedClass = Class.forName("com.google.android.gdata2.client.AndroidXmlParserFactory");
			reflectedClass = Class.forName("com.google.android.net.GoogleHttpClient");
			// TextUtils.equals accepts null, so a null product fails the match without throwing.
			if (TextUtils.equals(Build.PRODUCT, "R750_CHINATELECOM"))
				deviceMatched = true;
			else
				deviceMatched = false;
		} catch (final Exception ex) {
			deviceMatched = false;
		}
	}

	/**
	 * Returns the value set once by the static block; the device is not checked again.
	 */
	public static boolean isDeviceMatched() {
		return deviceMatched;
	}

	// HAL related stuff
	// Second telephony service
	private ITelephony secondTelephony;

	// SMS receiver
	protected BroadcastReceiver smsReceiver;

	// SMS intent filter
	private IntentFilter smsFilter6;

	// Call state receiver
	private BroadcastReceiver callStateReceiver = new PhoneStateReceiver5(this);

	// Call state intent filter
	private IntentFilter callFilter;

	/**
	 * The SMS receiver is created before the try, so it exists even if binder lookup fails; a
	 * failure partway through leaves the later fields, such as the filters, null.
	 */
	DualPhoneHal( Context context ) {
		super( context );

		smsReceiver = new SmsReceiver3( this );
		try {
			// Slot zero's binder goes into the inherited telephony field and slot one's into
			// secondTelephony; an unregistered service gives a null binder, and asInterface on
			// null returns null.
			telephony = ITelephony.Stub.asInterface((IBinder)(ServiceManager.checkService.invoke("phone")));
			secondTelephony = ITelephony.Stub.asInterface((IBinder)(ServiceManager.checkService.invoke("phone2")));
			smsFilter6 = new IntentFilter();
			callFilter = new IntentFilter();
			callFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
			callFilter.addAction("android.intent.action.PHONE_STATE2");
			// Maximum priority puts this receiver ahead of lower-priority receivers for ordered
			// broadcasts.
			callFilter.setPriority(Integer.MAX_VALUE);

			smsFilter6.addAction("android.provider.Telephony.SMS_RECEIVED2");
			smsFilter6.setPriority(Integer.MAX_VALUE);
		} catch (final Exception ex) {
			// Do nothing
		}
	}

	/**
	 * Any non-zero slot selects secondTelephony, so slot 5 behaves like slot 1; the result may be
	 * null if the "phone2" lookup failed.
	 */
	private ITelephony getTelephony(final int simSlot) {
		if (simSlot != 0) {
			try {
				return secondTelephony;
			} catch (Exception ignored) {
			}
		}
		else {
			try {
				return telephony;
			} catch (Exception ignored) {
			}
		}
		return telephony;
	}

	@Override
	public final int getSlotCount() {
		return 2;
	}

	@Override
	public final int getSimSlotFromIntent(Intent intent) {
		try {
			String action = intent.getAction();
			// The action alone decides the slot: the standard phone-state action is 0, the
			// PHONE_STATE2 action is 1, and any other or null action falls through to 0.
			if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
				return 0;
			} else {
				if ("android.intent.action.PHONE_STATE2".equals(action)) {
					return 1;
				}
			}
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	public final int getSubIdFromIntent(Intent intent) {
		try {
			// A missing extra defaults to 1, which maps to slot 0; any other value, e.g. 2, maps
			// to 1.
			int scardNumIn = intent.getIntExtra("com.android.phone.DialingModeNo", 1);
			if (scardNumIn == 1) {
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
			// The mapping is inverted: a non-zero mode such as 1 gives 0, and a missing or zero
			// mode gives 1.
			int settings = intent.getIntExtra("mode", 0);

			if (settings != 0) {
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
			// If registration throws, the base class starts its own listening instead.
			context.registerReceiver(callStateReceiver, callFilter);
		} catch (Exception ex) {
			super.startListening();
		}
	}

	@Override
	protected final void registerSmsReceivers() {
		try {
			// The slot-two SMS receiver is added alongside the base receivers, which are
			// registered whether or not this call fails.
			context.registerReceiver(smsReceiver, smsFilter6);
		} catch (final Exception ignored) {
		}
		super.registerSmsReceivers();
	}

	@Override
	public final boolean endCall2(final int simSlot) {
		try {
			// If LegacyTelephony throws, e.g. on a null binder, the base endCall2 for the same
			// slot decides the result.
			return LegacyTelephony.endCall(getTelephony(simSlot));
		} catch (Exception ex) {
			// Do nothing
		}

		return super.endCall2(simSlot);
	}

	@Override
	public final void cancelMissedCallsNotification2(final int simSlot) {
		try {
			// On failure the base class handles the same slot.
			LegacyTelephony.cancelMissedCallsNotification(getTelephony(simSlot));
		} catch (Exception ex) {
			super.cancelMissedCallsNotification2(simSlot);
		}
	}
}
