package com.miterex.fastbatterycharging.batterysaver;

import static com.miterex.fastbatterycharging.batterysaver.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.miterex.fastbatterycharging.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QuickTogglesTabTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;

    @Before
    public void launchOnQuickToggles() {
        postBattery(battery(57, BatteryManager.BATTERY_STATUS_CHARGING, 0));
        putSystem(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        putSystem(Settings.System.SCREEN_BRIGHTNESS, 50);
        controller = launchMain();
        main = controller.get();
        tab = tab(main, 0).getView();
    }

    private ImageView image(int id) {
        return (ImageView) tab.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void resume() {
        controller.pause().resume();
        idle();
    }

    @Test
    public void batteryArcAndChargingLabelFollowTheBroadcasts() {
        ArcProgress arc = (ArcProgress) tab.findViewById(R.id.arc_progress);
        assertEquals(57, arc.getProgress());
        assertEquals("Charging", text(R.id.txt_battery_status));

        postBattery(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        assertEquals(40, arc.getProgress());
        assertEquals("No Charge", text(R.id.txt_battery_status));

        // Plugged in counts as charging even when the status says full.
        postBattery(battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("Charging", text(R.id.txt_battery_status));
    }

    @Test
    public void wifiToggleSwitchesWifiAndItsIcon() {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        boolean before = wifi.isWifiEnabled();
        image(R.id.img_wifi).performClick();
        assertEquals(!before, wifi.isWifiEnabled());
        assertEquals(before ? R.drawable.ic_action_device_network_wifi_off : R.drawable.ic_action_device_network_wifi,
                icon(image(R.id.img_wifi)));
        image(R.id.img_wifi).performClick();
        assertEquals(before, wifi.isWifiEnabled());
    }

    @Test
    public void bluetoothToggleSwitchesBluetoothAndItsIcon() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        assertEquals(R.drawable.ic_action_device_bluetooth_disabled, icon(image(R.id.img_bluetooth)));
        image(R.id.img_bluetooth).performClick();
        assertTrue(bluetooth.isEnabled());
        assertEquals(R.drawable.ic_action_device_bluetooth, icon(image(R.id.img_bluetooth)));
        image(R.id.img_bluetooth).performClick();
        assertFalse(bluetooth.isEnabled());
    }

    @Test
    public void gpsOpensLocationSettingsAndItsIconFollowsTheResult() {
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        resume();
        assertEquals(R.drawable.ic_action_device_gps_off, icon(image(R.id.img_gps)));
        image(R.id.img_gps).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_action_device_gps_fixed, icon(image(R.id.img_gps)));
    }

    @Test
    public void flightOpensWirelessSettingsAndItsIconFollowsTheResult() {
        image(R.id.img_flight).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, request.intent.getAction());
        assertEquals(R.drawable.ic_action_maps_flight_off, icon(image(R.id.img_flight)));

        Settings.Global.putInt(app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        main.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_action_device_airplanemode_on, icon(image(R.id.img_flight)));
    }

    @Test
    public void mobileDataIconStaysWhenTheSwitchIsRefused() {
        // This platform has no setMobileDataEnabled left to call, so mobile data stays off.
        assertEquals(R.drawable.ic_action_action_swap_vert_off, icon(image(R.id.img_mob_data)));
        image(R.id.img_mob_data).performClick();
        assertEquals(R.drawable.ic_action_action_swap_vert_off, icon(image(R.id.img_mob_data)));
    }

    @Test
    public void ringerCyclesNormalSilentVibrate() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        image(R.id.img_sound).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_action_av_volume_mute, icon(image(R.id.img_sound)));
        image(R.id.img_sound).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(R.drawable.ic_action_notification_vibration, icon(image(R.id.img_sound)));
        image(R.id.img_sound).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.ic_action_av_volume_up, icon(image(R.id.img_sound)));
    }

    @Test
    public void timeoutCyclesFifteenSecondsToThirtyMinutesAndWraps() {
        int[] millis = {15000, 30000, 60000, 120000, 600000, 1800000, 15000};
        String[] labels = {"15s", "30s", "1m", "2m", "10m", "30m", "15s"};
        for (int i = 0; i < millis.length; i++) {
            image(R.id.img_sleep).performClick();
            assertEquals(millis[i], system(Settings.System.SCREEN_OFF_TIMEOUT));
            assertEquals(labels[i], text(R.id.txt_sleep));
        }
    }

    @Test
    public void timeoutAndBrightnessWithoutTheWriteGrantOpenTheGrantScreen() {
        denyWriteSettings();
        image(R.id.img_sleep).performClick();
        Intent grant = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app().getPackageName(), grant.getDataString());
        assertEquals(-1, system(Settings.System.SCREEN_OFF_TIMEOUT));

        image(R.id.img_brightness).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
        assertEquals(50, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_action_device_brightness_low, icon(image(R.id.img_brightness)));
    }

    @Test
    public void brightnessCyclesLowMediumHighAuto() {
        // Brightness 50 reads as low, so the first tap moves on to medium.
        int[] levels = {127, 255};
        int[] icons = {R.drawable.ic_action_device_brightness_medium, R.drawable.ic_action_device_brightness_high};
        for (int i = 0; i < levels.length; i++) {
            image(R.id.img_brightness).performClick();
            assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
            assertEquals(levels[i], system(Settings.System.SCREEN_BRIGHTNESS));
            assertEquals(icons[i], icon(image(R.id.img_brightness)));
        }
        image(R.id.img_brightness).performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(R.drawable.ic_action_device_brightness_auto, icon(image(R.id.img_brightness)));
        image(R.id.img_brightness).performClick();
        assertEquals(1, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_action_device_brightness_low, icon(image(R.id.img_brightness)));
    }

    @Test
    public void iconsResyncFromTheSystemOnResume() {
        BluetoothAdapter.getDefaultAdapter().enable();
        putSystem(Settings.System.SCREEN_BRIGHTNESS, 169);
        resume();
        assertEquals(R.drawable.ic_action_device_bluetooth, icon(image(R.id.img_bluetooth)));
        assertEquals(R.drawable.ic_action_device_brightness_medium, icon(image(R.id.img_brightness)));

        putSystem(Settings.System.SCREEN_BRIGHTNESS, 170);
        resume();
        assertEquals(R.drawable.ic_action_device_brightness_high, icon(image(R.id.img_brightness)));

        putSystem(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        resume();
        assertEquals(R.drawable.ic_action_device_brightness_auto, icon(image(R.id.img_brightness)));
    }

    @Test
    public void timeoutLabelNamesOnlyTheCycleValues() {
        int[] millis = {15000, 30000, 60000, 120000, 600000, 1800000, 45000};
        String[] labels = {"15s", "30s", "1m", "2m", "10m", "30m", ""};
        for (int i = 0; i < millis.length; i++) {
            putSystem(Settings.System.SCREEN_OFF_TIMEOUT, millis[i]);
            resume();
            assertEquals(labels[i], text(R.id.txt_sleep));
        }
    }
}
