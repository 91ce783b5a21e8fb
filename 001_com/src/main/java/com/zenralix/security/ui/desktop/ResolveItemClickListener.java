/*
 * Turns a tapped entry into a ComponentItem named "package-class" for the task's slot index and
 * saves it with insertToggle. Only on success is it also put into the item provider; on failure a
 * short storage-full toast shows. The loading dialog closes either way.
 */
package com.zenralix.security.ui.desktop;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class ResolveItemClickListener implements AdapterView.OnItemClickListener {
	final ResolveListTask task;
	private final ResolveInfoAdapter adapter;
	
	ResolveItemClickListener(ResolveListTask task, ResolveInfoAdapter adapter) {
		this.task = task;
		this.adapter = adapter;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ResolveInfo item = adapter.getResolveInfo(position);
		String pkg = item.activityInfo.packageName;
		String cls = item.activityInfo.name;
		// For example, package com.example.app with class com.example.app.Main gives
		// "com.example.app-com.example.app.Main".
		ComponentItem cmp = new ComponentItem(new StringBuilder().append(pkg).append("-").append(cls).toString(), task.index);
		if (task.owner.serviceClient.insertToggle(cmp))
		{
			task.owner.itemProvider.setItem(task.index, cmp);
		} else {
			Toast.makeText(task.getActivity(), com.zenralix.security.R.string.storage_too_full, 0).show();
		}
		task.owner.loadingDialog.dismiss();
	}
}
