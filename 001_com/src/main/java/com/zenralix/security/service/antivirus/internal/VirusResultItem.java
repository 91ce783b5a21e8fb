package com.zenralix.security.service.antivirus.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.AppPackageFile;

/**
 * Carries one detection result for a package file in three forms: a new finding built from an
 * AppPackageFile, a row of the scan result table read from a Cursor, and a Parcel. toContentValues
 * produces the row to insert. VirusResultLookup rebuilds an item from a row matched by file path
 * and modification time. Parcel reads must follow writeToParcel field for field.
 */
public class VirusResultItem implements Parcelable {
	
	private String fileMd5;
	private String packageName;
	private String virusName;
	private String behavior;
	private int level = 0;
	private long scanTime;
	private String packageFile;
	private String version;
	private int mode;
	private long lastTime;
	/**
	 * Set only from the table's _id or from a parcel; items built from a package file keep 0.
	 */
	private int rowId;
	private String label;
	
	/**
	 * Captures the current time as the scan time, plus the file's path, label and last-modified
	 * time; lastTime is what VirusResultLookup later matches to find a result for an unchanged
	 * file.
	 */
	public VirusResultItem(AppPackageFile pkgFile, String name, String des, String fileMd5, int level, int mode){
		this.packageName = pkgFile.getPackageName();
		this.fileMd5 = fileMd5;
		this.virusName = name;
		this.behavior = des;
		this.level	= level;
		this.scanTime = System.currentTimeMillis();
		// Records the string stored under virus_pattern_ver at detection time.
		this.version = SettingsStore.getString2("virus_pattern_ver");
		this.mode = mode;
		this.packageFile = pkgFile.getAbsolutePath();
		this.label = pkgFile.getLabel().toString();
		this.lastTime = pkgFile.lastModified();
	}
	
	/**
	 * Expects a cursor positioned on a row whose projection includes every column read here, such
	 * as VirusScanResultColumns.PROJECTION.
	 */
	public VirusResultItem(Cursor c){
		packageName = c.getString(c.getColumnIndex(VirusScanResultColumns.PACKAGE_NAME));
		fileMd5 = c.getString(c.getColumnIndex(VirusScanResultColumns.FILE_MD5));
		virusName = c.getString(c.getColumnIndex(VirusScanResultColumns.VIRUS_NAME));
		behavior = c.getString(c.getColumnIndex(VirusScanResultColumns.BEHAVIOR));
		level = c.getInt(c.getColumnIndex(VirusScanResultColumns.LEVEL));
		scanTime = c.getLong(c.getColumnIndex(VirusScanResultColumns.TIME));
		lastTime = c.getLong(c.getColumnIndex(VirusScanResultColumns.LAST_TIME));
		version = c.getString(c.getColumnIndex(VirusScanResultColumns.VERSION));
		mode = c.getInt(c.getColumnIndex(VirusScanResultColumns.MODE));
		packageFile = c.getString(c.getColumnIndex(VirusScanResultColumns.PACKAGE_FILE));
		label = c.getString(c.getColumnIndex(VirusScanResultColumns.LABEL));
		rowId = c.getInt(c.getColumnIndex(VirusScanResultColumns._ID));
		
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later field.
	 */
	public VirusResultItem(Parcel src){
		packageName = src.readString();
		fileMd5 = src.readString();
		scanTime = src.readLong();
		lastTime = src.readLong();
		virusName = src.readString();
		behavior = src.readString();
		level = src.readInt();
		packageFile = src.readString();
		version = src.readString();
		label = src.readString();
		mode = src.readInt();
		rowId = src.readInt();
	}
	
	/**
	 * Only the scan time changes; lastTime and the other fields stay as captured.
	 */
	public final void refreshTime(){
		scanTime = System.currentTimeMillis();
	}
	
	/**
	 * Leaves out rowId so the database assigns _id, and always sets the show flag to 1.
	 */
	public final ContentValues toContentValues(){
		ContentValues cv = new ContentValues();
		cv.put(VirusScanResultColumns.PACKAGE_NAME, packageName);
		cv.put(VirusScanResultColumns.FILE_MD5, fileMd5);
		cv.put(VirusScanResultColumns.TIME, scanTime);
		cv.put(VirusScanResultColumns.VIRUS_NAME, virusName);
		cv.put(VirusScanResultColumns.BEHAVIOR, behavior);
		cv.put(VirusScanResultColumns.VERSION, version);
		cv.put(VirusScanResultColumns.LEVEL, level);
		cv.put(VirusScanResultColumns.MODE, mode);
		cv.put(VirusScanResultColumns.PACKAGE_FILE, packageFile);
		cv.put(VirusScanResultColumns.LABEL, label);
		cv.put(VirusScanResultColumns.SHOW_FLAG, 1);
		cv.put(VirusScanResultColumns.LAST_TIME, lastTime);
		return cv;
	}
	
	
	/**
	 * Raw Creator that rebuilds items through the Parcel constructor.
	 */
	public final static Parcelable.Creator CREATOR = new VirusResultItemCreator();
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(fileMd5);
		dest.writeLong(scanTime);
		dest.writeLong(lastTime);
		dest.writeString(virusName);
		dest.writeString(behavior);
		dest.writeInt(level);
		dest.writeString(packageFile);
		dest.writeString(version);
		dest.writeString(label);
		dest.writeInt(mode);
		dest.writeInt(rowId);
	}

	public final String getFileMd5(){
		return fileMd5;
	}
	
	public final String getLabel(){
		return label;
	}
	
	public final int getRowId(){
		return rowId;
	}
	
	public final String getPackageName(){
		return packageName;
	}
	
	public final String getVirusName() {
		return virusName;
	}
	
	public final String getBehavior(){
		return behavior;
	}
	
	public final int getLevel(){
		return this.level;
	}
	
	public final String getPackageFile(){
		return packageFile;
	}
	
	public final long getLastTime(){
		return this.lastTime;
	}
	
	public final int getMode(){
		return this.mode;
	}
	
	public final String getVersion(){
		return version;
	}
}
