/*
 * Orders AppPackageFile items by their labels using the default locale's Collator, so order
 * follows language rules rather than raw character codes.
 */
package com.zenralix.security.utility;

import java.text.Collator;
import java.util.Comparator;

public final class NameComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        final AppPackageFile file1 = (AppPackageFile)obj1;
        final AppPackageFile file2 = (AppPackageFile)obj2;
        final Collator instance = Collator.getInstance();
        return instance.getCollationKey(file1.getLabel().toString()).compareTo(instance.getCollationKey(file2.getLabel().toString()));
    }
}
