/*
 * Persists the permission cache in a PrefStore as raw bytes: Policy entries keyed by package name,
 * a pipe-joined string list, and an eight-byte timestamp. Every reader and writer swallows
 * failures, so callers see an empty list, null or zero instead of an exception.
 */
package com.zenralix.security.service.permcache;

import com.zenralix.protocol.Policy;
import com.zenralix.security.utility.PrefStore;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CacheStore extends PrefStore {
    final PermissionCache owner;

    public CacheStore(PermissionCache cache, String dir, String name, boolean readOnly) {
        super(dir, name, readOnly);
        this.owner = cache;
    }

    /**
     * Joins the elements with '|' and writes null elements as empty text, so ["a", null, "b"] is
     * stored as "a||b" and an empty list as an empty string. Elements must not contain '|', or
     * they split apart on read.
     */
    void writeStringList(String key, List cache) {
        try {
            Object[] tmp = cache.toArray(new String[0]);
            String tmpStr = null;
            if (tmp != null) {
                int len = tmp.length;
                if (tmp != null) {
                    if (len + 0 > 0) {
                        StringBuilder sb = new StringBuilder((len + 0) * 16);
                        for (int i = 0; i < len; i++) {
                            if (i > 0) {
                                sb.append('|');
                            }
                            if (tmp[i] != null) {
                                sb.append(tmp[i]);
                            }
                        }
                        tmpStr = sb.toString();
                    } else {
                        tmpStr = "";
                    }
                }
            }
            put(key, tmpStr.getBytes());
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the stored Policy for one package, or returns null when the entry can't be read or
     * parsed; matchPackages treats null as having no policy.
     */
    final Policy readUpdateInfo(String packageName) {
        try {
            return Policy.parseFrom(get(packageName));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits the stored text back on '|'. Any read failure leaves the list empty, while an empty
     * stored string yields one empty element.
     */
    final List readStringList(String key) {
        List result = new ArrayList();
        try {
            result.addAll(Arrays.asList(new String(get(key)).split("\\|")));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads back the big-endian value that ByteBuffer.putLong writes. Data longer or shorter than
     * eight bytes throws inside and gives 0, as does any failed read.
     */
    final long readLong(String key) {
        try {
            byte[] data = get(key);
            ByteBuffer buf = ByteBuffer.allocate(8);
            buf.put(data);
            buf.flip();
            return buf.getLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
