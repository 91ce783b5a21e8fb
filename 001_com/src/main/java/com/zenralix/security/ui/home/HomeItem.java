package com.zenralix.security.ui.home;

import com.zenralix.security.R;

/**
 * One tile of the home grid. The tile's id (0 to 11) is kept in the count field, as HomeActivity
 * reads it back with getCount().
 */
final class HomeItem {
	private static final int[] ICONS = { R.drawable.home_item_optimize, R.drawable.home_item_battery,
			R.drawable.home_item_softmanager, R.drawable.home_item_phone, R.drawable.home_item_network,
			R.drawable.home_item_adware, R.drawable.home_item_antivirus,
			R.drawable.home_item_notification, R.drawable.home_item_privacy_space,
			R.drawable.home_item_antitheft, R.drawable.home_item_phone_enhance,
			R.drawable.home_item_backup };
	private static final int[] TEXTS = { R.string.home_item_optimize, R.string.home_item_battery,
			R.string.home_item_softmanager, R.string.home_item_phone, R.string.home_item_network,
			R.string.home_item_adware, R.string.home_item_antivirus,
			R.string.home_item_notification, R.string.home_item_privacy_space,
			R.string.home_item_antitheft, R.string.home_item_phone_enhance,
			R.string.home_item_backup };

	private int count;
	private int iconRes;
	private int textRes;

	static int iconResFor(int id) {
		return ICONS[id];
	}

	static int textResFor(int id) {
		return TEXTS[id];
	}

	int getCount() {
		return count;
	}

	void setCount(int count) {
		this.count = count;
	}

	int getIconRes() {
		return iconRes;
	}

	void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	int getTextRes() {
		return textRes;
	}

	void setTextRes(int textRes) {
		this.textRes = textRes;
	}
}
