/*
 * Holds one day's traffic counters, received and sent, for cellular and Wi-Fi, all starting at
 * zero. The set methods overwrite a counter and the add methods accumulate into it.
 * toContentValues turns the record into a row, and DATE_WHERE_CLAUSE selects rows by that row's
 * date column.
 */
package com.zenralix.security.service.network;

import android.content.ContentValues;

public final class NetworkTrafficStats
{

	/**
	 * Formats to the selection date=? with one argument placeholder.
	 */
	public static final String	DATE_WHERE_CLAUSE	= String.format("%s=?",
															"date");

	private int					date;
	private long				cellRx;
	private long				cellTx;
	private long				wifiRx;
	private long				wifiTx;

	public NetworkTrafficStats(int date)
	{
		this.date = date;
		cellRx = cellTx = wifiRx = wifiTx = 0;
	}

	public final int getDate()
	{
		return date;
	}

	public final void setCellRx(long x)
	{
		cellRx = x;
	}

	public final long getCellRx()
	{
		return cellRx;
	}

	/**
	 * Plain long addition, so a sum beyond Long.MAX_VALUE wraps to a negative value.
	 */
	public final void addCellRx(long x)
	{
		cellRx += x;
	}

	public final long getCellTx()
	{
		return cellTx;
	}

	public final void setCellTx(long x)
	{
		cellTx = x;
	}

	public final long getWifiRx()
	{
		return wifiRx;
	}

	public final void addCellTx(long x)
	{
		cellTx += x;
	}

	public final long getWifiTx()
	{
		return wifiTx;
	}

	public final void setWifiRx(long x)
	{
		wifiRx = x;
	}

	public final ContentValues toContentValues()
	{
		ContentValues cv = new ContentValues();
		cv.put("date", Integer.valueOf(date));
		cv.put("cellrx", Long.valueOf(cellRx));
		cv.put("celltx", Long.valueOf(cellTx));
		cv.put("wifirx", Long.valueOf(wifiRx));
		cv.put("wifitx", Long.valueOf(wifiTx));
		return cv;
	}

	public final void addWifiRx(long x)
	{
		wifiRx += x;
	}

	public final void setWifiTx(long x)
	{
		wifiTx = x;
	}

	public final void addWifiTx(long x)
	{
		wifiTx += x;
	}

}
