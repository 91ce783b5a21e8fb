/*
 * Reads the present CPU list from sysfs, remembers a CPU frequency governor to return to, and
 * keeps a refreshed CPUInfo per present CPU index. setPowersave switches CPUs to powersave through
 * a root shell command and restoreGovernor switches them back to the remembered governor; both do
 * nothing when no governor was found and swallow command failures.
 */
package com.zenralix.security.service.battery.util;

import com.zenralix.security.service.RootShell;
import com.zenralix.security.utility.IPSparseArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Iterator;

public final class CpuGovernor {
	private static final String[] SCALING_GOVERNORS = { "ondemand",
			"interactive" };

	private String governor;

	private IPSparseArray cpuInfos;

	public CpuGovernor() {
		this.governor = null;
		this.cpuInfos = new IPSparseArray();
		// The governor is chosen straight from sysfs, so it does not need the CPUInfo objects
		// created below.
		HashSet cpuSet = parseCpuList(readFirstLine("/sys/devices/system/cpu/present"));
		chooseGovernor(cpuSet);
		Iterator iter = cpuSet.iterator();
		while (true) {
			if (!iter.hasNext()) {
				refreshAll();
				return;
			}
			Integer cpuIndex = (Integer) iter.next();
			this.cpuInfos.append(cpuIndex.intValue(), new CPUInfo(
					cpuIndex.intValue()));
		}
	}

	/**
	 * Returns null when the file cannot be opened or read.
	 */
	private static String readFirstLine(String filePath) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(new File(
					filePath)));
			return reader.readLine();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Takes the current governor of the first CPU whose two sysfs files both read and which is not
	 * on powersave. If every readable CPU is on powersave, falls back to the first of ondemand or
	 * interactive found by substring in the first available list; otherwise governor stays null.
	 */
	private void chooseGovernor(HashSet cpuSet) {
		Iterator iter = cpuSet.iterator();
		String available = null;
		while (true) {
			if (!iter.hasNext()) {
				if (governor == null && available != null) {

					int i = 0;
					String temp;
					while (true) {
						if (i >= SCALING_GOVERNORS.length) {
							break;
						}
						temp = SCALING_GOVERNORS[i];
						if (available.contains(temp)) {
							governor = temp;
							return;
						}
						i++;
					}
				}
				break;
			}
			Integer cpuIndex = (Integer) iter.next();
			String curGonvernorPath = String.format(
					"/sys/devices/system/cpu/cpu%1$d/cpufreq/scaling_governor",
					cpuIndex);
			String current = readFirstLine(curGonvernorPath);
			String avaiGvPath = String.format(
					"/sys/devices/system/cpu/cpu%1$d/cpufreq/scaling_available_governors",
					cpuIndex);
			String availableGovernors = readFirstLine(avaiGvPath);
			if ((current != null) && (availableGovernors != null)) {
				if (!"powersave".equals(current)) {
					governor = current;
					break;
				}
				if (available == null) {
					available = availableGovernors;
				}	
			}
		}
	}

	/**
	 * Parses a comma-separated list of single indices and inclusive ranges, e.g. "0-3,5" gives
	 * {0,1,2,3,5}; unparsable parts are skipped and a null or empty string gives an empty set.
	 */
	private static HashSet parseCpuList(String presentString) {
		HashSet cpuSet = new HashSet();
		if ((presentString != null) && (presentString.length() > 0)) {
			String[] ranges = presentString.split(",");
			if (ranges != null) {
				int i = 0;
				while (true) {
					if (i >= ranges.length) {
						return cpuSet;
					}
					String[] bounds = ranges[i].split("-");

					if ((bounds != null)) {
						if ((bounds.length == 1)) {
							try {
								cpuSet.add(Integer
										.parseInt(bounds[0]));
							} catch (Exception e) {
							}
						} else if ((bounds.length == 2)) {
							try {
								int j = Integer.parseInt(bounds[0]);
								int k = Integer.parseInt(bounds[1]);
								while (true) {
									// A reversed range such as "3-1" adds nothing.
									if (j > k)
										break;
									cpuSet.add(j);
									j++;
								}
							} catch (Exception e) {
							}
						}
					}
					i++;
				}
			}
		}
		return cpuSet;
	}

	private IPSparseArray refreshAll() {
		for (int i = 0; i < cpuInfos.size(); i++) {
			((CPUInfo) cpuInfos.valueAt(i)).refresh();
		}
		return cpuInfos;
	}

	public final void setPowersave() {
		if (governor != null) {
			try {
				RootShell.runCommand(RootShell.setCpuArgs("powersave",
						this.cpuInfos.size()));
			} catch (Exception e) {
				return;
			}
		}
	}

	public final void restoreGovernor() {
		if (governor != null) {
			try {
				RootShell.runCommand(RootShell.setCpuArgs(governor,
						this.cpuInfos.size()));
			} catch (Exception e) {
				return;
			}
		}
	}
}
