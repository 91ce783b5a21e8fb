/*
 * Adapts the base call handler to a two-slot device that keeps a second telephony service named
 * "phone2" and marks call-state broadcasts with a "phoneIndex" extra. The static block resolves
 * two device-specific TelephonyManager methods, one of which getSubIdFromIntent later invokes, and
 * requires several device classes plus an exact Build.PRODUCT. The constructor builds the
 * call-state filter and binds the second service. Ending a call on slot 1 uses that service, and
 * slot 0 uses the base class.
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

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class SinglePhoneHal extends BaseCallHandler {
	// Device matching magic
	private static Class reflectedClass;
	private static Method deviceInfoMethod;
	private static Method activePhoneTypeMethod;
	private static boolean deviceMatched;

	static {
		// Any failed lookup or load throws into the catch and leaves deviceMatched false.
		try {
			reflectedClass = Class.forName("android.telephony.TelephonyManager");
			deviceInfoMethod = reflectedClass.getDeclaredMethod("deviceInfo");
			deviceInfoMethod.setAccessible(true);
			activePhoneTypeMethod = reflectedClass.getDeclaredMethod("getCurrentActivePhoneType");
			activePhoneTypeMethod.setAccessible(true);

			// Only whether these load matters; each one overwrites reflectedClass.
			reflectedClass = Class.forName("com.samsung.ScreenCapture.CaptureImg");
			reflectedClass = Class.forName("com.lguplus.common_api.permission.PermissionsProxy");
			reflectedClass = Class.forName("com.lguplus.common_api.permission.PermissionsProxy$PermsClassLoader");
			if (TextUtils.equals(Build.PRODUCT, "t03gduoszc"))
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
	// Call state receiver
	private BroadcastReceiver stateReceiver = new SinglePhoneStateReceiver(this);

	// Intent filter for call state receiver
	private IntentFilter phoneStateFilter;

	// Telephony service of the second phone
	private ITelephony telephony8;

	SinglePhoneHal(Context context) {
		super(context);

		try {
			phoneStateFilter = new IntentFilter();
			phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
			phoneStateFilter.setPriority(Integer.MAX_VALUE);
			// The binder is bound last, so a failure here still leaves the filter built; a missing
			// service gives a null binder, and asInterface then returns null.
			telephony8 = ITelephony.Stub.asInterface((IBinder)(ServiceManager.checkService.invoke("phone2")));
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
			// A missing or 0 phoneIndex is slot 0 and any other value is slot 1, the same rule
			// SinglePhoneStateReceiver uses.
			int subId = intent.getIntExtra("phoneIndex", 0);
			if (subId == 0) {
				return 0;
			}
			return 1;
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	public final int getSubIdFromIntent(Intent intent) {
		try {
			// A missing simsum defaults to -1 and takes the else branch. Only an exact 0 lets
			// getCurrentActivePhoneType decide: 1 gives 1, and 2 or any other value gives 0.
			int subSum = intent.getIntExtra("simsum", -1);
			if (subSum == 0) {
				// Fall back to the active phone type to determine the SIM
				int activePhone = (Integer)activePhoneTypeMethod.invoke(null);
				if (activePhone == 1)
					return 1;
				if (activePhone == 2)
					return 0;
				return 0;
			} else {
				// A missing simnum defaults to 1 and gives 0; any other value, e.g. 2, gives 1.
				int subNum = intent.getIntExtra("simnum", 1);
				if (subNum == 1) {
					return 0;
				}
				return 1;
			}
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	public final int getSlotFromSubIdIntent(Intent intent) {
		try {
			// Only a "format" of "3gpp" gives 1; a missing extra makes equals throw
			// NullPointerException, which is caught, and any other format gives 0.
			if (intent.getStringExtra("format").equals("3gpp")) {
				return 1;
			}
		} catch (Exception ex) {
			// Do nothing
		}

		return 0;
	}

	@Override
	protected final void startListening() {
		// If registration throws, the base class starts its own listening instead.
		try {
			context.registerReceiver(stateReceiver, phoneStateFilter);
		} catch (Exception ex) {
			super.startListening();
		}
	}

	@Override
	public final boolean endCall2(final int simSlot) {
		try {
			// Slot 1 returns true once LegacyTelephony.endCall returns without throwing, and that
			// call's return value is not used; a throw, e.g. from a null telephony8, passes slot 1
			// to the base class below.
			if (simSlot == 1) {
				LegacyTelephony.endCall(telephony8);
				return true;
			} else
				return super.endCall2(0);
		} catch (Exception ex) {
			// Do nothing
		}

		// Reached only after an exception from either branch.
		return super.endCall2(simSlot);
	}
}
