package com.miterex.fastbatterycharging.batterysaver;

import static com.miterex.fastbatterycharging.batterysaver.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import co.mobiwise.materialintro.view.MaterialIntroView;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.miterex.fastbatterycharging.R;
import com.miterex.fastbatterycharging.batterysaver.github.zeng1990java.widget.WaveProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreensaverTest {

    private SharedPreferences preferences;

    @Before
    public void deviceState() {
        postBattery(battery(97, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        preferences = PreferenceManager.getDefaultSharedPreferences(app());
        putSystem(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        putSystem(Settings.System.SCREEN_BRIGHTNESS, 200);
        putSystem(Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        BluetoothAdapter.getDefaultAdapter().enable();
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    /** Power connects and the receiver the manifest registers opens the screensaver. */
    private andro_Activity_charging_screensaver plugIn() {
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();
        return startNext(andro_Activity_charging_screensaver.class);
    }

    private static String text(andro_Activity_charging_screensaver screensaver, int id) {
        return ((TextView) screensaver.findViewById(id)).getText().toString();
    }

    private void optimize(int saverMode) {
        preferences.edit().putInt("SAVER_MODE", saverMode).commit();
        andro_Activity_charging_screensaver screensaver = plugIn();
        screensaver.findViewById(R.id.txt_charging).performClick();
    }

    @Test
    public void powerReceiverOpensTheScreensaverOnlyWhenOnAndClosesItOnDisconnect() {
        andro_Activity_charging_screensaver screensaver = plugIn();
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        assertTrue(screensaver.isFinishing());

        preferences.edit().putInt("SCREEN_SEVER_SERVICE_ON", 0).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void batteryLevelReachesTheCircleAndTheWaveCappedAt92() throws InterruptedException {
        // Frames come only as the clock is moved on, so the wave's 10 s rise is not over at once.
        ShadowChoreographer.setPaused(true);
        andro_Activity_charging_screensaver screensaver = plugIn();
        assertEquals("Optimize Now", text(screensaver, R.id.txt_charging));
        assertNotNull(screensaver.findViewById(R.id.txt_charging).getAnimation());
        AnimatedCircleLoadingView circle = (AnimatedCircleLoadingView) screensaver.findViewById(R.id.circle_loading_view);
        // The level is handed over from a worker thread 2.5 s after the screen opens; the clock
        // keeps pace with it, so the wave is still rising then.
        for (int waited = 0; waited < 200 && circle.getPercent() == 0; waited++) {
            Thread.sleep(50);
            idleFor(50);
        }
        assertEquals(97, circle.getPercent());
        for (int step = 0; step < 22; step++) {
            idleFor(500);
        }
        assertEquals(92, ((WaveProgressView) screensaver.findViewById(R.id.wave_progress_view)).getProgress());
    }

    @Test
    public void chargingCompletedShowsAtFullOnlyWhilePlugged() {
        andro_Activity_charging_screensaver screensaver = plugIn();
        postBattery(battery(100, BatteryManager.BATTERY_STATUS_FULL, 0));
        assertEquals("Optimize Now", text(screensaver, R.id.txt_charging));
        postBattery(battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("Charging Completed", text(screensaver, R.id.txt_charging));
    }

    @Test
    public void introHintShowsOnceAndItsTapOptimizes() {
        andro_Activity_charging_screensaver screensaver = plugIn();
        ViewGroup decor = (ViewGroup) screensaver.getWindow().getDecorView();
        idleFor(500);
        MaterialIntroView intro = (MaterialIntroView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("Select Optimize For Fast Charging.", ((TextView) intro.getChildAt(0)).getText().toString());
        intro.performClick();
        assertNull(intro.getParent());
        assertEquals("Saving Mode On", text(screensaver, R.id.txt_charging_mode));

        ViewGroup again = (ViewGroup) plugIn().getWindow().getDecorView();
        int children = again.getChildCount();
        idleFor(500);
        assertEquals(children, again.getChildCount());
    }

    @Test
    public void optimizeAppliesSavingMode() {
        optimize(1);
        assertEquals(63, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(AudioManager.RINGER_MODE_NORMAL,
                ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }

    @Test
    public void optimizeAppliesSleepMode() {
        optimize(2);
        assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void optimizeAppliesTheCustomValues() {
        preferences.edit().putInt("CUSTOME_WIFI_ON", 0).putInt("CUSTOME_BLUETOOTH_ON", 1).putInt("CUSTOME_MUTE_ON", 0)
                .putInt("CUSTOME_BRIGHTNESS_ON", 1).putInt("CUSTOME_STAND_BY_ON", 3).commit();
        optimize(3);
        assertFalse(((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(AudioManager.RINGER_MODE_SILENT,
                ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertEquals(127, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(120000, system(Settings.System.SCREEN_OFF_TIMEOUT));

        preferences.edit().putInt("CUSTOME_BRIGHTNESS_ON", 3).putInt("CUSTOME_STAND_BY_ON", 5).commit();
        optimize(3);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(1800000, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void optimizeWithoutTheWriteGrantOpensTheGrantScreen() {
        denyWriteSettings();
        optimize(1);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
        assertEquals(200, system(Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void exitItemRestoresTheSettingsTakenBeforeOptimize() {
        andro_Activity_charging_screensaver screensaver = plugIn();
        // A second tap must not take the saver's own settings as the ones to restore.
        screensaver.findViewById(R.id.txt_charging).performClick();
        screensaver.findViewById(R.id.txt_charging).performClick();
        menu(screensaver, R.id.charging_screensaver_toolbar).performIdentifierAction(R.id.action_exit, 0);
        assertEquals(200, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(60000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE,
                ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertTrue(screensaver.isFinishing());
    }

    @Test
    public void backRestoresTheSettingsToo() {
        andro_Activity_charging_screensaver screensaver = plugIn();
        screensaver.findViewById(R.id.txt_charging).performClick();
        screensaver.onBackPressed();
        assertEquals(60000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(screensaver.isFinishing());
    }

    @Test
    public void settingsItemOpensTheMainScreen() {
        andro_Activity_charging_screensaver screensaver = plugIn();
        menu(screensaver, R.id.charging_screensaver_toolbar).performIdentifierAction(R.id.action_setting, 0);
        startNext(MainActivity.class);
    }
}
