/*
 * Reads one CPU core's frequency figures from the Linux sysfs cpufreq files and carries them
 * through Android Parcels. The constructor only sets the directory, so refresh() must run before
 * the fields hold data. writeToParcel emits the fields in a fixed order that a reader must follow.
 */
package com.zenralix.security.service.battery.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CPUInfo implements Parcelable
{
	private int cpuId;
	String cpuFreqPath;
	int curFreq;
	int minFreq;
	int maxFreq;
	int govMinFreq;
	int govMaxFreq;
	boolean online;

	public CPUInfo(int cpuId)
	{
		this.cpuId = cpuId;
		// For cpuId 2 this gives /sys/devices/system/cpu/cpu2/cpufreq, and file names passed to
		// readIntFile resolve inside it.
		this.cpuFreqPath = String.format("/sys/devices/system/cpu/cpu%1$d/cpufreq", this.cpuId);
	}

	private int readIntFile(String path) throws IOException
	{
		BufferedReader r = new BufferedReader(new FileReader(new File(this.cpuFreqPath, path)));
		String line_content = r.readLine();
		r.close();
		// Only the first line is parsed; an empty file gives null, so parseInt throws, and refresh
		// swallows that.
		return Integer.parseInt(line_content);
	}

	final void refresh()
	{
		try
		{
			this.curFreq = readIntFile("cpuinfo_cur_freq");
		} catch (Exception e)
		{
			try
			{
				// If both reads fail, curFreq keeps its previous value.
				this.curFreq = readIntFile("scaling_cur_freq");
			} catch (Exception e2)
			{
				// Ignored.
			}
		}
		
		// A positive current frequency counts as online; each limit read fails on its own and then
		// keeps its old value.
		if ( this.curFreq > 0 )
		{
			this.online = true;
			try
			{
				this.minFreq = readIntFile("cpuinfo_min_freq");
			} catch (Exception e)
			{
			}

			try
			{
				this.maxFreq = readIntFile("cpuinfo_max_freq");
			} catch (Exception e)
			{
			}

			try
			{
				this.govMinFreq = readIntFile("scaling_min_freq");
			} catch (Exception e)
			{
			}

			try
			{
				this.govMaxFreq = readIntFile("scaling_max_freq");
			} catch (Exception e)
			{
			}
		}else{
			// Zeroing every figure keeps stale values out of toString and the parcel.
			this.curFreq= 0;
			this.govMaxFreq= 0;
			this.govMinFreq= 0;
			this.maxFreq= 0;
			this.minFreq= 0;
			this.online= false;
		}
	}

	public int describeContents()
	{
		return 0;
	}

	public String toString()
	{
		if (this.online)
			return String.format("CPUID=%d minFreq=%d maxFreq=%d govMin=%d govMax=%d current=%d", new Object[] { Integer.valueOf(this.cpuId), Integer.valueOf(this.minFreq),
					Integer.valueOf(this.maxFreq), Integer.valueOf(this.govMinFreq), Integer.valueOf(this.govMaxFreq), Integer.valueOf(this.curFreq) });
		else
			return String.format("CPUID=%d offline", new Object[] { Integer.valueOf(this.cpuId) });
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.cpuId);
		dest.writeInt(this.minFreq);
		dest.writeInt(this.maxFreq);
		dest.writeInt(this.govMinFreq);
		dest.writeInt(this.govMaxFreq);
		dest.writeInt(this.curFreq);
		dest.writeInt(this.online ? 1 : 0);
		dest.writeString(this.cpuFreqPath);
	}

	public static final Parcelable.Creator<CPUInfo> CREATOR = new CPUInfoCreator();

}
