/*
 * Creates and seeds the SQLite store for battery saving: onCreate builds eight tables and then
 * importConfig fills the mode, schedule, trigger and config tables from a JSON config.
 * importConfig first clears those four tables and inserts each mode found in the config. It then
 * adds a built-in default for any of five named modes still missing and records each mode key's
 * row id in a map. The two schedules and the triggers are written afterwards with those row ids,
 * so mode rows must be inserted before anything that refers to them. onDowngrade drops every table
 * and rebuilds through onCreate, which reseeds from the packaged config file.
 */
package com.zenralix.security.service.battery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.utility.DeviceSettings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BatteryDatabaseHelper extends SQLiteOpenHelper {
   /**
    * Used to resolve resource strings, the package name and the config file path during import.
    */
   private Context context;

   public BatteryDatabaseHelper(Context context) {
      // Opens battery.db at schema version 1 with the default cursor factory.
      super(context, "battery.db", null, 1);
      this.context = context;
   }

   /**
    * Returns the value of key, or defaultValue when the lookup throws for any reason, such as a
    * missing key or an unconvertible value, so callers never see the JSON exception.
    */
   private static int optInt(JSONObject obj, String key, int defaultValue) {
      try {
         return obj.getInt(key);
      } catch (Exception e) {
         return defaultValue;
      }
   }

   /**
    * Like optInt but yields null on any failure; callers treat null as absent, for example
    * containsKey(null) below is false and falls back to a default mode name.
    */
   private static String optString(JSONObject obj, String key) {
      try {
         return obj.getString(key);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Any failure reads as false, so a switch missing from the config leaves that setting off.
    */
   private static boolean optBoolean(JSONObject obj, String key) {
      try {
         return obj.getBoolean(key);
      } catch (Exception e) {
         return false;
      }
   }

   public final void importConfig(SQLiteDatabase db, String config) {
      // Maps each mode key (index 0 of a config mode entry, or one of the built-in names) to its
      // inserted row id; the schedules and triggers take their ids from here.
      HashMap<String, Long> modeIds = new HashMap();
      JSONObject jsonObject = new JSONObject();
      JSONObject configJson = jsonObject;
      // Without an explicit config the packaged "<package>_config.json" is read; any parse failure falls back to an empty config.
      if(config == null) {
         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(this.context.getFileStreamPath(String.valueOf(this.context.getPackageName()) + "_config.json"))));
            configJson = new JSONObject(reader.readLine());
            try {
               reader.close();
            } catch (Exception e) {
               // the parsed config is kept even if closing fails
            }
         } catch (Exception e) {
            configJson = jsonObject;
         }
      } else {
         try {
            configJson = new JSONObject(config);
         } catch (Exception e) {
            configJson = jsonObject;
         }
      }

      // Clearing these four tables first makes a repeated import replace modes, schedules,
      // triggers and config rather than append to them; the log, status, task and relevance tables
      // are untouched.
      db.delete("BatteryMode", null, null);
      db.delete("BatteryNightMode", null, null);
      db.delete("BatteryTrigger", null, null);
      db.delete("BatteryConfig", null, null);

      try {
         // The modes are a JSON string under battery_modes whose Modes array holds one positional
         // array per mode; a missing key or bad text throws here, so no config mode is read.
         JSONArray modesJsonArray = new JSONObject(optString(configJson, "battery_modes")).getJSONArray("Modes");

         for(int i = 0; i < modesJsonArray.length(); ++i) {
            JSONArray modeJsonArray = modesJsonArray.getJSONArray(i);
            String name = modeJsonArray.getString(1);
            // If the name ends with one resource string, that string is replaced by another
            // resource string.
            if(name.endsWith(this.context.getString(2131231208))) {
               name = name.replace(this.context.getString(2131231208), this.context.getString(2131231209));
            }

            // Positional fields: 1 is the name, 14 and 2 fill the next two constructor arguments,
            // indexes 3 to 9 are booleans each set into one switch bit, 10 is the brightness and
            // 12 one value applied to all volumes.
            BatteryMode mode = new BatteryMode(name, modeJsonArray.getString(14), modeJsonArray.getInt(2), 0L, 32, 10000);
            mode.setSwitch(1, modeJsonArray.getBoolean(3));
            mode.setSwitch(4, modeJsonArray.getBoolean(4));
            mode.setSwitch(2, modeJsonArray.getBoolean(5));
            mode.setSwitch(8, modeJsonArray.getBoolean(6));
            mode.setSwitch(64, modeJsonArray.getBoolean(7));
            mode.setSwitch(32, modeJsonArray.getBoolean(8));
            mode.setSwitch(16, modeJsonArray.getBoolean(9));
            mode.setCfgBright(modeJsonArray.getInt(10));
            mode.setAllVolumes(modeJsonArray.getInt(12));

            try {
               mode.setLockTime(modeJsonArray.getInt(15));
            } catch (Exception e) {
               // the lock time entry is optional
            }

            // Storing the row id under the mode's key means a config mode with a built-in name
            // takes the place of that built-in default below.
            long insertId = db.insert("BatteryMode", null, mode.toContentValues());
            modeIds.put(modeJsonArray.getString(0), Long.valueOf(insertId));
         }
      } catch (Exception ex) {
         // parsing stops at the first malformed mode; missing modes get defaults below
      }

      // Each built-in mode is inserted only when the config gave no mode with its key, so all five
      // keys used below have an id afterwards.
      if(!modeIds.containsKey("NightMode")) {
         BatteryMode mode = new BatteryMode(this.context.getString(2131231210), this.context.getString(2131231211));
         mode.setVolume(4, DeviceSettings.getInstance().getStreamMaxVolume(4));
         mode.setVolume(5, 0);
         mode.setVolume(2, 0);
         modeIds.put("NightMode", Long.valueOf(db.insert("BatteryMode", null, mode.toContentValues())));
      }

      if(!modeIds.containsKey("IdleMode")) {
         BatteryMode mode = new BatteryMode(this.context.getString(2131231212), this.context.getString(2131231213), 1, 2L, -128, 30000);
         modeIds.put("IdleMode", Long.valueOf(db.insert("BatteryMode", null, mode.toContentValues())));
      }

      if(!modeIds.containsKey("AdvanceMode")) {
         BatteryMode mode = new BatteryMode(this.context.getString(2131231214), this.context.getString(2131231215), 1, 0L, 32, 10000);
         mode.setVolume(2, DeviceSettings.getInstance().getStreamMaxVolume(2));
         modeIds.put("AdvanceMode", Long.valueOf(db.insert("BatteryMode", null, mode.toContentValues())));
      }

      if(!modeIds.containsKey("SuperMode")) {
         BatteryMode mode = new BatteryMode(this.context.getString(2131231216), this.context.getString(2131231217), 1, 524289L, 32, 10000);
         mode.setAllVolumes(0);
         modeIds.put("SuperMode", Long.valueOf(db.insert("BatteryMode", null, mode.toContentValues())));
      }

      // Checked with get instead of containsKey; the result is the same because every stored value
      // is a non-null Long.
      if(modeIds.get("InitMode") == null) {
         BatteryMode mode = new BatteryMode(LBEApplication.getInstance());
         modeIds.put("InitMode", Long.valueOf(db.insert("BatteryMode", null, mode.toContentValues())));
      }

      // First schedule uses the NightMode and IdleMode row ids and runs from 1800000 to 32400000
      // ms past midnight, i.e. 00:30 to 09:00 by the hour and minute formula below; repeat 65 is
      // bit 64 plus bit 1, the bits for day digits 6 and 7.
      BatterySchedule schedule = new BatterySchedule(this.context.getString(2131231218), this.context.getString(2131231219), 1, modeIds.get("NightMode").longValue(), modeIds.get("IdleMode").longValue());
      schedule.setRepeat(65);
      schedule.setStartTime(1800000L);
      schedule.setEndTime(32400000L);
      db.insert("BatteryNightMode", null, schedule.toContentValues());

      // The restore mode must be a known key; a missing or unknown value, including null, falls
      // back to AdvanceMode, so the get below never returns null.
      String modeName = optString(configJson, "battery_night_restore");
      if(!modeIds.containsKey(modeName)) {
         modeName = "AdvanceMode";
      }

      schedule = new BatterySchedule(this.context.getString(2131231220), this.context.getString(2131231221), 1, modeIds.get("NightMode").longValue(), modeIds.get(modeName).longValue());
      schedule.setEnabled(optBoolean(configJson, "battery_night_enable"));
      schedule.setRepeat(0);
      // An absent or empty day list becomes "12347", which through the checks below adds bits 2,
      // 4, 8, 16 and 1.
      String days = optString(configJson, "battery_night_daysofweek");
      if(days == null || days.length() == 0) {
         days = "12347";
      }

      // Day digits 1..7 map to bits, with "7" as bit 1.
      if(days.contains("1")) {
         schedule.addRepeatDays(2);
      }

      if(days.contains("2")) {
         schedule.addRepeatDays(4);
      }

      if(days.contains("3")) {
         schedule.addRepeatDays(8);
      }

      if(days.contains("4")) {
         schedule.addRepeatDays(16);
      }

      if(days.contains("5")) {
         schedule.addRepeatDays(32);
      }

      if(days.contains("6")) {
         schedule.addRepeatDays(64);
      }

      if(days.contains("7")) {
         schedule.addRepeatDays(1);
      }

      try {
         // Times are "HH:MM" strings turned into milliseconds past midnight, e.g. "22:30" gives
         // 22*3600000 + 30*60000 = 81000000.
         String begin = optString(configJson, "battery_night_begin");
         String[] value = begin.split(":");
         int hour = Integer.parseInt(value[0]);
         int minute = Integer.parseInt(value[1]);
         schedule.setStartTime(3600000L * hour + 60000L * minute);
         begin = optString(configJson, "battery_night_end");
         value = begin.split(":");
         hour = Integer.parseInt(value[0]);
         minute = Integer.parseInt(value[1]);
         schedule.setEndTime(3600000L * hour + 60000L * minute);
      } catch (Exception ex) {
         // A failure in either time, including a missing key, resets both ends to 82800000 and
         // 25200000 ms (23:00 to 07:00), even when the start had already parsed.
         schedule.setStartTime(82800000L);
         schedule.setEndTime(25200000L);
      }

      db.insert("BatteryNightMode", null, schedule.toContentValues());
      modeName = optString(configJson, "battery_autosave_mode");
      if(!modeIds.containsKey(modeName)) {
         modeName = "SuperMode";
      }

      long modeId = modeIds.get(modeName).longValue();
      boolean enabled = optBoolean(configJson, "battery_autosave_enable");
      // A threshold below 10, or a missing one, becomes 15; e.g. 8 gives 15 while 20 is kept.
      int threshold = optInt(configJson, "battery_autosave_threshold", 15);
      if(threshold < 10) {
         threshold = 15;
      }

      // The threshold goes in through setTemperature and the chosen mode's row id through
      // setDuration; the trigger is stored with the autosave enable flag.
      BatteryRule rule = new BatteryRule(null, 1, BatteryInfo.newBuilder().setTemperature(threshold).setLevel(4).build(), BatteryStats.newBuilder().setDuration(modeId).build(), null, enabled, true, 0L);
      db.insert("BatteryTrigger", null, rule.toContentValues());

      enabled = optBoolean(configJson, "battery_cpufrequency");
      boolean screenOffKillTask = optBoolean(configJson, "battery_screenoffkilltask");
      // The interval is read in minutes: the default 5 gives 300000 ms.
      long killInterval = 60000L * optInt(configJson, "battery_screenoffkilltask_interval", 5);
      // When both flags are equal, one trigger with screenOffKillTask as its flag is written, and
      // its value 805306368 is the sum of the two values used in the other branch; otherwise two
      // triggers are written, each with its own flag and the same interval.
      if(enabled == screenOffKillTask) {
         BatteryStats stats = BatteryStats.newBuilder().setEndTime(805306368L).setStartTime(805306368L).buildPartial();
         rule = new BatteryRule(null, 1, BatteryInfo.newBuilder().setScale(0).build(), stats, null, screenOffKillTask, true, killInterval);
         db.insert("BatteryTrigger", null, rule.toContentValues());
      } else {
         BatteryStats stats = BatteryStats.newBuilder().setEndTime(268435456L).setStartTime(268435456L).buildPartial();
         rule = new BatteryRule(1, BatteryInfo.newBuilder().setScale(0).build(), stats, null, screenOffKillTask, killInterval);
         db.insert("BatteryTrigger", null, rule.toContentValues());
         stats = BatteryStats.newBuilder().setEndTime(536870912L).setStartTime(536870912L).buildPartial();
         rule = new BatteryRule(null, 3, BatteryInfo.newBuilder().setScale(0).build(), stats, null, enabled, true, killInterval);
         db.insert("BatteryTrigger", null, rule.toContentValues());
      }

      enabled = optBoolean(configJson, "battery_fullpromptring");
      // This trigger's time window of 82800000 to 25200000 ms is the same 23:00 to 07:00 span as
      // the time fallback above.
      rule = new BatteryRule(1, BatteryInfo.newBuilder().setTemperature(100).setLevel(1).build(), BatteryStats.newBuilder().setEndTime(1073741824L).setStartTime(1073741824L).build(), BatteryHistory.newBuilder().setStartTime(82800000L).setEndTime(25200000L).build(), enabled, 0L);
      db.insert("BatteryTrigger", null, rule.toContentValues());
      BatteryConfig config1 = new BatteryConfig();
      if(optBoolean(configJson, "battery_notification")) {
         // threshold is reused here only to carry the notification flag as 1 or 0 into setValue.
         threshold = 1;
      } else {
         threshold = 0;
      }

      config1.setValue(threshold, 5);
      db.insert("BatteryConfig", null, config1.toContentValues());
   }

   /**
    * Builds every table empty, then seeds them by importing the packaged config (null argument),
    * so a new database starts with the default modes, schedules and triggers.
    */
   public final void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE BatteryLog (_id INTEGER PRIMARY KEY,comment TEXT,logtime BIGINT);");
      db.execSQL("CREATE TABLE BatteryRelevance (_id INTEGER PRIMARY KEY,ltable TEXT,ltableid INT,rtable TEXT,rtableid INT);");
      db.execSQL("CREATE TABLE BatteryMode (_id INTEGER PRIMARY KEY,modename TEXT,comment TEXT,type INT,cfg_bright INT,volumn_system INT,volumn_call INT,volumn_ring INT,volumn_music INT,volumn_alarm INT,volumn_notif INT,volumn_dtmf INT,locktime INT,switches BIGINT,enabled INT,updatetime BIGINT);");
      db.execSQL("CREATE TABLE BatteryTask (_id INTEGER PRIMARY KEY,name TEXT,comment TEXT,type INT,freqinterval INT,clocktime INT,dayrepeat INT,actwifi INT,actdata INT,duration INT,killall INT,apps TEXT);");
      db.execSQL("CREATE TABLE BatteryNightMode (_id INTEGER PRIMARY KEY,modename TEXT,comment TEXT,type INT,enabled INT,action BIGINT,enter_id BIGINT,exit_id BIGINT,repeat INT,updatetime BIGINT,delay_start BIGINT,delaytime BIGINT,startime BIGINT,endtime BIGINT);");
      db.execSQL("CREATE TABLE BatteryTrigger (_id INTEGER PRIMARY KEY,name TEXT,comment TEXT,enabled INT,restore INT,type INT,updatetime BIGINT,delaytime BIGINT,con_extra BLOB,act_extra BLOB,exception BLOB);");
      db.execSQL("CREATE TABLE BatteryStatus (_id INTEGER PRIMARY KEY,level INT,charge INT,temperature INT,voltage INT,extra BLOB,time BIGINT);");
      db.execSQL("CREATE TABLE BatteryConfig (_id INTEGER PRIMARY KEY,actmode BIGINT,fulltime BIGINT,actime BIGINT,enabled BIGINT,capacity INT,minbright INT,bright INT);");
      this.importConfig(db, null);
   }

   /**
    * A version decrease discards all stored data and rebuilds from the packaged config.
    */
   public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      db.execSQL("DROP TABLE IF EXISTS BatteryLog");
      db.execSQL("DROP TABLE IF EXISTS BatteryRelevance");
      db.execSQL("DROP TABLE IF EXISTS BatteryMode");
      db.execSQL("DROP TABLE IF EXISTS BatteryTask");
      db.execSQL("DROP TABLE IF EXISTS BatteryNightMode");
      db.execSQL("DROP TABLE IF EXISTS BatteryTrigger");
      db.execSQL("DROP TABLE IF EXISTS BatteryStatus");
      db.execSQL("DROP TABLE IF EXISTS BatteryConfig");
      this.onCreate(db);
   }

   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      this.onCreate(db);
   }
}
