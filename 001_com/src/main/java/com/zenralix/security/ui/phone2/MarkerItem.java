package com.zenralix.security.ui.phone2;

/**
 * Fields of one marker row, attached by MarkerAdapter as the row view's tag.
 */
final class MarkerItem {
	public int categoryId;
	public boolean editable;
	public String name;
	public long rowId;

	MarkerItem() {

	}
}
