package com.miterex.fastbatterycharging.batterysaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.miterex.fastbatterycharging.R;

/**
 * The launcher screen. It starts loading the interstitial that the power saving mode and battery
 * detail screens show as they open, then opens MainActivity after SPLASH_DELAY.
 */
public class SplashActivity extends AppCompatActivity {

	static final long SPLASH_DELAY = 2000;
	public static InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fullscreen));
		interstitialAd.loadAd();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		}, SPLASH_DELAY);
	}
}
