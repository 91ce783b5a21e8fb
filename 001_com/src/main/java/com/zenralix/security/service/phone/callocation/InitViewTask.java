/*
 * Sets up the window layout parameters. On the first run only, it also inflates the call location
 * views and stores them, with the close button wired up, in the owning window's fields. Each run
 * creates a fresh gesture detector with the owner as both gesture and double-tap listener. It
 * counts down the owner's latch last, so a constructor waiting on another thread resumes only
 * after every field is set.
 */
package com.zenralix.security.service.phone.callocation;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

final class InitViewTask
    implements Runnable {

    public final void run() {
        owner.layoutParams = new android.view.WindowManager.LayoutParams();
        owner.layoutParams.type = 2006;
        owner.layoutParams.format = -3;
        owner.layoutParams.gravity = 0x33;
        owner.layoutParams.width = -2;
        owner.layoutParams.height = -2;
        if(owner.rootView == null) {
            owner.rootView = LayoutInflater.from(owner.context).inflate(0x7f03005d, null);
            owner.panelView = owner.rootView.findViewById(0x7f0d0192);
            owner.closeButton = (ImageButton)owner.rootView.findViewById(0x7f0d0195);
            owner.closeButton.setOnClickListener(new CloseClickListener(owner));
            owner.nameView = (TextView)owner.rootView.findViewById(0x7f0d0193);
            owner.detailView = (TextView)owner.rootView.findViewById(0x7f0d0194);
        }
        owner.gestureDetector = new GestureDetector(owner);
        owner.gestureDetector.setOnDoubleTapListener(owner);
        if(owner.latch != null)
            owner.latch.countDown();
    }

    InitViewTask(final CallLocationWindow _param) {
        owner = _param;
    }

    final CallLocationWindow owner;
}
