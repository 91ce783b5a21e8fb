/*
 * Resolves a call's number against two remote services and uploads user marks, using an app key, a
 * secret key and a category list read from an encrypted config. The constructor first tries the
 * config text cached in SettingsStore and reads the bundled raw file only when that fails. lookup
 * starts MiuiQueryTask and DianhuaQueryTask on separate threads, and each reports to the shared
 * listener, so one call can get two callbacks in either order. uploadMark hands a LookupMark to
 * MarkUploadTask on its own thread. Neither entry point goes to the network until appKey,
 * secretKey and a nonzero version are loaded.
 */
package com.zenralix.security.service.phone.block;

import android.content.Context;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.lookup.sign.PayloadCipher;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.ResourceUnpacker;

import java.io.BufferedReader;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CloudLookup extends PhoneLookupBase {
    String deviceId;
    String appKey;
    String secretKey;
    private int version;
    /**
     * Maps catId to catTitle from the config's "type" array; MarkUploadTask reads it to decide
     * whether a category id is known.
     */
    SparseArray categories;

    CloudLookup(Context context, LookupListener listener) {
        super(context, listener);
        deviceId = CommonUtils.getDeviceId2(context);
        categories = new SparseArray();

        // A usable cached config ends construction here, so the bundled file is read only when
        // nothing is cached or the cached text fails to load.
        if (loadLocalConfig()) {
            return;
        }

        // Fall back to the bundled config and cache it for the next start
        try {
            // Only the first line of the file is used. Any failure in this block is swallowed,
            // which leaves the keys null and version 0, so lookup answers with an empty result and
            // uploadMark returns at once.
            String config = new BufferedReader(new FileReader(
                    ResourceUnpacker.getRawFile("miui_provider.ini"))).readLine();
            SettingsStore.setString("miui_marker_config", config);
            JSONObject config_obj = parseConfig(config);
            appKey = config_obj.getString("app_key");
            secretKey = config_obj.getString("secret_key");
            version = config_obj.getInt("version");
            loadCategories(config_obj.getJSONArray("type"));
        } catch (Exception e) {
        }
    }

    /**
     * Decrypts the stored text with PayloadCipher and parses the result as JSON; returns null when
     * the decrypted text is not valid JSON.
     */
    private static JSONObject parseConfig(String config) {
        String config_doc = PayloadCipher.decrypt(config, "CONFIG_KEY_PLACEHOLDER");
        try {
            return new JSONObject(config_doc);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts each entry's catId and catTitle into categories, so a repeated catId keeps the later
     * title. A missing key throws, and both callers catch it.
     */
    private void loadCategories(JSONArray config_cats) throws org.json.JSONException {
        for (int i = 0; i < config_cats.length(); i++) {
            JSONObject config_cat = config_cats.getJSONObject(i);
            int cid = config_cat.getInt("catId");
            String ctitle = config_cat.getString("catTitle");
            categories.put(cid, ctitle);
        }
    }

    /**
     * Returns true only when all four config values were read; a missing setting or unparsable
     * text ends in the catch. Values set before the failure stay set.
     */
    private boolean loadLocalConfig() {
        String config = SettingsStore.getString2("miui_marker_config");
        JSONObject config_obj = parseConfig(config);

        try {
            appKey = config_obj.getString("app_key");
            secretKey = config_obj.getString("secret_key");
            version = config_obj.getInt("version");
            loadCategories(config_obj.getJSONArray("type"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final SparseArray getCategories() {
        return categories;
    }

    @Override
    public final void lookup(PhoneCall call) {
        // Without keys or version the listener gets one call with a null result and a null name
        // instead of the two thread callbacks.
        if (appKey == null || secretKey == null || version == 0) {
            if (listener != null)
                listener.onLookupResult(call, null, null);

            return;
        }
        // The two queries run concurrently and independently, and neither waits for the other.
        new Thread(new MiuiQueryTask(this, call)).start();
        new Thread(new DianhuaQueryTask(this, call)).start();
    }

    @Override
    public final void uploadMark(String phone, int catId, String catTitle) {
        if (appKey == null || secretKey == null || version == 0) {
            if (listener != null) {
                LookupListener pending = listener;
            }

            return;
        }

        LookupMark mark = new LookupMark();
        mark.categoryId = catId;
        mark.categoryTitle = catTitle;
        mark.phone = phone;
        new Thread(new MarkUploadTask(this, mark)).start();
    }
}
