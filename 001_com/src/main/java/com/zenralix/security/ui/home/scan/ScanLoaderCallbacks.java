/*
 * Loader callbacks for the fragment's scan. Each new loader is a ScanLoader bound to the fragment,
 * a finished load stores the returned items in the fragment's scanItems, and a reset clears them.
 */
package com.zenralix.security.ui.home.scan;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.List;

final class ScanLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final ScanResultFragment fragment;

    ScanLoaderCallbacks(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new ScanLoader(this.fragment.getActivity(), this.fragment);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // The result is cast to ArrayList, so the loader has to deliver an ArrayList instance; any
        // other List type would throw ClassCastException here.
        this.fragment.scanItems = (ArrayList)((List)data);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        this.fragment.scanItems = null;
    }
}
