package com.zenralix.security.service.network;

import android.content.ContentValues;

/**
 * One day's traffic for one uid, keyed by date in the high 32 bits and uid in the low 32 bits.
 */
public final class TrafficRecord
{
	public static final String dateUidSelection = "date_uid" + "=?";
	private long key;
	private long cellRx, cellTx, wifiRx, wifiTx;

	public TrafficRecord(int date, int uid)
	{
		super();
		// Example: date 16000, uid 10050 gives key 16000 * 2^32 + 10050.
		this.key = (long) date << 32;
		this.key += uid;
		this.cellRx = 0;
		this.cellTx = 0;
		this.wifiRx = 0;
		this.wifiTx = 0;
	}

	public TrafficRecord(long dateUid)
	{
		super();
		this.key = dateUid;
		this.cellRx = 0;
		this.cellTx = 0;
		this.wifiRx = 0;
		this.wifiTx = 0;
	}

	public final long getKey()
	{
		return this.key;
	}

	public final int getDate()
	{
		// Arithmetic shift recovers the date from the high half.
		return (int) (this.key >> 32);
	}

	public final int getUid()
	{
		// The int cast keeps only the low 32 bits, which hold the uid.
		return (int) (this.key & 0xFFFFFFFF);
	}

	public final long getCellRx()
	{
		return this.cellRx;
	}

	public final void setCellRx(long value)
	{
		this.cellRx = value;
	}

	public final void addCellRx(long value)
	{
		this.cellRx += value;
	}

	public final long getCellTx()
	{
		return this.cellTx;
	}

	public final void setCellTx(long value)
	{
		this.cellTx = value;
	}

	public final void addCellTx(long value)
	{
		this.cellTx += value;
	}

	public final long getWifiRx()
	{
		return this.wifiRx;
	}

	public final void setWifiRx(long value)
	{
		this.wifiRx = value;
	}

	public final void addWifiRx(long value)
	{
		this.wifiRx += value;
	}

	public final long getWifiTx()
	{
		return this.wifiTx;
	}

	public final void setWifiTx(long value)
	{
		this.wifiTx = value;
	}

	public final void addWifiTx(long value)
	{
		this.wifiTx += value;
	}

	public final ContentValues toContentValues()
	{
		ContentValues values = new ContentValues();
		values.put("date_uid", this.key);
		values.put("cellrx", this.cellRx);
		values.put("celltx", this.cellTx);
		values.put("wifirx", this.wifiRx);
		values.put("wifitx", this.wifiTx);
		return values;
	}
}
