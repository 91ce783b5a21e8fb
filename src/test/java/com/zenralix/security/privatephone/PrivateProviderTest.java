package com.zenralix.security.privatephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.service.privatephone.SmsLogColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrivateProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private Uri addContact(String name, String number, int uid) throws Exception {
        ContentValues v = new ContentValues();
        v.put("name", Base64Codec.encrypt(name.getBytes()));
        v.put("number", Base64Codec.encrypt(number.getBytes()));
        v.put("uid", uid);
        v.put("block_type", 0);
        return resolver.insert(ContactColumns.CONTENT_URI, v);
    }

    // Job: a private contact is stored encrypted and read back through its single-row URI.
    @Test
    public void contactIsStoredEncryptedAndReadBack() throws Exception {
        Uri row = addContact("Alice", "5550100", 1);
        Cursor c = resolver.query(row, null, "uid = ?", new String[] {"1"}, null);
        assertTrue(c.moveToFirst());
        byte[] stored = c.getBlob(c.getColumnIndex("number"));
        assertTrue(!Arrays.equals("5550100".getBytes(), stored));
        assertEquals("5550100", new String(Base64Codec.decrypt(stored)));
        assertEquals("Alice", new String(Base64Codec.decrypt(c.getBlob(c.getColumnIndex("name")))));
        c.close();
        // the caller's selection still applies to a single-row query
        Cursor none = resolver.query(row, null, "uid = ?", new String[] {"2"}, null);
        assertEquals(0, none.getCount());
        none.close();
        // a selection written out in full needs no arguments
        Cursor inline = resolver.query(row, null, "uid = 1", null, null);
        assertEquals(1, inline.getCount());
        inline.close();
    }

    @Test
    public void smsThreadsGroupByContact() throws Exception {
        for (int contact : new int[] {1, 1, 2}) {
            ContentValues v = new ContentValues();
            v.put("contact", contact);
            v.put("uid", 1);
            v.put("type", 1);
            v.put("body", Base64Codec.encrypt("hi".getBytes()));
            v.put("date", System.currentTimeMillis());
            resolver.insert(SmsLogColumns.CONTENT_URI, v);
        }
        Cursor threads = resolver.query(Uri.withAppendedPath(SmsLogColumns.CONTENT_URI, "threads"), null, "uid = 1", null, null);
        assertEquals(2, threads.getCount());
        threads.close();
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUriIsRefused() {
        resolver.query(Uri.parse("content://com.zenralix.security.privatephone/nothing"), null, null, null, null);
    }
}
