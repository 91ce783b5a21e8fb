package com.zenralix.security.ui.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenralix.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrafficRankingTest {
    // Job: the ranking page shows the list the spinners pick inside its own frame, below the spinners.
    @Test
    public void rankingListLandsInTheRankingPage() {
        NetworkMainActivity activity = Robolectric.buildActivity(NetworkMainActivity.class,
                new Intent().putExtra("com.zenralix.security.extra_viewpager_index", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NetworkTrafficFragment ranking = activity.networkTrafficFragment;
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("mobileMonthFm");
        assertNotNull(list);
        View frame = ranking.getView().findViewById(R.id.traffic_stats_container);
        assertSame(frame, list.getView().getParent());
    }

    // Job: leaving the network screen tears down the ranking page and its list without an error.
    @Test
    public void leavingTheScreenTearsDownTheRankingPage() {
        ActivityController<NetworkMainActivity> controller = Robolectric.buildActivity(NetworkMainActivity.class,
                new Intent().putExtra("com.zenralix.security.extra_viewpager_index", 0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = controller.get().getSupportFragmentManager().findFragmentByTag("mobileMonthFm");
        assertNotNull(list);
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().networkTrafficFragment.getView());
        assertNull(list.getView());
    }
}
