/*
 * Callback receiving the package and activity class now on top whenever the polled foreground
 * package changes.
 */
package com.zenralix.security.service.appmonitor;

public interface AppMonitorListener {
	public void onTopActivityChanged(String packageName, String className);
}
