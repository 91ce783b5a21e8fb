package com.zenralix.security.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.home.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void alertDialogShowsTitleMessageAndButtonAndReportsTheClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicked = { 0 };
        BaseAlertDialog dialog = new DialogBuilder(activity).setTitle("Title").setMessage("Message")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                }).create();
        dialog.show();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_negative).getVisibility());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void titleBarAndBottomTabsOfAScreenShowTextsAndPassClicks() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(activity.getString(R.string.about_feedback),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        View bar = activity.findViewById(R.id.root_layout_bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        View sendTab = activity.findViewById(R.id.root_layout_tab_container).findViewById(R.id.action_button);
        assertEquals(activity.getString(R.string.advance_to_feedback),
                ((TextView) sendTab.findViewById(R.id.action_title)).getText().toString());
        sendTab.performClick();
        assertEquals(activity.getString(R.string.invalid_content), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listContainerShowsItsLoadingAndEmptyTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewEx list = new ListViewEx(activity);
        list.showLoadingScreen("Loading");
        TextView loading = (TextView) list.findViewById(R.id.name);
        assertEquals("Loading", loading.getText().toString());
        assertEquals(View.VISIBLE, ((View) loading.getParent()).getVisibility());
        list.hideLoadingScreen();
        list.setEmptyScreen("Nothing here");
        assertEquals("Nothing here", ((TextView) list.getListView().getEmptyView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void groupedAdapterFlattensHeadersAndChildren() {
        ExpandableListBase adapter = new ExpandableListBase() {
            public int getGroupCount() { return 2; }
            public long getGroupId(int g) { return g; }
            public int getChildrenCount(int g) { return g == 0 ? 2 : 1; }
            public Object getChild(int g, int c) { return g + ":" + c; }
            public View getGroupView(int g, View v) { return null; }
            public View getChildView(int g, int c, View v) { return null; }
        };
        assertEquals(5, adapter.getCount());
        assertEquals(-1, adapter.getItemPosition(3));
        assertEquals(1, adapter.getGroupPosition(4));
        assertEquals("0:1", adapter.getItem(2));
        assertEquals("1:0", adapter.getItem(4));
        assertEquals(null, adapter.getItem(0));
    }

    @Test
    public void pinnedHeaderIsTheFirstRowsSectionHeaderWhenSectionsHaveDifferentHeaderKinds() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinnedHeaderListView list = new PinnedHeaderListView(activity);
        list.setAdapter(new ExpandableListBase() {
            public int getGroupCount() { return 2; }
            public long getGroupId(int g) { return g; }
            public int getChildrenCount(int g) { return g == 0 ? 3 : 30; }
            public Object getChild(int g, int c) { return g + ":" + c; }
            public int getGroupTypeCount() { return 2; }
            public int getGroupType(int g) { return g; }
            public View getGroupView(int g, View v) {
                // The first section has a blank header, the second a titled one, as in the permission list.
                View view = v != null ? v : g == 0 ? new FrameLayout(activity) : new TextView(activity);
                if (g == 1) ((TextView) view).setText("Section");
                return view;
            }
            public View getChildView(int g, int c, View v) {
                TextView view = v != null ? (TextView) v : new TextView(activity);
                view.setText(g + ":" + c);
                return view;
            }
        });
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888));
        for (int first : new int[] { 1, 6 }) {
            list.setSelectionFromTop(first, 0);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 300);
            assertEquals(first, list.getFirstVisiblePosition());
            list.draw(canvas);
        }
    }

    @Test
    public void timePeriodEditorReportsMillisecondsAndMinuteWrapMovesTheHour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePeriodEditor editor = new TimePeriodEditor(activity);
        final long[] start = { -1 };
        editor.setOnValueChangedListener(new TimePeriodListener() {
            public void onStartTimeChanged(long time) { start[0] = time; }
            public void onEndTimeChanged(long time) { }
        });
        editor.setValue(8 * 3600000L + 59 * 60000L, 0);
        editor.startMinute.changeValueByOne(true);
        assertEquals(0, editor.startMinute.getValue());
        assertEquals(9, editor.startHour.getValue());
        editor.startMinute.changeValueByOne(true);
        assertEquals(9 * 3600000L + 60000L, start[0]);
    }

    public static class HipsScreen extends LBEHipsActionBarActivity {
    }

    @Test
    public void hipsStatusStripOffersToTurnProtectionOnAndPasswordScreenComesFirst() {
        HipsScreen screen = Robolectric.buildActivity(HipsScreen.class).setup().get();
        View strip = screen.findViewById(R.id.content);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(screen.getString(R.string.privacy_hips_main_rip_on),
                ((TextView) strip.findViewById(R.id.message)).getText().toString());
        strip.performClick();
        assertEquals("com.zenralix.security.ui.privacy.HipsMainActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SettingsStore.setBoolean("use_password", true);
        FeedbackActivity locked = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("com.zenralix.security.keyguard.EntryKeyguardUnlockActivity",
                shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
        SettingsStore.setBoolean("use_password", false);
    }
}
