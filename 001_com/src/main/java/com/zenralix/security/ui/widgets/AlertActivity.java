/*
 * Runs an Activity as its own DialogInterface: onCreate builds an AlertController bound to this
 * activity's window, plus an AlertParams. Both key handlers offer each event to the controller
 * first and fall back to default Activity handling when it returns false, so subclasses must call
 * super.onCreate before using either field.
 */
package com.zenralix.security.ui.widgets;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class AlertActivity extends Activity implements DialogInterface {
    protected AlertController alertController;
    protected AlertParams delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.alertController = new AlertController(this, this, getWindow());
        this.delegate = new AlertParams(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.alertController.dispatchKeyDown(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.alertController.dispatchKeyUp(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
