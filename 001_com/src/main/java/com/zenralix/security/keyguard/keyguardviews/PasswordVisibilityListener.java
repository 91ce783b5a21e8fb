/*
 * Show-password checkbox handler for the text-password view. Ticking switches both fields to plain
 * text through HideReturnsTransformationMethod, and unticking restores masking. The confirm field
 * is switched too, even when it is hidden in unlock mode.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    private final KeyguardViewPasswd passwordView;

    PasswordVisibilityListener(KeyguardViewPasswd passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        passwordView.password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        passwordView.againPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
