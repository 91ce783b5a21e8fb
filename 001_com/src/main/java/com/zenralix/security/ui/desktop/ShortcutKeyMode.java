/*
 * Two values naming the key being enabled: home or search.
 */
package com.zenralix.security.ui.desktop;

enum ShortcutKeyMode
{
	ENABLE_HOME_KEY, ENABLE_SEARCH_KEY
}
