package com.zenralix.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

/** Policy messages as PermissionCache receives, stores and reads them back. */
public class PolicyMessageTest {
    interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] quota(long value, String name) throws IOException {
        return message(out -> {
            out.writeInt64(1, value);
            out.writeString(2, name);
        });
    }

    /** The server's pkgperm answer: a RuleList of one Policy with two Quota entries. */
    private static byte[] ruleList(boolean named) throws IOException {
        byte[] policy = message(out -> {
            if (named) {
                out.writeString(1, "com.example.app");
            }
            out.writeInt64(2, 1000L);
            out.writeByteArray(6, quota(5L, "sms"));
            out.writeByteArray(6, quota(7L, "call"));
            out.writeInt64(7, 30L);
        });
        return message(out -> out.writeByteArray(1, policy));
    }

    @Test
    public void policyFromServerSurvivesTheCacheRoundTrip() throws IOException {
        Policy received = (Policy) RuleList.parseFrom(ruleList(true)).getRulesList().get(0);
        byte[] cached = Policy.toBuilder(received).build().toByteArray();

        Policy read = Policy.parseFrom(cached);
        assertEquals("com.example.app", read.getName());
        assertEquals(1000L, read.getStartTime());
        assertEquals(30L, read.getTimeout());
        assertEquals(2, read.getEntriesList().size());
        Quota second = (Quota) read.getEntriesList().get(1);
        assertEquals(7L, second.getValue());
        assertEquals("call", second.getName());
        assertEquals(cached.length, read.getSerializedSize());
    }

    @Test
    public void policyWithoutItsRequiredNameIsRejected() {
        assertThrows(com.a.b.n.class, () -> RuleList.parseFrom(ruleList(false)));
    }

    @Test
    public void truncatedPolicyIsRejected() throws IOException {
        Policy received = (Policy) RuleList.parseFrom(ruleList(true)).getRulesList().get(0);
        byte[] cached = received.toByteArray();
        assertThrows(com.a.b.n.class, () -> Policy.parseFrom(Arrays.copyOf(cached, cached.length - 3)));
    }
}
