/*
 * Subscribes to telephony call-state changes and forwards each new call state to
 * BatterySaveManager.postScreenState. register stores the context and requests only
 * LISTEN_CALL_STATE. The other overrides add nothing to the superclass and are not subscribed.
 */
package com.zenralix.security.service.battery.observer;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.zenralix.security.service.battery.BatterySaveManager;

import java.util.List;

public final class PhoneStateMonitor extends PhoneStateListener {

    private Context context;
    private boolean registered = false;


    /**
     * Runs under the object's lock and checks the registered flag, so a second call while
     * registered does nothing.
     */
    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                this.context = context;

                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Subscribes to call state changes, which onCallStateChanged acts on.
                    telephonyManager.listen(this, LISTEN_CALL_STATE);
                } catch (final Exception e) {
                    // If getting the service or listen throws, the flag is reset so a later
                    // register call can try again.
                    registered = false;
                }
            }
        }
    }


    /**
     * This and the callbacks below only call the superclass, and since only call state is
     * requested in register, the platform does not deliver these events to this listener.
     */
    @Override
    public final void onCallForwardingIndicatorChanged(boolean cfi) {
        super.onCallForwardingIndicatorChanged(cfi);
    }

    /**
     * The state is TelephonyManager's call state (idle, ringing or off-hook) and is passed on
     * unchanged.
     */
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        BatterySaveManager.getInstance().postScreenState(state);
    }

    @Override
    public final void onCellInfoChanged(List<CellInfo> cellInfo) {
        super.onCellInfoChanged(cellInfo);
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        super.onCellLocationChanged(location);
    }

    @Override
    public final void onDataActivity(int direction) {
        super.onDataActivity(direction);
    }

    @Override
    public final void onDataConnectionStateChanged(int state) {
        super.onDataConnectionStateChanged(state);
    }

    @Override
    public final void onDataConnectionStateChanged(int state, int networkType) {
        super.onDataConnectionStateChanged(state, networkType);
    }

    @Override
    public final void onMessageWaitingIndicatorChanged(boolean mwi) {
        super.onMessageWaitingIndicatorChanged(mwi);
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }

    @Override
    public final void onSignalStrengthChanged(int asu) {
        super.onSignalStrengthChanged(asu);
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
    }
}
