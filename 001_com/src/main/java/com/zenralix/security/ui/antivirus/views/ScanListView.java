/*
 * ListView that owns its ScanResultAdapter and the scanStatus list of ScanEntry rows, which the
 * adapter reads directly.
 */
package com.zenralix.security.ui.antivirus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zenralix.security.ui.antivirus.ScanEntry;

import java.util.ArrayList;
import java.util.List;

public class ScanListView extends ListView
{
	private ScanResultAdapter scanListAdapter = new ScanResultAdapter(this);

	List scanStatus = new ArrayList();

	public ScanListView(Context context)
	{
		super(context);
		setAdapter(scanListAdapter);
	}

	public ScanListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setAdapter(scanListAdapter);
	}

	public ScanListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setAdapter(scanListAdapter);
	}

	/**
	 * Appends without notifying the adapter; the row appears after the next refresh or notify.
	 */
	public void addVirusDetail(ScanEntry status)
	{
		scanStatus.add(status);
	}

	public void clear()
	{
		scanStatus.clear();
		scanListAdapter.notifyDataSetChanged();
	}

	public void notifyData(ScanEntry entry) {
		// Newest entries go to the top.
		scanStatus.add(0, entry);
		scanListAdapter.notifyDataSetChanged();
	}

	public void refresh()
	{
		scanListAdapter.notifyDataSetChanged();
		// Scrolls to the last row; with an empty list the position is -1.
		setSelection(scanListAdapter.getCount() - 1);
	}

	public void setScanResult(List status)
	{
		// Keeps the caller's list itself, not a copy; null is allowed, since the adapter then
		// reports zero rows.
		this.scanStatus = status;
		refresh();
	}

}
