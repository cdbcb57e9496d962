/*
 * Opens the charging screensaver when power is connected and closes it when power is removed. A
 * default-preference int turns the launch on, and its default of 1 means on. Disconnection reaches
 * the open screen through the screensaver's static ch_activity reference. Any exception is shown
 * as a short toast and logged.
 */
package com.miterex.fastbatterycharging.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class andro_PowerConnectionReceiver extends BroadcastReceiver {
	SharedPreferences.Editor editor;
	SharedPreferences share;
	int service_on;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			share = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			service_on = share.getInt("SCREEN_SEVER_SERVICE_ON", 1);

            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
				// With a null receiver this call only fetches the sticky battery intent and
				// registers nothing; the launch goes ahead only if an intent is returned.
				Intent batteryIntent = context.registerReceiver(null, new IntentFilter(
						Intent.ACTION_BATTERY_CHANGED));
				if (batteryIntent != null) {
					if (service_on == 1) {
						Intent i = new Intent(context,
								andro_Activity_charging_screensaver.class);
						// This flag is needed because startActivity is called from a receiver's
						// context, not from an Activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				}
			}
			else if (intent.getAction().equals(
					Intent.ACTION_POWER_DISCONNECTED)) {
				// ch_activity is null when no screensaver is open, in which case disconnection
				// does nothing.
				if (andro_Activity_charging_screensaver.ch_activity != null)
					andro_Activity_charging_screensaver.ch_activity.finish();
			}

		} catch (Exception e) {

			Toast.makeText(context, "Exception", Toast.LENGTH_SHORT).show();
			Log.e("PowerConnection", e.toString());
		}
	}

}
