/*
 * Tag carried by a keyword list item: the provider row id and the keyword text.
 */
package com.zenralix.security.ui.phone2;

final class KeywordTag {
	public long id;
	public String keyword;

	KeywordTag() {
	}
}
