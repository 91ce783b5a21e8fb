/*
 * Two IPv4 helpers: one scans the device's network interfaces for the first usable IPv4 address
 * string, and the other builds an InetAddress from a packed int whose lowest byte is the first
 * octet.
 */
package com.zenralix.security.utility;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

public final class IpUtils
{
    public static String getLocalIpAddress()
    {
        try {
            // Interfaces and their addresses are visited in enumeration order. The first
            // non-loopback address whose text form is dotted IPv4 wins, so IPv6 addresses are
            // passed over.
            Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Iterator addressIterator = Collections.list(((NetworkInterface)iterator.next()).getInetAddresses()).iterator();
                while(addressIterator.hasNext()) 
                {
                    InetAddress inetaddress = (InetAddress)addressIterator.next();
                    if(!inetaddress.isLoopbackAddress())
                    {
                        String s = inetaddress.getHostAddress().toUpperCase();
                        if(InetAddressUtils.isIPv4Address(s))
                            return s;
                    }
                }
            } while(true);
        }
        catch(Exception exception) { }
        // Reached when no interface qualifies, or after any exception is swallowed above; callers
        // get an empty string, never null.
        return "";
    }

    public static InetAddress intToInetAddress(int i)
    {
        // Octets are taken least significant first: 0x0100A8C0 gives C0, A8, 00, 01, which is
        // 192.168.0.1.
        byte bytes[] = new byte[4];
        bytes[0] = (byte)(0xff & i);
        bytes[1] = (byte)(0xff & i >> 8);
        bytes[2] = (byte)(0xff & i >> 16);
        bytes[3] = (byte)(0xff & i >> 24);
        
        try {
            InetAddress inetaddress = InetAddress.getByAddress(bytes);
            return inetaddress;
        }
        catch(UnknownHostException unknownhostexception)
        {
            // getByAddress rejects only arrays of illegal length, and this one always has four
            // bytes.
            throw new AssertionError();
        }
    }
}
