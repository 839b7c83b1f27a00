/*
 * Copies accelerometer and magnetometer readings into a LocationFragment and recomputes its
 * azimuth after each event. The fragment builds this listener in initSensors, registers it for
 * both sensors in onResume and unregisters it in onPause.
 */
package com.synera.tong.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class MySensorEventListener implements SensorEventListener {

	private LocationFragment locationFragment;
	
	public MySensorEventListener(LocationFragment fragment) {
		locationFragment=fragment;
	}
	
	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
    	{
    		locationFragment.magnetometerValues = event.values;
    	}
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			locationFragment.accelerometerValues = event.values;
		}
		// Runs even if only one sensor has reported so far, in which case the other array is still
		// the zeroed one from initSensors.
		LocationFragment.updateAzimuth(locationFragment);
	}
	@Override
	public final void onAccuracyChanged(Sensor sensor,int accuracy) { }
}
