package com.zenralix.security.ui.home;

import static com.zenralix.security.StubServerRuns.received;
import static com.zenralix.security.StubServerRuns.tapAction;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback → send, and send logs: the stand-in feedback and log servers (stubs/server) receive and keep them. */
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

    /** The question whether to upload the collected logs (not the progress dialog before it). */
    private static boolean askedToUpload() {
        return ShadowDialog.getLatestDialog() instanceof BaseAlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof RotatingProgressDialog);
    }

    @Test
    public void logsAreCollectedAndUploadedOnceInTenMinutes() throws Exception {
        SettingsStore.setLong("last_log_upload_time", 0L);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String label = feedback.getString(R.string.resend_getlog);
        ShadowDialog.reset();
        assertTrue(tapAction(feedback.getWindow().getDecorView(), label));
        waitFor(FeedbackActivityTest::askedToUpload);
        ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(received("logs", "package=" + feedback.getPackageName()));

        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ShadowDialog.reset();
        assertTrue(tapAction(again.getWindow().getDecorView(), label));
        waitFor(FeedbackActivityTest::askedToUpload);
        ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.getString(R.string.feedback_upload_too_soon).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
