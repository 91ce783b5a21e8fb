/*
 * Collects an ErrorInfo's code and message, tracks which ones were set in its own bitField0, and
 * turns them into a new ErrorInfo through buildPartial. readFrom fills the fields from tagged
 * input until it reads tag 0 or a tag that input.b rejects. b resets the builder to its empty
 * state, and c returns a second builder that holds the same present fields.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

@SuppressWarnings("ALL")
public final class ErrorInfoBuilder extends k {
    private int bitField0;
    private int code;
    private Object message;

    ErrorInfoBuilder() {
        message = "";
    }

    public final k b() {
        super.b();
        code = 0;
        // The mask -2 has every bit set except 1, so this clears the code bit; -3 clears the
        // message bit in the same way. Starting from 3, 3 & -2 gives 2, and 2 & -3 gives 0.
        bitField0 &= -2;
        message = "";
        bitField0 &= -3;
        return this;
    }

    public final k c() {
        ErrorInfoBuilder copy = new ErrorInfoBuilder();
        // The copy starts empty, and only fields whose bit is set in the built record are carried
        // over.
        ErrorInfo other = buildPartial();
        if (other != ErrorInfo.getDefaultInstance()) {
            if (other.hasCode()) {
                int value = other.getCode();
                copy.bitField0 |= 1;
                copy.code = value;
            }

            if (other.hasMessage()) {
                // getMessage turns a c value back into a String, so the copy holds the String form
                // of the message.
                String value = other.getMessage();
                if (value == null) {
                    throw new NullPointerException();
                }

                copy.bitField0 |= 2;
                copy.message = value;
            }
        }

        return copy;
    }

    public final ErrorInfo buildPartial() {
        ErrorInfo result = new ErrorInfo('\0');
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        // code and message are copied whether or not their bits are set; only to_bitField0_
        // decides which fields the result reports as present.
        result.code = code;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        result.message = message;
        result.bitField0 = to_bitField0_;
        return result;
    }

    private ErrorInfoBuilder readFrom(f input) throws IOException {
        while (true) {
            // In protocol buffer tag form (field number times 8 plus wire type), tag 8 is field 1
            // as a varint and tag 18 is field 2 as a length-delimited value.
            int tag = input.a();
            switch(tag) {
                case 0:
                    return this;
                case 8:
                    bitField0 |= 1;
                    code = input.c();
                    break;
                case 18:
                    bitField0 |= 2;
                    message = input.e();
                    break;
                default:
                    // Unknown tags go to input.b. Reading continues when it returns true; when it
                    // returns false, reading stops and what was already read is kept.
                    if (input.b(tag)) {
                        continue;
                    }

                    return this;
            }
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return readFrom(input);
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return readFrom(input);
    }
}
