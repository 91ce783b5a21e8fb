package com.zenralix.security.utility;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.HashMap;

public final class SystemStats {
	/*
	 * get memory info from /proc/meminfo
	 * 
	 * @return long[3] ; long[0] total memory long[1] used memory (total minus
	 * free, buffers and caches) long[2] % of used memory, sizes in bytes
	 */
	public static long[] getMemoryInfo() {
		// All three values are in bytes except data[2], which is a percentage from 0 to 100.
		long[] data = new long[3];
		HashMap map = new HashMap();

		try {
			BufferedReader memInfoReader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line;

			while ((line = memInfoReader.readLine()) != null) {
				String[] sA = line.split(":");
				// Keeps the number from "MemTotal:  2048 kB" and scales kB to bytes, giving
				// 2097152. A line without a colon throws and ends the loop; keys read before it
				// stay in the map.
				sA[1] = sA[1].trim().split(" ")[0];
				map.put(sA[0], Long.parseLong(sA[1]) * 1024);
			}
		} catch (Exception e) {
		}

		data[0] = 1;
		data[1] = 1;
		data[2] = 100;

		if (map.containsKey("MemTotal"))
			data[0] = ((Long) map.get("MemTotal"));
		// Keeps the divisor at 1 or more, so a missing MemTotal cannot cause a division by zero.
		data[0] = Math.max(data[0], 1);

		long quantity = 0;
		if (map.containsKey("MemFree"))
			quantity += ((Long) map.get("MemFree"));
		if (map.containsKey("Buffers"))
			quantity += ((Long) map.get("Buffers"));
		if (map.containsKey("Cached"))
			quantity += ((Long) map.get("Cached"));
		if (map.containsKey("SwapCached"))
			quantity += ((Long) map.get("SwapCached"));

		// Used memory is clamped to the range 0..total. For example, a total of 1000 with 250
		// free, buffer and cache gives 750 used and 75%.
		data[1] = Math.max(data[0] - quantity, 0);
		data[1] = Math.min(data[1], data[0]);
		data[2] = 100 * data[1] / data[0];

		return data;
	}

	/*
	 * get information of the /data partition.
	 * 
	 * @return long[3] ; long[0] total size long[1] used size long[2] % used,
	 * sizes in bytes
	 */
	public static long[] getDataStorageInfo() {
		long[] data = new long[3];
		File pathDir = Environment.getDataDirectory();

		try {
			StatFs statFs = new StatFs(pathDir.getPath());
			long blockSize = statFs.getBlockSize();
			long totalBlocks = statFs.getBlockCount();
			long availableBlocks = statFs.getAvailableBlocks();

			data[0] = blockSize * totalBlocks;
			data[1] = blockSize * (totalBlocks - availableBlocks);
			// The available share is truncated, so the used share rounds up: 333 of 1000 blocks
			// free gives 67. An empty filesystem gives 0.
			data[2] = totalBlocks == 0 ? 0 : 100 - (availableBlocks * 100 / totalBlocks);

			return data;
		} catch (Exception e) {
			return data;
		}
	}

	/*
	 * get information of the external storage, if mounted.
	 * 
	 * @return long[3] ; long[0] total size long[1] used size long[2] % used,
	 * sizes in bytes
	 */
	public static long[] getExternalStorageInfo() {
		long[] data = new long[3];
		String sdcard = Environment.getExternalStorageState();

		if (!sdcard.equals(Environment.MEDIA_MOUNTED)) {
			// Storage that is not mounted, including read-only, reports all zeros.
			return data;
		}

		File pathDir = Environment.getExternalStorageDirectory();

		try {
			StatFs statFs = new StatFs(pathDir.getPath());
			long blockSize = statFs.getBlockSize();
			long totalBlocks = statFs.getBlockCount();
			long availableBlocks = statFs.getAvailableBlocks();

			data[0] = blockSize * totalBlocks;
			data[1] = blockSize * (totalBlocks - availableBlocks);
			data[2] = totalBlocks == 0 ? 0 : 100 - (availableBlocks * 100 / totalBlocks);

			return data;
		} catch (Exception e) {
			return data;
		}
	}

	/*
	 * get the cpu time counters from the first line of /proc/stat
	 * 
	 * @return map
	 */
	public static HashMap getCpuStat() {
		HashMap map = new HashMap();
		RandomAccessFile cpuInfoReader = null;

		try {
			cpuInfoReader = new RandomAccessFile("/proc/stat", "r");
			// The first line is the aggregate "cpu" line; its counters are cumulative since boot.
			String line = cpuInfoReader.readLine().trim();
			String[] values = line.split(" +");

			// Fields past index 4 may be missing. Parsing then stops at the first absent field,
			// and the keys already stored stay in the map.
			if (values.length > 4) {
				try {
					map.put("usr", Long.parseLong(values[1]));
					map.put("nic", Long.parseLong(values[2]));
					map.put("sys", Long.parseLong(values[3]));
					map.put("idl", Long.parseLong(values[4]));
					map.put("iow", Long.parseLong(values[5]));
					map.put("irq", Long.parseLong(values[6]));
					map.put("sirq", Long.parseLong(values[7]));
					map.put("steal", Long.parseLong(values[8]));
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				// When opening the file failed, the reader is null; the exception that causes is
				// swallowed here.
				cpuInfoReader.close();
			} catch (Exception ex) {
			}
		}

		return map;
	}
}
