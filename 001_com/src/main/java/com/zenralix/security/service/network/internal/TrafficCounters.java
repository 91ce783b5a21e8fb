package com.zenralix.security.service.network.internal;

/**
 * Mobile and wifi rx/tx byte counters. Used both as cumulative samples and as baselines for
 * computing deltas.
 */
public final class TrafficCounters
{
	public long mobileRx;
	public long mobileTx;
	public long wifiRx;
	public long wifiTx;

	public TrafficCounters()
	{
		wifiTx = 0L;
		wifiRx = 0L;
		mobileTx = 0L;
		mobileRx = 0L;
	}

	public TrafficCounters(TrafficCounters other)
	{
		mobileRx = other.mobileRx;
		mobileTx = other.mobileTx;
		wifiRx = other.wifiRx;
		wifiTx = other.wifiTx;
	}

	public final void copyFrom(TrafficCounters other)
	{
		mobileRx = other.mobileRx;
		mobileTx = other.mobileTx;
		wifiRx = other.wifiRx;
		wifiTx = other.wifiTx;
	}
}
