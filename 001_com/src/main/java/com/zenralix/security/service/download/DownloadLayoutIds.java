/*
 * Holds one int constant named after its own hexadecimal value.
 */
package com.zenralix.security.service.download;

public final class DownloadLayoutIds
{

    public static final int ID_7F03007A = 0x7f03007a;
}
