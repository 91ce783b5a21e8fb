/*
 * Orders package entries for a list. Selected entries come first, then apps without the system
 * flag before system apps, then entries by label under the default locale's collation rules.
 */
package com.zenralix.security.ui.battery;

import java.text.Collator;
import java.util.Comparator;

import com.zenralix.security.utility.AppPackageFile;

public final class AppInfoComparator implements Comparator
{
    public AppInfoComparator()
    {
        super();
    }

    public int compare(Object lhs, Object rhs)
    {
        AppPackageFile first = (AppPackageFile)lhs;
        AppPackageFile second = (AppPackageFile)rhs;
        if(first.isSelected() != second.isSelected()) {
            if(first.isSelected()) {
                return -1;
            }
            else {
                return 1;
            }
        }

        // ApplicationInfo.FLAG_SYSTEM: user apps sort before system apps
        int firstSystem = first.getPackageInfo2().applicationInfo.flags & 1;
        int secondSystem = second.getPackageInfo2().applicationInfo.flags & 1;
        // The masked flag is 0 or 1, so the difference is -1, 0 or 1. For example, a user app (0)
        // against a system app (1) gives -1, so the user app sorts first.
        if(firstSystem != secondSystem) {
            return firstSystem - secondSystem;
        }

        // Collation keys compare labels by locale rules rather than raw character codes. A
        // collator is fetched again on every comparison.
        Collator collator = Collator.getInstance();
        return collator.getCollationKey(first.getLabel().toString()).compareTo(collator.getCollationKey(second.getLabel().toString()));
    }
}
