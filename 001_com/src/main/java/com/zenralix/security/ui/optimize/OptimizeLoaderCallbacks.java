/*
 * Creates the OptimizeStatsLoader for the optimize screen and writes the counts it delivers as
 * HTML-formatted text under entry rows 0–3 of entryScrollView. Row 2 shows processCount when it is
 * positive and blockedCount otherwise. Row 0 shows residualCount, row 1 shows serviceCount only
 * when it is positive, and row 3 shows how many days have passed since the last rubbish clean. The
 * loader id and arguments are ignored, and a reset does nothing.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.Html;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;

final class OptimizeLoaderCallbacks implements LoaderCallbacks {
	final OptimizeMainActivity activity;

    OptimizeLoaderCallbacks(OptimizeMainActivity optimizemainactivity)
    {
        activity = optimizemainactivity;
    }

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new OptimizeStatsLoader(activity);
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		OptimizeStats result = (OptimizeStats) data;
		
		TextView tv;
        if(result.processCount > 0)
        {
        	tv = activity.entryScrollView.getBottomLineTextView(2);
            tv.setText(Html.fromHtml(activity.getString(0x7f0806eb, new Object[] {
                Integer.valueOf(result.processCount)
            })));
        } else
        {
        	tv = activity.entryScrollView.getBottomLineTextView(2);
            tv.setText(Html.fromHtml(activity.getString(0x7f0806ec, new Object[] {
                Integer.valueOf(result.blockedCount)
            })));
        }
        tv = activity.entryScrollView.getBottomLineTextView(0);
        tv.setText(Html.fromHtml(activity.getString(0x7f0806ea, new Object[] {
            Integer.valueOf(result.residualCount)
        })));
        // When serviceCount is 0, row 1 keeps whatever text it already had.
        if(result.serviceCount > 0)
        {
        	tv = activity.entryScrollView.getBottomLineTextView(1);
            tv.setText(Html.fromHtml(activity.getString(0x7f0806ed, new Object[] {
                Integer.valueOf(result.serviceCount)
            })));
        }
        // Whole days since the time stored under OptimizeRubTime, found by integer division by
        // 86,400,000 ms. For example, 3.5 days elapsed gives 3, which takes the last branch and is
        // formatted into that string.
        long days = (System.currentTimeMillis() - SettingsStore.getLong2("OptimizeRubTime"))/86400000;
        // 0 days and more than 7 days use fixed strings, while 1 to 7 days use the formatted
        // count.
        if(days == 0)
        {
        	tv = activity.entryScrollView.getBottomLineTextView(3);
        	tv.setText(Html.fromHtml(activity.getString(0x7f0806f0)));
        } else if(days > 7)
        {
        	tv = activity.entryScrollView.getBottomLineTextView(3);
        	tv.setText(Html.fromHtml(activity.getString(0x7f0806ee)));
        } else
        {
        	tv = activity.entryScrollView.getBottomLineTextView(3);
        	tv.setText(Html.fromHtml(activity.getString(0x7f0806ef, new Object[] {
                days
            })));
        }
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		
	}

}
