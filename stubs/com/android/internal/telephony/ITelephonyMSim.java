// Stand-in for the multi-SIM telephony binder interface of Qualcomm dual-SIM framework builds
// (service "phone_msim"); the stock framework has none. Only the members the HAL code names.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephonyMSim extends IInterface {

    void silenceRinger() throws RemoteException;

    abstract class Stub {
        /** The interface of a "phone_msim" binder; null when there is none (stock framework). */
        public static ITelephonyMSim asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.android.internal.telephony.ITelephonyMSim");
            return local instanceof ITelephonyMSim ? (ITelephonyMSim) local : null;
        }
    }
}
