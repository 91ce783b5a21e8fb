/*
 * Reads the number typed into the dialog's EditText and stores it under numberKey. An empty entry
 * leaves the stored number unchanged and shows a short toast instead.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.SettingsStore;

final class NumberInputConfirmListener implements DialogInterface.OnClickListener {
   final IPCallSettingForSimCardActivity activity;
   private final View view;

   NumberInputConfirmListener(IPCallSettingForSimCardActivity activity, View view) {
      super();
      this.activity = activity;
      this.view = view;
   }

   public final void onClick(DialogInterface dialog, int which) {
      String number = ((EditText)this.view.findViewById(2131558808)).getText().toString();
      // getText().toString() does not return null, so the length test is what rejects empty input;
      // text of only spaces still counts as a number.
      if(number != null && number.length() > 0) {
         SettingsStore.setString(this.activity.numberKey, number);
      }
      else {
         Toast.makeText(this.activity, this.activity.getString(2131231334), 0).show();
      }
   }
}
