/*
 * Moves app settings and a config file between two Contexts as a BackupHandler. backupTo writes
 * every persistent setting from SettingsStore into a JSON object and stores its text as the report
 * name. restoreFrom reads such JSON from ScanResult.getName() and writes it into the other
 * context's cross-process preferences, after first writing current values for all default keys.
 * moveFiles replaces this context's config json with the other context's copy, and cleanup flags a
 * rescan and resets the traffic adjustment values.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.config.ConfigPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConfigMigrator implements BackupHandler {
    @Override
    public final void cleanup(Context context) {
        try {
            // commit writes synchronously. An exception anywhere in this block is printed, and the
            // puts made before it are never committed.
            SharedPreferences.Editor editor = ConfigPreferences.createCrossProcess(context).edit();
            editor.putBoolean("adblock_require_rescan", true);
            editor.putLong("TrafficAdjust", 0);
            editor.putLong("TrafficAdjustDate", -1);
            editor.commit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void moveFiles(Context context, Context otherContext) {
        // Both file names use this context's package name, even for the paths looked up in
        // otherContext.
        StringBuilder builder = new StringBuilder(String.valueOf(context.getPackageName()));
        builder.append("_config.json");
        String jsonName = builder.toString();
        builder = new StringBuilder(String.valueOf(context.getPackageName()));
        builder.append("_config.lock");
        String lockName = builder.toString();
        try {
            File jsonFile = context.getFileStreamPath(jsonName);
            File lockFile = context.getFileStreamPath(lockName);
            File otherJsonFile = otherContext.getFileStreamPath(jsonName);
            File otherLockFile = otherContext.getFileStreamPath(lockName);
            // Both lock files and the existing json here are deleted before the rename. The result
            // of renameTo is ignored, so if the rename fails this context is left with no json.
            lockFile.delete();
            otherLockFile.delete();
            jsonFile.delete();
            otherJsonFile.renameTo(jsonFile);
        }
        catch(Exception ignored) {
        }
    }

    @Override
    public final void restoreFrom(ScanResult result, Context context, Context otherContext) {
        StringBuilder builder = new StringBuilder(String.valueOf(context.getPackageName()));
        builder.append("_config.json");
        String jsonName = builder.toString();
        builder = new StringBuilder(String.valueOf(context.getPackageName()));
        builder.append("_config.lock");
        String lockName = builder.toString();
        // These deletes run outside the try, so any exception from them reaches the caller.
        otherContext.getFileStreamPath(jsonName).delete();
        otherContext.getFileStreamPath(lockName).delete();
        try {
            SharedPreferences.Editor editor = ConfigPreferences.createCrossProcess(otherContext).edit();
            // Every default key is first written with its current value, so keys missing from the
            // JSON still end up in the other preferences.
            HashMap defaults = new HashMap(SettingsStore.getDefaults());
            Iterator keys = defaults.keySet().iterator();
            while(keys.hasNext()) {
                String key = (String) keys.next();
                editor.putString(key, SettingsStore.getString2(key));
            }

            JSONObject values = new JSONObject(result.getName());
            // names() gives null for an empty JSON object. That throws in the loop and is caught,
            // so nothing is committed, not even the defaults written above.
            JSONArray names = values.names();
            for(int index = 0; index < names.length(); ++index) {
                String key = names.getString(index);
                SettingEntry entry = (SettingEntry) defaults.get(key);
                // Keys that are absent from the defaults or marked non-persistent are skipped,
                // matching what backupTo writes.
                if(entry != null && entry.isPersistent()) {
                    editor.putString(key, values.getString(key));
                    // City numbers are stored with a leading zero
                    if(key.startsWith("traffic_operator_city_number") || key.startsWith("traffic_operator_city_number1")) {
                        // Overwrites the plain value put just above, so a stored "571" becomes
                        // "0571".
                        StringBuilder prefixed = new StringBuilder("0");
                        prefixed.append(values.getString(key));
                        editor.putString(key, prefixed.toString());
                    }
                }
            }

            editor.commit();
        }
        catch(Exception ignored) {
        }
    }

    @Override
    public final void backupTo(ScanReportBuilder2 report, Context context) {
        try {
            HashMap defaults = new HashMap(SettingsStore.getDefaults());
            JSONObject values = new JSONObject();
            Iterator keys = defaults.keySet().iterator();
            while(keys.hasNext()) {
                String key = (String) keys.next();
                // Non-persistent settings are left out, so restoreFrom never receives them from
                // this JSON.
                if(!((SettingEntry) defaults.get(key)).isPersistent()) {
                    continue;
                }

                values.put(key, SettingsStore.getString2(key));
            }

            // Any exception before this point leaves the report name unchanged.
            report.setName(values.toString());
        }
        catch(Exception ignored) {
        }
    }
}
