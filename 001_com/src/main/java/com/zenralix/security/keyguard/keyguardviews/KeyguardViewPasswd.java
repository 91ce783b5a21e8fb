/*
 * Text-password keyguard view. In unlock mode only the first field shows, and a non-empty entry
 * goes straight to unlockResult with level 0. In train mode the user types the new password twice,
 * and trainResult fires only when both entries match. Both fields are capped at ten characters and
 * stay masked until the show box is ticked, and close drops the soft keyboard.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.R;

public abstract class KeyguardViewPasswd extends AbsKeyguardView {
    EditText password;
    EditText againPassword;

    private boolean trainMode = false;

    public KeyguardViewPasswd(Context context, boolean trainMode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.keyguard_passwd, this);
        password = (EditText) findViewById(R.id.keyguard_passwd);
        // The filter cuts typed or pasted input off at 10 characters.
        password.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(10)
        });
        againPassword = (EditText) findViewById(R.id.keyguard_passwd_again);
        againPassword.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(10)
        });
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        againPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CheckBox showCheckBox = (CheckBox) findViewById(R.id.cb_show);
        showCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        // The listener is attached before this call, so any change of state is applied to both
        // fields; unticked means masked, matching the transformation set just above.
        showCheckBox.setChecked(false);
        this.trainMode = trainMode;
        if (!this.trainMode) {
            againPassword.setVisibility(View.GONE);
            password.setHint(R.string.keyguard_passwd_hint);
        } else {
            password.setHint(R.string.keyguard_passwd_new);
        }
    }

    @Override
    public int getBottomBarTextId() {
        return android.R.string.ok;
    }

    @Override
    public void userConfirm() {
        String first = password.getText().toString();
        // The do-while(false) body runs exactly once, and every branch returns.
        do {
            // An empty first field is rejected in both modes before anything is reported.
            if (TextUtils.isEmpty(first)) {
                Toast.makeText(getContext(), R.string.pswd_empty, Toast.LENGTH_LONG).show();
                return;
            }
            if (!trainMode) {
                unlockResult(first, null, 0);
                return;
            }
            String again = againPassword.getText().toString();
            // An empty second field against a non-empty first counts as a mismatch; for example
            // "abc" against "" shows the unmatched toast.
            if (TextUtils.equals(first, again)) {
                trainResult(first, null, 0);
                return;
            } else {
                Toast.makeText(getContext(), R.string.pswd_unmath, Toast.LENGTH_LONG).show();
                return;
            }
        } while (false);
    }

    @Override
    public void invalidate() {
        // noop
    }

    @Override
    public void close() {
        // Both fields' window tokens are passed, whichever one holds focus.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(password.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(againPassword.getWindowToken(), 0);
    }
}
