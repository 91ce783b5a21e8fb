/*
 * Starts a RadioCallMonitor for calls with direction 2 when the 'phone_called_vibrate' setting is
 * on. A new monitor is started only when none exists or the previous one has finished, so a
 * running monitor is never replaced. The method always returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.call.TimedCall;

public final class VibrateCallFilter extends PhoneFilter
{
    private RadioCallMonitor vibrateThread;
    
    public VibrateCallFilter(Context context) {
        super(context);
    }
    
    @Override
    public final boolean filter(TimedCall call, boolean b) {
        if (call.getDirection() == 2 && SettingsStore.getBoolean2("phone_called_vibrate") && (this.vibrateThread == null || !this.vibrateThread.isAlive())) {
            this.vibrateThread = new RadioCallMonitor(this.context);
            this.vibrateThread.start();
        }
        return false;
    }
}
