package com.zenralix.security.utility;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Applies the stored brightness at once by adding and then removing an empty system-alert window
 * that carries screenBrightness. Must run on the main thread.
 */
final class BrightnessOverlay implements Runnable {

    final DeviceSettings settings;

    BrightnessOverlay(DeviceSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        View view = new View(settings.context);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Scales 0..255 to 0..1, e.g. 128 gives about 0.5. In automatic mode getBrightness is
        // negative, so the value is negative too.
        layoutParams.screenBrightness = (float) settings.getBrightness() / 255f;
        WindowManager windowManager = (WindowManager) settings.context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, layoutParams);
        windowManager.removeView(view);

    }

}
