/*
 * Worker thread that stops every unchecked package in the memory grid. It reports the count and
 * the return value of OptimizerHelper.killPackages through CalcResultCallback, on this thread
 * rather than the main one. With no adapter it reports 0 and 0.
 */
package com.zenralix.security.ui.desktop;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.optimizer.OptimizerHelper;

import java.util.List;

final class MemoryCalcThread extends Thread {
	final DesktopMemoryFragment owner;
	private final Context context;
	private final CalcResultCallback callback;

	MemoryCalcThread(DesktopMemoryFragment memoryFragment, Context context1,
			CalcResultCallback calcresultcallback) {
		super();
		owner = memoryFragment;
		context = context1;
		callback = calcresultcallback;
	}

	@Override
	public final void run() {
		int i = 0;
		long l = 0L;
		if (owner.adapter != null) {
			List list = owner.adapter.getUncheckedPackages();
			boolean flag;
			if (!SettingsStore.getBoolean2("shortcut_entry_just_show_when_desktop"))
				flag = true;
			else
				flag = false;
			// When shortcut_entry_just_show_when_desktop is off, the top package of the second
			// most recent task is spared; for example, tasks [A, B] remove B's package before the
			// count is taken.
			if (flag) {
				List tasks = ((ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(2);
				if (tasks.size() > 1) {
					String s = ((RunningTaskInfo) tasks.get(1)).topActivity.getPackageName();
					list.remove(s);
				}
			}
			int k = list.size();
			l = OptimizerHelper.killPackages(owner.getActivity(), list);
			i = k;
		}
		if (callback != null) {
			callback.onCalculated(i, l);
		}
	}
}
