package com.miterex.fastbatterycharging.batterysaver;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * The battery readings the screens show, taken from an ACTION_BATTERY_CHANGED intent. MainActivity
 * fills it from the sticky broadcast before its tabs read it.
 */
public class andro_BatteryStats {

	private static final andro_BatteryStats instance = new andro_BatteryStats();
	private double voltage, temp;

	public static andro_BatteryStats getInstance() {
		return instance;
	}

	/**
	 * EXTRA_VOLTAGE is in millivolts and EXTRA_TEMPERATURE in tenths of a degree, so 4100 becomes
	 * 4.1 V and 315 becomes 31.5 degrees C.
	 */
	public void update(Intent batteryIntent) {
		voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0;
		temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
	}

	/** In volts. */
	public double getVoltage() {
		return voltage;
	}

	/** In degrees C. */
	public double getTemp() {
		return temp;
	}
}
