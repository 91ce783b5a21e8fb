/*
 * Holds one launchable list row: the intent to start, its title and the prebuilt view shown for
 * it.
 */
package com.zenralix.security.ui.phone2;

import android.content.Intent;

import com.zenralix.security.ui.widgets.GenericListItem;

final class ActivityEntry {
	Intent intent;
	String title;
	GenericListItem view;

	ActivityEntry() {

	}
}
