package com.zenralix.security.ui.home;

import android.widget.TextView;

/**
 * Row views of the about lists, kept in the row's tag.
 */
final class AboutViewHolder {
	TextView label;
}
