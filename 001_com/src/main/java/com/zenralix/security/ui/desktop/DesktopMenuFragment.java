/*
 * Fragment for the floating desktop menu: a grid of slots supplied by itemProvider, where each
 * item has a type (0 blank, 1 action, 2 component, 3 feature). In normal mode a tap runs the item
 * or, on a blank slot, offers a dialog to fill it. In edit mode a tap removes the item from
 * DesktopToggleStore and puts a BlankItem in its place. The static access$ helpers take the
 * fragment explicitly; they build the picker dialogs, list launcher activities, start components
 * and open feature screens. Each onResume attaches a new ToggleListTask, and access$2500 clears
 * the task field.
 */
package com.zenralix.security.ui.desktop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenralix.security.service.desktop.DesktopToggleStore;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.ui.adblock.AdwareMainActivity;
import com.zenralix.security.ui.antivirus.VirusScanActivity;
import com.zenralix.security.ui.battery.BatteryMainActivity;
import com.zenralix.security.ui.home.BackupActivity;
import com.zenralix.security.ui.network.NetworkMainActivity;
import com.zenralix.security.ui.notificationmanager.NotificationManagerActivity;
import com.zenralix.security.ui.optimize.OptimizeMainActivity;
import com.zenralix.security.ui.phone2.PhoneEnhanceActivity;
import com.zenralix.security.ui.phone2.PhoneMainActivity;
import com.zenralix.security.ui.plugin.AntiTheftActivity;
import com.zenralix.security.ui.privacy.HipsMainActivity;
import com.zenralix.security.ui.privatephone.PrivateMainActivity;
import com.zenralix.security.ui.privatephone.keyguard.PrivacySpaceHelper;
import com.zenralix.security.ui.softmanager.SoftManagerMainActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DesktopMenuFragment extends Fragment implements
		OnItemClickListener {
	/**
	 * Source of the grid's items and of the edit-mode flag; setEditMode does nothing and
	 * isEditMode returns false while it is null.
	 */
	DesktopAdapter itemProvider;
	GridView appGrid;
	ProgressBar loadingBar;
	DesktopToggleStore serviceClient;
	/**
	 * Task attached on every onResume; access$2500 sets it back to null.
	 */
	ToggleListTask task;
	BaseAlertDialog appDialog, loadingDialog, shortcutDialog;
	/**
	 * loadingGrid and loadingProgress belong to the dialog built by access$1700, not to the main
	 * view.
	 */
	GridView loadingGrid;
	ProgressBar loadingProgress;

	public DesktopMenuFragment() {
		shortcutDialog = null;
		appDialog = null;
		loadingDialog = null;
		loadingProgress = null;
		loadingGrid = null;
	}

	// Launcher activities, sorted by their display name
	static List access$1100(Context context) {
		// Returns a new list, empty when the query yields null or nothing; the query result itself
		// is sorted in place before it is copied.
		List list = new ArrayList();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		List resolveInfos = packageManager.queryIntentActivities(intent, 0);
		if (resolveInfos != null && resolveInfos.size() > 0) {
			Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));
			for (ResolveInfo info : (List<ResolveInfo>) resolveInfos) {
				list.add(info);
			}
			return list;
		}
		return list;
	}

	static void access$1200(DesktopMenuFragment fragment, int position) {
		// Shortcut picker listing every action. ToggleItemClickListener receives the grid slot to fill.
		List list = ActionItem.listAll();
		GridView view = (GridView) LayoutInflater.from(fragment.getActivity()).inflate(2130903088, null);
		fragment.shortcutDialog = new DialogBuilder(fragment.getActivity()).setMessage(2131231304)
				.setCustomView(view).create();
		// The listener gets the same adapter instance that backs the picker grid, together with
		// the slot position.
		PairLevelAdapter actionAdapter = new PairLevelAdapter(fragment.getActivity(), list);
		view.setAdapter(actionAdapter);
		view.setOnItemClickListener(new ToggleItemClickListener(fragment, actionAdapter, position));
		fragment.shortcutDialog.show();
	}

	/**
	 * Starts the given component with a launcher intent and two flags. A null name shows a short
	 * toast, and a failed start is printed and swallowed.
	 */
	static void access$1300(DesktopMenuFragment fragment, ComponentName name) {
		if (name != null) {
			try {
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.LAUNCHER");
				intent.setComponent(name);
				intent.addFlags(0x10000000);
				intent.addFlags(0x8000);
				fragment.getActivity().startActivity(intent);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		Toast.makeText(fragment.getActivity(), 2131231308, Toast.LENGTH_SHORT).show();
	}

	// Opens the screen that belongs to the feature
	static void access$1500(DesktopMenuFragment fragment, FeatureItem featureItem) {
		int featureId = featureItem.getId();
		Intent intent = null;
		// Ids 1 to 13 map to screens; for example, id 7 builds a VirusScanActivity intent, which
		// is then started with both flags. Id 10 either launches the privacyspace plugin, when
		// PrivacySpaceHelper reports the app as installed, or starts PrivateMainActivity directly
		// without the flags. Both paths leave intent null, so the common start is skipped. Unknown
		// ids do nothing.
		switch (featureId) {
		case 1:
			intent = new Intent(fragment.getActivity(), OptimizeMainActivity.class);
			break;
		case 2:
			intent = new Intent(fragment.getActivity(), BatteryMainActivity.class);
			break;
		case 3:
			intent = new Intent(fragment.getActivity(), SoftManagerMainActivity.class);
			break;
		case 4:
			intent = new Intent(fragment.getActivity(), PhoneMainActivity.class);
			break;
		case 5:
			intent = new Intent(fragment.getActivity(), NetworkMainActivity.class);
			break;
		case 6:
			intent = new Intent(fragment.getActivity(), AdwareMainActivity.class);
			break;
		case 7:
			intent = new Intent(fragment.getActivity(), VirusScanActivity.class);
			break;
		case 8:
			intent = new Intent(fragment.getActivity(), HipsMainActivity.class);
			break;
		case 9:
			intent = new Intent(fragment.getActivity(), NotificationManagerActivity.class);
			break;
		case 10:
			if (PrivacySpaceHelper.isPrivacyAppInstalled(fragment.getActivity())) {
				PluginManager.getInstance().launchPlugin("privacyspace");
				intent = null;
				break;
			}
			fragment.startActivity(new Intent(fragment.getActivity(), PrivateMainActivity.class));
			intent = null;
			break;
		case 11:
			intent = new Intent(fragment.getActivity(), AntiTheftActivity.class);
			break;
		case 12:
			intent = new Intent(fragment.getActivity(), PhoneEnhanceActivity.class);
			break;
		case 13:
			intent = new Intent(fragment.getActivity(), BackupActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			intent.addFlags(0x10000000);
			intent.addFlags(0x8000);
			fragment.startActivity(intent);
		}
	}

	static void access$1700(DesktopMenuFragment fragment, int position) {
		// The grid and progress bar are kept on the fragment while ResolveListTask runs for this slot.
		View view = LayoutInflater.from(fragment.getActivity()).inflate(2130903085, null);
		fragment.loadingGrid = (GridView) view.findViewById(2131558625);
		fragment.loadingProgress = (ProgressBar) view
				.findViewById(com.zenralix.security.R.id.desktop_menu_loading_progressbar);
		fragment.loadingDialog = new DialogBuilder(fragment.getActivity()).setMessage(2131230869)
				.setCustomView(view).create();
		fragment.loadingDialog.show();
		// The dialog is already showing when ResolveListTask is attached with the slot position
		// and the activity.
		new ResolveListTask(fragment, position).attach(fragment.getActivity());
	}

	static void access$1900(DesktopMenuFragment fragment, int position) {
		// Feature picker for the slot. PageItemClickListener receives the position.
		List list = FeatureItem.listAll();
		GridView view = (GridView) LayoutInflater.from(fragment.getActivity()).inflate(2130903088, null);
		fragment.appDialog = new DialogBuilder(fragment.getActivity()).setMessage(2131231309)
				.setCustomView(view).create();
		PairIconAdapter featureAdapter = new PairIconAdapter(fragment.getActivity(), list);
		view.setAdapter(featureAdapter);
		view.setOnItemClickListener(new PageItemClickListener(fragment, featureAdapter, position));
		fragment.appDialog.show();
	}

	static void access$2500(DesktopMenuFragment fragment) {
		fragment.task = null;
	}

	/**
	 * Forwards to itemProvider; does nothing while it is null.
	 */
	public final void setEditMode(boolean editMode) {
		if (itemProvider != null) {
			itemProvider.setEditMode(editMode);
		}
	}

	public final boolean isEditMode() {
		return itemProvider == null ? false : itemProvider.isEditMode();
	}

	@Override
	public final void onActivityCreated(Bundle savedinstancestate) {
		super.onActivityCreated(savedinstancestate);
		// The shared DesktopToggleStore instance, used by onItemClick to remove toggles in edit
		// mode.
		serviceClient = DesktopToggleStore.getInstance();
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		// Inflated with a null root; the progress bar and the app grid are kept in fields here.
		View view = layoutinflater.inflate(com.zenralix.security.R.layout.desktop_menu_view, null);
		loadingBar = (ProgressBar) view
				.findViewById(com.zenralix.security.R.id.desktop_menu_loading_progressbar);
		appGrid = (GridView) view.findViewById(com.zenralix.security.R.id.desktop_menu_app_grid);
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view,
			int position, long l) {
		// In edit mode, types 1 to 3 are removed by their sort order. A BlankItem for the same
		// position replaces the cell only when removeToggle returns true; otherwise a failure
		// toast is shown.
		DesktopItem desktopitem = itemProvider.itemAt(position);
		int itemtype = desktopitem.getType();
		if (itemProvider.isEditMode()) {
			switch (itemtype) {
			default:
				return;

			case 1:
			case 2:
			case 3:
				if (serviceClient.removeToggle(desktopitem.getSortOrder())) {
					BlankItem blankitem = new BlankItem(position);
					itemProvider.setItem(position, blankitem);
				} else {
					Toast.makeText(getActivity(),
							com.zenralix.security.R.string.desktop_move_action_fail,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 0:
				Toast.makeText(getActivity(),
						com.zenralix.security.R.string.desktop_cant_move_blank_tip,
						Toast.LENGTH_SHORT).show();
				return;
			}
			return;
		}
		switch (itemtype) {
		case 1:
			// The cell is disabled before the action runs, and EnableViewTask enables it again 600
			// ms later.
			view.setEnabled(false);
			view.postDelayed(new EnableViewTask(this, view), 600L);
			ActionItem actionItem = (ActionItem) desktopitem;
			itemProvider.onActionClick(view, actionItem);
			break;

		case 0:
			// A blank slot offers the desktop_menu_add_item_items choices; ActionDialogListener
			// receives the slot position to fill.
			new DialogBuilder(new ContextThemeWrapper(getActivity(),
					com.zenralix.security.R.style.AlertDialog_NoTitle)).setMessage(
					com.zenralix.security.R.string.desktop_add_item_tip).setItems(
					com.zenralix.security.R.array.desktop_menu_add_item_items,
					new ActionDialogListener(this, position)).show();
			break;
		case 2:
			// Component and feature items are wrapped in a task and passed to the host's
			// closeActivity; this cast requires the host to be a DesktopFloatWindowActivity.
			ComponentItem componentItem = (ComponentItem) desktopitem;
			((DesktopFloatWindowActivity) getActivity())
					.closeActivity(new ComponentApplyTask(this, componentItem));
			break;

		case 3:
			FeatureItem featureItem = (FeatureItem) desktopitem;
			((DesktopFloatWindowActivity) getActivity())
					.closeActivity(new ToggleApplyTask(this, featureItem));
			break;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// A task left from the previous resume gets requestStart and is dropped before a fresh
		// ToggleListTask is attached, so the field holds only the newest task.
		if (task != null) {
			task.requestStart();
			task = null;
		}
		task = new ToggleListTask(this, (byte) 0);
		task.attach(getActivity());
	}
}
