/*
 * Saves a new blocked contact from the dialog's name and number fields and then always closes the
 * activity. An empty number, or one already stored for the current private-phone mode, only
 * produces a toast. Otherwise both strings are encoded through Base64Codec and inserted with the
 * mode as "uid" and a block type taken from the radio button. When the insert returns a URI, its
 * id is handed back to the caller as the activity result.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;

final class SaveBlockedNumberListener implements OnClickListener {
    SaveBlockedNumberListener(ChooseInsertFromActivity activity, EditText nameField, EditText numberField, RadioButton blockTypeButton) {
        super();
        this.activity = activity;
        this.nameField = nameField;
        this.numberField = numberField;
        this.blockTypeButton = blockTypeButton;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = nameField.getText().toString();
        String number = numberField.getText().toString();
        // An empty or null number is refused before any lookup or insert.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(activity, 2131232184, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        } else if (Base64Codec.containsNumber(activity, number, PrivatePhoneState.getMode())) {
            Toast.makeText(activity, 2131232177, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        try {
            ContentValues values = new ContentValues();
            // String.getBytes uses the platform default charset before encoding.
            values.put("name", Base64Codec.encrypt(name.getBytes()));
            values.put("number", Base64Codec.encrypt(number.getBytes()));
            values.put("uid", Long.valueOf(PrivatePhoneState.getMode()));
            // A checked radio button stores block type 0; an unchecked one stores 1.
            if (blockTypeButton.isChecked()) {
                values.put("block_type", Integer.valueOf(0));
            } else {
                values.put("block_type", Integer.valueOf(1));
            }
            // A null return means no row was created, and no result is set, so the caller sees the
            // activity's default result.
            Uri result = activity.getContentResolver().insert(ContactColumns.CONTENT_URI, values);
            if (result != null) {
                long id = ContentUris.parseId(result);
                Intent intent = new Intent();
                // The new row id is wrapped in a one-element long array under the "id" extra.
                intent.putExtra("id", new long[] {
                    id
                });
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent);
            }
        } catch (Exception e) {
            // Any failure while encoding or inserting is only logged, and the activity still
            // finishes below without a result.
            e.printStackTrace();
        }
        activity.finish();
    }

    final ChooseInsertFromActivity activity;
    private final EditText nameField;
    private final EditText numberField;
    private final RadioButton blockTypeButton;
}
