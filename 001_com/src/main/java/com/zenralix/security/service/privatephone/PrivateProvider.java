/*
 * Serves the private call log, SMS, contact and keyguard tables through content URIs. Each request
 * maps the URI to a code with URI_MATCHER and the code to a table with tableForMatch. For
 * single-row codes it adds an _id filter before running the SQL and notifying observers. The
 * database is opened on demand and closed after a minute of inactivity: openDatabase cancels the
 * pending close task and each operation reposts it, so the handler created in onCreate must exist
 * before any request.
 */
package com.zenralix.security.service.privatephone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;

public class PrivateProvider extends ContentProvider {
    public static final Uri CONTENT_URI;
    PrivateDatabaseHelper dbHelper;
    /**
     * Posted 60 seconds after each operation, and cancelled whenever the database is opened again.
     */
    private Runnable closeDbTask = new ProviderCloser(this);
  private Handler handler;
  
  
  private static final UriMatcher URI_MATCHER;
  private static final int URL_SMS_THREAD = 9;
  private static final int URL_SECRET_KEYGUARD = 22;
  private static final int URL_PRIVATE_KEYGUARD = 24;

  private SQLiteDatabase openDatabase()
  {
    Handler localHandler = this.handler;
    localHandler.removeCallbacks(this.closeDbTask);
    if (this.dbHelper == null)
      this.dbHelper = new PrivateDatabaseHelper(getContext());
    return this.dbHelper.getWritableDatabase();
  }

  /**
   * Every code registered in the static block maps to a table, so null is reached only for a code
   * the matcher never returns.
   */
  private static String tableForMatch(int paramInt)
  {
    switch (paramInt) {
    case 1:
    case 2:
        return "private_call";
    case 3:
    case 4:
    case URL_SMS_THREAD:
        return "private_sms";
    case 5:
    case 6:	
    	return "private_contact";
       
    case URL_SECRET_KEYGUARD:
    case 23:
        return "SKeyguard";        
    case URL_PRIVATE_KEYGUARD:
    case 25:
        return "PPKeyguard"; 
        
    }
    return null;
  }

  // Single-row URIs get an _id restriction combined with the caller's selection
  private static String buildSelection(int paramInt, Uri paramUri, String paramString)
  {
    // Example: updating calllog/7 with selection read = 0 yields (_id = 7) AND (read = 0); with no
    // selection it yields _id = 7. Collection codes return the caller's selection unchanged.
    switch (paramInt) {
    case 2:
    case 4:
    case 6:  
    case URL_SECRET_KEYGUARD:
    case URL_PRIVATE_KEYGUARD:
      if (paramString == null)        
        return "_id = " + ContentUris.parseId(paramUri);
      else
        return "(_id = " + ContentUris.parseId(paramUri) + ") AND (" + paramString + ")";
    }
    return paramString;
  }
  /**
   * Drops the helper so the next openDatabase builds a fresh one.
   */
  static void onDatabaseClosed(PrivateProvider provider) {
    provider.dbHelper = null;
  }

  private void scheduleClose(){
	  
	    this.handler.postDelayed(this.closeDbTask, 60000L);
	  
  }
  public int delete(Uri paramUri, String paramString, String[] paramArrayOfString) {
    int id = URI_MATCHER.match(paramUri);
    if (id < 0)
      throw new IllegalArgumentException("Unknown URI " + paramUri);
    int i = openDatabase().delete(tableForMatch(id), buildSelection(id, paramUri, paramString), paramArrayOfString);
    scheduleClose();    
    getContext().getContentResolver().notifyChange(paramUri, null);
    return i;
  }

  public String getType(Uri paramUri) {
    return null;
  }

