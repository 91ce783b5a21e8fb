package com.zenralix.security.service.sdkhelper;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.RiskLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The "SDKHelper" service SecurityService hands to SDK apps: the app's permissions (their string
 * ids, default actions and action lists) and the HIPS switch. A permission's default action is its
 * risk level (the mode it falls back to) minus one, as in HIPSServiceEx.
 */
public class SDKHelperService extends ISDKHelperService.Stub {
    private final RemoteCallbackList<IDefaultActionListener> listeners = new RemoteCallbackList<IDefaultActionListener>();

    @Override
    public void registerDefaultActionListener(IDefaultActionListener listener) {
        listeners.register(listener);
    }

    @Override
    public void unregisterDefaultActionListener(IDefaultActionListener listener) {
        listeners.unregister(listener);
    }

    @Override
    public void setDefaultAction(int permId, int action) {
        Permission.getAllPermissions().findPermission(permId).setRiskLevel(action + 1);
        for (int i = listeners.beginBroadcast() - 1; i >= 0; i--) {
            try {
                listeners.getBroadcastItem(i).OnDefaultActionChanged(permId, action);
            } catch (RemoteException e) {
            }
        }
        listeners.finishBroadcast();
    }

    @Override
    public boolean getHIPSEnabled() {
        return SettingsStore.getBoolean2("enable_hips_service");
    }

    @Override
    public void setHIPSEnabled(boolean enabled) {
        SettingsStore.setBoolean("enable_hips_service", enabled);
    }

    @Override
    public boolean getROOTEnabled() {
        return false;
    }

    @Override
    public void setROOTEnabled(boolean enabled) {
    }

    /** Groups: the calls category (3075) is security, the privacy category (12412) privacy. */
    @Override
    public List<SDKPermission> getPermissionConfig() {
        List<SDKPermission> result = new ArrayList<SDKPermission>();
        for (Permission p : Permission.getAllPermissions().getPermissions()) {
            SDKPermission perm = new SDKPermission();
            perm.permId = p.getTypeId();
            perm.defaultAction = p.getRiskLevel() - 1;
            perm.name = p.getLabelRes();
            perm.description = p.getDescRes();
            perm.hint = p.getDetailRes();
            perm.actions = p.getLevels() == RiskLevel.ALL_LEVELS ? SDKConstants.ACTIONLIST_ACCEPT_PROMPT_REJECT
                    : SDKConstants.ACTIONLIST_ACCEPT_REJECT;
            perm.risk = p.getRiskLevel() == 2 ? SDKConstants.RISK_HIGH : SDKConstants.RISK_LOW;
            perm.group = (p.getTypeId() & 3075) != 0 ? SDKConstants.GROUP_SECURITY
                    : (p.getTypeId() & 12412) != 0 ? SDKConstants.GROUP_PRIVACY : SDKConstants.GROUP_OTHER;
            result.add(perm);
        }
        return result;
    }

    @Override
    public List<SDKAction> getActionConfig() {
        List<SDKAction> result = new ArrayList<SDKAction>();
        int[][] actions = { { SDKConstants.ACTION_ACCEPT, R.string.btn_allow },
                { SDKConstants.ACTION_PROMPT, R.string.traffic_policy_prompt },
                { SDKConstants.ACTION_REJECT, R.string.btn_deny } };
        for (int[] a : actions) {
            SDKAction action = new SDKAction();
            action.action = a[0];
            action.name = a[1];
            action.coloredName = a[1];
            result.add(action);
        }
        return result;
    }
}
