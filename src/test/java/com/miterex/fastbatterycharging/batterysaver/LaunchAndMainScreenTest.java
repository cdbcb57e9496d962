package com.miterex.fastbatterycharging.batterysaver;

import static com.miterex.fastbatterycharging.batterysaver.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.miterex.fastbatterycharging.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainScreenTest {

    @Before
    public void deviceBattery() {
        postBattery(battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
    }

    @Test
    public void splashLoadsTheInterstitialAndOpensMainAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(SplashActivity.interstitialAd);
        idleFor(SplashActivity.SPLASH_DELAY / 2);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        idleFor(SplashActivity.SPLASH_DELAY / 2);
        startNext(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenHostsBothTabsAfterFillingTheBatteryStats() {
        MainActivity main = launch();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(tab(main, 0) instanceof andro_TabFragment1);
        assertTrue(tab(main, 1) instanceof andro_TabFragment2);
        assertEquals(4.1, andro_BatteryStats.getInstance().getVoltage(), 1e-9);
        assertEquals(31.5, andro_BatteryStats.getInstance().getTemp(), 1e-9);
    }

    @Test
    public void menuReachesTheModeAndDetailScreens() {
        MainActivity main = launch();
        assertNotNull(openFromMenu(main, R.id.action_set_mode, andro_Set_Mode_Activity.class));
        assertNotNull(openFromMenu(main, R.id.action_battery_detail, andro_Battery_Detail_Activity.class));
    }

    @Test
    public void screensaverItemWritesTheSettingThePowerReceiverReads() {
        MainActivity main = launch();
        Menu menu = menu(main, R.id.toolbar_set_mode);
        assertTrue(menu.findItem(R.id.action_screensaver).isChecked());
        menu.performIdentifierAction(R.id.action_screensaver, 0);
        assertFalse(menu.findItem(R.id.action_screensaver).isChecked());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app()).getInt("SCREEN_SEVER_SERVICE_ON", 1));
        menu.performIdentifierAction(R.id.action_screensaver, 0);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt("SCREEN_SEVER_SERVICE_ON", 0));
    }
}
