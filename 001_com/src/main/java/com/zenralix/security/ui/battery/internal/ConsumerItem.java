/*
 * Pairs an app package file with a checked flag and a sort key, widened from the int constructor
 * argument to long.
 */
package com.zenralix.security.ui.battery.internal;

import com.zenralix.security.utility.AppPackageFile;

public final class ConsumerItem implements Comparable {

    public AppPackageFile appFile;
    public boolean        checked;
    public long           sortKey;

    public ConsumerItem(AppPackageFile file, int i1, boolean flag) {
        appFile = file;
        sortKey = i1;
        checked = flag;
    }

    // Orders items by descending sort key.
    @Override
    public final int compareTo(Object obj) {
        long l;
        l = ((ConsumerItem)obj).sortKey - sortKey;
        if (l != 0L) {
            // Only the sign of the difference is returned, so the long is never narrowed to int;
            // e.g. own key 5 and other key 9 give 4, so this item sorts after.
            return l <= 0L ? -1 : 1;
        }
        return 0;
    }
}
