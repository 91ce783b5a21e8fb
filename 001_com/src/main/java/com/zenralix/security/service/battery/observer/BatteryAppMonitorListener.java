/*
 * Forwards each top-activity change, with package and class name unchanged, to
 * BatterySaveManager's postNotification.
 */
package com.zenralix.security.service.battery.observer;

import com.zenralix.security.service.battery.BatterySaveManager;

public final class BatteryAppMonitorListener implements com.zenralix.security.service.appmonitor.AppMonitorListener {

    @Override
    public final void onTopActivityChanged(String packageName, String className) {
        BatterySaveManager.getInstance().postNotification(packageName, className);
    }
}
