package com.zenralix.security.utility;

import Reflection.android.os.ServiceManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.IPowerManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.provider.Settings.Secure;

import com.zenralix.security.service.network.MobileDataController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Setters return false when the target state already holds or cannot be applied. They return true
 * once a change was requested.
 */
@SuppressLint({"InlinedApi", "NewApi"})
public final class DeviceSettings {

    private ContentResolver resolver;
    private BluetoothAdapter bluetoothAdapter;
    private WifiManager wifiManager;
    private LocationManager locationManager;
    private AudioManager audioManager;
    Context context;
    private MobileDataController mobileData;

    private static Boolean hasSettingsWidget = null;
    private static DeviceSettings instance;

    private DeviceSettings(Context context) {
        super();
        this.context = context;
        this.resolver = context.getContentResolver();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        this.locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        this.audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        this.mobileData = new MobileDataController(context);
    }

    // Must run before getInstance, which returns null until then.
    public static void init(Application application) {
        instance = new DeviceSettings(application);
    }

    public static DeviceSettings getInstance() {
        return instance;
    }

    // Timeouts below 10 seconds are raised to 10 seconds
    public final boolean setScreenOffTimeout(int timeout) {
        if (timeout < 10 * 1000)
            timeout = 10 * 1000;
        else if (timeout > Integer.MAX_VALUE)
            timeout = Integer.MAX_VALUE;
        if (timeout == getScreenOffTimeout())
            return false;
        Settings.System.putInt(resolver,
                Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        return true;
    }

    public final boolean setStreamVolume(int volume, int stream) {
        // Negative volumes are rejected; other values go to AudioManager unclamped. Flags 0 shows
        // no volume UI.
        if (volume < 0 || volume == getStreamVolume(stream))
            return false;
        audioManager.setStreamVolume(stream, volume, 0);
        return true;
    }

    // setting values are clamped between 32 and 255
    // a negative value means auto
    public final boolean setBrightness(int brightness, boolean force) {
        int current = getBrightness();
        if (current == brightness)
            return false;
        // getBrightness is negative in automatic mode, so any negative request while automatic is
        // a no-op.
        if (brightness < 0 && current < 0)
            return false;
        if (brightness >= 0) {
            Settings.System.putInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Clamps to 32..255, e.g. 10 is written as 32 and 300 as 255.
            if (brightness < 32)
                brightness = 32;
            else if (brightness > 255)
                brightness = 255;
            Settings.System.putInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS, brightness);

            // Apply change immediately
            try {
                PackageManager pm = context.getPackageManager();
                // With DEVICE_POWER the backlight is set through the power service and the overlay
                // is skipped. Any failure there falls through to the overlay.
                if (pm.checkPermission("android.permission.DEVICE_POWER",
                        context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {

                    Object powerManager = ServiceManager.getService
                            .invoke("power");
                    IPowerManager pwrManager = IPowerManager.Stub
                            .asInterface((android.os.IBinder) powerManager);
                    if (pwrManager != null)
                        // Older platforms only: looked up by name, a missing method falls through.
                        pwrManager.getClass().getMethod("setBacklightBrightness", int.class).invoke(pwrManager, brightness);
                    return true;
                }
            } catch (Throwable e) {
            }
        } else {
            Settings.System.putInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }

        // Fallback
        if (VERSION.SDK_INT >= 7 && force) {
            // Runs only when force is set and the screen is on. The overlay uses WindowManager, so
            // it runs on the main thread, posted there from other threads.
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            if (pm.isScreenOn()) {
                Runnable brightnessOverlay = new BrightnessOverlay(this);
                if (Thread.currentThread().getId() == Looper
                        .getMainLooper().getThread().getId()) {
                    brightnessOverlay.run();
                } else {
                    Handler handler = new Handler(
                            Looper.getMainLooper());
                    handler.post(brightnessOverlay);
                }
            }
        }
        return true;
    }

    public final boolean setHapticFeedback(boolean enabled) {
        if (enabled == isHapticFeedbackEnabled())
            return false;
        Settings.System.putInt(resolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled ? 1 : 0);
        return true;
    }

    // On the main thread the immediate path is always taken. Waiting there for the state broadcast
    // would block the thread that delivers it.
    public final boolean setBluetoothEnabled(boolean enabled, boolean immediate) {
        if (bluetoothAdapter == null)
            return false;
        if (bluetoothAdapter.isEnabled() == enabled)
            return false;

        // self detect the Thread for main thread use
        if (Thread.currentThread().getId() == Looper.getMainLooper()
                .getThread().getId()) {
            immediate = true;
        }

        // determine mode to write settings
        if (immediate) {
            // immediate write
            try {
                if (enabled)
                    bluetoothAdapter.enable();
                else
                    bluetoothAdapter.disable();
            } catch (Exception e) {
            }
        } else {
            // Sync write, for precisely do action after complete
            // write

            int state = enabled ? BluetoothAdapter.STATE_ON
                    : BluetoothAdapter.STATE_OFF;
            // Waits up to 10 seconds for the target state. A timeout or interrupt is ignored and
            // true is still returned; the receiver is unregistered either way.
            CountDownLatch latch = new CountDownLatch(1);
            BluetoothStateReceiver receiver = new BluetoothStateReceiver(this,
                    state, latch);
            context.registerReceiver(receiver, new IntentFilter(
                    BluetoothAdapter.ACTION_STATE_CHANGED));

            boolean success = false;
            try {
                if (enabled)
                    success = bluetoothAdapter.enable();
                else
                    success = bluetoothAdapter.disable();
            } catch (Exception e) {
            }

            if (success)
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                }
            context.unregisterReceiver(receiver);
        }
        return true;
    }

    // Automatic mode returns the negated brightness, unknown modes return -128
    public final int getBrightness() {
        switch (Settings.System.getInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)) {
        // A missing mode reads as automatic.
        case Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL:
            return Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS, 128);
        case Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC:
            // E.g. stored 128 in automatic mode returns -128, the same as the unknown-mode value.
            return -Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS, 128);
        default:
            return -128;
        }
    }

    // Below API 17 this always returns true.
    public final boolean canWriteSettings() {
        // We can write Settings.* if WRITE_SECURE_SETTINGS is
        // acquired or we are a system app.
        if ((VERSION.SDK_INT >= 17)
                && (context
                        .getPackageManager()
                        .checkPermission(
                                Manifest.permission.WRITE_SECURE_SETTINGS,
                                context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
                && ((ApplicationInfo.FLAG_SYSTEM & context
                        .getApplicationInfo().flags) == 0)
                && ((ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & context
                        .getApplicationInfo().flags) == 0)) {
            return false;
        }
        return true;
    }

    // If the Settings.Global write throws, e.g. where that class is absent, the System key is
    // used. The change is then broadcast with the boolean extra "state".
    private void writeAirplaneMode(boolean enabled) {
        try {
            Settings.Global.putInt(resolver,
                    Settings.Global.AIRPLANE_MODE_ON, enabled ? 1 : 0);
        } catch (Throwable throwable) {
            Settings.System.putInt(resolver,
                    Settings.System.AIRPLANE_MODE_ON, enabled ? 1 : 0);
        }
        Intent broadcastIntent = new Intent(
                Intent.ACTION_AIRPLANE_MODE_CHANGED);
        broadcastIntent.putExtra("state", enabled);
        context.sendBroadcast(broadcastIntent);
    }

    // Returns true only when the setting was written directly. Opening the settings screen returns
    // false.
    public final boolean requestAirplaneMode(boolean enabled) {
        if (enabled == isAirplaneModeOn())
            return false;
        // If we are granted WRITE_SECURE_SETTINGS permissions
        // we can write to the settings directly.
        if (canWriteSettings()) {
            writeAirplaneMode(enabled);
            return true;
        }
        // Otherwise, we have to start a settings activity so
        // that the user
        // can change it.
        try {
            context.startActivity(new Intent(
                    Settings.ACTION_AIRPLANE_MODE_SETTINGS)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // We are not allowed to change Airplane mode.
        }
        return false;
    }

    public final void setAirplaneMode(boolean enabled) {
        if (enabled == isAirplaneModeOn() || !canWriteSettings())
            return;
        writeAirplaneMode(enabled);
    }

    // Returns true only when toggled through the settings widget broadcast. Otherwise it opens
    // location settings and returns false.
    public final boolean requestLocationMode(boolean enabled) {
        if (enabled == isGpsEnabled())
            return false;
        if (hasSettingsWidget()) {
            if (enabled)
                sendLocationWidgetOn();
            else
                sendLocationWidgetOff();
            return true;
        }
        try {
            context.startActivity(new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e2) {
        }
        return false;
    }

    public final boolean setLocationEnabled(boolean enabled) {
        if (enabled == isGpsEnabled() || !hasSettingsWidget())
            return false;
        if (enabled)
            sendLocationWidgetOn();
        else
            sendLocationWidgetOff();
        return true;
    }

    // Looks in com.android.settings for the exported widget receiver. Any lookup failure counts as
    // absent.
    private boolean hasSettingsWidgetReceiver() {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo("com.android.settings",
                    PackageManager.GET_RECEIVERS);
        } catch (Exception e) {
            return false;
        }
        if (packageInfo == null)
            return false;
        for (ActivityInfo ai : packageInfo.receivers) {
            if (ai.name
                    .equals("com.android.settings.widget.SettingsAppWidgetProvider")
                    && ai.exported) {
                return true;
            }
        }
        return false;
    }

    // The result is kept in a static field after the first lookup.
    public final boolean hasSettingsWidget() {
        synchronized (this) {
            if (hasSettingsWidget == null)
                hasSettingsWidget = hasSettingsWidgetReceiver();
            return hasSettingsWidget;
        }
    }

    // Synchronize mobile data state
    public final boolean setMobileDataEnabled(boolean enabled) {
        if (enabled != mobileData.isEnabled()) {
            if (!enabled)
                mobileData.disable();
            else
                mobileData.enable();
            return true;
        }
        return false;
    }

    // Synchronize wifi state
    public final boolean setWifiEnabled(boolean enabled, boolean immediate) {
        // Same immediate or wait structure as setBluetoothEnabled.
        if (wifiManager == null)
            return false;
        if (wifiManager.isWifiEnabled() == enabled)
            return false;
        // self detect the Thread for main thread use

        if (Thread.currentThread().getId() == Looper.getMainLooper()
                .getThread().getId()) {
            immediate = true;
        }

        // determine mode to write settings
        if (immediate) {
            // immediate write
            try {
                wifiManager.setWifiEnabled(enabled);
            } catch (Throwable e) {
            }
        } else {
            // Sync write, for precisely do action after complete
            // write

            int state = enabled ? WifiManager.WIFI_STATE_ENABLED
                    : WifiManager.WIFI_STATE_DISABLED;
            CountDownLatch latch = new CountDownLatch(1);
            WifiStateReceiver receiver = new WifiStateReceiver(this, state, latch);
            context.registerReceiver(receiver, new IntentFilter(
                    WifiManager.WIFI_STATE_CHANGED_ACTION));

            boolean success = false;
            try {
                success = wifiManager.setWifiEnabled(enabled);
            } catch (Throwable e) {
            }

            if (success)
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                }
            context.unregisterReceiver(receiver);
        }
        return true;
    }

    public final boolean isHapticFeedbackEnabled() {
        return Settings.System.getInt(resolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) == 1;
    }

    public final boolean isMobileDataEnabled() {
        return mobileData.isEnabled();
    }

    public final boolean isBluetoothEnabled() {
        // The catch makes a null adapter read as disabled.
        try {
            return bluetoothAdapter.isEnabled();
        } catch (Throwable e) {
        }
        return false;
    }

    public final boolean isWifiEnabled() {
        try {
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (Throwable e) {
        }
        return false;
    }

    // From API 8 this reads the secure setting; before that it asks LocationManager.
    public final boolean isGpsEnabled() {
        if (VERSION.SDK_INT >= 8)
            return Secure.isLocationProviderEnabled(
                    resolver,
                    android.location.LocationManager.GPS_PROVIDER);
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // Same Global or System fallback as writeAirplaneMode; only 1 counts as on.
    public final boolean isAirplaneModeOn() {
        int adbValue;
        try {
            adbValue = Settings.Global.getInt(resolver,
                    Settings.Global.AIRPLANE_MODE_ON, 0);
        } catch (Throwable t) {
            adbValue = Settings.System.getInt(resolver,
                    Settings.System.AIRPLANE_MODE_ON, 0);
        }
        return adbValue == 1;
    }

    // 30000 ms when unset.
    public final int getScreenOffTimeout() {
        return Settings.System.getInt(resolver,
                Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    public final int getStreamMaxVolume(int stream) {
        return audioManager.getStreamMaxVolume(stream);
    }

    public final int getStreamVolume(int stream) {
        return audioManager.getStreamVolume(stream);
    }

    // Steps brightness down from 33 until the stored value differs from the one set, then restores
    // the old value (a negative one restores automatic). Since setBrightness stores 31 as 32, the
    // loop normally stops at 31 and returns 32.
    public final int probeMinBrightness() {
        int oldBrightness = getBrightness();
        int probe = 33;
        int actual = probe;
        while (probe > 0) {
            setBrightness(probe, false);
            actual = getBrightness();
            if (probe != actual)
                break;
            --probe;
            actual = probe;
        }
        setBrightness(oldBrightness, false);
        return Math.min(32, actual);
    }

    public static boolean isAutoSyncEnabled() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    public final static boolean setAutoSyncEnabled(boolean enabled) {
        if (enabled == ContentResolver.getMasterSyncAutomatically())
            return false;
        ContentResolver.setMasterSyncAutomatically(enabled);
        return true;
    }

    public final boolean setAutoRotation(boolean enabled) {
        if (enabled == isAutoRotationOn())
            return false;
        Settings.System.putInt(resolver,
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
        return true;
    }

    public final boolean isAutoRotationOn() {
        return Settings.System.getInt(resolver,
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    // A negative rotation selects auto-rotation. Otherwise auto-rotation is turned off and the
    // fixed rotation is stored.
    public final void setUserRotation(int _rotation) {
        if (_rotation < 0) {
            setAutoRotation(true);
        } else {
            setAutoRotation(false);
            Settings.System.putInt(resolver, Settings.System.USER_ROTATION,
                    _rotation);
        }
    }

    public final int getUserRotation() {
        return Settings.System.getInt(resolver, Settings.System.USER_ROTATION,
                0);
    }

    // The same broadcast serves on and off, so it is sent only when gps is not yet listed. A null
    // provider list sends nothing.
    private void sendLocationWidgetOn() {
        String providers = Settings.Secure.getString(resolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (providers == null)
            return;
        if (!providers.contains("gps")) {
            Intent intent = new Intent();
            intent.setClassName("com.android.settings",
                    "com.android.settings.widget.SettingsAppWidgetProvider");
            intent.addCategory("android.intent.category.ALTERNATIVE");
            intent.setData(Uri.parse("3"));
            context.sendBroadcast(intent);
        }
    }

    // Sent only when gps is listed, mirroring sendLocationWidgetOn.
    private void sendLocationWidgetOff() {
        String providers = Settings.Secure.getString(resolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (providers == null)
            return;
        if (providers.contains("gps")) {
            Intent intent = new Intent();
            intent.setClassName("com.android.settings",
                    "com.android.settings.widget.SettingsAppWidgetProvider");
            intent.addCategory("android.intent.category.ALTERNATIVE");
            intent.setData(Uri.parse("3"));
            context.sendBroadcast(intent);
        }
    }
}
