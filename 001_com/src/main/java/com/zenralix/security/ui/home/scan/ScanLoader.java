/*
 * Loader that runs a ScanController scan on load, passing the listener given at construction. It
 * forwards pause and scanning-state queries to the same controller, and abandoning the loader also
 * stops the scan.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;

import com.zenralix.security.utility.ResultLoader;

import java.util.List;

final class ScanLoader extends ResultLoader
{

    public ScanLoader(Context context, ScanListener listener)
    {
        super(context);
        scanItem = listener;
    }

    public final boolean isScanning()
    {
        return scanManager.isScanning();
    }

    public final List loadData()
    {
        return scanManager.scan(getContext(), scanItem);
    }

    protected final void onAbandon()
    {
        super.onAbandon();
        scanManager.stop();
    }

    public final void setPaused(boolean flag)
    {
        scanManager.setPaused(flag);
    }

    public final void stopLoading()
    {
        super.stopLoading();
    }

    /**
     * One controller per loader; every method here goes through it.
     */
    ScanController scanManager = new ScanController();
    ScanListener scanItem;
}
