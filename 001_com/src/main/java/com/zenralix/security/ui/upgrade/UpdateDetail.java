/*
 * Plain holder for one downloadable update: id, file name, title, description and its UpdateInfo.
 */
package com.zenralix.security.ui.upgrade;

final class UpdateDetail
{
	public int id;
	public String fileName;
	public String title;
	public String description;
	public UpdateInfo info;

	private UpdateDetail()
	{
	}

	UpdateDetail(byte ignored)
	{
		this();
	}
}
