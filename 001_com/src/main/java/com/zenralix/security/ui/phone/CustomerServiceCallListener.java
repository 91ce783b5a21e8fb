/*
 * Handles the positive button of the customer-service dialog by calling a service number chosen
 * from the operator type that EditorHost reports. When the operator type is not recognised, it
 * shows a toast instead.
 */
package com.zenralix.security.ui.phone;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenralix.security.service.phone.EditorHost;

final class CustomerServiceCallListener implements DialogInterface.OnClickListener {
   final CustomerServiceDialogListener listener;

   CustomerServiceCallListener(CustomerServiceDialogListener listener) {
      super();
      this.listener = listener;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = null;
      // Operator types 1, 2 and 3 each map to one number; any other value leaves intent null and
      // leads to the toast branch.
      switch(EditorHost.getOperatorType(this.listener.activity)) {
         case 1: {
            intent = new Intent("android.intent.action.CALL", Uri.parse("tel:10086"));
            break;
         }
         case 2: {
            intent = new Intent("android.intent.action.CALL", Uri.parse("tel:10010"));
            break;
         }
         case 3: {
            intent = new Intent("android.intent.action.CALL", Uri.parse("tel:10000"));
            break;
         }
      }

      if(intent != null) {
         // ACTION_CALL needs an installed component that handles it; if none exists, the exception
         // is printed and nothing else happens.
         try {
            this.listener.activity.startActivity(intent);
         }
         catch(ActivityNotFoundException e) {
            e.printStackTrace();
         }
      }
      else {
         // A duration of 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.listener.activity, 2131230860, 0).show();
      }
   }
}
