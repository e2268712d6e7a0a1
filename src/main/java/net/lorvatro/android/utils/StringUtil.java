/*
 * Gives the device's Bluetooth adapter name, or UNKNOWN when there is no adapter or no name.
 */
package net.lorvatro.android.utils;

import android.bluetooth.BluetoothAdapter;

public class StringUtil {

	public static String getDeviceName() {
		BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
		if (myDevice == null) {
			return "UNKNOWN";
		}
		return myDevice.getName() != null ? myDevice.getName() : "UNKNOWN";
	}

}
