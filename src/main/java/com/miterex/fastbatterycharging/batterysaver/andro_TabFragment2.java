/*
 * Shows battery health, voltage and temperature on one tab. Voltage and temperature are read once
 * from andro_BatteryStats.getInstance() when the view is created. Health follows
 * ACTION_BATTERY_CHANGED through a receiver registered in onResume and removed in onPause, which
 * hands each code to SetHealth to pick the label. A banner ad loads with the view.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miterex.fastbatterycharging.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class andro_TabFragment2 extends Fragment {

	BroadcastReceiver batteryStatusReceiver = new BatteryHealthReceiver();
	TextView txt_health_val,txt_vol_val;
	ArcProgress ap;
	AdView admob_banner_view_bottom;
	InterstitialAd admob_interstitial;
	AdRequest interstial_adRequest, banner_adRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_fragment_2, container, false);

		txt_health_val = (TextView) v.findViewById(R.id.txt_health_val);
		txt_vol_val=(TextView)v.findViewById(R.id.txt_vol_val);
		Log.e("BatteryStatus voltage..", String.valueOf(andro_BatteryStats.getInstance().getVoltage()));
		double d=andro_BatteryStats.getInstance().getVoltage();
	    // Two decimals in the default locale; for example, 4.186 shows as 4.19.
	    txt_vol_val.setText(String.format("%1.2f",d));
		ap = (ArcProgress) v.findViewById(R.id.arc_progress);

		ap.setProgress(0);
		// The cast drops the fraction, so a temperature of 31.8 shows as 31.
		ap.setProgress((int) andro_BatteryStats.getInstance().getTemp());
		ap.setUnfinishedStrokeColor(getResources().getColor(R.color.colorPrimary));

		// set admob_banner
		admob_banner_view_bottom = (AdView) v.findViewById(R.id.main_adView_bottom);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);
		
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The broadcast is sticky, so the health label is filled right after registration.
		getActivity().registerReceiver(batteryStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onPause() {
		// Undoes the registration made in onResume. The two calls must stay paired, since
		// unregistering a receiver that is not registered throws.
		getActivity().unregisterReceiver(batteryStatusReceiver);
		super.onPause();
	}

	class BatteryHealthReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {

			// A missing extra gives 0.
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			SetHealth(health);

		}
	}

	/**
	 * Anything but BatteryManager's BATTERY_HEALTH_* values, including 0, falls back to "Good".
	 */
	private void SetHealth(int health) {
		Log.e("BatteryStatus Health...", String.valueOf(health));
		switch (health) {

		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			txt_health_val.setText("Unknown");

			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			txt_health_val.setText("Good");
			break;

		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			txt_health_val.setText("OverHeat");
			break;
		case BatteryManager.BATTERY_HEALTH_DEAD:
			txt_health_val.setText("Dead");
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			txt_health_val.setText("OverVoltage");
			break;

		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			txt_health_val.setText("Unspecified Failure");
			break;
		case BatteryManager.BATTERY_HEALTH_COLD:
			txt_health_val.setText("Cold");
			break;
		default:
			txt_health_val.setText("Good");
			break;
		}

	}

}
