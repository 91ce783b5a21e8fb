/*
 * Asks the mark service which category other users gave a number and how many marked it. queryMiui
 * signs phone, app and deviceId with RequestSigner, sends a GET, decrypts the response's "data"
 * field with secretKey and reads catId, catTitle and count. On success it broadcasts the result
 * with the elapsed time, caches it through saveResult and returns it; any failure returns null.
 * run skips empty numbers entirely; otherwise it reports the result or null to the listener.
 */
package com.zenralix.security.service.phone.block;

import android.content.Intent;

import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.phone.lookup.sign.PayloadCipher;
import com.zenralix.security.service.phone.lookup.sign.RequestSigner;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.utility.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

final class MiuiQueryTask implements Runnable {
    private PhoneCall request;
    final CloudLookup owner;

    public MiuiQueryTask(CloudLookup lookup, PhoneCall call) {
        this.owner = lookup;
        this.request = call;
    }

    private LookupResult queryMiui() {
        JSONObject payload;
        try {
            Map<String, String> kv = new HashMap<String, String>();
            // run has already rejected a null or empty number before this point.
            kv.put("phone", request.getRawNumber());
            kv.put("app", "APP_NAME_PLACEHOLDER");
            kv.put("hid", owner.deviceId);

            String query_url = new StringBuilder().append("http://api.comm.miui.com/spbook/open/atd/query?")
                    .append(RequestSigner.sign(kv, owner.appKey, owner.secretKey)).toString();

            // Timing starts before the client is built, so the duration covers setup, the request
            // and decryption. A start at 1000 ms and a finish at 1350 ms gives 350.
            long startTime = System.currentTimeMillis();
            DefaultHttpClient httpclient = new DefaultHttpClient();
            if (CommonUtils.isWapProxyNetwork(owner.context)) {
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                httpclient.getParams().setParameter("http.route.default-proxy", proxy);
            }

            HttpResponse response = httpclient.execute(new HttpGet(query_url));
            if (response.getStatusLine().getStatusCode() >= 400)
                return null;

            String result = new String(IOUtils.toByteArray(response.getEntity().getContent()), "UTF-8");
            JSONObject resultDoc = new JSONObject(result);
            // The response is decrypted with the same secretKey used for signing. If catId,
            // catTitle or count is missing, getInt or getString throws and null is returned.
            payload = new JSONObject(PayloadCipher.decrypt(resultDoc.getString("data"), owner.secretKey));
            LookupResult lookup_result = new LookupResult();
            lookup_result.categoryId = payload.getInt("catId");
            lookup_result.categoryTitle = payload.getString("catTitle");
            lookup_result.count = payload.getInt("count");
            // The broadcast goes out before the cache write, and this task always sends provider
            // 0.
            this.sendMarkBroadcast(this.request, lookup_result, System.currentTimeMillis() - startTime, 0);
            owner.saveResult(request, lookup_result);
            return lookup_result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the number, category id, count, title, elapsed milliseconds and provider id through
     * BroadcastManager.
     */
    private void sendMarkBroadcast(PhoneCall call, LookupResult result, long time, int provider_id) {
        Intent intent = new Intent("com.zenralix.security.mark_number");
        intent.putExtra("number", call.getRawNumber());
        intent.putExtra("id", result.categoryId);
        intent.putExtra("count", result.count);
        intent.putExtra("type", result.categoryTitle);
        intent.putExtra("duration", time);
        intent.putExtra("provider", provider_id);
        BroadcastManager.getInstance().send(intent);
    }

    @Override
    public final void run() {
        // Here, unlike DianhuaQueryTask, a missing or empty number returns without calling the
        // listener.
        if (request == null || request.getRawNumber() == null || "".equals(request.getRawNumber())) {
            return;
        }

        LookupResult result = queryMiui();
        if (owner.listener != null) {
            // The marker key is set before the callback so the listener can tell this query
            // finished.
            request.getData().putString("miui_finish", "");
            owner.listener.onLookupResult(request, result, null);
        }
    }
}
