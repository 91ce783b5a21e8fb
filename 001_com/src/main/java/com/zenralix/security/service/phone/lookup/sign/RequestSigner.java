/*
 * Builds signed query strings for the mark service. sign computes the signature with signBase,
 * then prefixes appkey and sign to the URL-encoded parameters.
 */
package com.zenralix.security.service.phone.lookup.sign;

import com.zenralix.security.utility.HexUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

public final class RequestSigner {
    /**
     * Falls back to the raw value if encoding throws.
     */
    private static String urlEncode(String source) {
        try {
            return URLEncoder.encode(source, "utf-8");
        } catch (Exception e) {
            return source;
        }
    }

    public static String sign(Map<String, String> params, String appKey, String secretKey) {
        String sign = signBase(params, appKey, secretKey);
        // An empty map gives an empty signature, and sign then returns an empty string with no
        // appkey.
        if (sign.length() == 0) {
            return sign;
        }

        StringBuilder buf = new StringBuilder();
        buf.append("appkey=").append(appKey).append("&sign=").append(sign);

        // Parameters are appended in the map's iteration order and URL-encoded, while the
        // signature used them sorted and raw. For {phone="1 2", app="a"} the hash covers appKey +
        // "appa" + "phone1 2" + secretKey, and the URL carries phone=1+2.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            buf.append('&').append(entry.getKey()).append('=')
                    .append(urlEncode(entry.getValue()));
        }

        return buf.toString();
    }

    // SHA-1 over appKey, the sorted key/value pairs and secretKey, as upper-case hex
    private static String signBase(Map<String, String> params, String appKey, String secretKey) {
        if (params.isEmpty())
            return "";

        // Sorting makes the hash independent of map order; for example hid, app and phone become
        // app, hid, phone.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder buf = new StringBuilder();
        buf.append(appKey);
        for (String key : keys) {
            // Keys and values are joined with no separator, so the input depends on the exact text
            // of each.
            buf.append(key).append(params.get(key));
        }
        buf.append(secretKey);

        String data = buf.toString();
        try {
            // getBytes uses the platform default charset, so non-ASCII values hash as that charset
            // encodes them.
            return HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(data.getBytes()))
                    .toUpperCase();
        } catch (Exception e) {
            // A missing SHA-1 provider reaches the caller as an IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }
}
