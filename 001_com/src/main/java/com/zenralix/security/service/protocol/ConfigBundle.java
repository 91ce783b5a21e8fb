/*
 * Holds ten lists plus an optional description string, and sizes and writes them through the j
 * base methods c() and a(g). The serialized size and the initialized check are each worked out
 * once and cached in memoized fields, where -1 means not yet known. a(g) calls c() first, so the
 * size cache is filled before any writing. The description is held either as a String or as a c
 * value, and is converted lazily in each direction. Instances come from the shared default
 * instance or from RuleSetBuilder2, which is reached through newBuilder and newBuilderFrom.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import com.a.b.q;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ConfigBundle extends j {
    private static final ConfigBundle defaultInstance;
    /**
     * Only bit 1 is read here. It marks description as set, gates description in both a(g) and
     * c(), and answers hasDescription.
     */
    int bitField;
    List entries;
    List names;
    List tags;
    List ids;
    List paths;
    List urls;
    List hosts;
    List packages;
    List rules;
    List services;
    // Holds either a String or its encoded bytes
    Object description;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c() first runs. After that, c() returns the stored sum without reading the
     * lists again, so later changes to the lists are not counted.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default instance is built through the byte constructor and given immutable empty
        // lists and an empty description. Its bitField stays 0, so hasDescription reports false.
        // Adding to its lists throws UnsupportedOperationException.
        ConfigBundle instance = new ConfigBundle((byte) 0);
        defaultInstance = instance;
        instance.entries = Collections.emptyList();
        instance.names = Collections.emptyList();
        instance.tags = Collections.emptyList();
        instance.ids = Collections.emptyList();
        instance.paths = Collections.emptyList();
        instance.urls = Collections.emptyList();
        instance.hosts = Collections.emptyList();
        instance.packages = Collections.emptyList();
        instance.rules = Collections.emptyList();
        instance.services = Collections.emptyList();
        instance.description = "";
    }

    private ConfigBundle() {
        super((byte) 0);
    }

    private ConfigBundle(byte noInit) {}

    /**
     * Package-visible route to the private no-arg constructor, which passes (byte) 0 to the j
     * constructor.
     */
    ConfigBundle(char unused) {
        this();
    }

    public static RuleSetBuilder2 newBuilder() {
        return RuleSetBuilder2.create();
    }

    /**
     * Converts a String description with c.a once and stores the result back in description, so
     * later calls return the stored c value directly. The field keeps the c form until
     * getDescription swaps it back.
     */
    private c getDescriptionBytes() {
        Object obj = this.description;
        if(obj instanceof String) {
            c bytes = c.a((String) obj);
            this.description = bytes;
            return bytes;
        }
        return (c) obj;
    }

    /**
     * Starts a fresh builder and returns whatever its mergeFrom returns when given bundle.
     */
    public static RuleSetBuilder2 newBuilderFrom(ConfigBundle bundle) {
        return RuleSetBuilder2.create().mergeFrom(bundle);
    }

    public static ConfigBundle getDefaultInstance() {
        return defaultInstance;
    }

    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if(state != -1) {
            return state == 1;
        }

        // Only the services list is checked, with each element cast to ScanDetail. The first
        // element that reports false fixes the cached answer at 0 and ends the scan. An empty list
        // yields true.
        for(int index = 0; index < this.getServicesCount(); ++index) {
            if(!((ScanDetail) this.services.get(index)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    // Writes every repeated field and the description, if set
    @Override
    public final void a(g output) throws IOException {
        // Calling c() here fills memoizedSerializedSize. When bit 1 is set, it also turns
        // description into its c form before the writes below.
        this.c();
        int index;
        // Lists are written in a fixed order under the numbers 3 through 12, each element cast to
        // q. The description follows under 13, but only when bit 1 is set.
        for(index = 0; index < this.entries.size(); ++index) {
            output.a(3, (q) this.entries.get(index));
        }

        for(index = 0; index < this.names.size(); ++index) {
            output.a(4, (q) this.names.get(index));
        }

        for(index = 0; index < this.tags.size(); ++index) {
            output.a(5, (q) this.tags.get(index));
        }

        for(index = 0; index < this.ids.size(); ++index) {
            output.a(6, (q) this.ids.get(index));
        }

        for(index = 0; index < this.paths.size(); ++index) {
            output.a(7, (q) this.paths.get(index));
        }

        for(index = 0; index < this.urls.size(); ++index) {
            output.a(8, (q) this.urls.get(index));
        }

        for(index = 0; index < this.hosts.size(); ++index) {
            output.a(9, (q) this.hosts.get(index));
        }

        for(index = 0; index < this.packages.size(); ++index) {
            output.a(10, (q) this.packages.get(index));
        }

        for(index = 0; index < this.rules.size(); ++index) {
            output.a(11, (q) this.rules.get(index));
        }

        for(index = 0; index < this.services.size(); ++index) {
            output.a(12, (q) this.services.get(index));
        }

        if((this.bitField & 1) == 1) {
            output.a(13, this.getDescriptionBytes());
        }
    }

    // Computes and caches the serialized size
    @Override
    public final int c() {
        int result = this.memoizedSerializedSize;
        if(result != -1) {
            return result;
        }

        // The sum mirrors a(g): g.b gets the same number and element as each write, so size and
        // output stay in step. For example, two entries and nothing else give g.b(3, e0) + g.b(3,
        // e1).
        result = 0;
        int index;
        for(index = 0; index < this.entries.size(); ++index) {
            result += g.b(3, (q) this.entries.get(index));
        }

        for(index = 0; index < this.names.size(); ++index) {
            result += g.b(4, (q) this.names.get(index));
        }

        for(index = 0; index < this.tags.size(); ++index) {
            result += g.b(5, (q) this.tags.get(index));
        }

        for(index = 0; index < this.ids.size(); ++index) {
            result += g.b(6, (q) this.ids.get(index));
        }

        for(index = 0; index < this.paths.size(); ++index) {
            result += g.b(7, (q) this.paths.get(index));
        }

        for(index = 0; index < this.urls.size(); ++index) {
            result += g.b(8, (q) this.urls.get(index));
        }

        for(index = 0; index < this.hosts.size(); ++index) {
            result += g.b(9, (q) this.hosts.get(index));
        }

        for(index = 0; index < this.packages.size(); ++index) {
            result += g.b(10, (q) this.packages.get(index));
        }

        for(index = 0; index < this.rules.size(); ++index) {
            result += g.b(11, (q) this.rules.get(index));
        }

        for(index = 0; index < this.services.size(); ++index) {
            result += g.b(12, (q) this.services.get(index));
        }

        if((this.bitField & 1) == 1) {
            result += g.b(13, this.getDescriptionBytes());
        }

        this.memoizedSerializedSize = result;
        return result;
    }

    public final List getEntriesList() {
        return this.entries;
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final List getNamesList() {
        return this.names;
    }

    public final int getNamesCount() {
        return this.names.size();
    }

    public final List getTagsList() {
        return this.tags;
    }

    public final int getTagsCount() {
        return this.tags.size();
    }

    public final List getIdsList() {
        return this.ids;
    }

    public final int getIdsCount() {
        return this.ids.size();
    }

    public final List getPathsList() {
        return this.paths;
    }

    public final int getPathsCount() {
        return this.paths.size();
    }

    public final List getUrlsList() {
        return this.urls;
    }

    public final int getUrlsCount() {
        return this.urls.size();
    }

    public final List getHostsList() {
        return this.hosts;
    }

    public final int getHostsCount() {
        return this.hosts.size();
    }

    public final List getPackagesList() {
        return this.packages;
    }

    public final int getPackagesCount() {
        return this.packages.size();
    }

    public final List getRulesList() {
        return this.rules;
    }

    public final int getRulesCount() {
        return this.rules.size();
    }

    public final List getServicesList() {
        return this.services;
    }

    public final int getServicesCount() {
        return this.services.size();
    }

    public final boolean hasDescription() {
        return (this.bitField & 1) == 1;
    }

    /**
     * A stored String is returned directly. Otherwise the c value is converted with its c()
     * method, and the String is kept only when l.a(bytes) returns true; when it returns false,
     * every call converts again.
     */
    public final String getDescription() {
        Object value = this.description;
        if(value instanceof String) {
            return (String) value;
        }

        c bytes = (c) value;
        String text = bytes.c();
        if(l.a(bytes)) {
            this.description = text;
        }

        return text;
    }
}
