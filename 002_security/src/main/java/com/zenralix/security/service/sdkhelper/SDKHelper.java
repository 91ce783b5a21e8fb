/*
 * Wraps an ISDKHelperService for clients: construction pulls the permission and action
 * configuration into sparse arrays keyed by id, loads display strings from the named app's
 * resources, and registers a listener so service-side default changes update the cached
 * SDKPermission objects. permList is a filtered view of allPermList holding the same objects, so
 * an updated default shows in both. Name, description, hint and default lookups use allPermList,
 * while enumeration, risk and group searches and getAction(Package, int) see only the filtered
 * view. recycle() is the only place the listener is unregistered.
 */
package com.zenralix.security.service.sdkhelper;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import com.zenralix.security.bean.EventLog;
import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.sdk.SDKException;

import java.util.ArrayList;
import java.util.List;

public class SDKHelper {
	public static String ACTION_DEFAULT_ACTION_CHANGE = "com.zenralix.security.intent.default_action";

	public static final String EXTRA_PID = "pid";
	public static final String EXTRA_PERMISSION = "permId";
	public static final String EXTRA_ACTION = "action";

	private ISDKHelperService mService;
	private Resources resources;

	/**
	 * Subset of allPermList whose ids overlap permFilter; rebuilt by setPermissionFilter.
	 */
	private SparseArray<SDKPermission> permList;
	/**
	 * Every permission from the service configuration, keyed by permId.
	 */
	private SparseArray<SDKPermission> allPermList;
	private SparseArray<SDKAction> actionList;

	private int permFilter = SDKConstants.PERM_GROUP_ALL;

	protected Context mContext;
	/**
	 * Service callback; ids not in the configuration are ignored, and known ones are changed in
	 * place.
	 */
	private IDefaultActionListener listener = new IDefaultActionListener.Stub() {

		@Override
		public void OnDefaultActionChanged(int permId, int action) throws RemoteException {
			SDKPermission perm = allPermList.get(permId);
			if (perm != null)
				perm.defaultAction = action;
		}
	};

	public SDKHelper(Context context, ISDKHelperService service, String sdkAppName) throws Exception {
		mContext = context;
		mService = service;
		// Throws PackageManager.NameNotFoundException when sdkAppName is not installed, failing
		// construction; resource ids in the configuration resolve against this package.
		resources = mContext.getPackageManager().getResourcesForApplication(sdkAppName);
		permList = new SparseArray<SDKPermission>();
		allPermList = new SparseArray<SDKPermission>();
		actionList = new SparseArray<SDKAction>();
		// prepareList must fill allPermList before setPermissionFilter copies from it, and the
		// listener is registered only once the maps are filled.
		prepareList();
		setPermissionFilter(SDKConstants.PERM_GROUP_ALL);
		mService.registerDefaultActionListener(listener);
	}

	/**
	 * Rebuilds permList from scratch; a key passes if it shares any bit with the filter. Example:
	 * PERM_GROUP_NETWORK (0x180) keeps only 0x0080 and 0x0100, while a filter of 0 leaves permList
	 * empty.
	 */
	public void setPermissionFilter(int filter) {
		permList.clear();
		permFilter = filter;
		for (int i = 0; i < allPermList.size(); i++) {
			int perm = allPermList.keyAt(i);
			if ((perm & permFilter) != 0)
				permList.append(perm, allPermList.valueAt(i));
		}
	}

