/*
 * Holds one adware row with its SDK info and app file, and orders entries oldest first by the app
 * file's last-modified time.
 */
package com.zenralix.security.ui.adblock;

import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.utility.AppPackageFile;

final class AdwareEntry implements Comparable {
    public AdwareResult adwareRecord;
    public OpsDelta     sdkInfo;
    public AppPackageFile appInfo;

    @Override
    public final int compareTo(Object o) {
        // Maps the long difference to -1, 0 or 1 instead of casting it, since a cast to int could
        // overflow and flip the sign.
        long diff = this.appInfo.lastModified() - ((AdwareEntry) o).appInfo.lastModified();
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }
}
