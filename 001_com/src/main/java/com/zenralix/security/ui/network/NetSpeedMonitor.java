/*
 * A background thread that samples per-uid network activity about once per second and reports it
 * to an OnTrafficListener. Each round counts open TCP sockets per uid from /proc/net/tcp and tcp6
 * and rereads the cumulative byte counters under /proc/uid_stat. It turns the difference from the
 * previous round into bytes-per-second rates. lastStats holds the previous round's counters and is
 * touched only by run. The listener is called on this thread with the samples sorted by
 * TrafficSample's natural order.
 */
package com.zenralix.security.ui.network;

import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;

public final class NetSpeedMonitor extends Thread
{
    private OnTrafficListener listener;
    private long updateIntervalMillis;
    /**
     * Counters from the previous round, keyed by uid; a uid missing here is treated as starting
     * from zero in computeRates.
     */
    private SparseArray lastStats;

    public NetSpeedMonitor(OnTrafficListener listener)
    {
        this.listener = listener;
        updateIntervalMillis = 1000L;
    }

    // Reads received and sent TCP byte counters per uid; stops at the first unreadable entry
    private static SparseArray readUidStats()
    {
        SparseArray stats = new SparseArray();
        try
        {
            for(File uidDir : new File("/proc/uid_stat").listFiles())
            {
                File rcvFile = new File(uidDir, "tcp_rcv");
                File sndFile = new File(uidDir, "tcp_snd");
                BufferedReader reader = new BufferedReader(new FileReader(rcvFile));
                long received = Long.parseLong(reader.readLine());
                reader.close();
                BufferedReader sndReader = new BufferedReader(new FileReader(sndFile));
                long sent = Long.parseLong(sndReader.readLine());
                sndReader.close();
                stats.append(Integer.parseInt(uidDir.getName()), new TrafficCounter(received, sent));
            }
        }
        catch(Exception exception) { }
        return stats;
    }

    /**
     * Rates are scaled to per second: 5000 bytes received since the last round over elapsed 1000
     * ms gives 1000*5000/1000 = 5000, and over 2000 ms gives 2500. Negative deltas, as after a
     * counter reset, are clamped to 0. Uids with no rate and no connections are left out.
     */
    private static ArrayList computeRates(SparseArray previous, SparseArray current, SparseIntArray connections, long elapsed)
    {
        ArrayList samples = new ArrayList();
        try
        {
            TrafficCounter zero = new TrafficCounter(0L, 0L);
            for(int i = 0; i < current.size(); i++)
            {
                int uid = current.keyAt(i);
                TrafficCounter now = (TrafficCounter)current.valueAt(i);
                TrafficCounter before = (TrafficCounter)previous.get(uid, zero);
                TrafficSample sample = new TrafficSample(uid, connections.get(uid, 0), 1000L * Math.max(now.rcv - before.rcv, 0L) / elapsed, 1000L * Math.max(now.snd - before.snd, 0L) / elapsed);
                if(sample.rxRate != 0L || sample.txRate != 0L || sample.connections > 0)
                    samples.add(sample);
                // The connections map is consumed here: removing each uid that has counters keeps
                // the trailing loop from adding a second sample for it.
                int index = connections.indexOfKey(uid);
                if(index >= 0)
                    connections.removeAt(index);
            }
        }
        catch(Exception exception) { }
        // uids that only have open connections but no traffic counters
        for(int i = 0; i < connections.size(); i++)
            samples.add(new TrafficSample(connections.keyAt(i), connections.valueAt(i), 0L, 0L));

        return samples;
    }

    // Counts the open connections per uid listed in a /proc/net table
    private static void countConnections(String path, SparseIntArray counts)
    {
        BufferedReader reader;
        try
        {
            reader = new BufferedReader(new FileReader(new File(path)));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        try
        {
            String line;
            while((line = reader.readLine()) != null)
            {
                String fields[] = line.split("\\s+");
                // Rows whose ninth field is missing or empty are skipped, and rows where it is not
                // a number, such as a header, are dropped by the inner catch.
                if(fields == null || fields.length <= 8 || fields[8].length() == 0)
                    continue;
                try
                {
                    int uid = Integer.parseInt(fields[8]);
                    // Each row is one socket, so repeated uids add up, and the tcp and tcp6 passes
                    // add into the same map.
                    counts.put(uid, counts.get(uid, 0) + 1);
                }
                catch(Exception exception) { }
            }
            reader.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

	public void run()
	{
		// A first reading before the loop gives the first round a baseline, so its rates are
		// deltas rather than lifetime totals.
		lastStats = readUidStats();
		SystemClock.sleep(updateIntervalMillis);
		long lastTime = System.currentTimeMillis();
		do
		{
			// SystemClock.sleep does not throw on interrupt, so this check is where the loop ends;
			// interrupted() also clears the flag.
			if(interrupted())
				return;
			SparseIntArray connections = new SparseIntArray();
			countConnections("/proc/net/tcp", connections);
			countConnections("/proc/net/tcp6", connections);
			SparseArray stats = readUidStats();
			// The elapsed time is at least updateIntervalMillis (1000 ms), so the divisor in
			// computeRates is never zero, even if the clock moves backwards.
			ArrayList samples = computeRates(lastStats, stats, connections, Math.max(System.currentTimeMillis() - lastTime, updateIntervalMillis));
			Collections.sort(samples);
			lastStats = stats;
			lastTime = System.currentTimeMillis();
			listener.onTrafficUpdated(samples);
			SystemClock.sleep(updateIntervalMillis);
		} while(true);
	}
}
