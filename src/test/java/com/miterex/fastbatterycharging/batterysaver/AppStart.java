package com.miterex.fastbatterycharging.batterysaver;

import static com.miterex.fastbatterycharging.batterysaver.AppHarness.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.miterex.fastbatterycharging.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host as a device does and prints what the main screen shows. Not part
 * of the test run; run by name: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // What a device has before the app starts: its battery broadcast and display settings.
        postBattery(battery(76, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        putSystem(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        putSystem(Settings.System.SCREEN_BRIGHTNESS, 102);
        putSystem(Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        System.out.println("Launching " + launcher.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        print(splash.getWindow().getDecorView(), "");
        idleFor(SplashActivity.SPLASH_DELAY);
        MainActivity main = startNext(MainActivity.class);
        idle();
        System.out.println("Now showing " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "");
        System.out.println("Menu:");
        for (int i = 0; i < menu(main, R.id.toolbar_set_mode).size(); i++) {
            System.out.println("  " + menu(main, R.id.toolbar_set_mode).getItem(i).getTitle());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String shows = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shows = "\"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            shows = view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        } else if (view instanceof ArcProgress) {
            shows = "arc at " + ((ArcProgress) view).getProgress();
        }
        if (shows != null) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shows);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
