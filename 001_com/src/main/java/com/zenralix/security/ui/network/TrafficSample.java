package com.zenralix.security.ui.network;

/** One uid's realtime rates (bytes per second) and open connections; busiest first when sorted. */
public final class TrafficSample implements Comparable
{
    public int uid;
    public int connections;
    public long rxRate;
    public long txRate;

    public TrafficSample(int uid, int connections, long rxRate, long txRate)
    {
        this.uid = uid;
        this.connections = connections;
        this.rxRate = rxRate;
        this.txRate = txRate;
    }

    public int compareTo(Object other)
    {
        TrafficSample sample = (TrafficSample) other;
        long diff = (sample.rxRate + sample.txRate) - (rxRate + txRate);
        if(diff != 0L)
            return diff > 0L ? 1 : -1;
        return sample.connections - connections;
    }
}
