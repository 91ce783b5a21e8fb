/*
 * Dialog confirmation handler that saves an edited IP call exception. It reads the name and number
 * fields and normalises the number. It then updates the row whose id is held by the captured tag.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.net.Uri;
import android.widget.EditText;

import com.zenralix.security.service.phone.provider.IpCallExceptionContract;

final class EditContactDialogListener implements OnClickListener {
    EditContactDialogListener(IPCallExceptionActivity activity, EditText nameView, EditText numberView, IPCallExceptionTag item) {
        super();
        this.activity = activity;
        this.nameField = nameView;
        this.numberField = numberView;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = nameField.getText().toString();
        // Spaces and hyphens are stripped before saving, so "138-0000 1111" is stored as
        // "13800001111"; other characters are kept.
        String number = numberField.getText().toString().replaceAll(" ", "").replaceAll("-", "");
        ContentValues values = new ContentValues();
        // The name is saved exactly as typed, and an empty field is written as an empty string.
        values.put("name", name);
        values.put("phone_number", number);
        activity.getContentResolver().update(Uri.withAppendedPath(IpCallExceptionContract.contentUri, Long.toString(item.id)), values, null, null);
    }

    final IPCallExceptionActivity activity;
    private final EditText nameField;
    private final EditText numberField;
    private final IPCallExceptionTag item;
}
