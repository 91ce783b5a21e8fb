/*
 * Names the scan result table, its content URIs and its columns; VirusDatabaseHelper builds the
 * table from these, and VirusResultItem maps its fields to them.
 */
package com.zenralix.security.service.antivirus.internal;

import android.net.Uri;
import android.provider.BaseColumns;

public final class VirusScanResultColumns implements BaseColumns
{
  public static final String LAST_TIME = "lasttime";
  public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.antivirus/VirusScanResult");
  public static final Uri CONTENT_URI_DIR = Uri.parse("content://com.zenralix.security.service.antivirus/VirusScanResult/");
  public static final String LABEL = "label";
  public static final String TABLE_NAME = "VirusScanResult";
  public static final String FILE_MD5 = "filemd5";
  public static final String VIRUS_NAME = "virusname";
  public static final String BEHAVIOR = "behavior";
  public static final String PACKAGE_NAME = "pkgname";
  public static final String LEVEL = "level";
  public static final String MODE = "mode";
  public static final String PACKAGE_FILE = "pkgfile";
  public static final String VERSION = "version";
  public static final String TIME = "time";
  /**
   * Written as 1 by VirusResultItem.toContentValues and never read back into items.
   */
  public static final String SHOW_FLAG = "show";
  /**
   * The literal column names repeat the constants above, so renaming a constant needs a matching
   * edit here; VirusResultItem's Cursor constructor reads each of these except show.
   */
  public static final String[] PROJECTION = { "_id", "pkgname", "pkgfile", "filemd5", "virusname", "behavior", "level", "version", "time", "mode", "label", "lasttime", "show" };
}
