/*
 * handleMessage runs on the looper of CacheSyncThread, the same thread that runs commitPending and
 * uploadReports. Messages 10 to 21 queue an event, then post message 1, which restarts a delayed
 * message 2. Message 2 commits the queue and schedules message 3 for the next shifted day
 * boundary, or sends it at once when commitPending returns true. Message 3 uploads stored reports
 * and re-arms itself. Message 0 stops the looper.
 */
package com.zenralix.security.service.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CacheSyncHandler extends Handler
{
	final CacheSyncThread syncThread;
	/**
	 * Delay before message 2 fires; reset at each commit and shortened while events keep arriving.
	 */
	int delayMs = ReportManager.intervalMs;

	CacheSyncHandler(CacheSyncThread syncThread)
	{
		this.syncThread = syncThread;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:
				Looper.myLooper().quit();
				return;
			case 1:
				// Restarting the timer means a burst of events yields one commit, delayMs after
				// the last event.
				removeMessages(2);
				sendEmptyMessageDelayed(2, this.delayMs);
				return;
			case 2:
			{
				this.delayMs = ReportManager.intervalMs;
				if (this.syncThread.commitPending())
				{
					sendMessage(obtainMessage(3, Boolean.valueOf(false)));
					return;
				}
				// Time until the next day boundary shifted by firstRunTime. A remainder of 3600000
				// gives a delay of 82800000 ms.
				long l2 = (System.currentTimeMillis() + ReportManager.firstRunTime) % 86400000L;
				sendMessageDelayed(obtainMessage(3, Boolean.valueOf(false)), 86400000L - l2);
				return;
			}
			case 3:
			{
				boolean bool = ((Boolean)message.obj).booleanValue();
				long l2 = (System.currentTimeMillis() + ReportManager.firstRunTime) % 86400000L;
				// Drops any other queued message 3 before re-arming a single one.
				removeMessages(3);
				this.syncThread.uploadReports(bool);
				sendMessageDelayed(obtainMessage(3, Boolean.valueOf(false)), 86400000L - l2);
				return;
			}
			case 10:
				this.syncThread.pendingItems.add((PermissionChangeEvent)message.obj);
				break;
			case 11:
				this.syncThread.pendingFlags.add((PackageChangeEvent)message.obj);
				break;
			case 12:
				this.syncThread.pendingFields.add((VirusRecord)message.obj);
				break;
			case 13:
				this.syncThread.pendingNames.add((String)message.obj);
				break;
			case 16:
				this.syncThread.pendingStrings.add((String)message.obj);
				break;
			case 17:
				this.syncThread.pendingTitles.add((SmsRecord)message.obj);
				break;
			case 18:
				this.syncThread.pendingTexts.add((SmsRecord)message.obj);
				break;
			case 19:
				this.syncThread.pendingMethods.add((VirusRecord)message.obj);
				break;
			case 20:
				this.syncThread.pendingRules.add((AdwareEvent)message.obj);
				break;
			case 21:
			{
				MarkNumberRequest localMarkNumberRequest2 = (MarkNumberRequest)message.obj;
				// Keyed by number, so a later request for the same number replaces the earlier
				// one.
				if (localMarkNumberRequest2 != null)
					this.syncThread.pendingPackages.put(localMarkNumberRequest2.number, localMarkNumberRequest2);
				break;
			}
			default:
				// Unknown codes return without queueing anything or scheduling a commit.
				return;
		}
		// shorten the commit delay while new data keeps arriving before a pending commit
		if (hasMessages(2))
		{
			// Example: 70000 drops to 50000, then falls in steps of 1000 until it reaches 10000.
			if (this.delayMs > 60000)
				this.delayMs += -20000;
			else if (this.delayMs > 10000)
				this.delayMs += -1000;
		}
		sendEmptyMessage(1);
	}
}
