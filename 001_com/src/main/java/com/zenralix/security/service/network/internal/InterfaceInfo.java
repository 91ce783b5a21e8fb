package com.zenralix.security.service.network.internal;

/**
 * Holds the sysfs rx_bytes and tx_bytes paths for the named interface.
 */
public final class InterfaceInfo
{
	String interfaceName;
	String rxBytesPath;
	String txBytesPath;

	public InterfaceInfo(String name)
	{
		interfaceName = name;
		rxBytesPath = String.format("/sys/class/net/%s/statistics/rx_bytes", new Object[] { interfaceName });
		txBytesPath = String.format("/sys/class/net/%s/statistics/tx_bytes", new Object[] { interfaceName });
	}
}
