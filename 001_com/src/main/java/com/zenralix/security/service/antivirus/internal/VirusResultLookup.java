/*
 * Looks up a stored scan result for an APK path through the content provider. It matches both the
 * absolute path and the file's current last-modified time, so a file modified after its result was
 * saved finds no match.
 */
package com.zenralix.security.service.antivirus.internal;

import android.content.Context;
import android.database.Cursor;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.AppPackageFile;

public final class VirusResultLookup{
    public static VirusResultItem findByFilePath(String file){
    	Context ctx = LBEApplication.getInstance();
        try{
        	AppPackageFile pkgFile = new AppPackageFile(file);
        	Cursor cursor = ctx.getContentResolver()
    		.query(
    				VirusScanResultColumns.CONTENT_URI,
    				VirusScanResultColumns.PROJECTION, 
    				VirusScanResultColumns.PACKAGE_FILE + "=? AND " + VirusScanResultColumns.LAST_TIME + "=?",
    				new String[]{pkgFile.getAbsolutePath(), String.valueOf(pkgFile.lastModified())},
    				null);
        	VirusResultItem vi = null;
        	// Only the first matching row is used; no match yields null.
        	if(cursor.moveToFirst())
        		vi = new VirusResultItem(cursor);
        	try{
        		cursor.close();
        	}catch(Exception e){
        		
        	}
        	return vi;
        }catch(Exception e){
        	return null;
        }
    	
    }
}
