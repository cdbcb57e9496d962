package com.miterex.fastbatterycharging.batterysaver;

import static com.miterex.fastbatterycharging.batterysaver.AppHarness.*;
import static org.junit.Assert.*;

import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.miterex.fastbatterycharging.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryHealthTabTest {

    private ActivityController<MainActivity> controller;
    private View tab;

    @Before
    public void launchWithTheDeviceBattery() {
        postBattery(battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 0).putExtra(BatteryManager.EXTRA_TEMPERATURE, 318));
        controller = launchMain();
        tab = tab(controller.get(), 1).getView();
    }

    private String health() {
        return ((TextView) tab.findViewById(R.id.txt_health_val)).getText().toString();
    }

    private void postHealth(int code) {
        postBattery(battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 0).putExtra(BatteryManager.EXTRA_HEALTH, code));
    }

    @Test
    public void showsVoltageTemperatureAndHealth() {
        assertEquals("4.10", ((TextView) tab.findViewById(R.id.txt_vol_val)).getText().toString());
        assertEquals(31, ((ArcProgress) tab.findViewById(R.id.arc_progress)).getProgress());
        assertEquals("Good", health());
    }

    @Test
    public void healthLabelFollowsBroadcastsOnlyWhileResumed() {
        postHealth(BatteryManager.BATTERY_HEALTH_OVERHEAT);
        assertEquals("OverHeat", health());
        controller.pause();
        postHealth(BatteryManager.BATTERY_HEALTH_COLD);
        assertEquals("OverHeat", health());
        controller.resume();
        assertEquals("Cold", health());
    }

    @Test
    public void healthCodesMapToTheirLabels() {
        String[] labels = {"Good", "Unknown", "Good", "OverHeat", "Dead", "OverVoltage", "Unspecified Failure", "Cold", "Good"};
        for (int code = 0; code < labels.length; code++) {
            postHealth(code);
            assertEquals("code " + code, labels[code], health());
        }
    }
}
