/*
 * Comparator that puts larger RubbishItems first. With sizes 500 and 200, 200 − 500 is negative,
 * so it returns −1 and the 500 item sorts first. Equal sizes fall back to comparing labels by the
 * default locale's Collator.
 */
package com.zenralix.security.ui.optimize.fragments;

import java.text.Collator;
import java.util.Comparator;

// Orders by size descending, then by label
public final class CacheSizeComparator implements Comparator
{
	@Override
	public final int compare(Object first, Object second) {
		RubbishItem firstItem = (RubbishItem) first;
		long difference = ((RubbishItem) second).size - firstItem.size;
		if (difference == 0L) {
			Collator collator = Collator.getInstance();
			return collator.getCollationKey(firstItem.label).compareTo(collator.getCollationKey(((RubbishItem) second).label));
		}
		if (difference > 0L)
			return 1;
		return -1;
	}
}
