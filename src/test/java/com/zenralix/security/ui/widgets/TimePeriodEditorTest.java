package com.zenralix.security.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenralix.security.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimePeriodEditorTest {
    private final long[] reported = { -1, -1 };

    // Job: the trigger editor's period editor reports what its pickers show, a minute wrap included.
    @Test
    public void reportsPickedPeriodAndCarriesMinutesIntoTheHour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePeriodEditor editor = new TimePeriodEditor(activity);
        activity.setContentView(editor);
        editor.setValue(23 * 3600000L, 7 * 3600000L);
        editor.setOnValueChangedListener(new TimePeriodListener() {
            public void onStartTimeChanged(long time) { reported[0] = time; }
            public void onEndTimeChanged(long time) { reported[1] = time; }
        });

        // a held "down" on the start hour steps until the button is let go
        View hourDown = editor.startHour.findViewById(R.id.np_decrement);
        hourDown.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        release(hourDown);
        int held = editor.startHour.getValue();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(held, editor.startHour.getValue());
        // start 22:30 and end 07:30 by taps
        while (editor.startHour.getValue() != 22)
            hourDown.performClick();
        for (int i = 0; i < 30; i++)
            editor.startMinute.findViewById(R.id.np_increment).performClick();
        // end 07:00 -> 07:30
        for (int i = 0; i < 30; i++)
            editor.endMinute.findViewById(R.id.np_increment).performClick();
        assertEquals(22, editor.startHour.getValue());
        assertEquals((22 * 60 + 30) * 60000L, reported[0]);
        assertEquals((7 * 60 + 30) * 60000L, reported[1]);

        // 07:59 -> 08:00: the minute wraps and the hour moves, and the new end is reported
        for (int i = 0; i < 29; i++)
            editor.endMinute.findViewById(R.id.np_increment).performClick();
        editor.endMinute.findViewById(R.id.np_increment).performClick();
        assertEquals(8, editor.endHour.getValue());
        assertEquals(8 * 3600000L, reported[1]);
    }

    private static void release(View button) {
        // the finger leaves a long press: the press was consumed, so no tap follows
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }
}
