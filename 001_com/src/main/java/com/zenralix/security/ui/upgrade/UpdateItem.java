/*
 * One row of the update list. It starts disabled, and both UpdateDetail fields are filled with
 * fresh objects at construction, so they are non-null from the start.
 */
package com.zenralix.security.ui.upgrade;

final class UpdateItem {
	public int id;
	public String title;
	public String summary;
	public String status;
	public boolean enabled;
	public UpdateDetail detail = new UpdateDetail((byte)0);
	public UpdateDetail fallbackDetail = new UpdateDetail((byte)0);

	public UpdateItem(int itemId, String itemTitle)
	{
		this.id = itemId;
		this.title = itemTitle;
        this.enabled = false;
	}
}
