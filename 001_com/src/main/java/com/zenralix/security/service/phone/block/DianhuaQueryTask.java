/*
 * Looks up a display name for a call's number from a web service, caches any name it finds and
 * reports it to the owner's listener. queryDianhua builds a signature input from fixed strings,
 * the owner's deviceId and the raw number, hashes it with SHA-1, and sends a GET whose sig
 * parameter is a slice of the hex digest. Every failure path returns null, so run reports either a
 * name or null, and it tags the call's data with "dianhua_finish" before the callback.
 */
package com.zenralix.security.service.phone.block;

import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.HexUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

final class DianhuaQueryTask implements Runnable {
    private PhoneCall request;
    final CloudLookup owner;

    public DianhuaQueryTask(CloudLookup lookup, PhoneCall call) {
        this.owner = lookup;
        this.request = call;
    }

    /**
     * Returns the name, or null when the number is missing, hashing fails, the HTTP status is 400
     * or more, the status field is nonzero, or parsing throws.
     */
    private String queryDianhua() {
        String hash = null;
        String phone_number = null;

        try {
            phone_number = request.getRawNumber();
            if (phone_number != null) {
                StringBuilder sb = new StringBuilder();
                // The number and deviceId each appear twice among fixed pieces; changing any piece
                // or the order of the appends changes the digest and the sig that is sent.
                sb.append("j&8C%k").append(owner.deviceId).append("u2M7S!d");
                sb.append(phone_number).append("n#Kx").append(owner.deviceId).append("9Sfx");
                sb.append("RkpWVWtkUVEUxZaVlJFjMWxVVGTlZteF").append("k&u7Bs").append(phone_number);
                hash = sb.toString();
            }
        } catch (Exception e) {
            return null;
        }

        if (hash == null) {
            return null;
        }

        try {
            // substring(5, 37) below takes the 32 characters from index 5; a shorter hex string
            // throws there, and the outer catch turns that into null.
            hash = HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(hash.getBytes()));
        } catch (NullPointerException e) {
            hash = null;
        } catch (NoSuchAlgorithmException e2) {
            hash = null;
        } catch (Exception e3) {
            return null;
        }

        if (hash == null) {
            return null;
        }

        try {
            String query_url = String.format(
                    "http://apis.dianhua.cn/resolvetel/?tel=%1$s&uid=%2$s&apikey=%3$s&sig=%4$s",
                    request.getRawNumber(), owner.deviceId, "RkpWVWtkUVEUxZaVlJFjMWxVVGTlZteF",
                    hash.substring(5, 37));
            System.currentTimeMillis();
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // On a WAP proxy network the request is routed through the fixed proxy host given
            // below.
            if (CommonUtils.isWapProxyNetwork(owner.context)) {
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                httpclient.getParams().setParameter("http.route.default-proxy", proxy);
            }

            HttpResponse response = httpclient.execute(new HttpGet(query_url));
            if (response.getStatusLine().getStatusCode() >= 400)
                return null;

            String result = new String(IOUtils.toByteArray(response.getEntity().getContent()),
                    "UTF-8");
            JSONObject resultDoc = new JSONObject(result);
            // Only status 0 counts as success. getString throws rather than returning null when
            // "name" is absent, so that case also ends in the catch.
            int error_code = resultDoc.getInt("status");
            if (error_code != 0) {
                return null;
            }
            String name = resultDoc.getString("name");
            if (name == null) {
                return null;
            }

            // The name is written to the yellow-page cache before it is returned.
            owner.saveName(request, name);
            return name;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void run() {
        String name = queryDianhua();
        if (owner.listener != null) {
            // The marker key is set before the callback so the listener can tell which of the two
            // queries finished.
            request.getData().putString("dianhua_finish", "");
            owner.listener.onLookupResult(request, null, name);
        }
    }
}
