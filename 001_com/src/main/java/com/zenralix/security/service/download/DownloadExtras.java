package com.zenralix.security.service.download;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Small key/value data kept with a download (column download_extra): what the file is for
 * (lbe_download_type 1 app, 2/3 patterns, 4/5 plugins, 6 alternative package), the plugin id, the install method.
 */
public final class DownloadExtras {
    private final JSONObject values;

    public DownloadExtras() {
        values = new JSONObject();
    }

    /** Reads the bytes getData wrote; unreadable or missing data gives no values. */
    public DownloadExtras(byte[] data) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        values = parsed;
    }

    public void putInt(String key, int value) {
        try {
            values.put(key, value);
        } catch (Exception e) {
        }
    }

    public void putString(String key, String value) {
        try {
            values.put(key, value);
        } catch (Exception e) {
        }
    }

    /** 0 when the key is absent. */
    public int getInt(String key) {
        return values.optInt(key, 0);
    }

    public String getString(String key) {
        return values.optString(key, null);
    }

    public byte[] getData() {
        return values.toString().getBytes(StandardCharsets.UTF_8);
    }
}
