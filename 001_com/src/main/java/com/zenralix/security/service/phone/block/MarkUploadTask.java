/*
 * Uploads user marks for numbers. run turns each LookupMark into a JSON object and encrypts the
 * whole array with the owner's secretKey. It puts that data into a map with app and deviceId,
 * signs the map with RequestSigner and POSTs to the signed URL. Every exception is swallowed, and
 * run returns nothing in any branch.
 */
package com.zenralix.security.service.phone.block;

import com.zenralix.security.service.phone.lookup.sign.PayloadCipher;
import com.zenralix.security.service.phone.lookup.sign.RequestSigner;
import com.zenralix.security.utility.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

final class MarkUploadTask implements Runnable {
    private LookupMark[] marks;
    final CloudLookup owner;

    /**
     * The varargs form lets several marks go in one request; CloudLookup passes one.
     */
    public MarkUploadTask(CloudLookup lookup, LookupMark... markArray) {
        this.owner = lookup;
        this.marks = markArray;
    }

    @Override
    public final void run() {
        try {
            JSONArray markList = new JSONArray();
            for (LookupMark mark : this.marks) {
                JSONObject markObject = new JSONObject();
                markObject.put("phone", mark.phone);
                // Unknown categories are uploaded as category 0
                if (owner.categories.indexOfKey(mark.categoryId) >= 0) {
                    markObject.put("catId", mark.categoryId);
                    markObject.put("catTitle", mark.categoryTitle);
                } else {
                    markObject.put("catId", 0);
                    markObject.put("catTitle", mark.categoryTitle);
                }
                markList.put(markObject);
            }

            Map<String, String> query = new HashMap<String, String>();
            query.put("app", "APP_NAME_PLACEHOLDER");
            query.put("hid", owner.deviceId);
            // The encrypted array is one of the signed parameters, so it must be in the map before
            // sign is called.
            query.put("data", PayloadCipher.encrypt(markList.toString(), owner.secretKey));

            // sign returns appkey, sign and the URL-encoded parameters joined by '&', appended
            // directly after the '?'.
            String uploadURL = new StringBuilder().append("http://api.comm.miui.com/spbook/open/atd/ugcmarks?")
                    .append(RequestSigner.sign(query, owner.appKey, owner.secretKey)).toString();
            DefaultHttpClient httpclient = new DefaultHttpClient();
            if (CommonUtils.isWapProxyNetwork(owner.context)) {
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                httpclient.getParams().setParameter("http.route.default-proxy", proxy);
            }

            HttpResponse response = httpclient.execute(new HttpPost(uploadURL));
            // Any status below 400 counts as success.
            if (response.getStatusLine().getStatusCode() < 400 && owner.listener != null) {
                LookupListener listener = owner.listener;
                LookupMark[] uploaded = this.marks;
                return;
            }
        } catch (Exception e) {
        }

        if (owner.listener != null) {
            LookupListener listener = owner.listener;
            LookupMark[] uploaded = this.marks;
            return;
        }
    }
}
