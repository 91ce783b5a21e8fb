package com.zenralix.security.ui.home;

import static com.zenralix.security.StubServerRuns.received;
import static com.zenralix.security.StubServerRuns.tapAction;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenralix.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback → send: the stand-in feedback server (stubs/server) receives and keeps the text. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackOfFiveOrMoreCharactersIsSentAndReceived() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String label = feedback.getString(R.string.advance_to_feedback);

        feedback.feedbackInput.setText("slow");
        assertTrue(tapAction(feedback.getWindow().getDecorView(), label));
        assertEquals(feedback.getString(R.string.invalid_content), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        String text = "The scan stops at 40% " + System.nanoTime();
        feedback.feedbackInput.setText(text);
        assertTrue(tapAction(feedback.getWindow().getDecorView(), label));
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        String kept = received("feedback", text);
        assertNotNull(kept);
        assertTrue(kept.contains("pkg: " + feedback.getPackageName()));
    }
}
