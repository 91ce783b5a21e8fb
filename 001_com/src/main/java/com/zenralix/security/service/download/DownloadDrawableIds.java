/*
 * Holds eleven public int constants, each named after its own hexadecimal value; the class has no
 * methods.
 */
package com.zenralix.security.service.download;

public final class DownloadDrawableIds
{

    /**
     * These compile-time constants are copied into the classes that read them, so a changed value
     * needs those classes recompiled.
     */
    public static final int ID_7F080071 = 0x7f080071;
    public static final int ID_7F080070 = 0x7f080070;
    public static final int ID_7F080072 = 0x7f080072;
    public static final int ID_7F080066 = 0x7f080066;
    public static final int ID_7F080069 = 0x7f080069;
    public static final int ID_7F08006A = 0x7f08006a;
    public static final int ID_7F08006B = 0x7f08006b;
    public static final int ID_7F08006F = 0x7f08006f;
    public static final int ID_7F08006E = 0x7f08006e;
    public static final int ID_7F08006D = 0x7f08006d;
    public static final int ID_7F08006C = 0x7f08006c;
}
