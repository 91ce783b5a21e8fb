package com.zenralix.security.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.ipc2.SystemServer;

import hips.system.HipsSystemEngine;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, as Android would play it: starts the app (LBEApplication is made by Robolectric),
 * then the launcher activity or the one named by -Dstart.activity, creates the services that the app
 * starts, and follows the activities that each screen opens (all in one process: see TestLBEApplication). It prints the texts on the screen and saves a PNG of it (-Dstart.png, default target/start.png).
 *
 * mvn test -Dtest=StartApp [-Dstart.activity=ui.home.HomeActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") || name.startsWith("ui.")
                    ? "com.zenralix.security." + name.replaceFirst("^\\.", "") : name);
        }
        // A device with the HIPS engine installed: its system side answers under the names the app's
        // loader asks for, so HIPS loads from the HIPS screen.
        HipsSystemEngine engine = new HipsSystemEngine(app, app.getPackageName());
        ShadowServiceManager.addBinderService("secloader2", LoaderServiceEx.class, engine.loader());
        ShadowServiceManager.addBinderService("secsystemserver", SystemServer.class, engine.systemServer());
        startServices(app);
        // The device's battery state, which the system keeps as a sticky broadcast. It is sent once
        // the services are up, because Robolectric hands a sticky intent to a receiver inside
        // registerReceiver, where a device posts it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Activity shown = null;
        for (int step = 0; intent != null && step < 5; step++) {
            System.out.println("== start activity " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            host(controller::setup);
            Activity activity = controller.get();
            startServices(app);
            host(() -> shadowOf(Looper.getMainLooper()).idle());
            print(activity);
            if (!activity.isFinishing()) {
                shown = activity;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // a delayed hand-off (a splash screen's timer)
                host(() -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)));
                startServices(app);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null && shown == activity) {
                    break;
                }
            }
            intent = next;
        }
        if (shown != null) {
            print(shown);
            save(shown);
        }
    }

    /** Creates each service the app asked for, as the system would, with its process's application. */
    private void startServices(Application app) throws Exception {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            ComponentName component = started.getComponent();
            if (component == null) {
                System.out.println("== no service answers " + started.getAction());
                continue;
            }
            ServiceInfo info = app.getPackageManager().getServiceInfo(component, PackageManager.GET_META_DATA);
            System.out.println("== start service " + component.getClassName() + " in " + info.processName);
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(component.getClassName());
            ServiceController<? extends Service> service = Robolectric.buildService(cls, started);
            host(service::create);
            host(() -> service.startCommand(0, 1));
            host(() -> shadowOf(Looper.getMainLooper()).idle());
        }
    }

    /**
     * Runs one step that runs the main looper. An app's System.exit there, refused by TestLBEApplication,
     * ends only that app process (on a device, its own): the looper's other messages run and the run goes on.
     */
    private static void host(Runnable step) {
        try {
            step.run();
        } catch (SecurityException exit) {
            System.out.println("== process ended: " + exit.getMessage());
            host(() -> shadowOf(Looper.getMainLooper()).idle());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen of " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over it");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 480, height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.png", "target/start.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== saved " + out.getAbsolutePath());
    }
}
