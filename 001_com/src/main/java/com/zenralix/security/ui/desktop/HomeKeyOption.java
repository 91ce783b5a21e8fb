/*
 * Enum with two constants, for enabling the home key or the search key.
 */
package com.zenralix.security.ui.desktop;

enum HomeKeyOption {
	ENABLE_HOME_KEY, ENABLE_SEARCH_KEY;
}
