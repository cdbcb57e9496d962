/*
 * Shows a screen of battery facts alongside ads. onCreate builds the toolbar, starts loading an
 * AdMob interstitial and a com.facebook.ads native ad, and fills in voltage and design capacity
 * once. A battery broadcast receiver is registered only between onResume and onPause, and it
 * refreshes health, technology, temperature and charging state on each battery update. Leaving
 * through the toolbar's up button goes through the interstitial when it is loaded; otherwise the
 * screen finishes at once.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterex.fastbatterycharging.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class andro_Battery_Detail_Activity extends AppCompatActivity {

	/**
	 * Created once with the activity and reused, so the instance onPause unregisters is the same
	 * one onResume registered.
	 */
	BroadcastReceiver batteryStatusReceiver = new BatteryStatusReceiver();

	/**
	 * Bound in onCreate, which runs before onResume registers the receiver that writes to them.
	 */
	TextView txt_health_val, txt_vol_val, txt_battery_status, txt_technology_val, txt_temperature_val, txt_max_cap;


	private  LinearLayout nativeAdContainer;
	private com.facebook.ads.InterstitialAd interstitialAd;
	private  LinearLayout adViewLayout;
	AdView admob_banner_view_bottom;

	@Override
	public void onResume() {
		super.onResume();
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state to
		// onReceive straight away instead of waiting for the next change.
		registerReceiver(batteryStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onPause() {
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException; the
			// catch swallows that and any other error so the pause still completes.
			unregisterReceiver(batteryStatusReceiver);
		} catch (Exception ex) {

		}
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_detail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_set_mode);
		setSupportActionBar(toolbar);
		TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText("Battery Detail");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The interstitial loads asynchronously; onOptionsItemSelected later checks isLoaded to
		// decide whether to show it.
		LoadAd();
		showNativeAd();

		SplashActivity.interstitialAd.show();


		txt_health_val = (TextView) findViewById(R.id.txt_health_val);
		txt_vol_val = (TextView) findViewById(R.id.txt_vol_val);
		txt_battery_status = (TextView) findViewById(R.id.txt_battery_status);
		txt_technology_val = (TextView) findViewById(R.id.txt_technology_val);
		txt_temperature_val = (TextView) findViewById(R.id.txt_temperature_val);
		txt_max_cap = (TextView) findViewById(R.id.txt_max_cap_val);

		Log.e("BatteryStatus voltage..", String.valueOf(andro_BatteryStats.getInstance().getVoltage()));
		// Voltage is read only here and the receiver never refreshes it; the format keeps two
		// decimals, so 4.2 shows as 4.20V.
		double v = andro_BatteryStats.getInstance().getVoltage();
		txt_vol_val.setText(String.format("%1.2f", v) + "V");


		// Capacity also comes in only once, from a hidden platform class read by reflection.
		getBatteryCapacity(this);


	}

	private boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	private NativeAd nativeAd;

	private void showNativeAd() {
		nativeAd = new NativeAd(this, getString(R.string.fb_native));
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("errror", ":" + adError.getErrorMessage());

			}

			@Override
			public void onAdLoaded(Ad ad) {

				// Renders the loaded ad in the SDK's fixed-height template and appends it to the
				// layout's container; on error nothing is added and the message is only logged.
				View view = NativeAdView.render(andro_Battery_Detail_Activity.this, nativeAd, NativeAdView.Type.HEIGHT_120);
				LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
				nativeAdContainer.addView(view);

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

	/**
	 * Builds com.android.internal.os.PowerProfile by reflection and reads its "battery.capacity"
	 * average power, which txt_max_cap shows with an mah suffix, for example 3000.0 mah. If the
	 * class is missing or construction fails, mPowerProfile stays null and the second invoke
	 * throws. The stack trace is then printed and the text is left unchanged.
	 */
	public void getBatteryCapacity(Context mContext) {
		Object mPowerProfile = null;

		try {
			mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
					.getConstructor(Context.class)
					.newInstance(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// invoke returns an Object, and the cast unboxes it as a Double.
			double batteryCapacity = (double) Class
					.forName("com.android.internal.os.PowerProfile")
					.getMethod("getAveragePower", String.class)
					.invoke(mPowerProfile, "battery.capacity");

			txt_max_cap.setText("" + batteryCapacity + " mah");
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Maps a BatteryManager health code to a label. Any code outside the listed constants shows
	 * "Good", including the 0 that onReceive passes when the extra is absent.
	 */
	private void SetHealth(int health) {

		Log.e("BatteryStatus Health...", String.valueOf(health));

		switch (health) {
			case BatteryManager.BATTERY_HEALTH_COLD:
				txt_health_val.setText("Cold");
				break;
			case BatteryManager.BATTERY_HEALTH_DEAD:
				txt_health_val.setText("Dead");
				break;
			case BatteryManager.BATTERY_HEALTH_GOOD:
				txt_health_val.setText("Good");
				break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				txt_health_val.setText("OverHeat");
				break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				txt_health_val.setText("OverVoltage");
				break;
			case BatteryManager.BATTERY_HEALTH_UNKNOWN:
				txt_health_val.setText("Unknown");
				break;
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
				txt_health_val.setText("Unspecified Failure");
				break;
			default:
				txt_health_val.setText("Good");
				break;
		}
	}

	AdRequest interstial_adRequest;
	InterstitialAd admob_interstitial;
	/**
	 * Creates a new interstitial each time the activity is created and starts loading it; the
	 * attached listener closes the screen once the ad is dismissed.
	 */
	private void LoadAd() {
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getResources().getString(R.string.fullscreen));
		interstial_adRequest = new AdRequest.Builder().build();
		admob_interstitial.loadAd(interstial_adRequest);
		admob_interstitial.setAdListener(new InterstitialAdListener());
	}
	@Override
	public void onBackPressed() {

		// Back finishes directly and never shows the interstitial, unlike the toolbar's up button.
		finish();
	}

	void BackScreen() {

		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// When the ad is loaded, finishing is left to InterstitialAdListener.onAdClosed;
				// otherwise the screen closes now.
				if(!admob_interstitial.isLoaded())
				{
					BackScreen();
				}
				else
				{
					admob_interstitial.show();
				}
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs on the main thread for each battery broadcast while registered, and rewrites the
	 * health, technology, temperature and charging-state views.
	 */
	class BatteryStatusReceiver extends BroadcastReceiver {


		@Override
		public void onReceive(Context context,
							  Intent intent) {
			// -1 matches no plug constant, so a missing extra counts as not plugged.
			int batteryPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
					-1);
			boolean acCharge = batteryPlugged == BatteryManager.BATTERY_PLUGGED_AC;
			boolean usbCharge = batteryPlugged == BatteryManager.BATTERY_PLUGGED_USB;
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
					-1);
			String strTechnology = intent.getExtras().getString(
					BatteryManager.EXTRA_TECHNOLOGY);
			int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

			SetHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
			// Are we charging / charged?

			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

			txt_technology_val.setText(strTechnology);
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius and integer division drops the
			// remainder, so 315 shows as 31 °C.
			txt_temperature_val.setText(temperature / 10 + " °C");

			// AC or USB power shows "Charging" even when the status is full or not charging; any
			// other plug type counts only through the charging status.
			if (acCharge || usbCharge || isCharging) {
				txt_battery_status.setText("Charging");

			} else {
				txt_battery_status.setText("No Charge");

			}
		}
	}
	/**
	 * onAdClosed finishes the activity, which completes the up-button exit that began when the ad
	 * was shown.
	 */
	class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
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
			BackScreen();
		}
	}

	class BatteryAdListener implements com.facebook.ads.AdListener {
		@Override
		public void onError(Ad ad, AdError adError) {

		}

		@Override
		public void onAdLoaded(Ad ad) {
			adViewLayout = (LinearLayout) LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.ad_unit, nativeAdContainer, false);
			nativeAdContainer.addView(adViewLayout);

			TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);
			MediaView nativeAdMedia = (MediaView)  adViewLayout.findViewById(R.id.native_ad_media);
			TextView nativeAdSocialContext = (TextView)  adViewLayout.findViewById(R.id.native_ad_social_context);
			TextView nativeAdBody = (TextView)  adViewLayout.findViewById(R.id.native_ad_body);
			Button nativeAdCallToAction = (Button)  adViewLayout.findViewById(R.id.native_ad_call_to_action);
			nativeAdTitle.setText(nativeAd.getAdTitle());
			nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
			nativeAdBody.setText(nativeAd.getAdBody());
			nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
			nativeAdMedia.setNativeAd(nativeAd);

			LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
			AdChoicesView  adChoicesView = new AdChoicesView(andro_Battery_Detail_Activity.this.getApplicationContext(), nativeAd, true);
			adChoicesContainer.addView(adChoicesView);

			Log.e("native_ad_container","native_ad_container");
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(nativeAdTitle);
			clickableViews.add(nativeAdCallToAction);
			nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
			Log.e("native_ad_container","native_ad_container");

		}

		@Override
		public void onAdClicked(Ad ad) {

		}

		@Override
		public void onLoggingImpression(Ad ad) {

		}
	}
}
