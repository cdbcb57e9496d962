package com.miterex.fastbatterycharging.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;

import com.miterex.fastbatterycharging.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives the app the way a user and the device do: battery broadcasts, the launcher, menus. */
final class AppHarness {

    private AppHarness() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The sticky ACTION_BATTERY_CHANGED the device keeps: 4.1 V, 31.5 degrees C, good health. */
    static Intent battery(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    static void postBattery(Intent battery) {
        app().sendStickyBroadcast(battery);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher activity, lets the splash delay pass and follows it into MainActivity. */
    static ActivityController<MainActivity> launchMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(SplashActivity.SPLASH_DELAY);
        ActivityController<MainActivity> main = buildNext(MainActivity.class);
        idle();
        return main;
    }

    static MainActivity launch() {
        return launchMain().get();
    }

    /** Builds and shows the activity the app asked to start last. */
    static <T extends Activity> ActivityController<T> buildNext(Class<T> type) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    static <T extends Activity> T startNext(Class<T> type) {
        return buildNext(type).get();
    }

    /** The options menu as the activity's toolbar holds it. */
    static Menu menu(Activity activity, int toolbarId) {
        idle();
        return ((Toolbar) activity.findViewById(toolbarId)).getMenu();
    }

    /** Picks an item of the activity's options menu and opens what it started. */
    static <T extends Activity> T openFromMenu(Activity from, int itemId, Class<T> type) {
        menu(from, R.id.toolbar_set_mode).performIdentifierAction(itemId, 0);
        return startNext(type);
    }

    static <T extends Fragment> T tab(MainActivity main, int position) {
        @SuppressWarnings("unchecked")
        T tab = (T) main.getSupportFragmentManager().getFragments().get(position);
        return tab;
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int system(String name) {
        return Settings.System.getInt(app().getContentResolver(), name, -1);
    }

    static void putSystem(String name, int value) {
        Settings.System.putInt(app().getContentResolver(), name, value);
    }

    /** Takes away the write-settings grant, which the host gives by default. */
    static void denyWriteSettings() {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(),
                AppOpsManager.MODE_ERRORED);
    }
}
