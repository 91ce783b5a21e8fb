/*
 * Holds six int constants, each named after its own hexadecimal value.
 */
package com.zenralix.security.service.download;

public final class DownloadStringIds
{

    /**
     * These are compile-time constants, copied into any class that reads them.
     */
    public static final int ID_7F0D01DF = 0x7f0d01df;
    public static final int ID_7F0D01E1 = 0x7f0d01e1;
    public static final int ID_7F0D01E3 = 0x7f0d01e3;
    public static final int ID_7F0D01E2 = 0x7f0d01e2;
    public static final int ID_7F0D01E0 = 0x7f0d01e0;
    public static final int ID_7F0D003F = 0x7f0d003f;
}
