/*
 * Selects whether a list fragment reads and writes the blacklist or whitelist provider.
 */
package com.zenralix.security.ui.phone2;

enum ListMode {
	Black, White;
}
