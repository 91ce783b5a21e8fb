/*
 * Orders SdkAppFile items with non-system apps before system apps, then by the default Collator
 * over their labels.
 */
package com.zenralix.security.utility;

import java.text.Collator;
import java.util.Comparator;

public final class SystemAndNameComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        final SdkAppFile file1 = (SdkAppFile)obj1;
        final SdkAppFile file2 = (SdkAppFile)obj2;
        final int n = 0x1 & file1.getPackageInfo2().applicationInfo.flags;
        final int n2 = 0x1 & file2.getPackageInfo2().applicationInfo.flags;
        if (n != n2) {
            // The system bit is 0 or 1, so for example a user app against a system app gives 0 - 1
            // = -1 and the user app sorts first.
            return n - n2;
        }
        final Collator instance = Collator.getInstance();
        return instance.getCollationKey(file1.getLabel().toString()).compareTo(instance.getCollationKey(file2.getLabel().toString()));
    }
}
