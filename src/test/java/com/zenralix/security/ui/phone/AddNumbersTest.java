package com.zenralix.security.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddNumbersTest {

    @Test
    public void typedNumberIsAddedToTheBlacklistForCallsAndSms() {
        ChooseInsertFromActivity activity = Robolectric.buildActivity(ChooseInsertFromActivity.class,
                new Intent().putExtra("add_to", 0)).setup().get();
        new InsertSourceListener(activity).onClick(null, 3); // "Enter a number"
        BaseAlertDialog dialog = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.contact_edit_number)).setText("13700001111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Cursor c = activity.getContentResolver().query(BlacklistContract.contentUri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("13700001111", c.getString(c.getColumnIndex("phone_number")));
        assertEquals(3, c.getInt(c.getColumnIndex("apply_to")));
        c.close();
        assertTrue(activity.isFinishing());
    }
}
