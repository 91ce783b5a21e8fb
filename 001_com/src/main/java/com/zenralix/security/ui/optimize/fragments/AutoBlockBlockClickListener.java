/*
 * Moves a clicked, unblocked app into the blocked group. If its package is listed among the widget
 * providers, it shows a dialog naming the app instead and blocks nothing.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class AutoBlockBlockClickListener implements OnClickListener
{
	final AbstractAutoBlockView view;

	AutoBlockBlockClickListener(AbstractAutoBlockView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		// The tag holds the row's PackageInfoItem. A null item or one already blocked does
		// nothing.
		PackageInfoItem info = (PackageInfoItem) v.getTag();
		if (info != null && !info.blocked)
		{
			if (!view.mAppWidgetProviders.contains(info.getPackageName()))
			{

				// The block is stored first, then the item moves from group 0 to group 1 of
				// listDatas. This code treats group 0 as the unblocked apps and group 1 as the
				// blocked ones.
				view.autoBlockAction.addBlockedApp(info.getPackageName(), info.children);
				info.blocked = true;
				((List) ((AppGroup) view.listDatas.get(0)).second).remove(info);
				((List) ((AppGroup) view.listDatas.get(1)).second).add(info);
				view.notifyDataSetChanged();
			}
			else
			{
				CharSequence dialogHint = info.getLabel();
				new DialogBuilder(view.getContext()).setMessage(R.string.system_optimize_dialog_require_widget).setTitle(
						view.getContext().getString(R.string.system_optimize_dialog_widget_give_up, dialogHint))
						.setPositiveButton(android.R.string.ok, null).create().show();
			}

		}
	}
}
