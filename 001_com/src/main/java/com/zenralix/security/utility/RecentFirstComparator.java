/*
 * Orders SdkAppFile entries by countFlagBits, highest first, and breaks ties by comparing labels
 * with the default locale's Collator; for example, counts 3 and 1 put the 3 first, and equal
 * counts sort "Apple" before "Banana".
 */
package com.zenralix.security.utility;

import java.text.Collator;
import java.util.Comparator;

public final class RecentFirstComparator implements Comparator {
	@Override
	public final int compare(Object file1, Object file2) {
		long recentNess = ((SdkAppFile) file2).countFlagBits() - ((SdkAppFile) file1).countFlagBits();
		if (recentNess == 0L) {
			Collator collator = Collator.getInstance();
			return collator.getCollationKey(((SdkAppFile) file1).getLabel().toString()).compareTo(
					collator.getCollationKey(((SdkAppFile) file2).getLabel().toString()));
		} else if (recentNess > 0L) {
			return 1;
		} else {
			return -1;
		}
	}
}
