/*
 * Holds one package name and a map from receiver name to an integer, and moves it between three
 * forms: a database row, a comma-joined text column and a Parcel. The row is read from a Cursor
 * and written by toContentValues. The text form is written by serializeReceivers and read back by
 * parseReceivers. The Parcel form is written here and read back by AutostartBlockAppCreator, so
 * each writer and reader pair must keep the same layout.
 */
package com.zenralix.security.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AutostartBlockApp implements Parcelable {
   public static final Parcelable.Creator CREATOR;
   /**
    * Selection string "name=?" for queries keyed on the package name column.
    */
   public static final String WHERE_NAME;
   public String packageName;
   public HashMap receivers;

   static {
      String where = String.format("%1$s=?", new Object[]{"name"});
      WHERE_NAME = where;
      CREATOR = new AutostartBlockAppCreator();
   }

   public AutostartBlockApp() {
      this.packageName = null;
      this.receivers = null;
      HashMap map = new HashMap();
      this.receivers = map;
   }

   /**
    * Expects the cursor to sit on a row that has both a name and a receiver column; the receiver
    * text is parsed into the map.
    */
   public AutostartBlockApp(Cursor cursor) {
      this.packageName = null;
      this.receivers = null;
      HashMap map = new HashMap();
      this.receivers = map;
      String name = cursor.getString(cursor.getColumnIndex("name"));
      this.packageName = name;
      String receiver = cursor.getString(cursor.getColumnIndex("receiver"));
      this.parseReceivers(receiver);
   }

   public AutostartBlockApp(String packageName) {
      this.packageName = null;
      this.receivers = null;
      HashMap map = new HashMap();
      this.receivers = map;
      this.packageName = packageName;
   }

   // Parses "name:value," pairs.
   private void parseReceivers(String serialized) {
      this.receivers.clear();
      // split drops trailing empty items, so the trailing comma from serializeReceivers yields no
      // extra item; for example "a:1,b:2," gives a=1 and b=2.
      String[] items = serialized.split(",");
      if(items != null) {
         String[] all = items;
         int count = items.length;

         for(int index = 0; index < count; ++index) {
            String item = all[index];
            String[] parts = item.split(":");
            // Items without exactly one colon are skipped, and a non-numeric value is swallowed by
            // the catch, so one bad item never stops the rest.
            if(parts != null && parts.length == 2) {
               try {
                  String receiverName = parts[0];
                  int value = Integer.parseInt(parts[1]);
                  this.receivers.put(receiverName, Integer.valueOf(value));
               } catch (Exception e) {
                  ;
               }
            }
         }

      }
   }

   /**
    * Each entry becomes "name:value," with a trailing comma, in HashMap iteration order; {r=3}
    * gives "r:3,", and an empty map gives an empty string.
    */
   public final String serializeReceivers() {
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = this.receivers.keySet().iterator();

      while(iterator.hasNext()) {
         String receiverName = (String)iterator.next();
         Object[] args = new Object[]{receiverName, this.receivers.get(receiverName)};
         String item = String.format("%s:%d,", args);
         buffer.append(item);
      }

      return buffer.toString();
   }

   /**
    * Replaces any existing value stored under the same receiver name.
    */
   public final void addReceiver(String receiverName, int value) {
      Integer boxed = Integer.valueOf(value);
      this.receivers.put(receiverName, boxed);
   }

   public int describeContents() {
      return 0;
   }

   public final ContentValues toContentValues() {
      ContentValues values = new ContentValues();
      String name = this.packageName;
      values.put("name", name);
      String receiver = this.serializeReceivers();
      values.put("receiver", receiver);
      return values;
   }

   /**
    * Layout is name, entry count, then key and value for each entry. The loop body writes the key
    * and the loop update writes the value, which keeps the order the creator reads.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      String name = this.packageName;
      parcel.writeString(name);
      int count = this.receivers.size();
      parcel.writeInt(count);

      Map.Entry entry;
      for(Iterator iterator = this.receivers.entrySet().iterator(); iterator.hasNext(); parcel.writeInt(((Integer)entry.getValue()).intValue())) {
         entry = (Map.Entry)iterator.next();
         String receiverName = (String)entry.getKey();
         parcel.writeString(receiverName);
      }

   }
}
