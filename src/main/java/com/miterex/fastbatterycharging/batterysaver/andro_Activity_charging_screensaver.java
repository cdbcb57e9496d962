/*
 * Shows a charging screen that tracks the battery level from system battery broadcasts, animates
 * it on a circular gauge and a wave view, and applies a power-saving profile to device settings.
 * The first tap on the title text takes a snapshot of wifi, Bluetooth, ringer, mobile data, screen
 * timeout and brightness into the d_ fields, then writes the profile chosen by the SAVER_MODE
 * preference. Leaving by back or by the exit menu item writes that snapshot back and finishes the
 * screen. Without permission to write system settings, the tap opens the system page to grant it
 * and applies nothing. The broadcast receiver and a delayed background thread share
 * Current_Battery_level, which the gauge shows about 2.5 seconds after each creation or resume.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.miterex.fastbatterycharging.R;
import com.miterex.fastbatterycharging.batterysaver.github.zeng1990java.widget.WaveProgressView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class andro_Activity_charging_screensaver extends AppCompatActivity {
    /**
     * Holds the most recently created instance; it is assigned in onCreate.
     */
    public static Activity ch_activity;
    TextView txt_charging, txt_charging_mode;
    Context mContext;
    /**
     * saver_mode is 1, 2 or 3 and picks the profile in Set_Default_Mode. It defaults to 1 and is
     * read in onCreate, and read again on resume once optimizing has begun.
     */
    int service_on, saver_mode;
    SharedPreferences share;
    SharedPreferences.Editor editor;
    /**
     * Written by the battery receiver on the main thread and read by the thread that
     * startPercentMockThread starts. It starts at 0, so a gauge update that runs before the first
     * broadcast shows 0.
     */
    int Current_Battery_level = 0;
    private AnimatedCircleLoadingView animatedCircleLoadingView;
    private NativeAd nativeAd;
    WaveProgressView waveProgressView;
    /**
     * Created by animWave in onCreate. changePercent later replaces its values, so it must exist
     * before the first delayed update runs.
     */
    ObjectAnimator progressAnim;
    /**
     * Registered in onCreate for battery-change broadcasts and unregistered in onDestroy.
     */
    BroadcastReceiver batteryStatusReceiver = new BatteryStatusReceiver();


    @Override
    protected void onResume() {
        super.onResume();
        // On a first launch this runs along with the call in onCreate, so two delayed gauge
        // updates are scheduled.
        startPercentMockThread();
        // The profile is reapplied only after the first tap. SAVER_MODE is read again here, so a
        // value saved while this screen was in the background takes effect on return.
        if (optimize_running) {
            saver_mode = share.getInt("SAVER_MODE", 1);
            Set_Default_Mode(saver_mode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_screensaver);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_set_mode);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Battery Charging");

        ch_activity = this;

        mContext = this;
        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        service_on = share.getInt("SCREEN_SEVER_SERVICE_ON", 1);
        saver_mode = share.getInt("SAVER_MODE", 1);

        txt_charging = (TextView) findViewById(R.id.txt_charging);
        txt_charging_mode = (TextView) findViewById(R.id.txt_charging_mode);

        txt_charging.setText("Optimize Now");
        txt_charging_mode.setText("");

        // The title keeps blinking until Set_Default_Mode clears the animation when a profile is
        // applied.
        Animation fade_in_title = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        txt_charging.startAnimation(fade_in_title);

        // Shows an intro overlay that highlights the title text, which is the control that starts
        // optimizing.
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(true)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(500)
                .setTargetPadding(80).enableDotAnimation(true)
                .enableFadeAnimation(true).performClick(true)
                .setInfoText("Select Optimize For Fast Charging.")
                .setTarget(txt_charging)
                .setUsageId("intro_card")
                .show();


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state
        // at once. This usually sets Current_Battery_level well before the delayed thread reads
        // it.
        registerReceiver(batteryStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // A second toolbar replaces the one set above as the action bar, so the options menu
        // attaches to this one. setTitle clears the default title text.
        Toolbar tool_bar = (Toolbar) findViewById(R.id.charging_screensaver_toolbar);
        setSupportActionBar(tool_bar);
        setTitle("");

        animatedCircleLoadingView = (AnimatedCircleLoadingView) findViewById(R.id.circle_loading_view);
        startLoading();
        startPercentMockThread();

        // A maximum of 100 puts the wave on the same 0 to 100 scale as the battery level. animWave
        // then runs it from 0 to full over 10 seconds.
        WaveProgressView waveProgressView = (WaveProgressView) findViewById(R.id.wave_progress_view);
        waveProgressView.setMax(100);
        animWave(waveProgressView, 10000);

        // Reset on each creation, so a recreated screen takes a fresh snapshot on its next tap.
        optimize_running = false;
        txt_charging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every profile writes Settings.System values, which needs this permission.
                if (Settings.System.canWrite(getApplicationContext())) {

                    // The current device state must be captured before Set_Default_Mode overwrites
                    // it, and only on the first tap. Otherwise Set_Default_Value would restore the
                    // saver settings instead of the user's own.
                    if (!optimize_running) {
                        optimize_running = true;
                        Get_Default_Value();
                    }
                    // This runs on every tap, so repeated taps reapply the profile without taking
                    // the snapshot again.
                    Set_Default_Mode(saver_mode);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        showNativeAd();
    }

    /**
     * Loads a native ad with the unit id from resources. Once it loads, the ad is rendered at the
     * 100 height type into native_ad_container. A load error is only logged and leaves the
     * container empty.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror", ":" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rendering needs the loaded ad, so it happens only in this callback.
                View adView = NativeAdView.render(andro_Activity_charging_screensaver.this, nativeAd, NativeAdView.Type.HEIGHT_100);
                LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    AdView admob_banner_view_bottom;
    InterstitialAd admob_interstitial;
    AdRequest banner_adRequest, interstial_adRequest;

    /**
     * Loads a bottom banner and an interstitial ad. Closing the interstitial opens MainActivity
     * through Main_Screen.
     */
    private void LoadAd() {

        admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView_bottom);
        banner_adRequest = new AdRequest.Builder().build();
        admob_banner_view_bottom.loadAd(banner_adRequest);

        admob_interstitial = new InterstitialAd(this);
        admob_interstitial.setAdUnitId(getResources().getString(R.string.fullscreen));
        interstial_adRequest = new AdRequest.Builder().build();
        admob_interstitial.loadAd(interstial_adRequest);

        admob_interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("Ad mob", "Ad loading...");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ad mob", "Ad Failed to Load...");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                Main_Screen();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.charging_screensaver, menu);
        return true;
    }

    /**
     * The settings item opens MainActivity on top of this screen. The exit item restores the saved
     * settings and finishes, the same as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_setting) {
            Main_Screen();
        } else if (id == R.id.action_exit) {
            Set_Default_Value();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void Main_Screen() {
        Intent main_screen_activity = new Intent(andro_Activity_charging_screensaver.this, MainActivity.class);
        startActivity(main_screen_activity);
    }

    private void startLoading() {
        animatedCircleLoadingView.startDeterminate();
    }

    /**
     * Waits 2.5 seconds on a background thread, then passes the level read at that moment to
     * changePercent, which moves the view work back to the main thread. An interrupt skips the
     * update.
     */
    private void startPercentMockThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2500);
                    changePercent(Current_Battery_level);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sets the circle gauge to the exact level and caps the wave target at 92. For example, level
     * 57 sends 57 to both views, while level 98 sends 98 to the circle and 92 to the wave.
     */
    private void changePercent(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatedCircleLoadingView.setPercent(percent);
                if(percent<=92){
                    progressAnim.setIntValues(percent);
                }else{
                    progressAnim.setIntValues(92);
                }


            }
        });
    }

    /**
     * Posts the reset to the main thread, so it can be called from any thread.
     */
    public void resetLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatedCircleLoadingView.resetLoading();
            }
        });
    }

    /**
     * Animates the view's progress property through its setter, from 0 to getMax over the given
     * duration. The animator is kept in progressAnim so that changePercent can set new values on
     * it.
     */
    private void animWave(final WaveProgressView waveProgressView, long duration) {
        progressAnim = ObjectAnimator.ofInt(waveProgressView, "progress", 0, waveProgressView.getMax());
        progressAnim.setDuration(duration);
        progressAnim.start();
    }

    /**
     * Treats the device as charging if the status reports charging or the plug is AC or USB. Other
     * plug types count only through the status. A missing level extra reads as 0.
     */
    class BatteryStatusReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            boolean isCharging;
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;


            // Only a charging device at exactly 100 changes the title, and this receiver never
            // sets it back. The level is stored in both branches.
            if (acCharge || usbCharge || isCharging) {
                if (level == 100) {
                    txt_charging.setText("Charging Completed");
                }

                Current_Battery_level = level;
            } else {

                Current_Battery_level = level;
            }
        }
    }

    int d_curBrightnessValue = 0;
    /**
     * d_mode starts at -1. If reading the brightness mode fails it keeps that value, which
     * Set_Default_Value treats as manual.
     */
    int d_mode = -1, d_time_out;
    boolean optimize_running;
    /**
     * A snapshot sets at most one of the ring, silent and vibrate flags. The flags are never
     * cleared, but each instance takes only one snapshot because optimize_running is reset only in
     * onCreate.
     */
    boolean d_wifi_mode,
            d_bluetooth_mode, d_ring_mode = false, d_silent_mode = false, d_vibration_mode = false, d_mobile_mode;

    /**
     * The custom profile choices, loaded from preferences in case 3. Each one defaults to 0.
     */
    int CUSTOME_WIFI_ON, CUSTOME_BLUETOOTH_ON, CUSTOME_MOBILE_DATA_ON, CUSTOME_MUTE_ON,
            CUSTOME_VIBRATION_ON, CUSTOME_BRIGHTNESS_ON, CUSTOME_STAND_BY_ON;

    /**
     * Applies one of three profiles to system settings and updates the labels. Any other mode
     * value only stops the title blink. Modes 1 and 2 leave wifi unchanged, turn off Bluetooth and
     * mobile data, and set a 15 second timeout. They differ in their vibrate setting and
     * brightness level.
     */
    private void Set_Default_Mode(int saver_mode) {
        txt_charging.clearAnimation();

        switch (saver_mode) {
            case 1:
                txt_charging.setText("Fast Charging");
                txt_charging_mode.setText("Saving Mode On");
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);

                //bluetooth
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.disable();
                }

                //mobile Data
                if (isMobileDataEnable()) {
                    toggleMobileDataConnection(false);
                }

                android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                // 63 on the 0 to 255 scale is about a quarter of full brightness.
                android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 63);

                // Index 0 in setTimeout, which gives 15000 ms.
                setTimeout(0);
                return;
            case 2:
                txt_charging.setText("Fast Charging");
                txt_charging_mode.setText("Sleep Mode On");
                AudioManager am2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am2.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                am2.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                am2.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);

                //bluetooth
                BluetoothAdapter mBluetoothAdapter2 = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter2 != null && mBluetoothAdapter2.isEnabled()) {
                    mBluetoothAdapter2.disable();
                }

                //mobile Data
                if (isMobileDataEnable()) {
                    toggleMobileDataConnection(false);
                }
                android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                // 25 on the 0 to 255 scale, which is dimmer than the 63 of mode 1.
                android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 25);

                setTimeout(0);
                return;
            //CUSTOME
            case 3:
                // The custom values are read again each time the profile is applied, so saved
                // changes take effect on the next tap or resume.
                CUSTOME_WIFI_ON = share.getInt("CUSTOME_WIFI_ON", 0);
                CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
                CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
                CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
                CUSTOME_VIBRATION_ON = share.getInt("CUSTOME_VIBRATION_ON", 0);
                CUSTOME_BRIGHTNESS_ON = share.getInt("CUSTOME_BRIGHTNESS_ON", 0);
                CUSTOME_STAND_BY_ON = share.getInt("CUSTOME_STAND_BY_ON", 0);
                txt_charging.setText("Fast Charging");
                txt_charging_mode.setText("Custome Mode On");

                //WiFi
                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                // For wifi, Bluetooth, mobile data and vibration, 0 means off and any other value
                // means on.
                if (CUSTOME_WIFI_ON == 0) {
                    wifiManager.setWifiEnabled(false);
                } else {
                    wifiManager.setWifiEnabled(true);
                }

                //bluetooth
                BluetoothAdapter mBluetoothAdapter3 = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter3 == null) {
                    // No Bluetooth hardware.
                } else if (CUSTOME_BLUETOOTH_ON == 0) {
                    mBluetoothAdapter3.disable();
                } else {
                    mBluetoothAdapter3.enable();
                }

                // Unlike modes 1 and 2, this writes the data state without checking the current
                // state first.
                if (CUSTOME_MOBILE_DATA_ON == 0) {
                    toggleMobileDataConnection(false);
                } else {
                    toggleMobileDataConnection(true);
                }

                if (CUSTOME_VIBRATION_ON == 0) {
                    AudioManager am3 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am3.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    am3.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                    am3.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
                } else {
                    AudioManager am3 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am3.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    am3.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                    am3.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
                }

                // Here 0 selects silent and any other value selects normal ringing. This block
                // runs after the vibration block, so its ringer mode replaces the normal mode set
                // there.
                if (CUSTOME_MUTE_ON == 0) {
                    AudioManager am4 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am4.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else {
                    AudioManager am4 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am4.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }


                // The index 0 to 3 is interpreted as documented on Change_Brightness_Mode.
                Change_Brightness_Mode(CUSTOME_BRIGHTNESS_ON);

                // The stand-by value is an index into setTimeout, not a number of milliseconds.
                // For example, 2 gives 60000, which is one minute.
                setTimeout(CUSTOME_STAND_BY_ON);
                return;

        }
    }

    /**
     * Index 0, 1 and 2 switch to manual brightness at 1, 127 and 255 on the 0 to 255 scale. Index
     * 3 and any other value switch to automatic.
     * Write failures are swallowed only in the manual cases.
     */
    private void Change_Brightness_Mode(int value) {
        switch (value) {

            case 0:
                try {
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 1);
                } catch (Exception e) {
                    //Do Nothing
                }
                return;

            case 1:
                try {
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
                } catch (Exception e) {
                    //Do Nothing
                }
                return;


            case 2:
                try {
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
                } catch (Exception e) {
                    //Do Nothing
                }
                return;
            case 3:
                Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                return;
            default:
                Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                return;
        }
    }

    /**
     * Calls getMobileDataEnabled on the connectivity manager by reflection. Any failure, such as
     * the method not existing, reports false, and then modes 1 and 2 skip turning data off.
     */
    public boolean isMobileDataEnable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false; // Assume disabled
        try {
            // getDeclaredMethod does not search superclasses, so the method must be declared on
            // this exact runtime class.
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API

        }
        return mobileDataEnabled;
    }

    /**
     * Calls setMobileDataEnabled by reflection on the manager's internal mService object.
     * Any failure, including the method being absent, returns false, as in andro_TabFragment1.
     */
    public boolean toggleMobileDataConnection(boolean ON) {
        try {
            final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final Class conmanClass = Class.forName(conman.getClass().getName());
            // The field and method are looked up by their string names, so they must match the
            // internal names exactly, or the lookup throws and the method returns false.
            final Field iConnectivityManagerField = conmanClass
                    .getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            final Object iConnectivityManager = iConnectivityManagerField
                    .get(conman);
            final Class iConnectivityManagerClass = Class
                    .forName(iConnectivityManager.getClass().getName());
            final Method setMobileDataEnabledMethod = iConnectivityManagerClass
                    .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);

            // The boolean is boxed for invoke. true turns data on and false turns it off.
            setMobileDataEnabledMethod.invoke(iConnectivityManager, ON);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Maps an index from 0 to 5 to 15 s, 30 s, 1 min, 2 min, 10 min and 30 min in milliseconds.
     * Any other index leaves time at -1, which is written as is.
     */
    private void setTimeout(int timeout) {
        int time = -1;
        switch (timeout) {
            case 0:
                time = 15000;
                break;
            case 1:
                time = 30000;
                break;
            case 2:
                time = 60000;
                break;
            case 3:
                time = 120000;
                break;
            case 4:
                time = 600000;
                break;
            case 5:
                time = 1800000;
                break;
        }
        android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
    }

    /**
     * Records the current device state in the d_ fields for Set_Default_Value to write back. The
     * brightness level is read only when the mode is not automatic, because restoring automatic
     * mode does not use it.
     */
    private void Get_Default_Value() {
        //wifi getting Data
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            d_wifi_mode = true;
        } else {
            d_wifi_mode = false;
        }

        //bluetooth getting data
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            d_bluetooth_mode = true;
        } else {
            d_bluetooth_mode = false;
        }

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // getRingerMode is queried up to three times. A result outside these three modes leaves
        // all three flags false, so the restore then keeps whatever ringer mode the profile set.
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            d_ring_mode = true;
        } else if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            d_silent_mode = true;
        } else if (am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            d_vibration_mode = true;
        }


        //mobile data getting data
        if (isMobileDataEnable()) {
            d_mobile_mode = true;
        } else {
            d_mobile_mode = false;
        }

        //Screen Timeout
        d_time_out = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);


        //brightness mode
        try {
            // This form of getInt, with no default, throws SettingNotFoundException when the
            // setting is absent. The catch then leaves d_mode at -1.
            d_mode = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
        }

        if (d_mode != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

            try {
                d_curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the snapshot back only if a profile was applied in this instance, then always
     * finishes. Back and the exit item both end here, so leaving without optimizing changes no
     * settings.
     */
    private void Set_Default_Value() {
        if (optimize_running) {
            //WiFi
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (d_wifi_mode) {
                wifiManager.setWifiEnabled(true);
            } else {
                wifiManager.setWifiEnabled(false);
            }


            //bluetooth
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (d_bluetooth_mode) {
                mBluetoothAdapter.enable();
            } else if (mBluetoothAdapter != null) {
                mBluetoothAdapter.disable();
            }

            //mobile data
            if (d_mobile_mode) {
                toggleMobileDataConnection(true);
            } else {
                toggleMobileDataConnection(false);
            }

            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The flags are checked one after another. Because a snapshot sets at most one of
            // them, at most one ringer mode is applied.
            if (d_ring_mode) {
                am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

            }
            if (d_silent_mode) {
                am.setRingerMode(AudioManager.RINGER_MODE_SILENT);

            }
            // Vibrate restores the ringer mode and turns the ringer and notification vibrate
            // settings on.
            if (d_vibration_mode) {
                am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
            }

            // Anything but automatic, including -1 when the mode could not be read, restores
            // manual mode with the saved level.
            if (d_mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                try {
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                } catch (Exception e) {
                    //Do Nothing
                }
            } else {
                try {
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, d_curBrightnessValue);
                } catch (Exception e) {
                    //Do Nothing
                }
            }


            // Restores the saved timeout, including -1 if the setting was absent when the snapshot
            // was taken.
            android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, d_time_out);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(batteryStatusReceiver);

    }

    @Override
    public void onBackPressed() {
        Set_Default_Value();
    }


}
