package com.zenralix.security.service.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    @Test
    public void providerCursorCarriesEveryRegisteredBinder() {
        Application app = RuntimeEnvironment.getApplication();
        Binder binder = new Binder();
        ServiceCache.putBinder("TestService", binder);

        Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://com.zenralix.security.service"), null, null, null, null);
        Bundle extras = cursor.getExtras();
        extras.setClassLoader(app.getClassLoader());
        assertSame(binder, ((IBinderWrapper) extras.getParcelable("TestService")).getBinder());
        assertSame(binder, ServiceCache.getBinder("TestService"));
        cursor.close();
    }

    @Test
    public void inAppBroadcastReachesOnlyTheReceiversOfItsAction() {
        final List<String> got = new ArrayList<String>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        BroadcastManager bus = BroadcastManager.getInstance();
        bus.register(receiver, "com.zenralix.security.intent.test_a");
        bus.send(new Intent("com.zenralix.security.intent.test_a"));
        bus.send(new Intent("com.zenralix.security.intent.test_b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());

        bus.unregister(receiver);
        bus.send(new Intent("com.zenralix.security.intent.test_a"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