	public List<Integer> getPermissions() {
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < permList.size(); i++)
			result.add(permList.keyAt(i));
		return result;
	}

	/**
	 * Keeps visible ids whose bit is set in the package's bitmap; each int key is widened to long
	 * before masking.
	 */
	public List<Integer> getPermissions(com.zenralix.security.bean.Package pkg) {
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < permList.size(); i++) {
			if ((pkg.getPermissionBitmap() & (long) permList.keyAt(i)) != 0)
				result.add(permList.keyAt(i));
		}
		return result;
	}

	/**
	 * Checks run in order: the package must request the id, the filter must expose it, then accept
	 * beats prompt beats reject, and only then the cached default. Example: 0x0001 set in both the
	 * accept and reject masks yields ACTION_ACCEPT.
	 */
	public int getAction(com.zenralix.security.bean.Package pkg, int permId) throws SDKException {
		if ((permId & pkg.getPermissionBitmap()) == 0)
			throw new SDKException("Permission not found");
		if ((permId & permFilter) == 0)
			throw new SDKException("Permission locked");
		if ((permId & pkg.getAcceptPermissions()) != 0)
			return SDKConstants.ACTION_ACCEPT;
		if ((permId & pkg.getPromptPermissions()) != 0)
			return SDKConstants.ACTION_PROMPT;
		if ((permId & pkg.getRejectPermissions()) != 0)
			return SDKConstants.ACTION_REJECT;
		SDKPermission perm = permList.get(permId);
		if (perm == null)
			throw new SDKException("Permission not recognized");
		return perm.defaultAction;
	}

	/**
	 * @param log
	 * @return action or default action if default action specified
	 * @throws SDKException
	 */
	@Deprecated
	public int getAction(EventLog log) throws SDKException {
		// -1 means no explicit choice was logged, so the log's type is used as a permId to read
		// the current default.
		if (log.getAction() == -1) {
			SDKPermission perm = allPermList.get(log.getType());
			if (perm == null)
				throw new SDKException("Permission not recognized");
			return perm.defaultAction;
		}

		return log.getAction();
	}

	/**
	 * @param logEx
	 * @return action or default action if default action specified
	 * @throws SDKException
	 */
	public int getActionEx(EventLogEx logEx) throws SDKException {
		// Same rule as getAction(EventLog): -1 falls back to the default of the permission named
		// by the log type.
		if (logEx.getAction() == -1) {
			SDKPermission perm = allPermList.get(logEx.getType());
			if (perm == null)
				throw new SDKException("Permission not recognized");
			return perm.defaultAction;
		}

		return logEx.getAction();
	}

	public int getDefaultAction(int permId) throws SDKException {
		SDKPermission perm = allPermList.get(permId);
		if (perm == null)
			throw new SDKException("Permission not recognized");
		return perm.defaultAction;
	}

	public void setDefaultAction(int permId, int action) throws SDKException {
		SDKPermission perm = allPermList.get(permId);
		// The cached default changes even when the service call throws, since that exception is
		// ignored.
		if (perm != null) {
			perm.defaultAction = action;
			try {
				mService.setDefaultAction(permId, action);
			} catch (Exception e) {
			}
		} else
			throw new SDKException("Permission not recognized");
	}

	public String getPermissionName(int permId) throws SDKException {
		SDKPermission perm = allPermList.get(permId);
		if (perm == null)
			throw new SDKException("Permission not recognized");
		// perm.name is a resource id in the SDK app's package, resolved through the Resources
		// loaded in the constructor.
		return resources.getString(perm.name);
	}

	public String getPermissionDesc(int permId) throws SDKException {
		SDKPermission perm = allPermList.get(permId);
		if (perm == null)
			throw new SDKException("Permission not recognized");
		return resources.getString(perm.description);
	}

	public String getPermissionHint(int permId) throws SDKException {
		SDKPermission perm = allPermList.get(permId);
		if (perm == null)
			throw new SDKException("Permission not recognized");
		return resources.getString(perm.hint);
	}

	public int getActionList(int permId) throws SDKException {
		SDKPermission perm = allPermList.get(permId);
		if (perm == null)
			throw new SDKException("Permission not recognized");
		// Returns the configuration's raw actions value unchanged.
		return perm.actions;
	}

	/**
	 * Searches permList only, so ids hidden by the current filter never match.
	 */
	public List<Integer> findPermissionByRisk(int risk) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < permList.size(); i++) {
			SDKPermission perm = permList.valueAt(i);
			if (perm.risk == risk)
				result.add(permList.keyAt(i));
		}
		return result;
	}

	public List<Integer> findPermissionByGroup(int group) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < permList.size(); i++) {
			SDKPermission perm = permList.valueAt(i);
			if (perm.group == group)
				result.add(permList.keyAt(i));
		}
		return result;
	}

	public String getActionName(int action) throws SDKException {
		SDKAction a = actionList.get(action);
		if (a == null)
			throw new SDKException("Action not recognized");
		return resources.getString(a.name);
	}

	public Spanned getActionColoredName(int action) throws SDKException {
		SDKAction a = actionList.get(action);
		if (a == null)
			throw new SDKException("Action not recognized");
		// The stored string is parsed as HTML into a styled Spanned.
		return Html.fromHtml(resources.getString(a.coloredName));
	}

	/**
	 * Any failure, including RemoteException, is reported as disabled.
	 */
	public boolean getHIPSEnabled() {
		try {
			return mService.getHIPSEnabled();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Failures are ignored; callers get no sign the change did not reach the service.
	 */
	public void setHIPSEnabled(boolean enable) {
		try {
			mService.setHIPSEnabled(enable);
		} catch (Exception e) {
		}
	}

	public boolean getROOTEnabled() {
		try {
			return mService.getROOTEnabled();
		} catch (Exception e) {
			return false;
		}
	}

	public void setROOTEnabled(boolean enable) {
		try {
			mService.setROOTEnabled(enable);
		} catch (Exception e) {
		}
	}

	/**
	 * After this, service-side default changes stop reaching the cache; errors during
	 * unregistering are ignored.
	 */
	public void recycle() {
		try {
			mService.unregisterDefaultActionListener(listener);
		} catch (Exception e) {
		}
	}

	private void prepareList() throws Exception {
		List<SDKPermission> pList = mService.getPermissionConfig();
		// SparseArray.append falls back to put when keys arrive out of order, so a duplicate
		// permId replaces the earlier entry.
		for (SDKPermission perm : pList)
			allPermList.append(perm.permId, perm);
		List<SDKAction> aList = mService.getActionConfig();
		for (SDKAction action : aList)
			actionList.append(action.action, action);
	}
}
