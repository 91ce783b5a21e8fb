package com.zenralix.security.utility;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts larger files first. Equal sizes fall back to label order from the default locale Collator.
 */
public final class FileComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        AppPackageFile lFile = (AppPackageFile) lhs;
        AppPackageFile rFile = (AppPackageFile) rhs;

        // rhs minus lhs, so a positive value puts lhs after rhs.
        long compareValue = rFile.length() - lFile.length();
        if (compareValue == 0) {
            Collator collator = Collator.getInstance();
            CollationKey lKey = collator
                    .getCollationKey(lFile.getLabel().toString());
            CollationKey rKey = collator
                    .getCollationKey(rFile.getLabel().toString());
            return lKey.compareTo(rKey);
        }
        if (compareValue > 0)
            return 1;
        return -1;
    }
}
