/*
 * Lets the user edit a custom saver profile made of seven integer settings kept in the default
 * SharedPreferences. Five rows (wifi, bluetooth, mobile data, mute, vibration) flip a stored 0/1
 * flag and mirror it on a switch. Brightness and stand-by open list dialogs and store the picked
 * list index. onCreate binds views and listeners, then Set_Default_Value syncs the screen from
 * stored values. Each tap writes to preferences at once with commit. The Set menu action also
 * writes 3 to SAVER_MODE before closing, and a bottom banner ad is loaded last.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.miterex.fastbatterycharging.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class andro_Set_Custome_ModeActivity extends AppCompatActivity {
    RelativeLayout r_wifi,r_bluetooth,r_mobile_data,r_brightness,r_stand_by,r_mute,r_vibration;
    TextView txt_brightness_value,txt_stand_by_value;
    /**
     * Copies of the stored preferences: for the five toggles 0 means off and any other value on,
     * while brightness and stand-by hold an index into their string arrays.
     */
    int CUSTOME_WIFI_ON,CUSTOME_BLUETOOTH_ON,CUSTOME_MOBILE_DATA_ON,
            CUSTOME_MUTE_ON,CUSTOME_VIBRATION_ON,CUSTOME_BRIGHTNESS_ON,CUSTOME_STAND_BY_ON;

    /**
     * The switches only display state; taps are handled by the surrounding row layouts, which set
     * them checked or unchecked after writing the preference.
     */
    SwitchCompat switch_wifi_value,switch_bluetooth_value,switch_mobile_data_value,switch_mute_value,switch_vibration_value;

    // android built in classes for shared preferences editor.
    SharedPreferences share;
    /**
     * Reassigned from share.edit() before every write rather than kept as one long-lived editor.
     */
    SharedPreferences.Editor editor;

    // ############# ADMOB ##########################
    // admob interstitial object
    com.google.android.gms.ads.InterstitialAd admob_interstitial;

    // ADs & Mediation Relate varibles.

    com.google.android.gms.ads.AdView admob_banner_view_bottom;
    com.google.android.gms.ads.AdRequest interstial_adRequest, banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custome_mode);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_set_mode);
        setSupportActionBar(mToolbar);
        TextView mtitle = (TextView) findViewById(R.id.toolbar_title);
        mtitle.setText("Custome Mode");

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every key is read with a default of 0, so on first run all switches show off and both
        // text rows show the first entry of their arrays.
        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        CUSTOME_WIFI_ON = share.getInt("CUSTOME_WIFI_ON", 0);
        CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
        CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
        CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
        CUSTOME_VIBRATION_ON = share.getInt("CUSTOME_VIBRATION_ON", 0);
        CUSTOME_BRIGHTNESS_ON = share.getInt("CUSTOME_BRIGHTNESS_ON", 0);
        CUSTOME_STAND_BY_ON = share.getInt("CUSTOME_STAND_BY_ON", 0);

        // declar layout variables relate to application layout.
        r_wifi=(RelativeLayout)findViewById(R.id.r_wifi);
        r_bluetooth =(RelativeLayout)findViewById(R.id.r_bluetooth);
        r_mobile_data=(RelativeLayout)findViewById(R.id.r_mobile_data);
        r_brightness =(RelativeLayout)findViewById(R.id.r_brightness);
        r_stand_by =(RelativeLayout)findViewById(R.id.r_stand_by);
        r_mute=(RelativeLayout)findViewById(R.id.r_mute);
        r_vibration=(RelativeLayout)findViewById(R.id.r_vibration);

        txt_brightness_value = (TextView)findViewById(R.id.txt_brightness_value);
        txt_stand_by_value = (TextView)findViewById(R.id.txt_stand_by_value);

        switch_wifi_value = (SwitchCompat)findViewById(R.id.switch_wifi_value);
        switch_bluetooth_value = (SwitchCompat)findViewById(R.id.switch_bluetooth_value);
        switch_mobile_data_value = (SwitchCompat)findViewById(R.id.switch_mobile_data_value);
        switch_mute_value = (SwitchCompat)findViewById(R.id.switch_mute_value);
        switch_vibration_value = (SwitchCompat)findViewById(R.id.switch_vibration_value);

        // register the click listener on all layouts.
        r_wifi.setOnClickListener(new WifiClickListener());
        r_bluetooth.setOnClickListener(new BluetoothClickListener());
        r_mobile_data.setOnClickListener(new MobileDataClickListener());
        r_brightness.setOnClickListener(new BrightnessClickListener());
        r_stand_by.setOnClickListener(new StandByClickListener());
        r_mute.setOnClickListener(new MuteClickListener());
        r_vibration.setOnClickListener(new VibrationClickListener());

        // set all layout value depending your setting preference.
        Set_Default_Value();

        // ADMOB Reletad code
        LoadAd();
    }



    /**
     * Rereads every key from preferences instead of trusting the fields, then maps toggles as 0 to
     * unchecked and any other value to checked. Brightness and stand-by values index straight into
     * their arrays, so a stored index at or past the array length throws
     * ArrayIndexOutOfBoundsException here.
     */
    private void Set_Default_Value(){

        // set Wifi layout default value
        CUSTOME_WIFI_ON = share.getInt("CUSTOME_WIFI_ON", 0);
        if(CUSTOME_WIFI_ON ==0){
            switch_wifi_value.setChecked(false);
        }else{
            switch_wifi_value.setChecked(true);
        }

        // set Bluetooth layout default value
        CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
        if(CUSTOME_BLUETOOTH_ON ==0){
            switch_bluetooth_value.setChecked(false);
        }else{
            switch_bluetooth_value.setChecked(true);
        }

        // set Mobile_Data default value
        CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
        if(CUSTOME_MOBILE_DATA_ON ==0){
            switch_mobile_data_value.setChecked(false);
        }else{
            switch_mobile_data_value.setChecked(true);
        }

        // set Mute layout default value
        CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
        if(CUSTOME_MUTE_ON ==0){
            switch_mute_value.setChecked(false);
        }else{
            switch_mute_value.setChecked(true);
        }

        // set Vibration layout default value
        CUSTOME_VIBRATION_ON = share.getInt("CUSTOME_VIBRATION_ON", 0);
        if(CUSTOME_VIBRATION_ON ==0){
            switch_vibration_value.setChecked(false);
        }else{
            switch_vibration_value.setChecked(true);
        }

        // set Brightness layout default value
        CUSTOME_BRIGHTNESS_ON = share.getInt("CUSTOME_BRIGHTNESS_ON", 0);
        // For example, a stored value of 2 shows the third label of pref_brightness_value.
        txt_brightness_value.setText(getResources().getStringArray(R.array.pref_brightness_value)[CUSTOME_BRIGHTNESS_ON]);

        // set Stand By layout default value
        CUSTOME_STAND_BY_ON = share.getInt("CUSTOME_STAND_BY_ON", 0);
        txt_stand_by_value.setText(getResources().getStringArray(R.array.pref_stand_by_value)[CUSTOME_STAND_BY_ON]);

    }



    /**
     * Attached to the whole wifi row, so a tap anywhere on the row toggles the setting.
     */
    class WifiClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            wifi_On_Off();
        }
    }

    /**
     * Reads the stored value, not the field, so preferences stay the source of truth. A stored 0
     * becomes 1 and checks the switch; any other value, for example 1, becomes 0 and unchecks it.
     * commit writes synchronously before the method returns.
     */
    private void wifi_On_Off(){
        // on-off WIFI value.
        CUSTOME_WIFI_ON = share.getInt("CUSTOME_WIFI_ON", 0);
        if(CUSTOME_WIFI_ON ==0){
            switch_wifi_value.setChecked(true);
            editor = share.edit();
            editor.putInt("CUSTOME_WIFI_ON", 1);
            editor.commit();
        }else{
            switch_wifi_value.setChecked(false);
            editor = share.edit();
            editor.putInt("CUSTOME_WIFI_ON", 0);
            editor.commit();
        }

    }



    class BluetoothClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            bluetooth_On_Off();
        }
    }


    /**
     * Same read-flip-commit pattern as wifi_On_Off, on the CUSTOME_BLUETOOTH_ON key.
     */
    private void bluetooth_On_Off(){
        // on-Off bluetooth value
        CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
        if(CUSTOME_BLUETOOTH_ON ==0){
            switch_bluetooth_value.setChecked(true);
            editor = share.edit();
            editor.putInt("CUSTOME_BLUETOOTH_ON", 1);
            editor.commit();
        }else{
            switch_bluetooth_value.setChecked(false);
            editor = share.edit();
            editor.putInt("CUSTOME_BLUETOOTH_ON", 0);
            editor.commit();
        }
    }


    class MobileDataClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            mobile_data_On_Off();
        }
    }


    /**
     * Same pattern as wifi_On_Off, on CUSTOME_MOBILE_DATA_ON.
     */
    private void mobile_data_On_Off(){
        // on-off mobile data
        CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
        if(CUSTOME_MOBILE_DATA_ON ==0){
            switch_mobile_data_value.setChecked(true);
            editor = share.edit();
            editor.putInt("CUSTOME_MOBILE_DATA_ON", 1);
            editor.commit();
        }else{

            switch_mobile_data_value.setChecked(false);
            editor = share.edit();
            editor.putInt("CUSTOME_MOBILE_DATA_ON", 0);
            editor.commit();
        }
    }



    class BrightnessClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Set_brightness();
        }
    }



    /**
     * Lists the same pref_brightness_value array that Set_Default_Value indexes, so the position
     * the user picks lines up with the label shown on the next load.
     */
    private void Set_brightness(){

        new MaterialDialog.Builder(this)
                .title("Set Brightness")
                .items(R.array.pref_brightness_value)
                .itemsCallback(new BrightnessSelectionCallback())
                .show();

    }

    // brightness list item selection
    class BrightnessSelectionCallback implements MaterialDialog.ListCallback {
        @Override
        public void onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
            // Shows the picked label directly instead of rereading preferences; it matches because
            // the dialog lists the same array.
            txt_brightness_value.setText(text);
            // shared preference
            editor = share.edit();
            // which is the position in pref_brightness_value, the same array Set_Default_Value indexes.
            // Reordering or shortening that array changes what saved values mean, or puts them out
            // of range.
            editor.putInt("CUSTOME_BRIGHTNESS_ON", which);
            editor.commit();
        }
    }


    class StandByClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Set_stand_by();
        }
    }


    /**
     * Builds the stand-by dialog from pref_stand_by_value, the array Set_Default_Value reads, so
     * list positions and stored indexes agree.
     */
    private void Set_stand_by(){
        new MaterialDialog.Builder(this)
                .title("Set Stand By Mode")
                .items(R.array.pref_stand_by_value)
                .itemsCallback(new StandBySelectionCallback())
                .show();
    }

    // stand by list item selection
    class StandBySelectionCallback implements MaterialDialog.ListCallback {
        @Override
        public void onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
            // Updates the visible label immediately with the tapped text before saving its
            // position.
            txt_stand_by_value.setText(text);
            // shared preference
            editor = share.edit();
            // Stores the list position, not the text, so Set_Default_Value can look the label back
            // up from the array.
            editor.putInt("CUSTOME_STAND_BY_ON", which);
            editor.commit();
        }
    }


    class MuteClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            mute_On_Off();
        }
    }


    /**
     * Same flip as wifi_On_Off, on CUSTOME_MUTE_ON: 0 becomes 1 and checks the switch, anything
     * else becomes 0.
     */
    private void mute_On_Off(){
        // on-off MUTE mode.
        CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
        if(CUSTOME_MUTE_ON ==0){
            switch_mute_value.setChecked(true);
            editor = share.edit();
            editor.putInt("CUSTOME_MUTE_ON", 1);
            editor.commit();
        }else{
            switch_mute_value.setChecked(false);
            editor = share.edit();
            editor.putInt("CUSTOME_MUTE_ON", 0);
            editor.commit();
        }
    }


    class VibrationClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            vibration_On_Off();
        }
    }

    /**
     * Same flip as wifi_On_Off, on CUSTOME_VIBRATION_ON.
     */
    private void vibration_On_Off(){
        // on-off vibration mode
        CUSTOME_VIBRATION_ON = share.getInt("CUSTOME_VIBRATION_ON", 0);
        if(CUSTOME_VIBRATION_ON ==0){
            switch_vibration_value.setChecked(true);
            editor = share.edit();
            editor.putInt("CUSTOME_VIBRATION_ON", 1);
            editor.commit();
        }else{
            switch_vibration_value.setChecked(false);
            editor = share.edit();
            editor.putInt("CUSTOME_VIBRATION_ON", 0);
            editor.commit();
        }
    }


    /**
     * Returning true makes the inflated set_custome_mode menu, which includes the action_set item,
     * show in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.set_custome_mode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();
        // Leaving through the home arrow does not touch SAVER_MODE, but every toggle and dialog
        // choice was already committed when it was made, so the edited profile is kept either way.
        if (id == android.R.id.home) {
            finish();
        }

        // Only this action writes SAVER_MODE, storing 3 and committing before the activity closes.
        if (id == R.id.action_set) {
            editor = share.edit();
            editor.putInt("SAVER_MODE", 3);
            editor.commit();
            finish();
        }

        // Both handled cases still fall through to the superclass instead of returning true.
        return super.onOptionsItemSelected(item);
    }



    //
    // LoadADs
    //

    private  void LoadAd(){

        // The layout must contain main_adView_bottom; a default request is built and loaded into
        // it.
        admob_banner_view_bottom = (com.google.android.gms.ads.AdView) findViewById(R.id.main_adView_bottom);
        banner_adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        admob_banner_view_bottom.loadAd(banner_adRequest);
    }


}
