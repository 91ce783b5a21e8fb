package com.zenralix.security.service.network.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.SparseArray;

import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficRecord;

/**
 * Serves traffic data under these paths: global, global/today, uid, uid/today and state (the
 * monitoring on/off switch).
 */
public class TrafficMonitorProvider extends ContentProvider
{
	public static final Uri contentUri = Uri.parse("content://" + "com.zenralix.security.trafficmonitor");
	private static final UriMatcher uriMatcher;
	private TrafficRecorder trafficData;
	private TrafficMonitor monitorController;

	static
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.zenralix.security.trafficmonitor", "global", 1);
		uriMatcher.addURI("com.zenralix.security.trafficmonitor", "global/today", 2);
		uriMatcher.addURI("com.zenralix.security.trafficmonitor", "uid", 3);
		uriMatcher.addURI("com.zenralix.security.trafficmonitor", "uid/today", 4);
		uriMatcher.addURI("com.zenralix.security.trafficmonitor", "state", 5);
	}

	private Cursor buildUidCursor()
	{
		SparseArray trafficStats = trafficData.getUidTraffic();
		String[] columnNames = new String[]{"date_uid", "cellrx", "celltx", "wifirx", "wifitx"};
		// One row per uid entry in the recorder's current set, with the packed date_uid key as the
		// first column.
		MatrixCursor cursor = new MatrixCursor(columnNames, trafficStats.size());
		for(int i = 0; i < trafficStats.size(); i++)
		{
			TrafficRecord items = (TrafficRecord) trafficStats.valueAt(i);
			Object[] rowData = new Object[]{items.getKey(), items.getCellRx(), items.getCellTx(), items.getWifiRx(), items.getWifiTx()};
			cursor.addRow(rowData);
		}
		return cursor;
	}

	private static Integer parseIntParam(Uri uri, String name)
	{
		try
		{
			// A missing parameter passes null to parseInt, which throws; so both missing and
			// non-numeric values yield null, meaning no bound.
			return Integer.parseInt(uri.getQueryParameter(name));
		}
		catch(Exception e)
		{
			return null;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] projection)
	{
		// Only the bare root URI resets; it reports 0 rows even though everything is cleared.
		if(contentUri.equals(uri))
		{
			trafficData.resetDatabase();
			// Refresh after the reset so the monitor does not keep counting from its previous
			// totals.
			monitorController.requestRefresh();
			return 0;
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues projection)
	{
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public boolean onCreate()
	{
		trafficData = new TrafficRecorder(getContext());
		monitorController = new TrafficMonitor(getContext(), trafficData);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		int match = uriMatcher.match(uri);
		switch(match)
		{
		case 1:
			Integer from = parseIntParam(uri, "from");
			Integer to = parseIntParam(uri, "to");
			return trafficData.queryGlobalTraffic(from, to);
		case 2:
			NetworkTrafficStats items = trafficData.getGlobalTraffic();
			MatrixCursor cursor = new MatrixCursor(new String[]{"date", "cellrx", "celltx", "wifirx", "wifitx"}, 1);
			cursor.addRow(new Object[]{items.getDate(), items.getCellRx(), items.getCellTx(), items.getWifiRx(), items.getWifiTx()});
			return cursor;
		case 3:
			from = parseIntParam(uri, "from");
			to = parseIntParam(uri, "to");
			Integer uid = parseIntParam(uri, "uid");
			return trafficData.queryUidTraffic(from, to, uid);
		case 4:
			return buildUidCursor();
		case 5:
			cursor = new MatrixCursor(new String[]{"state"}, 1);
			// State is sent as 1 or 0; TrafficQuery treats any nonzero value as enabled.
			cursor.addRow(new Object[]{monitorController.isMonitoring() ? 1 : 0});
			return cursor;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int match = uriMatcher.match(uri);
		switch(match)
		{
		case 5:
			Boolean state = values.getAsBoolean("state");
			// A missing or unreadable state leaves monitoring unchanged but still reports one row
			// updated.
			if(state != null)
			{
				if(state)
				{
					monitorController.start();
				}
				else
				{
					monitorController.stop();
				}
			}
			return 1;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
}
