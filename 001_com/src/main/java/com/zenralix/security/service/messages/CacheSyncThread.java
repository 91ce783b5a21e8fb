/*
 * Collects report events on its own looper thread and folds them into a per-day report file in the
 * info directory. run installs CacheSyncHandler on this thread's looper, and that handler fills
 * the pending lists and calls commitPending and uploadReports. commitPending calls loadDatabase to
 * read today's file and rebuild the label-to-position indexes. It then applies each pending list
 * in a fixed order, clears all lists and indexes, and writes the report back. uploadReports later
 * passes stored .inf files to AnonymousReporter and deletes them.
 */
package com.zenralix.security.service.messages;

import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.zenralix.security.service.report.AnonymousReporter;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.HexUtils;
import com.zenralix.security.utility.PackageManagerWrapper;

final class CacheSyncThread extends Thread
{
	final ReportManager service;

	/**
	 * Maps a package label to its position in the report's rule list; rebuilt by loadDatabase and
	 * cleared after each commit.
	 */
	private HashMap nameIndex;
	/**
	 * Maps a label to an action position; the label is taken from the rule that the action's
	 * pageId points at.
	 */
	private HashMap fieldIndex;
	/**
	 * Maps a label to a detail position, resolved through the detail's kind used as a rule index.
	 */
	private HashMap methodIndex;
	/**
	 * Maps a string's hashCode to its position in the network-info string list, so two strings
	 * with equal hashes count as one.
	 */
	private HashMap hashIndex;
	/**
	 * Filled by CacheSyncHandler: permission events (message 10), package changes (11), names
	 * (13), virus records for actions (12) and details (19), strings (16), SMS records for entries
	 * (18) and extras (17), and adware events (20).
	 */
	List pendingItems;
	List pendingFlags;
	List pendingNames;
	List pendingFields;
	List pendingMethods;
	List pendingStrings;
	List pendingTexts;
	List pendingTitles;
	List pendingRules;
	/**
	 * Requests keyed by number, so each number appears once; filled by message 21 and by
	 * loadDatabase.
	 */
	Map pendingPackages;

	CacheSyncThread(ReportManager service)
	{
		this.nameIndex = new HashMap();
		this.fieldIndex = new HashMap();
		this.methodIndex = new HashMap();
		this.hashIndex = new HashMap();
		this.pendingItems = new ArrayList();
		this.pendingFlags = new ArrayList();
		this.pendingNames = new ArrayList();
		this.pendingFields = new ArrayList();
		this.pendingMethods = new ArrayList();
		this.pendingStrings = new ArrayList();
		this.pendingTexts = new ArrayList();
		this.pendingTitles = new ArrayList();
		this.pendingRules = new ArrayList();
		this.pendingPackages = new HashMap();

		this.service = service;
	}