  public Uri insert(Uri paramUri, ContentValues paramContentValues) {
    if (paramContentValues == null) {
      throw new IllegalArgumentException("NULL initialValues:" + paramUri);
    }
    int id = URI_MATCHER.match(paramUri);
    if (id < 0) {
      throw new IllegalArgumentException("Unknown URI " + paramUri);
    }
    // Uses replace rather than insert, so values whose key matches an existing row overwrite that
    // row instead of failing.
    long l = openDatabase().replace(tableForMatch(id), null, paramContentValues);

    scheduleClose();   
 
    // The new row id is appended to the request URI, so id 5 on contact gives contact/5, and that
    // URI is notified. A failed write throws SQLException.
    if (l > 0L) {
      Uri localUri = ContentUris.withAppendedId(paramUri, l);
      getContext().getContentResolver().notifyChange(localUri, null);
      return localUri;
    }
    
    throw new SQLException("Failed to insert row into " + paramUri);
  }

  public boolean onCreate() {
    // A main-looper handler, so the delayed close runs on the main thread.
    this.handler = new Handler(getContext().getMainLooper());
    return true;
  }

  public Cursor query(Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2)
  {
    int id = URI_MATCHER.match(paramUri);
    if (id < 0) {
      throw new IllegalArgumentException("Unknown URI " + paramUri);
    }

    String sel;
    String selArgs[];
    switch (id) {
    case 2: 
    case 4: 
    case 6:
    case URL_SECRET_KEYGUARD:
    case URL_PRIVATE_KEYGUARD:
      // Unlike buildSelection, the id is bound as a parameter here. The last path segment becomes
      // argument 0 and the caller's arguments shift up one, so smslog/4 with read = ? and [0]
      // gives ( _id =? ) AND (read = ?) with [4, 0].
      if (paramString1 == null) {
            sel = "_id  =? ";
            selArgs = new String[1];
            selArgs[0] = paramUri.getLastPathSegment();
        }
        else
        {
        	sel = "( _id  =? ) AND (" + paramString1 + ")";
        	selArgs = new String[1 + (paramArrayOfString2 == null ? 0 : paramArrayOfString2.length)];
            if (paramArrayOfString2 != null)
                System.arraycopy(paramArrayOfString2, 0, selArgs, 1, paramArrayOfString2.length);
            selArgs[0] = paramUri.getLastPathSegment();
        }
        break;
    // Groups SMS rows by contact and watches the smslog URI, so changes notified on SMS rows reach
    // this cursor.
    case URL_SMS_THREAD:
    	Cursor cur = openDatabase().query(tableForMatch(id),null
                , paramString1, paramArrayOfString2, "contact"
                ,null, paramString2);
    	cur.setNotificationUri(getContext().getContentResolver(),SmsLogColumns.CONTENT_URI);
    	return cur;
    default:
    	sel = paramString1 ;
        selArgs = paramArrayOfString2;
    	break;    
    }

    Cursor cur = openDatabase().query(tableForMatch(id), null, sel, selArgs, null, null, paramString2);
    
    scheduleClose();
    // Registering the request URI lets the notifyChange calls in insert, update and delete refresh
    // open cursors.
    cur.setNotificationUri(getContext().getContentResolver(), paramUri);
    return cur;
  }

  public int update(Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString) {
    int id = URI_MATCHER.match(paramUri);
    if (id < 0) {
      throw new IllegalArgumentException("Unknown URI " + paramUri);
    }
    paramString = buildSelection(id, paramUri, paramString);
    String table = tableForMatch(id);    
    int i = openDatabase().update(table, paramContentValues, paramString, paramArrayOfString);
    scheduleClose();
    getContext().getContentResolver().notifyChange(paramUri, null);
    return i;
  }

  /**
   * Item paths use #, so only numeric ids match, which keeps smslog/threads distinct from
   * smslog/#.
   */
  static
  {
	  
    CONTENT_URI = Uri.parse("content://com.zenralix.security.privatephone");
    URI_MATCHER = new UriMatcher(-1);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "calllog", 1);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "calllog/#", 2);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "smslog", 3);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "smslog/#", 4);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "smslog/threads", URL_SMS_THREAD);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "contact", 5);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "contact/#", 6);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "SKeyguard/#", 22);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "PPKeyguard/#", 24);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "SKeyguard", 23);
    URI_MATCHER.addURI("com.zenralix.security.privatephone", "PPKeyguard", 25);
  }
}
