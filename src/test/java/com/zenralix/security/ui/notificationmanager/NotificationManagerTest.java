package com.zenralix.security.ui.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.services.NotificationRecord;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.privacy.HipsPolicyTest;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.AbsListViewContainer;
import com.zenralix.security.utility.AppGroup;

import hips.system.HipsSystemEngine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The notification manager over the notifications other apps posted, as the loaded engine reports them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    private static final String MAIL = "com.example.mail";
    private static final String CHAT = "com.example.chat";

    /** HIPS state is kept in statics across the tests of a class: each test starts unloaded. */
    @Rule
    public final HipsPolicyTest.FreshEngine engine = new HipsPolicyTest.FreshEngine();

    /** The pager's fragments are tagged by the pager itself: the screen keeps each in a field. */
    private static Object tab(NotificationManagerActivity screen, String field) throws Exception {
        java.lang.reflect.Field f = NotificationManagerActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(screen);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The list's row that shows the given notification of the first group. */
    private static View row(ExpandableNotificationFragment tab, int child) {
        ViewGroup list = ((AbsListViewContainer) ((ViewGroup) tab.getView()).getChildAt(0)).getListView();
        for (int i = 0; i < list.getChildCount(); i++)
            if (new AppGroup(0, child).equals(list.getChildAt(i).findViewById(R.id.item_divider).getTag()))
                return list.getChildAt(i);
        return null;
    }

    /** A finger's tap on the middle of a view, handed down from the window as the screen's touch. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoAppsNotificationsAreListedRejectingOneCancelsItAndItsAppOpensInTheAdvancedScreen() throws Exception {
        // PermissionCache asks the pkgperm server about new packages from AsyncTasks; none may run here.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Context context = RuntimeEnvironment.getApplication();
        HipsPolicyTest.installApp(context, MAIL, 10061);
        HipsPolicyTest.installApp(context, CHAT, 10062);
        HipsSystemEngine engine = HipsPolicyTest.installEngine(context);
        assertEquals(2, HipsPolicyTest.startHips("root").type);
        engine.enqueueNotification(MAIL, null, 1, new Notification.Builder(context, "mail").setContentTitle("New mail").build());
        engine.enqueueNotification(CHAT, "msg", 7, new Notification.Builder(context, "chat").setContentTitle("New message").build());

        NotificationManagerActivity screen = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        final ExpandableNotificationFragment tab1 = (ExpandableNotificationFragment) tab(screen, "advanceFragment");
        waitFor(() -> tab1.groups.size() == 2);
        final List cleared = (List) ((AppGroup) tab1.groups.get(0)).second;
        assertEquals(2, cleared.size());

        int chat = MAIL.equals(((NotificationItem) cleared.get(0)).pkgName) ? 1 : 0;
        // a tap on the row's text shows its Reject / Delete panel
        tap(row(tab1, chat).findViewById(R.id.header));
        View panel = row(tab1, chat).findViewById(R.id.notification_action_panel);
        assertTrue(panel.isShown());
        panel.findViewById(R.id.action_first).performClick();
        waitFor(() -> cleared.size() == 1);

        assertEquals(MAIL, ((NotificationItem) cleared.get(0)).pkgName);
        List records = ServiceLocator.getNotificationService().getRecords();
        assertEquals(1, records.size());
        assertEquals(MAIL, ((NotificationRecord) records.get(0)).packageName);
        assertEquals(Action.REJECT, ServiceLocator.getSdkFacade().getProcessInfo(CHAT).getAction());

        // Their next posts: the engine records the rejected app's as blocked, and a new look at the
        // screen lists only the other app's.
        engine.enqueueNotification(CHAT, "msg", 8, new Notification.Builder(context, "chat").setContentTitle("Again").build());
        engine.enqueueNotification(MAIL, null, 2, new Notification.Builder(context, "mail").setContentTitle("More mail").build());
        for (Object record : ServiceLocator.getNotificationService().getRecords())
            assertEquals(CHAT.equals(((NotificationRecord) record).packageName) ? ServiceLevels.LEVEL_UNKNOWN : ServiceLevels.LEVEL_ALLOW, ((NotificationRecord) record).flags);
        final ExpandableNotificationFragment again = (ExpandableNotificationFragment) tab(Robolectric.buildActivity(NotificationManagerActivity.class).setup().get(), "advanceFragment");
        waitFor(() -> again.groups.size() == 2);
        List listed = (List) ((AppGroup) again.groups.get(0)).second;
        assertEquals(2, listed.size());
        for (Object item : listed)
            assertEquals(MAIL, ((NotificationItem) item).pkgName);
        assertEquals(0, ((List) ((AppGroup) again.groups.get(1)).second).size());

        // The apps' tab lists the app with its stored policy; its advanced button opens its screen.
        final NotificationListFragment tab2 = (NotificationListFragment) tab(screen, "listFragment");
        waitFor(() -> tab2.items.size() > 0);
        int position = -1;
        for (int i = 0; i < tab2.items.size(); i++)
            if (CHAT.equals(((AppNotificationItem) tab2.items.get(i)).getPackageName()))
                position = i;
        tab2.adapter.getView(position, null, null).findViewById(2131558724).performClick();
        Intent advance = shadowOf(screen).getNextStartedActivity();
        assertEquals(CHAT, advance.getStringExtra("pkg_name"));
        NotificationAdvanceActivity advanced = Robolectric.buildActivity(NotificationAdvanceActivity.class, advance).setup().get();
        assertFalse(advanced.isFinishing());
    }

    @Test
    public void recordsTheSystemSideStoresForANewOrNowBlockedNotificationAreAnnouncedToTheScreens() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Context context = RuntimeEnvironment.getApplication();
        HipsPolicyTest.installApp(context, MAIL, 10061);
        HipsSystemEngine engine = HipsPolicyTest.installEngine(context);
        assertEquals(2, HipsPolicyTest.startHips("root").type);
        final List<String> announced = new ArrayList<>();
        BroadcastReceiver screens = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced.add(intent.getStringExtra("pkg_name"));
            }
        };
        BroadcastManager.getInstance().register(screens, "com.zenralix.security.intent.notification_config");
        engine.controller().storeRecord(MAIL, 1, ServiceLevels.LEVEL_ALLOW, new byte[0]);
        engine.controller().storeRecord(MAIL, 1, ServiceLevels.LEVEL_ALLOW, new byte[0]);
        engine.controller().storeRecord(MAIL, 1, ServiceLevels.LEVEL_UNKNOWN, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        BroadcastManager.getInstance().unregister(screens);
        // the new record and its change to blocked; the unchanged repeat is not announced
        assertEquals(2, announced.size());
        assertEquals(MAIL, announced.get(1));
    }
}
