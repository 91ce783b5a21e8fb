/*
 * Orders AppPackageFile entries so that marked ones come before unmarked ones, and sorts within
 * each group by label using the default-locale Collator. For example, a marked "Zed" sorts before
 * an unmarked "Alpha".
 */
package com.zenralix.security.ui.optimize.fragments;

import com.zenralix.security.utility.AppPackageFile;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

public final class AppNameComparator implements Comparator
{
	@Override
	public final int compare(Object first, Object second)
	{
		AppPackageFile lhs = (AppPackageFile) first;
		AppPackageFile rhs = (AppPackageFile) second;
		if (lhs.isMarked() == rhs.isMarked())
		{
			Collator collator = Collator.getInstance();
			CollationKey lhsKey = collator.getCollationKey(lhs.getLabel().toString());
			CollationKey rhsKey = collator.getCollationKey(rhs.getLabel().toString());
			return lhsKey.compareTo(rhsKey);
		}

		return lhs.isMarked() ? -1 : 1;
	}

}
