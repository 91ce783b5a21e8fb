/*
 * Holds an error record made of an int code and a text message, with bits in bitField0 marking
 * which of the two are present. ErrorInfoBuilder fills the package-private fields through
 * buildPartial. After that, a writes only the present fields and c sizes only the present fields,
 * and c caches its sum. The message is kept either as a String or as a c value, and it switches
 * form on demand.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

@SuppressWarnings("ALL")
public final class ErrorInfo extends j {
    private static final ErrorInfo DEFAULT_INSTANCE;
    /**
     * Bit 1 marks code as present and bit 2 marks message; when a field's bit is clear, both a and
     * c skip it.
     */
    int bitField0;
    int code;
    Object message;
    private byte memoizedIsInitialized = -1;
    /**
     * The value -1 means not yet computed; c stores its first sum here and returns that sum on
     * every later call.
     */
    private int memoizedSerializedSize = -1;

    private ErrorInfo() {
        super((byte) 0);
    }

    // Used only for the default instance
    private ErrorInfo(byte noInit) {
    }

    ErrorInfo(char unused) {
        this();
    }

    public final int getCode() {
        return code;
    }


    public final boolean hasCode() {
        return (1 & bitField0) == 1;
    }

    public final boolean hasMessage() {
        return (2 & bitField0) == 2;
    }

    public final String getMessage() {
        // A String is returned as it is; a c value is converted, and the String replaces it only
        // when l.a(bs) is true, so otherwise the conversion repeats on each call.
        Object ref = message;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            c bs = (c) ref;
            String s = bs.c();
            if (l.a(bs)) {
                message = s;
            }

            return s;
        }
    }

    private c getMessageBytes() {
        Object ref = message;
        if (ref instanceof String) {
            c b = c.a((String) ref);
            // The c form replaces the String, so a later getMessage takes its conversion branch.
            message = b;
            return b;
        } else {
            return (c) ref;
        }
    }

    public final void a(g output) throws IOException {
        // Calling c first fills memoizedSerializedSize before any field is written.
        c();
        if ((1 & bitField0) == 1) {
            output.a(1, code);
        }

        if ((2 & bitField0) == 2) {
            output.a(2, getMessageBytes());
        }

    }

    public final int c() {
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            i = 0;
            if ((1 & bitField0) == 1) {
                i += g.c(1, code);
            }

            if ((2 & bitField0) == 2) {
                i += g.b(2, getMessageBytes());
            }

            memoizedSerializedSize = i;
            return i;
        }
    }

    public static ErrorInfoBuilder newBuilder() {
        return new ErrorInfoBuilder();
    }

    public static ErrorInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ErrorInfo((byte) 0);
        DEFAULT_INSTANCE.code = 0;
        DEFAULT_INSTANCE.message = "";
    }
}
