/*
 * Builds a static lookup table, filled once when the class loads, that maps each file name to a
 * FileInfo built from a FileType, that same name and an integer, with some entries also passing a
 * string. Because each key repeats the name given to FileInfo, a lookup by name returns the
 * descriptor for exactly that file.
 */
package com.zenralix.security;

import java.util.HashMap;

public final class FileRegistry {
   /**
    * Raw HashMap keyed by file name; it is public, mutable and not synchronized, so every caller
    * sees any later put or remove.
    */
   public static final HashMap fileInfos;

   static {
      HashMap map = new HashMap();
      // The field is assigned before filling, so the remaining puts can go through it; a repeated
      // key would replace the earlier entry.
      fileInfos = map;
      map.put("libavlm.so", new FileInfo(FileType.ELF, "libavlm.so", 24));
      fileInfos.put("libavlm_jni.so", new FileInfo(FileType.ELF, "libavlm_jni.so", 27));
      fileInfos.put("libsmsfilter.so", new FileInfo(FileType.ELF, "libsmsfilter.so", 19));
      fileInfos.put("libutils_jni.so", new FileInfo(FileType.ELF, "libutils_jni.so", 3));
      fileInfos.put("sysfun", new FileInfo(FileType.ELF, "sysfun", 26));
      fileInfos.put("procmon", new FileInfo(FileType.ELF, "procmon", 3));
      // The DATABASE entries and two RAW entries pass a fourth string argument; all other entries
      // use the three-argument FileInfo constructor.
      fileInfos.put("operator.db", new FileInfo(FileType.DATABASE, "operator.db", 2, "20130726.1"));
      fileInfos.put("sdcache.db", new FileInfo(FileType.DATABASE, "sdcache.db", 8, "20121024.1"));
      fileInfos.put("regions.db", new FileInfo(FileType.DATABASE, "regions.db", 3, "20130731.1"));
      fileInfos.put("commonnum.db", new FileInfo(FileType.DATABASE, "commonnum.db", 4, "20130613.1"));
      fileInfos.put("spam_filter.db", new FileInfo(FileType.RAW, "spam_filter.db", 1, "20120619.1"));
      fileInfos.put("adware.db", new FileInfo(FileType.RAW, "adware.db", 10, "20130730.c"));
      fileInfos.put("ze.apk", new FileInfo(FileType.RAW, "ze.apk", 1));
      fileInfos.put("mk.apk", new FileInfo(FileType.RAW, "mk.apk", 1));
      fileInfos.put("smartsms.ini", new FileInfo(FileType.RAW, "smartsms.ini", 1));
      fileInfos.put("miui_provider.ini", new FileInfo(FileType.RAW, "miui_provider.ini", 1));
      fileInfos.put("bwlist.ini", new FileInfo(FileType.JSON, "bwlist.ini", 4));
      fileInfos.put("batterymodes.ini", new FileInfo(FileType.JSON, "batterymodes.ini", 2));
      fileInfos.put("batterycapacity.ini", new FileInfo(FileType.JSON, "batterycapacity.ini", 3));
      fileInfos.put("tm_whitelist.ini", new FileInfo(FileType.JSON, "tm_whitelist.ini", 15));
      fileInfos.put("keywords.ini", new FileInfo(FileType.JSON, "keywords.ini", 1));
   }
}
