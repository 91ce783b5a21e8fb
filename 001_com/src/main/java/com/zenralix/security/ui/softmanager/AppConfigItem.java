/*
 * Holds one row of the per-app settings list. AppConfigLoader fills it, and ExpandableAppAdapter
 * reads it to choose the row's text and icons.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.RiskLevelList;
import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.service.core.sdk.model.PackageDelta;

import java.util.List;

final class AppConfigItem
{

    int selectType;
    String selectLabel;
    Permission appInfo;
    /**
     * Row kind set by AppConfigLoader: 0 is a permission, 1 adware, 2 startup receivers, and 3 the
     * row built from getProcessInfo.
     */
    int type;
    String title;
    String summary;
    AdwareResult adBlockInfo;
    PackageDelta sdkInfo;
    List components;
    /**
     * Stays 0 until the loader sets it. The adapter draws its icons for states 1, 2 and 3.
     */
    int state;
    RiskLevelList rule;

    AppConfigItem(String s, String s1, int i)
    {
        appInfo = null;
        selectType = -1;
        selectLabel = "";
        adBlockInfo = null;
        sdkInfo = null;
        components = null;
        state = 0;
        type = 0;
        title = s;
        summary = s1;
        type = i;
    }
}
