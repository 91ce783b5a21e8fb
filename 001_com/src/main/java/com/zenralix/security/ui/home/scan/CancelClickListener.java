/*
 * Dialog click handler that unpauses the fragment's loader, whichever button was pressed. When the
 * fragment has no loader, it does nothing.
 */
package com.zenralix.security.ui.home.scan;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (loader.loader != null)
        {
            loader.loader.setPaused(false);
        }
    }

    private final ScanResultFragment loader;

    CancelClickListener(ScanResultFragment scanresultfragment)
    {
        loader = scanresultfragment;
    }
}
