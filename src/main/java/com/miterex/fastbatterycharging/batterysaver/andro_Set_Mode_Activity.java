/*
 * Shows a screen where the user picks one of three power-saving modes and stores the choice as an
 * int under SAVER_MODE in the default shared preferences, with 1 for saving, 2 for sleep and 3 for
 * custom. onCreate and onResume read that int and set the three checkboxes through Set_Value.
 * Tapping the saving or sleep choice, either its row or its checkbox, opens Set_Mode_Dialog, which
 * lists that mode's settings and writes the int only when Yes is pressed. The custom choice opens
 * andro_Set_Custome_ModeActivity instead. On create, an interstitial kept by SplashActivity is
 * shown, and a native ad is loaded into a container on this screen when a network is connected.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterex.fastbatterycharging.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class andro_Set_Mode_Activity extends AppCompatActivity {
    RelativeLayout r_custome_mode, r_saving_mode, r_sleep_mode;
    CheckBox check_saving, check_sleep, check_custome;
    /**
     * Last mode read from preferences; reads fall back to 1 when the key is absent, so a first run
     * shows saving mode checked.
     */
    int saver_mode;
    SharedPreferences share;
    SharedPreferences.Editor editor;
    /**
     * A new dialog is built on each Set_Mode_Dialog call, and the button and text fields below are
     * reassigned to point into that newest dialog.
     */
    Dialog ad_conform_dialog;
    TextView txt_ad_header, txt_bluetooth_value, txt_mobile_net_value, txt_phone_sms_value, txt_vibration_value, txt_brightness_value,
            txt_wifi_value, txt_stand_by_time_value;
    Button btn_ad_yes, btn_ad_no;
    String ad_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_mode);
        // The interstitial is a static field of SplashActivity and is not assigned anywhere in
        // this class.
        SplashActivity.interstitialAd.show();
        loadFbNativeAd();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_set_mode));
        ((TextView) findViewById(R.id.toolbar_title)).setText("Set Power Saving Mode");
        ActionBar actionBar = getSupportActionBar();
        // The title is written into the toolbar's own TextView, so the built-in title is hidden;
        // the Up arrow shown here is handled in onOptionsItemSelected.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        saver_mode = share.getInt("SAVER_MODE", 1);
        r_saving_mode = (RelativeLayout) findViewById(R.id.r_saving_mode);
        r_sleep_mode = (RelativeLayout) findViewById(R.id.r_sleep_mode);
        r_custome_mode = (RelativeLayout) findViewById(R.id.r_custome_mode);
        check_saving = (CheckBox) findViewById(R.id.check_saving);
        check_sleep = (CheckBox) findViewById(R.id.check_sleep);
        check_custome = (CheckBox) findViewById(R.id.check_custome);
        // Must run after the three CheckBox lookups, because Set_Value writes to those fields.
        Set_Value(saver_mode);
        r_saving_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_Saving_Mode();
            }
        });
        // A CheckBox flips its own state before this listener runs. The dialog's Yes and No
        // buttons, or cancelling it, then rewrite all three boxes, from the chosen mode or from
        // the stored one.
        check_saving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_Saving_Mode();
            }
        });
        r_sleep_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_Sleep_Mode();
            }
        });
        check_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_Sleep_Mode();
            }
        });
        // Custom mode skips the dialog and writes nothing here; onResume re-reads the stored value
        // when this screen comes back to the front.
        r_custome_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_Custome_Mode();
            }
        });
        check_custome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_Custome_Mode();
            }
        });
    }

    /**
     * Kept as a field so the load listener can read the loaded ad's title, body and media.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer,adViewLayout;


    /**
     * The container is made visible only when isOnline is true and hidden otherwise. The ad views
     * are inflated and filled only in onAdLoaded, after loadAd's result arrives, so an error
     * leaves the container visible but empty.
     */
    private void loadFbNativeAd() {
        if (isOnline()) {
            nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            nativeAdContainer.setVisibility(View.VISIBLE);

            nativeAd = new NativeAd(getApplicationContext(), getString(R.string.fb_native));
            nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Inflated with attachToRoot false and then added by hand, so the unit joins
                    // the container exactly once.
                    adViewLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adViewLayout);

                    TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adViewLayout.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adViewLayout.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adViewLayout.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) adViewLayout.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    nativeAdMedia.setNativeAd(nativeAd);

                    // Looked up through the activity's whole view tree, which at this point
                    // already includes the ad unit just added.
                    LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    Log.e("native_ad_container","native_ad_container");

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and call-to-action are registered as clickable, so taps on
                    // the body, media or social text do not open the ad.
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                    Log.e("native_ad_container","native_ad_container");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();

        } else {
            Log.e("nativeAdContainer", "GONE");
            nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }


    /**
     * With no active network, getActiveNetworkInfo returns null and this gives false; a network
     * that exists but is not connected also gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    // 1 = saving mode, 2 = sleep mode, 3 = custom mode
    private void Set_Value(int saver_mode) {
        switch (saver_mode) {
            case 1: {
                check_saving.setChecked(true);
                check_sleep.setChecked(false);
                check_custome.setChecked(false);
                break;
            }
            case 2: {
                check_saving.setChecked(false);
                check_sleep.setChecked(true);
                check_custome.setChecked(false);
                break;
            }
            case 3: {
                check_saving.setChecked(false);
                check_sleep.setChecked(false);
                check_custome.setChecked(true);
                break;
            }
            default: {
                check_saving.setChecked(false);
                check_sleep.setChecked(false);
                check_custome.setChecked(false);
                break;
            }

        }
    }

    /**
     * The row and the checkbox both call this, so each reaches the dialog the same way with mode
     * 1.
     */
    private void Set_Saving_Mode() {
        Set_Mode_Dialog(1);
    }

    /**
     * Same as above for sleep mode, passing 2.
     */
    private void Set_Sleep_Mode() {
        Set_Mode_Dialog(2);
    }

    private void Set_Custome_Mode() {
        Intent intent = new Intent(andro_Set_Mode_Activity.this, andro_Set_Custome_ModeActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.set_mode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity, and the call still goes on to super, whose return
        // value is passed back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any mode other than 1 is shown and saved as sleep mode, 2. The setting texts are fixed
     * labels for display only. Only the Yes button writes the preference, using commit so the
     * value is stored before the boxes are updated.
     */
    public void Set_Mode_Dialog(final int mode) {
        ad_conform_dialog = new Dialog(this, R.style.TransparentBackground);
        ad_conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad_conform_dialog.setContentView(R.layout.dialog_set_mode);
        btn_ad_yes = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_yes);
        btn_ad_no = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_no);
        txt_ad_header = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_header);
        txt_phone_sms_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_phone_sms_value);
        txt_vibration_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_vibration_value);
        txt_bluetooth_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_bluetooth_value);
        txt_wifi_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_wifi_value);
        txt_mobile_net_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_mobile_net_value);
        txt_brightness_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_brightness_value);
        txt_stand_by_time_value = (TextView) ad_conform_dialog.findViewById(R.id.txt_stand_by_time_value);
        // Example: mode 1 shows Saving Mode with vibration ON and 25% brightness; 2, or any other
        // value, shows Sleep Mode with vibration OFF and 10% brightness. Both show a 15s standby
        // time.
        if (mode == 1) {
            txt_ad_header.setText("Saving Mode");
            txt_phone_sms_value.setText("ON");
            txt_vibration_value.setText("ON");
            txt_bluetooth_value.setText("OFF");
            txt_wifi_value.setText("ON");
            txt_mobile_net_value.setText("OFF");
            txt_brightness_value.setText("25%");
            txt_stand_by_time_value.setText("15s");
        } else {
            txt_ad_header.setText("Sleep Mode");
            txt_phone_sms_value.setText("ON");
            txt_vibration_value.setText("OFF");
            txt_bluetooth_value.setText("OFF");
            txt_wifi_value.setText("ON");
            txt_mobile_net_value.setText("OFF");
            txt_brightness_value.setText("10%");
            txt_stand_by_time_value.setText("15s");
        }

        btn_ad_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxes are set straight from the chosen mode rather than through Set_Value;
                // for mode 2 this leaves only the sleep box checked.
                if (mode == 1) {
                    editor = share.edit();
                    editor.putInt("SAVER_MODE", 1);
                    editor.commit();
                    check_saving.setChecked(true);
                    check_sleep.setChecked(false);
                    check_custome.setChecked(false);
                } else {
                    editor = share.edit();
                    editor.putInt("SAVER_MODE", 2);
                    editor.commit();
                    check_saving.setChecked(false);
                    check_sleep.setChecked(true);
                    check_custome.setChecked(false);
                }
                ad_conform_dialog.dismiss();
            }
        });
        btn_ad_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No re-reads the stored value instead of trusting the box states, because the
                // checkbox click has already toggled a box before the dialog opened.
                saver_mode = share.getInt("SAVER_MODE", 1);
                Set_Value(saver_mode);
                ad_conform_dialog.dismiss();
            }
        });
        // Back or an outside touch saves nothing either, so the boxes go back to the stored mode.
        ad_conform_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Set_Value(share.getInt("SAVER_MODE", 1));
            }
        });
        ad_conform_dialog.show();
    }

    @Override
    protected void onResume() {
        // Reading here catches any change to SAVER_MODE made while another screen, such as the
        // custom-mode one, was in front; share is set in onCreate, which runs before the first
        // onResume.
        saver_mode = share.getInt("SAVER_MODE", 1);
        Set_Value(saver_mode);
        super.onResume();
    }

    /**
     * Used only by LoadAd, which builds its own interstitial from the fullscreen string resource
     * rather than the one shown in onCreate.
     */
    InterstitialAd admob_interstitial;
    AdRequest banner_adRequest, interstial_adRequest;

    /**
     * Builds the request, sets the unit id and starts loading. The listener only logs load results
     * and ends the screen when the ad is closed.
     */
    private void LoadAd() {
        banner_adRequest = new AdRequest.Builder().build();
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
                // Closing the interstitial also closes this screen.
                finish();

            }
        });
    }

    /**
     * Back finishes the activity directly without calling super.
     */
    @Override
    public void onBackPressed() {
            finish();
        }

}
