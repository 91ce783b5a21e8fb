/*
 * Orders AppPackageFile items newest modification first. Ties are broken by the default Collator
 * over labels, which must be Strings or the cast fails.
 */
package com.zenralix.security.utility;

import java.text.Collator;
import java.util.Comparator;

public final class ModifiedTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        final AppPackageFile file1 = (AppPackageFile)obj1;
        final AppPackageFile file2 = (AppPackageFile)obj2;
        final long n = file2.lastModified() - file1.lastModified();
        if (n == 0L) {
            final Collator instance = Collator.getInstance();
            return instance.getCollationKey((String)file1.getLabel()).compareTo(instance.getCollationKey((String)file2.getLabel()));
        }
        // The long difference is mapped to ±1 rather than cast to int, which could lose its sign.
        if (n > 0L) {
            return 1;
        }
        return -1;
    }
}