	/**
	 * Reads today's report, or starts an empty one, and fills the four indexes from it. The
	 * indexes are not cleared here; commitPending clears them at the end of each run.
	 */
	private ScanReportBuilder loadDatabase()
	{
		ScanReportBuilder localScanReportBuilder = null;
		try
		{
			// one report file per day, named after the number of days since the epoch
			String str = String.format("%s/%08d%s", new Object[] { CommonUtils.getInfoDir(this.service.context), Long.valueOf(System.currentTimeMillis() / 86400000L), ".inf" });
			File localFile = new File(str);
			if (localFile.exists())
			{
				FileInputStream localFileInputStream = new FileInputStream(localFile);
				try
				{
					localScanReportBuilder = (ScanReportBuilder)ScanReport.newBuilder().mergeFrom(localFileInputStream);
					localScanReportBuilder.buildPartial();
				}
				finally
				{
					localFileInputStream.close();
				}
			}
		}
		catch (Exception localException1)
		{
		}
		// A missing or unreadable file leaves the builder null, so the day starts from an empty
		// report that the next save writes over the file.
		if (localScanReportBuilder == null)
			localScanReportBuilder = ScanReport.newBuilder();
		int i = 0;
		// When several rules share a label, the last position wins.
		while (i < localScanReportBuilder.getRuleCount())
		{
			Metrics localMetrics = localScanReportBuilder.getRule(i);
			this.nameIndex.put(localMetrics.getLabel(), Integer.valueOf(i));
			++i;
		}
		int j = 0;
		while (j < localScanReportBuilder.getActionCount())
		{
			PageInfo localPageInfo = localScanReportBuilder.getAction(j);
			// Actions are keyed by the label of the rule named by their pageId, not by a label of
			// their own.
			this.fieldIndex.put(localScanReportBuilder.getRule(localPageInfo.getPageId()).getLabel(), Integer.valueOf(j));
			++j;
		}
		int k = 0;
		while (k < localScanReportBuilder.getDetailCount())
		{
			ScanDetail localScanDetail = localScanReportBuilder.getDetail(k);
			this.methodIndex.put(localScanReportBuilder.getRule(localScanDetail.getKind()).getLabel(), Integer.valueOf(k));
			++k;
		}
		if (localScanReportBuilder.hasNetworkInfo())
		{
			int l = 0;
			while (l < localScanReportBuilder.getNetworkInfo().getStringCount())
			{
				// Keyed by hashCode only, matching the duplicate check in commitPending.
				this.hashIndex.put(localScanReportBuilder.getNetworkInfo().getString(l).hashCode(), Integer.valueOf(l));
				++l;
			}
		}
		int i1 = 0;
		while (i1 < localScanReportBuilder.getRecordCount())
		{
			AppRecord localAppRecord = localScanReportBuilder.getRecord(i1);
			// Stored requests join pendingPackages and are handed to addSnapshot again at
			// commit. A null result is skipped.
			MarkNumberRequest localMarkNumberRequest = ReportManager.toSnapshot(this.service, localAppRecord);
			if (localMarkNumberRequest != null)
				this.pendingPackages.put(localMarkNumberRequest.number, localMarkNumberRequest);
			++i1;
		}
		return localScanReportBuilder;
	}

	/**
	 * A file that fails to parse is deleted. Any other exception ends the whole pass, and the
	 * remaining files stay for the next call.
	 */
	void uploadReports(boolean uploadAll)
	{
		try
		{
			// Prefix of today's file name, for example "00012345" for day 12345.
			String str = String.format("%08d", new Object[] { Long.valueOf(System.currentTimeMillis() / 86400000L) });
			File localFile1 = new File(CommonUtils.getInfoDir(this.service.context));
			if ((localFile1.exists()) && (localFile1.isDirectory()))
			{
				// listFiles returns null when the directory cannot be read; the loop then throws,
				// and the outer catch ends the pass.
				File[] arrayOfFile = localFile1.listFiles(new InfFileFilter(this));
				for (File localFile2 : arrayOfFile)
				{
					// today's report is still being written and is only sent when everything is requested
					if ((localFile2.getName().startsWith(str)) && (!uploadAll))
						continue;
					FileInputStream localFileInputStream = new FileInputStream(localFile2);
					ScanReportBuilder localScanReportBuilder;
					try
					{
						localScanReportBuilder = (ScanReportBuilder)ScanReport.newBuilder().mergeFrom(localFileInputStream);
					}
					catch (Exception localException2)
					{
						// An unreadable file is removed so it does not hold back later files.
						localFile2.delete();
						continue;
					}
					finally
					{
						localFileInputStream.close();
					}
					AnonymousReporter.getInstance().addInfo(localScanReportBuilder.buildPartial());
					localScanReportBuilder.buildPartial();
					// Deleted only after addInfo returns.
					localFile2.delete();
				}
			}
		}
		catch (Exception localException)
		{
		}
	}

