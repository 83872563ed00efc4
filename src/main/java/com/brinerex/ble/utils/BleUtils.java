/*
 * Wraps two Bluetooth Low Energy checks: asking the user to switch the adapter on, and asking the
 * FastBle manager whether the device supports BLE.
 */
package com.brinerex.ble.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.clj.fastble.BleManager;

@SuppressLint("MissingPermission")
public class BleUtils {
	public static void startOpenBlueActivity( Activity activity ) {
		Intent enabler = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
		// Without BLUETOOTH_CONNECT granted, the method returns without showing the prompt and
		// does not request the permission itself.
		if ( ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ) {
			return;
		}
		activity.startActivityForResult( enabler, 1 );
	}

	public static boolean isSupportBle(){
		return BleManager.getInstance().isSupportBle();
	}
}
