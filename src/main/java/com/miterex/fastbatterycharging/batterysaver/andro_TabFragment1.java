/*
 * Shows one tab with the battery level and charging state, and lets the user change device
 * settings by tapping icons: Wi-Fi, Bluetooth, GPS, airplane mode, mobile data, ringer mode,
 * screen-off timeout and brightness. onCreateView finds the views, calls Set_Default_Value to draw
 * each icon from the current device state, attaches one click listener per icon and loads a banner
 * ad. Each listener calls a private method that changes the setting, or opens a settings screen,
 * and swaps the icon. onResume registers the battery receiver and redraws every icon, and onPause
 * unregisters the receiver. The icon views are static, so the static onActivityResult methods can
 * reach the views of the last created fragment.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterex.fastbatterycharging.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Silences lint about newer-API calls; the calls to canWrite and Settings.Global sit behind
 * SDK_INT checks.
 */
@SuppressLint("NewApi")
public class andro_TabFragment1 extends Fragment {

	/**
	 * Set in onCreateView before Set_Default_Value runs. Set_Default_Value and Wifi_on_off read
	 * the Wi-Fi service through it.
	 */
	Context mContext;
	/**
	 * There is one receiver per fragment instance. It is registered in onResume and unregistered
	 * in onPause, so battery updates arrive only while the fragment is resumed.
	 */
	BroadcastReceiver batteryStatusReceiver = new BatteryStatusReceiver();
	TextView txt_battery_status,txt_sleep;
	ArcProgress ap;
	/**
	 * These are static, so all instances share them and they hold the views of the most recently
	 * created fragment. onActivityResultGPS and onActivityResultAIRPLANE depend on this to reach
	 * the views without an instance.
	 */
	static ImageView img_wifi,img_bluetooth,img_gps,img_flight,img_mob_data,img_sound,img_sleep,img_brightness;
	AudioManager audioManager;
	AdView admob_banner_view_bottom;
	InterstitialAd admob_interstitial;
	AdRequest interstial_adRequest ,banner_adRequest;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	/**
	 * Index 0..5 of the next timeout that setTimeout applies: 15s, 30s, 1m, 2m, 10m, 30m. It
	 * starts at 0 and only setTimeout changes it, wrapping it to 0 after 5.
	 */
	int sleep_time_mode;
	/**
	 * 1 is low, 2 medium, 3 high and 4 automatic. Set_Default_Value derives it from the current
	 * setting, and Change_Brightness_Mode advances it, wrapping 5 to 1. It stays 0 until one of
	 * them runs.
	 */
	int brightness_mode;
	private int flightmode;
	private boolean flightmode_enable;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_fragment_1, container, false);

		share = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

		// Must be set before Set_Default_Value runs below, because that method reads the Wi-Fi
		// service through it.
		mContext = getActivity();
		
		ap = (ArcProgress) v.findViewById(R.id.arc_progress);
		ap.setProgress(0);
		ap.setUnfinishedStrokeColor(getResources().getColor(R.color.colorPrimary));
		txt_battery_status=(TextView)v.findViewById(R.id.txt_battery_status);
		img_wifi=(ImageView)v.findViewById(R.id.img_wifi);
		img_bluetooth=(ImageView)v.findViewById(R.id.img_bluetooth);
		img_gps=(ImageView)v.findViewById(R.id.img_gps);
		img_flight=(ImageView)v.findViewById(R.id.img_flight);
		img_mob_data=(ImageView)v.findViewById(R.id.img_mob_data);
		img_sound=(ImageView)v.findViewById(R.id.img_sound);
		img_sleep=(ImageView)v.findViewById(R.id.img_sleep);
		txt_sleep=(TextView)v.findViewById(R.id.txt_sleep);
		img_brightness=(ImageView)v.findViewById(R.id.img_brightness);
		
		// Runs only after every view lookup above, since it sets images on all of them; onResume
		// repeats it each time the fragment resumes.
		Set_Default_Value();
		
		img_wifi.setOnClickListener(new WifiClickListener());
		img_bluetooth.setOnClickListener(new BluetoothClickListener());
		img_gps.setOnClickListener(new GpsClickListener());
		img_flight.setOnClickListener(new FlightClickListener());
		img_mob_data.setOnClickListener(new MobileDataClickListener());
		img_sound.setOnClickListener(new SoundClickListener());
		img_sleep.setOnClickListener(new SleepClickListener());
		img_brightness.setOnClickListener(new BrightnessClickListener());
		
		
		// set admob_banner
		admob_banner_view_bottom = (AdView) v.findViewById(R.id.main_adView_bottom);
		// The banner is requested once per view creation.
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);
		
		
		
		return v;
	}
	
	
	/**
	 * Reads the current state of each setting and picks the matching icon, without changing any
	 * setting. It also seeds brightness_mode and the timeout label, so the first brightness tap
	 * moves on from the level the device has.
	 */
	private void Set_Default_Value()
	{
		WifiManager wifi=(WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
	    if(wifi.isWifiEnabled()==true)
	    	img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi);
	    else
	    	img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi_off);
	    
	    
	    
	    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    // A device without Bluetooth returns a null adapter and gets the disabled icon.
	    if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()==true)
	    	img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth);
	    else
	    	img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth_disabled);
	    
	    
	    audioManager = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE));
	    // A ringer mode other than these three leaves the image as it was.
	    if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_NORMAL)
	    {
	    	img_sound.setImageResource(R.drawable.ic_action_av_volume_up);
	    }else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_SILENT)
	    {
	    	img_sound.setImageResource(R.drawable.ic_action_av_volume_mute);
	    }else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_VIBRATE)
	    {
	    	img_sound.setImageResource(R.drawable.ic_action_notification_vibration);
	    }
	    
	    
	    
	    LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);

	    if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
	    {
	    	img_gps.setImageResource(R.drawable.ic_action_device_gps_fixed);
	    }else{
	    	img_gps.setImageResource(R.drawable.ic_action_device_gps_off);
	    }
	    
	    
	    
	    if (Settings.System.getInt(getActivity().getContentResolver(),
	            Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
	    	img_flight.setImageResource(R.drawable.ic_action_device_airplanemode_on);
	    }else{
	    	img_flight.setImageResource(R.drawable.ic_action_maps_flight_off);
	    }
	    
	    
	    
	    
	    if(isMobileDataEnable())
	    {
	    	img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert);
	    }else{
	    	img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert_off);
	    }
	    
	    

	    //for change sleep mode 
		try{
			// The timeout is in milliseconds. A missing setting throws, and the label stays as it
			// was.
			int curTimeoutValue = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			// setTimeout_Value replaces this raw number at once. Values outside its six cases
			// leave the label empty.
			txt_sleep.setText(String.valueOf(curTimeoutValue));
			setTimeout_Value(curTimeoutValue);
		}catch (SettingNotFoundException e) {
			
			e.printStackTrace();
		}
	    
		
		
		//for change brightness mode 
		int mode=-1;
		// If the read fails, mode stays -1, which is not automatic, so the manual branch below is
		// taken.
		try {
			mode = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
		}
		if (mode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			brightness_mode = 4;
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_auto);
		} else{
			try{
				float curBrightnessValue = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
				// The 0..255 brightness is split in thirds: below 85 is low, 85..169 is medium,
				// 170 and up is high. For example, 100 gives mode 2.
				if(curBrightnessValue <85){
					brightness_mode=1;
					img_brightness.setImageResource(R.drawable.ic_action_device_brightness_low);
				}else if(curBrightnessValue <170){
					brightness_mode=2;
					img_brightness.setImageResource(R.drawable.ic_action_device_brightness_medium);
				}else{
					brightness_mode=3;
					img_brightness.setImageResource(R.drawable.ic_action_device_brightness_high);
				}
			}catch(SettingNotFoundException e1){
				e1.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Applies the mode after the stored brightness_mode, so every tap changes the level.
	 * Change_Brightness_Mode then advances brightness_mode to the mode applied.
	 */
	private void brightness_mode_change()
	{
		Change_Brightness_Mode(brightness_mode % 4 + 1);
		
	}
	
	
	
	/**
	 * Applies the timeout at index sleep_time_mode. setTimeout then moves the index on, so taps
	 * cycle through 15s, 30s, 1m, 2m, 10m, 30m and back to 15s.
	 */
	private void sleep_on_off()
	{
		
		setTimeout(sleep_time_mode);
		
	}
	
	
	
	/**
	 * Cycles normal to silent, silent to vibrate and vibrate to normal, checking the current mode
	 * on each tap. The icon follows the mode just set.
	 */
	private void sound_on_off()
	{
		audioManager=(AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
		if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_NORMAL)
	    {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	    	img_sound.setImageResource(R.drawable.ic_action_av_volume_mute);
	    }else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_SILENT)
	    {
	    	audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	    	img_sound.setImageResource(R.drawable.ic_action_notification_vibration);
	    }else if(audioManager.getRingerMode()== AudioManager.RINGER_MODE_VIBRATE)
	    {
	    	audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	    	img_sound.setImageResource(R.drawable.ic_action_av_volume_up);
	    }
		
	}
	
	
	
    /**
     * The icon changes only when toggleMobileDataConnection reports that the switch was made.
     */
    private void mob_data_on_off()
	{
    	  if(isMobileDataEnable())
  	    {
    		  if(toggleMobileDataConnection(false))
  	    		img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert_off);
  	    }else{
  	    	if(toggleMobileDataConnection(true))
  	    		img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert);
  	    }
		
	}
	
	
	
	
  private void flight_on_off()
  {
	  // From Android 4.2 the airplane flag lives in Settings.Global, so this opens the wireless
	  // settings screen instead, and the icon is updated through onActivityResultAIRPLANE.
	  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

          // Before 4.2
          try {

              // Value 1 writes airplane mode on and 0 writes it off. state is the current mode,
              // which toggleAirplaneMode negates for the broadcast extra.
              if (isAirplaneMode()) {
                  toggleAirplaneMode(0, true);
              } else {
                  toggleAirplaneMode(1, false);
              }
          } catch (ActivityNotFoundException e) {
              Log.e("exception", e + "");
          }

      } else {
          // After 4.2
          getActivity().startActivityForResult(
                  new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
      }
		
	}
  
  /**
   * Any nonzero flag counts as on, and a missing flag counts as off. The table read here matches
   * the one toggleAirplaneMode writes for the same SDK level.
   */
  public boolean isAirplaneMode() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
          return Settings.System.getInt(getActivity().getContentResolver(),
                  Settings.System.AIRPLANE_MODE_ON, 0) == 0 ? false : true;
      }
      return Settings.Global.getInt(getActivity().getContentResolver(),
              Settings.Global.AIRPLANE_MODE_ON, 0) == 0 ? false : true;

  }

  /**
   * Writes the flag, broadcasts ACTION_AIRPLANE_MODE_CHANGED with state set to !state, then reads
   * the flag back to choose the icon. For example, a tap while airplane mode is on calls (0,
   * true): it writes 0 and broadcasts state false.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public void toggleAirplaneMode(int value, boolean state) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
          // Before 4.2
          Settings.System.putInt(getActivity().getContentResolver(),
                  Settings.System.AIRPLANE_MODE_ON, value);
      } else {
          // After 4.2
          Settings.Global.putInt(getActivity().getContentResolver(),
                  Settings.Global.AIRPLANE_MODE_ON, value);
      }

      Intent i = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
      i.putExtra("state", !state);
      getActivity().sendBroadcast(i);
      
      // Re-reading the flag, rather than trusting value, makes the icon show what was actually
      // stored.
      if(isAirplaneMode())
    	  img_flight.setImageResource(R.drawable.ic_action_device_airplanemode_on);
      else
    	  img_flight.setImageResource(R.drawable.ic_action_maps_flight_off);
      
  }

  
	
	/**
	 * Opens the location settings screen through the activity with request code 0, so the result
	 * goes to the activity. The static onActivityResultGPS is the entry point for updating the
	 * icon afterwards.
	 */
	private void gps_on_off()
	{
		getActivity().startActivityForResult(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
		
	}
	
	/**
	 * The icon is set before the enable or disable call, and that call only starts the change.
	 * With no adapter, a tap does nothing.
	 */
	private void Bluetooth_on_off()
	{
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()==true)
	    {
	         img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth_disabled);
	    	 mBluetoothAdapter.disable();
	    }else if(mBluetoothAdapter != null)
	    {
	    	img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth);
	        mBluetoothAdapter.enable();
	    }
		
	}
	
	
	/**
	 * Decides from the current state, swaps the icon first, then asks the Wi-Fi manager for the
	 * opposite state.
	 */
	private void Wifi_on_off()
	{
		 WifiManager wifi=(WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
		    
		    if(wifi.isWifiEnabled())
		    {
		    	img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi_off);
		        //disable now as its currently enabled
		        wifi.setWifiEnabled(false);
		    }
		    else
		    {
		    	img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi);
		        //wifi is currently disabled, so enable it
		        wifi.setWifiEnabled(true);
		    }
	}
	
	
	 /**
	  * Looks up getMobileDataEnabled by name on the manager's runtime class and calls it. Any
	  * exception during lookup or call is swallowed and false is returned, so the icon then shows
	  * data as off.
	  */
	 public boolean isMobileDataEnable(){
	        boolean mobileDataEnabled = false; // Assume disabled
	        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	        try {
	            Class<?> cmClass = Class.forName(cm.getClass().getName());
	            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
	            method.setAccessible(true); // Make the method callable
	            // get the setting for "mobile data"
	            mobileDataEnabled = (Boolean)method.invoke(cm);
	        } catch (Exception e) {
	            // Some problem accessible private API
	        }
	        return mobileDataEnabled;
	    }
	 
	 
	 /**
	  * Reaches the internal mService object and calls its setMobileDataEnabled. Any failure,
	  * including the method being absent, returns false.
	  */
	 public boolean toggleMobileDataConnection(boolean ON) {
	        try {
	            //Changing mobile data enabled/disabled
	            ConnectivityManager conman = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	            // The field is read from the runtime class of conman, and the method from the
	            // runtime class of the object stored in that field.
	            Field iConnectivityManagerField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
	            iConnectivityManagerField.setAccessible(true);
	            Object iConnectivityManager = iConnectivityManagerField.get(conman);
	            Method setMobileDataEnabledMethod = Class.forName(iConnectivityManager.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
	            setMobileDataEnabledMethod.setAccessible(true);
	            // The return value of invoke is ignored. Reaching the line after it without an
	            // exception is what counts as success.
	            setMobileDataEnabledMethod.invoke(iConnectivityManager, ON);

	        } catch (Exception e) {
	        	return false;
	        }
	        return true;
	    }
	
	
	/**
	 * Maps an exact millisecond value to a label, matching only the six values setTimeout writes.
	 * For example, 60000 gives "1m" and 45000 gives "".
	 */
	private void setTimeout_Value(int screenOffTimeout) {
		switch (screenOffTimeout) {

		case 15000:
			txt_sleep.setText("15s");

			break;
		case 30000:
			txt_sleep.setText("30s");
			
			break;

		case 60000:
			txt_sleep.setText("1m");
		
			break;
		case 120000:
			txt_sleep.setText("2m");
			
			break;
		case 600000:
			txt_sleep.setText("10m");
			
			break;
		case 1800000:
			txt_sleep.setText("30m");
			
			break;

		default:
			txt_sleep.setText("");
		
			break;

		}

	}
	
	
	
	
	
	
	/**
	 * Writes the timeout for index screenOffTimeout, shows its label, then advances
	 * sleep_time_mode, wrapping 6 to 0. For example, index 3 writes 120000 and shows "2m", and the
	 * next tap uses index 4. The default case writes -1 and leaves the label alone; sleep_on_off
	 * never reaches it, because the index stays within 0..5.
	 */
	private void setTimeout(int screenOffTimeout) {
		int time = 0;
		switch (screenOffTimeout) {
		case 0:
			// set on 15 second...
			time = 15000;
			txt_sleep.setText("15s");

			break;
		case 1:
			// set on 30 second...
			time = 30000;
			txt_sleep.setText("30s");
			
			break;

		case 2:
			// set on 1 minute...
			txt_sleep.setText("1m");
			time = 60000;
			break;
		case 3:
			// set on 2 minute...
			txt_sleep.setText("2m");
			time = 60000 * 2;
			break;
		case 4:
			// set on 10 minute...
			txt_sleep.setText("10m");
			time = 60000 * 10;
			break;
		case 5:
			// set on 30 minute...
			txt_sleep.setText("30m");
			time = 60000 * 30;
			break;

		default:
			time = -1;
			break;
		}

		// The write happens before the index moves on, so if putInt throws, sleep_time_mode keeps
		// its value.
		android.provider.Settings.System.putInt(getActivity().getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT,time);
		sleep_time_mode++;
		
		if(sleep_time_mode==6)
		{
			sleep_time_mode=0;
		}
		
		
	}

	    
    /**
     * For value 1, 2 or 3, switches to manual mode first and then stores brightness 1, 127 or 255.
     * For 4 and any other value, switches to automatic. Errors in the manual writes are swallowed
     * and the icon still changes; the automatic writes are not wrapped in a try.
     */
    private void Change_Brightness_Mode(int value)
    {
    	switch (value) {
		case 1:
			// low bright mode....
			try{
				android.provider.Settings.System.putInt(getActivity().getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				android.provider.Settings.System.putInt(getActivity().getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS,1);
				
				
			}catch (Exception e) {
			}
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_low);
			break;
		case 2:
			// medium bright mode....
			try{
				android.provider.Settings.System.putInt(getActivity().getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				android.provider.Settings.System.putInt(getActivity().getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS,255/2);
				
			}catch (Exception e) {
			}
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_medium);
			break;
			
		case 3:
			// high bright mode....
			try{
				android.provider.Settings.System.putInt(getActivity().getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				android.provider.Settings.System.putInt(getActivity().getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS,255);
			}catch (Exception e) {
			}
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_high);
			break;
			
		case 4:
			// set bright mode auto...
			android.provider.Settings.System.putInt(getActivity().getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_auto);
		break;

		default:
			// set bright mode auto...
		android.provider.Settings.System.putInt(getActivity().getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_auto);
			break;

		}

		
		
		// Advances brightness_mode by one whatever value was applied. For example, brightness_mode
		// 4 makes brightness_mode_change apply 1, then 4 becomes 5 and wraps to 1.
		brightness_mode++;
		if(brightness_mode==5)
		{
			brightness_mode=1;
		}
		
		
    }
	
	
	
	
	
	
	
	@Override
	public void onResume() {
		super.onResume();

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
		// state at once and the arc fills before any new event.
		getActivity().registerReceiver(batteryStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// Redraws the icons, since settings may have changed while the fragment was paused, for
		// example in a settings screen a tap opened.
		Set_Default_Value();
	}

	@Override
	public void onPause() {
		// Unregistering a receiver that is not registered throws. The exception is swallowed so
		// pause still completes.
		try {
			getActivity().unregisterReceiver(batteryStatusReceiver);
		} catch (Exception e) {}
		super.onPause();
	}
	
	
	/**
	 * Sets the arc to the battery level and sets the charging label. A battery counts as charging
	 * if it is plugged into AC or USB, or if its status reports charging; another power source
	 * still counts when the status is charging.
	 */
	class BatteryStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives 0, so the arc shows empty.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			boolean batteryCharge=intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;

			
			int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
			boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

			ap.setProgress(level);
			
		       if(acCharge || usbCharge || batteryCharge)
		       {
		    	   //charging....
		    	   txt_battery_status.setText("Charging");
		       }else{
		    	   //no charging....
		    	   txt_battery_status.setText("No Charge"); 
		       }
			
		}
	}

	
	/**
	 * Static, so it needs no fragment instance. It draws on img_gps from the last created view, so
	 * a view must have been created first.
	 */
	static public void onActivityResultGPS(boolean isGPSEnabled)
	{
		
		if(isGPSEnabled)
		    img_gps.setImageResource(R.drawable.ic_action_device_gps_fixed);
	     else
	    	 img_gps.setImageResource(R.drawable.ic_action_device_gps_off);
     
		
		
	}
	
	/**
	 * Works like onActivityResultGPS but for img_flight, with the same need for a created view.
	 */
	static public void onActivityResultAIRPLANE(boolean isAirplaneModeEnabled)
	{
		
		if(isAirplaneModeEnabled)
		    img_flight.setImageResource(R.drawable.ic_action_device_airplanemode_on);
	     else
	    	 img_flight.setImageResource(R.drawable.ic_action_maps_flight_off);
     
		
		
	}
	
	
	//wifi on/off listener....
	class WifiClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			Wifi_on_off();
			
		}
		
	}
	//bluetooth on/off listener....
	class BluetoothClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			Bluetooth_on_off();
		}
		
	}
	
	// GPS on/off listener....
	class GpsClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			gps_on_off();
		}
		
	}
	
	
	
	// FLIGHT on/off listener....
	class FlightClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			flight_on_off();
		}
		
	}
	
	
	// MOBILE DATA on/off listener....
	class MobileDataClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			mob_data_on_off();
		}
		
	}
	
	
	
	// SOUND on/off listener....
	class SoundClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			sound_on_off();
		}
		
	}
	
	
	// SLEEPMODE on/off listener....
	class SleepClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			
			// From Android 6.0 (M), writing system settings needs the per-app grant. Without it the
			// user is sent to this app's grant screen and the tap changes nothing. Before M the
			// manifest permission is enough.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Settings.System.canWrite(getActivity()))
				{
					sleep_on_off();
				}
				else
				{
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					// The package URI opens the write-settings grant screen for this app only.
					intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			} else {
				sleep_on_off();
			}
			
			
		}
		
	}
	
	
	// brightness on/off listener....
		class BrightnessClickListener implements OnClickListener{

			@Override
			public void onClick(View v) {
				// Brightness writes need the same grant as the timeout.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getActivity())) {
					brightness_mode_change();
				} else {
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
			
		}
	
	
	
	

}
