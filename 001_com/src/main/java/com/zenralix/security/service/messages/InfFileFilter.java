/*
 * Accepts file names ending in ".inf" in any letter case, such as "00012345.INF", so uploadReports
 * lists only report files.
 */
package com.zenralix.security.service.messages;

import java.io.File;
import java.io.FilenameFilter;

final class InfFileFilter
	implements FilenameFilter
{
	final CacheSyncThread syncThread;

	InfFileFilter(CacheSyncThread syncThread)
	{
		this.syncThread = syncThread;
	}

	@Override
	public final boolean accept(File paramFile, String paramString)
	{
		if (paramString.toLowerCase().endsWith(".inf"))
			return true;
		return false;
	}
}
