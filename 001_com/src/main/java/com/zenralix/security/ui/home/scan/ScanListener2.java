/*
 * Callbacks for a scan's start, integer progress, finish and cancellation.
 */
package com.zenralix.security.ui.home.scan;

public interface ScanListener2
{

    public abstract void onScanCancelled();

    public abstract void onScanFinished();

    public abstract void onScanProgress(int i);

    public abstract void onScanStarted();
}
