package com.zenralix.protocol;

import java.io.IOException;

/**
 * Server answer read by ResponseBuilder: code (field 1, required), name (2), settings (11, a
 * Token), primary (21) and secondary (22) records. Bits 1, 2, 4, 8 and 16 mark them set.
 * PackageHeader is its first three fields.
 */
public final class Response extends com.a.b.j {
    private static final Response DEFAULT_INSTANCE;
    int bitField;
    int code;
    Object name;
    Token settings;
    Record primary;
    Record secondary;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    static {
        Response defaultInstance = new Response((byte) 0);
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.code = 0;
        defaultInstance.name = "";
        defaultInstance.settings = Token.getDefaultInstance();
        defaultInstance.primary = Record.getDefaultInstance();
        defaultInstance.secondary = Record.getDefaultInstance();
    }

    private Response() {
        super((byte) 0);
    }

    private Response(byte nothing) {
    }

    Response(char nothing) {
        this();
    }

    public static Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Response parseFrom(byte[] data) throws com.a.b.n {
        return ResponseBuilder.buildParsed((ResponseBuilder) ResponseBuilder.create().a(data));
    }

    private com.a.b.c getNameBytes() {
        if (name instanceof String) {
            com.a.b.c bytes = com.a.b.c.a((String) name);
            name = bytes;
            return bytes;
        }
        return (com.a.b.c) name;
    }

    @Override
    public final void a(com.a.b.g output) throws IOException {
        c();
        if ((bitField & 1) == 1) {
            output.a(1, code);
        }
        if ((bitField & 2) == 2) {
            output.a(2, getNameBytes());
        }
        if ((bitField & 4) == 4) {
            output.a(11, settings);
        }
        if ((bitField & 8) == 8) {
            output.a(21, primary);
        }
        if ((bitField & 16) == 16) {
            output.a(22, secondary);
        }
    }

    @Override
    public final int c() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 1) == 1) {
            size += com.a.b.g.c(1, code);
        }
        if ((bitField & 2) == 2) {
            size += com.a.b.g.b(2, getNameBytes());
        }
        if ((bitField & 4) == 4) {
            size += com.a.b.g.b(11, settings);
        }
        if ((bitField & 8) == 8) {
            size += com.a.b.g.b(21, primary);
        }
        if ((bitField & 16) == 16) {
            size += com.a.b.g.b(22, secondary);
        }
        memoizedSize = size;
        return size;
    }

    public final boolean hasCode() {
        return (bitField & 1) == 1;
    }

    public final int getCode() {
        return code;
    }

    public final boolean hasName() {
        return (bitField & 2) == 2;
    }

    public final String getName() {
        if (name instanceof String) {
            return (String) name;
        }
        String value = ((com.a.b.c) name).c();
        if (com.a.b.l.a((com.a.b.c) name)) {
            name = value;
        }
        return value;
    }

    public final boolean hasSettings() {
        return (bitField & 4) == 4;
    }

    public final Token getSettings() {
        return settings;
    }

    public final boolean hasPrimary() {
        return (bitField & 8) == 8;
    }

    public final Record getPrimary() {
        return primary;
    }

    public final boolean hasSecondary() {
        return (bitField & 16) == 16;
    }

    public final Record getSecondary() {
        return secondary;
    }

    public final boolean isInitialized() {
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        boolean ok = hasCode()
                && (!hasSettings() || settings.isInitialized())
                && (!hasPrimary() || primary.isInitialized())
                && (!hasSecondary() || secondary.isInitialized());
        memoizedIsInitialized = (byte) (ok ? 1 : 0);
        return ok;
    }
}
