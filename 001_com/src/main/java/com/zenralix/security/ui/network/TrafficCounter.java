package com.zenralix.security.ui.network;

/** Received and sent byte counters of one uid, read by NetSpeedMonitor. */
public final class TrafficCounter
{
    public long rcv;
    public long snd;

    public TrafficCounter(long rcv, long snd)
    {
        this.rcv = rcv;
        this.snd = snd;
    }
}
