/*
 * Orders app entries for the optimize list, comparing their mark flags first and falling back to
 * locale-aware label order.
 */
package com.zenralix.security.ui.optimize.fragments;

import java.text.Collator;
import java.util.Comparator;

import com.zenralix.security.utility.AppPackageFile;

// Marked items come first; items with the same mark are ordered by label.
public final class ItemNameComparator implements Comparator {
   public final int compare(Object first, Object second) {
      AppPackageFile firstFile = (AppPackageFile) first;
      AppPackageFile secondFile = (AppPackageFile) second;
      if (firstFile.isMarked() == secondFile.isMarked()) {
         // Collator.getInstance follows the default locale, so label order uses its collation
         // rules. Two equal labels with the same mark give 0.
         Collator collator = Collator.getInstance();
         return collator.getCollationKey(firstFile.getLabel()
                                                  .toString())
                        .compareTo(collator.getCollationKey(secondFile.getLabel()
                                                                      .toString()));
      }
      // The marks differ here. A marked first entry gives -1 and an unmarked one gives 1, which
      // puts marked entries ahead.
      if (firstFile.isMarked())
         return -1;
      return 1;
   }
}