	/**
	 * Merges every pending list into today's report and saves it. Returns true when the saved
	 * timestamp is not the current day count, or when the save throws; CacheSyncHandler then
	 * starts an upload at once. An existing entry is removed and reinserted at the same index, so
	 * the positions held in the indexes and in pageId and kind fields stay valid.
	 */
	final boolean commitPending()
	{
		ScanReportBuilder localScanReportBuilder = loadDatabase();

		Iterator localIterator1 = this.pendingItems.iterator();
		while (localIterator1.hasNext())
		{
			PermissionChangeEvent localPackageInfoEvent = (PermissionChangeEvent)localIterator1.next();
			try
			{
				localScanReportBuilder.getRuleCount();
				int n;
				MetricsBuilder localMetrics3;
				// An existing rule is lifted out and later reinserted at the same index n, so no
				// other rule shifts position.
				if (this.nameIndex.get(localPackageInfoEvent.pkgName) != null)
				{
					n = ((Integer)this.nameIndex.get(localPackageInfoEvent.pkgName)).intValue();
					if (n >= 0 && n < localScanReportBuilder.getRuleCount())
					{
						localMetrics3 = localScanReportBuilder.getRule(n).copyToBuilder();
						localScanReportBuilder.removeRule(n);
					}
					else
						localMetrics3 = null;
				}
				else
				{
					// With no rule yet, n is replaced below by the end of the list.
					n = 0;
					localMetrics3 = null;
				}
				if (localMetrics3 == null)
				{
					localMetrics3 = Metrics.createBuilder();
					localMetrics3.setLabel(localPackageInfoEvent.pkgName);
					try
					{
						// Bit 0x1 of ApplicationInfo.flags is FLAG_SYSTEM: system apps get
						// priority 40 and others 32. A lookup failure leaves the priority unset.
						if ((0x1 & new PackageManagerWrapper(this.service.context).getApplicationInfo(localPackageInfoEvent.pkgName, 8192).flags) != 0)
							localMetrics3.setPriority(40);
						else
							localMetrics3.setPriority(32);
					}
					catch (Exception localException)
					{
					}
					// Inserting at the current count appends, and nameIndex is pointed at that new
					// slot.
					n = localScanReportBuilder.getRuleCount();
					this.nameIndex.remove(localPackageInfoEvent.pkgName);
					this.nameIndex.put(localPackageInfoEvent.pkgName, Integer.valueOf(n));
				}
				// The three permission masks and the uid go into the rule's start, end, duration
				// and size fields.
				localMetrics3.setStartMillis(localPackageInfoEvent.mode3Mask);
				localMetrics3.setEndMillis(localPackageInfoEvent.mode1Mask);
				localMetrics3.setDurationMillis(localPackageInfoEvent.mode2Mask);
				localMetrics3.setSizeBytes(localPackageInfoEvent.uid);
				localScanReportBuilder.insertRule(n, localMetrics3);
			}
			catch (Exception localException)
			{
			}
		}

		Iterator localIterator2 = this.pendingFlags.iterator();
		while (localIterator2.hasNext())
		{
			PackageChangeEvent localPackageChangeEvent = (PackageChangeEvent)localIterator2.next();
			try
			{
				localScanReportBuilder.getRuleCount();
				int i;
				MetricsBuilder localMetrics2;
				// Uses the same lift-and-reinsert as the permission loop.
				if (this.nameIndex.get(localPackageChangeEvent.pkgName) != null)
				{
					i = ((Integer)this.nameIndex.get(localPackageChangeEvent.pkgName)).intValue();
					if (i >= 0 && i < localScanReportBuilder.getRuleCount())
					{
						localMetrics2 = localScanReportBuilder.getRule(i).copyToBuilder();
						localScanReportBuilder.removeRule(i);
					}
					else
						localMetrics2 = null;
				}
				else
				{
					i = 0;
					localMetrics2 = null;
				}
				if (localMetrics2 == null)
				{
					localMetrics2 = Metrics.createBuilder();
					localMetrics2.setLabel(localPackageChangeEvent.pkgName);
					try
					{
						int flags = new PackageManagerWrapper(this.service.context).getApplicationInfo(localPackageChangeEvent.pkgName, 8192).flags;
						// Bit 0x40000 gives 32 only when bit 0x1 is clear. With neither bit set,
						// the priority stays unset.
						if ((0x1 & flags) != 0)
							localMetrics2.setPriority(40);
						else if ((0x40000 & flags) != 0)
							localMetrics2.setPriority(32);
					}
					catch (Exception localException)
					{
					}
					i = localScanReportBuilder.getRuleCount();
					this.nameIndex.remove(localPackageChangeEvent.pkgName);
					this.nameIndex.put(localPackageChangeEvent.pkgName, Integer.valueOf(i));
				}
				// The event's flags are ORed in when enabled and masked out otherwise. Example:
				// priority 40 with flags 8 disabled gives 40 & ~8 = 32.
				if (localPackageChangeEvent.enabled)
					localMetrics2.setPriority(localPackageChangeEvent.flags | localMetrics2.getPriority());
				else
					localMetrics2.setPriority(localMetrics2.getPriority() & (0xFFFFFFFF ^ localPackageChangeEvent.flags));
				localScanReportBuilder.insertRule(i, localMetrics2);
			}
			catch (Exception localException)
			{
			}
		}

		Iterator localIterator3 = this.pendingNames.iterator();
		while (localIterator3.hasNext())
		{
			String str1 = (String)localIterator3.next();
			// Names with no action are ignored. A match only gains the FLAG_EXTRA bit in its count
			// and is reinserted at the same position.
			if (this.fieldIndex.get(str1) != null)
			{
				int k = ((Integer)this.fieldIndex.get(str1)).intValue();
				if (k >= 0 && k < localScanReportBuilder.getActionCount())
				{
					PageInfoBuilder localPageInfoBuilder = localScanReportBuilder.getAction(k).toBuilder();
					localPageInfoBuilder.setCount(localPageInfoBuilder.getCount() | ReportManager.FLAG_EXTRA);
					localScanReportBuilder.removeAction(k);
					localScanReportBuilder.insertAction(k, localPageInfoBuilder);
				}
			}
		}

		Iterator localIterator4 = this.pendingFields.iterator();
		while (localIterator4.hasNext())
		{
			VirusRecord localVirusRecord3 = (VirusRecord)localIterator4.next();
			localScanReportBuilder.getActionCount();
			int j;
			PageInfoBuilder localPageInfoBuilder;
			if (this.fieldIndex.get(localVirusRecord3.pkgName) != null)
			{
				j = ((Integer)this.fieldIndex.get(localVirusRecord3.pkgName)).intValue();
				if (j >= 0 && j < localScanReportBuilder.getActionCount())
				{
					localPageInfoBuilder = localScanReportBuilder.getAction(j).toBuilder();
					// A matching title means nothing changed, so the record is skipped and the
					// action stays where it is.
					if (localPageInfoBuilder.hasTitle() && localPageInfoBuilder.getTitle().equals(localVirusRecord3.virusName))
						continue;
					localScanReportBuilder.removeAction(j);
				}
				else
					localPageInfoBuilder = null;
			}
			else
			{
				j = 0;
				localPageInfoBuilder = null;
			}
			if (localPageInfoBuilder == null)
			{
				// A new action needs a rule for its pageId, so one is appended when the package
				// has none. With FLAG_VALUE set in type the priority stays unset; otherwise it is
				// 32, or 40 when FLAG_NAME is set.
				if (this.nameIndex.get(localVirusRecord3.pkgName) == null)
				{
					MetricsBuilder localMetricsBuilder2 = Metrics.createBuilder();
					localMetricsBuilder2.setLabel(localVirusRecord3.pkgName);
					if ((ReportManager.FLAG_VALUE & localVirusRecord3.type) == 0)
					{
						localMetricsBuilder2.setPriority(32);
						if ((ReportManager.FLAG_NAME & localVirusRecord3.type) != 0)
							localMetricsBuilder2.setPriority(40);
					}
					localScanReportBuilder.addRule(localMetricsBuilder2);
					this.nameIndex.put(localVirusRecord3.pkgName, Integer.valueOf(-1 + localScanReportBuilder.getRuleCount()));
				}
				localPageInfoBuilder = PageInfo.newBuilder();
				// New actions go at the end of the list.
				j = localScanReportBuilder.getActionCount();
				this.fieldIndex.remove(localVirusRecord3.pkgName);
				this.fieldIndex.put(localVirusRecord3.pkgName, Integer.valueOf(j));
			}
			localPageInfoBuilder.setTitle(localVirusRecord3.virusName);
			localPageInfoBuilder.setCount(localVirusRecord3.type);
			// Every label in fieldIndex came from a rule, and a new action gets a rule above, so
			// this lookup finds an entry.
			localPageInfoBuilder.setPageId(((Integer)this.nameIndex.get(localVirusRecord3.pkgName)).intValue());
			if (localVirusRecord3.virusMd5 != null)
				localPageInfoBuilder.setUrl(localVirusRecord3.virusMd5);
			localScanReportBuilder.insertAction(j, localPageInfoBuilder);
		}

		// Virus records for details follow the same steps as actions, with type stored as version
		// and the rule index as kind.
		Iterator localIterator5 = this.pendingMethods.iterator();
		while (localIterator5.hasNext())
		{
			VirusRecord localVirusRecord6 = (VirusRecord)localIterator5.next();
			localScanReportBuilder.getDetailCount();
			ScanDetailBuilder localScanDetailBuilder;
			int i1;
			if (this.methodIndex.get(localVirusRecord6.pkgName) != null)
			{
				i1 = ((Integer)this.methodIndex.get(localVirusRecord6.pkgName)).intValue();
				if (i1 >= 0 && i1 < localScanReportBuilder.getDetailCount())
				{
					localScanDetailBuilder = localScanReportBuilder.getDetail(((Integer)this.methodIndex.get(localVirusRecord6.pkgName)).intValue()).toBuilder();
					if (localScanDetailBuilder.hasTitle() && localScanDetailBuilder.getTitle().equals(localVirusRecord6.virusName))
						continue;
					localScanReportBuilder.removeDetail(i1);
				}
				else
					localScanDetailBuilder = null;
			}
			else
			{
				i1 = 0;
				localScanDetailBuilder = null;
			}
			if (localScanDetailBuilder == null)
			{
				if (this.nameIndex.get(localVirusRecord6.pkgName) == null)
				{
					MetricsBuilder localMetricsBuilder3 = Metrics.createBuilder();
					localMetricsBuilder3.setLabel(localVirusRecord6.pkgName);
					if ((ReportManager.FLAG_VALUE & localVirusRecord6.type) == 0)
					{
						localMetricsBuilder3.setPriority(32);
						if ((ReportManager.FLAG_NAME & localVirusRecord6.type) != 0)
							localMetricsBuilder3.setPriority(40);
					}
					localScanReportBuilder.addRule(localMetricsBuilder3);
					this.nameIndex.put(localVirusRecord6.pkgName, Integer.valueOf(-1 + localScanReportBuilder.getRuleCount()));
				}
				localScanDetailBuilder = ScanDetail.newBuilder();
				i1 = localScanReportBuilder.getDetailCount();
				this.methodIndex.remove(localVirusRecord6.pkgName);
				this.methodIndex.put(localVirusRecord6.pkgName, Integer.valueOf(i1));
			}
			localScanDetailBuilder.setTitle(localVirusRecord6.virusName);
			localScanDetailBuilder.setVersion(localVirusRecord6.type);
			localScanDetailBuilder.setKind(((Integer)this.nameIndex.get(localVirusRecord6.pkgName)).intValue());
			localScanReportBuilder.insertDetail(i1, localScanDetailBuilder);
		}

		Iterator localIterator6 = this.pendingStrings.iterator();
		while (localIterator6.hasNext())
		{
			String str2 = (String)localIterator6.next();
			int i3 = str2.hashCode();
			// Duplicates by hashCode are skipped; for each new string, the whole network info is
			// copied, extended and set back.
			if (this.hashIndex.get(i3) == null)
			{
				RecordListBuilder localRecordListBuilder4;
				if (localScanReportBuilder.hasNetworkInfo())
					localRecordListBuilder4 = localScanReportBuilder.getNetworkInfo().copyToBuilder();
				else
					localRecordListBuilder4 = RecordList.createBuilder();
				localRecordListBuilder4.addString(str2);
				localScanReportBuilder.setNetworkInfo(localRecordListBuilder4.buildRecordList());
				// The new string takes the last slot: after the add, a count of 3 gives position
				// 2.
				this.hashIndex.put(i3, Integer.valueOf(-1 + localRecordListBuilder4.getStringCount()));
			}
		}

		// SMS records from message 18 become entries and those from message 17 become extras. Each
		// uses the sender as name and the masked text as value.
		Iterator localIterator7 = this.pendingTexts.iterator();
		while (localIterator7.hasNext())
		{
			SmsRecord localSmsRecord2 = (SmsRecord)localIterator7.next();
			RecordListBuilder localRecordListBuilder1 = null;
			if (localScanReportBuilder.hasNetworkInfo())
				localRecordListBuilder1 = localScanReportBuilder.getNetworkInfo().copyToBuilder();
			else
				localRecordListBuilder1 = RecordList.createBuilder();
			ItemBuilder localItemBuilder1 = Item.newBuilder();
			localItemBuilder1.setName(localSmsRecord2.sender);
			// keep only the shape of the content: letters and digits are blanked out
			String str4 = localSmsRecord2.content.replaceAll("[a-zA-Z0-9]", " ");
			localItemBuilder1.setValue(str4);
			localRecordListBuilder1.addEntry(localItemBuilder1.buildItem());
			localScanReportBuilder.setNetworkInfo(localRecordListBuilder1.buildRecordList());
		}

		Iterator localIterator8 = this.pendingTitles.iterator();
		while (localIterator8.hasNext())
		{
			SmsRecord localSmsRecord3 = (SmsRecord)localIterator8.next();
			RecordListBuilder localRecordListBuilder2 = null;
			if (localScanReportBuilder.hasNetworkInfo())
				localRecordListBuilder2 = localScanReportBuilder.getNetworkInfo().copyToBuilder();
			else
				localRecordListBuilder2 = RecordList.createBuilder();
			ItemBuilder localItemBuilder2 = Item.newBuilder();
			localItemBuilder2.setName(localSmsRecord3.sender);
			// Example: "Code 1234!" becomes nine spaces followed by "!".
			String str5 = localSmsRecord3.content.replaceAll("[a-zA-Z0-9]", " ");
			localItemBuilder2.setValue(str5);
			localRecordListBuilder2.addExtra(localItemBuilder2.buildItem());
			localScanReportBuilder.setNetworkInfo(localRecordListBuilder2.buildRecordList());
		}

		Iterator localIterator9 = this.pendingRules.iterator();
		while (localIterator9.hasNext())
		{
			AdwareEvent localAdwareEvent = (AdwareEvent)localIterator9.next();
			ScanEntryListBuilder localScanEntryListBuilder = null;
			if (localScanReportBuilder.hasHardwareInfo())
				localScanEntryListBuilder = localScanReportBuilder.getHardwareInfo().toBuilder();
			else
				localScanEntryListBuilder = ScanEntryList.newBuilder();
			ScanEntryBuilder localScanEntryBuilder = ScanEntry.newBuilder();
			localScanEntryBuilder.setPath(localAdwareEvent.pkgName);
			// Event ids 0 to 3 map to a verdict; any other id leaves the verdict unset.
			switch (localAdwareEvent.eventId)
			{
			case 0:
				localScanEntryBuilder.setVerdict(Verdict.ADWARE);
				break;
			case 1:
				localScanEntryBuilder.setVerdict(Verdict.NONADWARE);
				break;
			case 2:
				localScanEntryBuilder.setVerdict(Verdict.BLOCKFAIL);
				break;
			case 3:
				localScanEntryBuilder.setVerdict(Verdict.EXCEPTION);
				break;
			default:
				break;
			}
			localScanEntryBuilder.setSignature(localAdwareEvent.label);
			localScanEntryBuilder.setScore(localAdwareEvent.versionCode);
			localScanEntryBuilder.setDescription(localAdwareEvent.versionName);
			localScanEntryListBuilder.addEntry(localScanEntryBuilder.build());
			localScanReportBuilder.setHardwareInfo(localScanEntryListBuilder.build());
		}

		// Runs after all other sections, so snapshots loaded from the file and those queued by
		// message 21 are written last.
		Iterator localIterator10 = this.pendingPackages.keySet().iterator();
		while (localIterator10.hasNext())
		{
			String str3 = (String)localIterator10.next();
			ReportManager.addSnapshot(localScanReportBuilder, (MarkNumberRequest)this.pendingPackages.get(str3));
		}

		// Lists are cleared whether or not their items were applied, so an item whose update threw
		// is dropped. The indexes are cleared because loadDatabase rebuilds them from the file on
		// the next commit.
		this.nameIndex.clear();
		this.fieldIndex.clear();
		this.methodIndex.clear();
		this.hashIndex.clear();
		this.pendingItems.clear();
		this.pendingFlags.clear();
		this.pendingNames.clear();
		this.pendingFields.clear();
		this.pendingMethods.clear();
		this.pendingStrings.clear();
		this.pendingTexts.clear();
		this.pendingTitles.clear();
		this.pendingRules.clear();
		this.pendingPackages.clear();

		try
		{
			long l1 = System.currentTimeMillis() / 86400000L;
			// A timestamp read from the file is kept, and the file name follows it.
			if (!localScanReportBuilder.hasTimestamp())
				localScanReportBuilder.setTimestamp(l1);
			String str1 = String.format("%s/%08d%s", new Object[] { CommonUtils.getInfoDir(this.service.context), Long.valueOf(localScanReportBuilder.getTimestamp()), ".inf" });
			File localFile = new File(str1);
			// The label is the uppercase hex SHA-1 of the device id, or the raw id when hashing
			// throws. It is set only once per report.
			if (!localScanReportBuilder.hasLabel())
				try
				{
					byte[] arrayOfByte = MessageDigest.getInstance("SHA-1").digest(CommonUtils.getDeviceId2(this.service.context).getBytes());
					localScanReportBuilder.setLabel(HexUtils.toHex(arrayOfByte).toUpperCase());
				}
				catch (Exception localException3)
				{
					localScanReportBuilder.setLabel(CommonUtils.getDeviceId2(this.service.context));
				}
			FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
			try
			{
				localScanReportBuilder.build().writeTo(localFileOutputStream);
			}
			finally
			{
				localFileOutputStream.close();
			}
			localScanReportBuilder.buildPartial();
			long l2 = localScanReportBuilder.getTimestamp();
			// true when the stored report belongs to an earlier day
			return l2 != l1;
		}
		catch (Exception localException2)
		{
			// A save failure also returns true, which makes the handler upload at once.
			return true;
		}
	}

	@Override
	public final void run()
	{
		// Must come first, because CacheSyncHandler's implicit Handler() constructor binds to the
		// current thread's looper.
		Looper.prepare();
		this.service.handler = new CacheSyncHandler(this);
		// Counted down only after the handler is assigned, so a thread waiting on readyLatch finds
		// it set.
		this.service.readyLatch.countDown();
		// Blocks here until message 0 quits the looper.
		Looper.loop();
	}
}
