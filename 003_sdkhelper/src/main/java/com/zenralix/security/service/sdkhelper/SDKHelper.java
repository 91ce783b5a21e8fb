/*
 * Wraps a remote helper service so a caller can read and change the action for each permission.
 * The constructor loads permission and action configuration from the service into allPermList and
 * actionList. It then builds permList as the entries whose id bits overlap the filter, and
 * registers a listener that keeps cached default actions in step with the service. Nearly every
 * public method first calls prepareList, which reloads and refilters when the device locale
 * changes, and then reads the caches. Display strings resolve against the named application's
 * resources, and recycle unregisters the listener.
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
import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.sdk.SDKException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SDKHelper {

    private ISDKHelperService mService;

    protected Context mContext;

    private Resources resources;

    /**
     * Subset of allPermList chosen by permFilter, keyed by permission bit id. Its values are the
     * same objects held in allPermList.
     */
    private SparseArray<SDKPermission> permList;

    /**
     * Every permission the service reports, keyed by permId. The filter never changes it, so
     * lookups by id work even for filtered-out permissions.
     */
    private SparseArray<SDKPermission> allPermList;

    private SparseArray<SDKAction> actionList;

    private int permFilter = SDKConstants.PERM_GROUP_ALL;

    /**
     * Null until the first prepareList call, so that first call always reloads.
     */
    private Locale currentLocale = null;

    public static String ACTION_DEFAULT_ACTION_CHANGE = "com.zenralix.security.intent.default_action";

    public final static String EXTRA_PERMISSION = "permId";
    public final static String EXTRA_ACTION = "action";
    public final static String EXTRA_PID = "pid";

    /**
     * The service calls this when a default changes. Only the cached SDKPermission in allPermList
     * is updated, and permList holds the same object, so the new value shows through both. Unknown
     * ids are ignored.
     */
    private IDefaultActionListener listener = new IDefaultActionListener.Stub() {

        @Override
        public void OnDefaultActionChanged(int permId, int action)
                throws RemoteException {
            SDKPermission perm = allPermList.get(permId);
            if (perm != null) perm.defaultAction = action;
        }

    };

    /**
     * Throws if sdkAppName has no resources or the service calls fail. When setPermissionFilter
     * runs here with currentLocale still null, prepareList reloads once more and calls
     * setPermissionFilter again. The locale is stored before that nested call, so the recursion
     * stops after one level.
     */
    public SDKHelper(Context context, ISDKHelperService service,
            String sdkAppName) throws Exception {
        mContext = context;
        mService = service;
        resources = mContext.getPackageManager().getResourcesForApplication(
                        sdkAppName);
        permList = new SparseArray<SDKPermission>();
        allPermList = new SparseArray<SDKPermission>();
        actionList = new SparseArray<SDKAction>();
        prepareListThrow();
        setPermissionFilter(SDKConstants.PERM_GROUP_ALL);
        mService.registerDefaultActionListener(listener);
    }

    /**
     * Rebuilds permList from allPermList and keeps an id when any of its bits overlap the filter.
     * For example, filter 384 keeps id 128 and drops id 1.
     */
    public void setPermissionFilter(int filter) {
        prepareList();
        permList.clear();
        permFilter = filter;
        for (int i = 0; i < allPermList.size(); i++) {
            int perm = allPermList.keyAt(i);
            if ((perm & permFilter) != 0) permList.append(perm, allPermList.valueAt(i));
        }
    }

    /**
     * Ids come out in ascending key order, as SparseArray keeps them. Only ids that pass the
     * current filter are included.
     */
    public List<Integer> getPermissions() {
        prepareList();
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < permList.size(); i++) {
            result.add(permList.keyAt(i));
        }
        return result;
    }

    /**
     * An id is included when it is both in the filtered list and set in the package bitmap. For
     * example, bitmap 5 gives ids 1 and 4 if both pass the filter.
     */
    public List<Integer> getPermissions(com.zenralix.security.bean.Package pkg) {
        prepareList();
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < permList.size(); i++) {
            if ((pkg.getPermissionBitmap() & permList.keyAt(i)) != 0) {
                result.add(permList.keyAt(i));
            }
        }
        return result;
    }
    
    public List<Integer> getPermissions(PackageEx pkg) {
        prepareList();
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < permList.size(); i++) {
            if ((pkg.getPermissionBitmap() & permList.keyAt(i)) != 0) {
                result.add(permList.keyAt(i));
            }
        }
        return result;
    }

    /**
     * The checks run in a fixed order. First the package must declare the id, then the id must
     * pass the filter, then the explicit masks are tried as accept, prompt, reject. So an id set
     * in both the accept and reject masks returns ACTION_ACCEPT, and only an id in no mask falls
     * back to the cached default.
     */
    public int getAction(com.zenralix.security.bean.Package pkg, int permId)
        throws SDKException {
        prepareList();
        if ((permId & pkg.getPermissionBitmap()) == 0) {
            throw new SDKException("Permission not found");
        }
        if ((permId & permFilter) == 0) {
            throw new SDKException("Permission locked");
        }
        if ((permId & pkg.getAcceptPermissions()) != 0) {
            return SDKConstants.ACTION_ACCEPT;
        }
        if ((permId & pkg.getPromptPermissions()) != 0) {
            return SDKConstants.ACTION_PROMPT;
        }
        if ((permId & pkg.getRejectPermissions()) != 0) {
            return SDKConstants.ACTION_REJECT;
        }
        SDKPermission perm = permList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        return perm.defaultAction;
    }

    /**
     * Same rules and order as the Package overload, applied to PackageEx.
     */
    public int getAction(PackageEx pkg, int permId)
            throws SDKException {
            prepareList();
            if ((permId & pkg.getPermissionBitmap()) == 0) {
                throw new SDKException("Permission not found");
            }
            if ((permId & permFilter) == 0) {
                throw new SDKException("Permission locked");
            }
            if ((permId & pkg.getAcceptPermissions()) != 0) {
                return SDKConstants.ACTION_ACCEPT;
            }
            if ((permId & pkg.getPromptPermissions()) != 0) {
                return SDKConstants.ACTION_PROMPT;
            }
            if ((permId & pkg.getRejectPermissions()) != 0) {
                return SDKConstants.ACTION_REJECT;
            }
            SDKPermission perm = permList.get(permId);
            if (perm == null) {
                throw new SDKException("Permission not recognized");
            }
            return perm.defaultAction;
        }
    
    @Deprecated
    public int getAction(EventLog log) throws SDKException {
        prepareList();
        if (log.getAction() == -1) {
            SDKPermission perm = allPermList.get(log.getType());
            if (perm == null) {
                throw new SDKException("Permission not recognized");
            }
            return perm.defaultAction;
        } else {
            return log.getAction();
        }
    }
    
    /**
     * Same resolution as getAction(EventLog), for EventLogEx.
     */
    public int getActionEx(EventLogEx logEx) throws SDKException {
        prepareList();
        if (logEx.getAction() == -1) {
            SDKPermission perm = allPermList.get(logEx.getType());
            if (perm == null) {
                throw new SDKException("Permission not recognized");
            }
            return perm.defaultAction;
        } else {
            return logEx.getAction();
        }
    }

    public int getDefaultAction(int permId)
        throws SDKException {
        prepareList();
        SDKPermission perm = allPermList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        return perm.defaultAction;
    }

    /**
     * The local cache is updated before the remote call, and failures from the service are
     * swallowed. If the service call fails, this helper keeps the new value while the service does
     * not.
     */
    public void setDefaultAction(int permId, int action)
        throws SDKException {
        prepareList();
        SDKPermission perm = allPermList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        perm.defaultAction = action;
        try {
            mService.setDefaultAction(permId, action);
        } catch (Exception e) {
        }
    }

    /**
     * perm.name is a string resource id within the SDK application's resources, not the current
     * context's resources.
     */
    public String getPermissionName(int permId) throws SDKException {
        prepareList();
        SDKPermission perm = allPermList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        return resources.getString(perm.name);
    }

    public String getPermissionDesc(int permId) throws SDKException {
        prepareList();
        SDKPermission perm = allPermList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        return resources.getString(perm.description);
    }

    public String getPermissionHint(int permId) throws SDKException {
        prepareList();
        SDKPermission perm = allPermList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        return resources.getString(perm.hint);
    }

    /**
     * Returns the layout code, to be compared with the ACTIONLIST_ constants.
     */
    public int getActionList(int permId) throws SDKException {
        prepareList();
        SDKPermission perm = allPermList.get(permId);
        if (perm == null) {
            throw new SDKException("Permission not recognized");
        }
        return perm.actions;
    }
    
    /**
     * Searches only permList, so permissions outside the current filter are never returned.
     */
    public List<Integer> findPermissionByRisk(int risk) {
        prepareList();
        List<Integer> result = new ArrayList<Integer>();
        SDKPermission perm;
        for (int i = 0; i < permList.size(); i++) {
            perm = permList.valueAt(i);
            if (perm.risk == risk) {
                result.add(permList.keyAt(i));
            }
        }
        return result;
    }

    public List<Integer> findPermissionByGroup(int group) {
        prepareList();
        List<Integer> result = new ArrayList<Integer>();
        SDKPermission perm;
        for (int i = 0; i < permList.size(); i++) {
            perm = permList.valueAt(i);
            if (perm.group == group) {
                result.add(permList.keyAt(i));
            }
        }
        return result;
    }

    public String getActionName(int action) throws SDKException {
        prepareList();
        SDKAction a = actionList.get(action);
        if (a == null) {
            throw new SDKException("Action not recognized");
        }
        return resources.getString(a.name);
    }

    /**
     * The colored-name resource is parsed as HTML, so markup in that string becomes spans.
     */
    public Spanned getActionColoredName(int action) throws SDKException {
        prepareList();
        SDKAction a = actionList.get(action);
        if (a == null) {
            throw new SDKException("Action not recognized");
        }
        return Html.fromHtml(resources.getString(a.coloredName));
    }

    /**
     * Any failure of the remote call is reported as false, the same as "disabled".
     */
    public boolean getHIPSEnabled() {
        try {
            return mService.getHIPSEnabled();
        } catch (Exception e) {
        }
        return false;
    }

    public void setHIPSEnabled(boolean enabled) {
        try {
            mService.setHIPSEnabled(enabled);
        } catch (Exception e) {
        }
    }

    public boolean getROOTEnabled() {
        try {
            return mService.getROOTEnabled();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Failures are swallowed, so the caller gets no sign that the change did not reach the
     * service.
     */
    public void setROOTEnabled(boolean enabled) {
        try {
            mService.setROOTEnabled(enabled);
        } catch (Exception e) {
        }
    }

    /**
     * Call when done with this helper; after this the cached defaults no longer follow changes
     * made by the service.
     */
    public void recycle() {
        try {
            mService.unregisterDefaultActionListener(listener);
        } catch (Exception e) {
        }
    }

    /**
     * Appends into the existing arrays without clearing them. An id seen again replaces the old
     * entry, and ids missing from the new config stay cached.
     */
    private void prepareListThrow() throws Exception {
        List<SDKPermission> pList = mService.getPermissionConfig();
        for (SDKPermission perm : pList) {
            allPermList.append(perm.permId, perm);
        }
        List<SDKAction> aList = mService.getActionConfig();
        for (SDKAction action : aList) {
            actionList.append(action.action, action);
        }
    }

    /**
     * Reloads only when the configuration locale differs from the last one seen. Reload errors are
     * swallowed, so the older cache stays in use.
     */
    private void prepareList() {
        Locale locale = mContext.getResources().getConfiguration().locale;
        if ((currentLocale == null) || (!locale.equals(currentLocale))) {
            currentLocale = locale;
            try {
                prepareListThrow();
            } catch (Exception e) {
            }
            // Reapplied so permList points at the objects just reloaded instead of the replaced
            // ones.
            setPermissionFilter(permFilter);
        }
    }

}
