/*
 * Derives a device identifier from several sources: the telephony device and subscriber IDs, a
 * digit string built from build property lengths, the Android ID, the Wi-Fi MAC and the Bluetooth
 * address. It concatenates them and returns their MD5 as upper-case hex. Each source is read in
 * its own try block, so a failing source is logged and leaves its part empty while the rest still
 * count.
 */
package com.pelnemex.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.MessageDigest;

public class DeviceUtil {
	/**
	 * Log tag for the failures caught below.
	 */
	private static String TAG = "DeviceUtil";

	public static String getDeviceId(Context cxt) {

		String deviceId = "";
		String subscriberId = "";
		String buildId = "";
		String androidId = "";
		String macAddress = "";
		String bluetoothId = "";

		try {
			final TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);

			// A null returned here adds the text "null" to the concatenated string, since Java
			// string concatenation writes null that way.
			deviceId = tm.getDeviceId();

			subscriberId = tm.getSubscriberId();
		} catch (Exception e) {
			Log.e(TAG, e == null ? "" : e.getMessage());
		}


		try {
			// "35" followed by the last digit of the length of each build property
			final String BUILD = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
			        + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
			        + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

			buildId = BUILD;
		} catch (Exception e) {
			Log.e(TAG, e == null ? "" : e.getMessage());
		}

		try {
			final String androIdStr = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
			androidId = androIdStr;
		} catch (Exception e) {
			Log.e(TAG, e == null ? "" : e.getMessage());
		}

		try {
			final WifiManager wm = (WifiManager) cxt.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wm.getConnectionInfo();
			macAddress = (wi != null) ? wi.getMacAddress() : "";

		} catch (Exception e) {
			Log.e(TAG, e == null ? "" : e.getMessage());
		}

		try {
			BluetoothAdapter m_BluetoothAdapter = null;
			m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			bluetoothId = m_BluetoothAdapter.getAddress();
		} catch (Exception e) {
			Log.e(TAG, e == null ? "" : e.getMessage());
		}

		// Order matters: reordering or dropping a part changes the hash and so the identifier an
		// existing device reports.
		final String DB_ID_STR = deviceId + subscriberId + buildId + androidId + macAddress + bluetoothId;
		String hex = new String();
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			Log.e(TAG, e == null ? "" : e.getMessage());
		}

		// upper-case hex MD5 of the collected identifiers
		md5.update(DB_ID_STR.getBytes(), 0, DB_ID_STR.length());
		byte[] digest = md5.digest();
		// Each digest byte becomes two hex digits, with a leading zero for 0 to 15 (0x0A gives
		// "0A"), so the 16-byte MD5 always yields 32 characters.
		for (int i = 0; i < digest.length; i++) {
			int v = digest[i] & 0xFF;
			if (v <= 0x0F) {
				hex += "0";
			}
			hex += Integer.toHexString(v);
		}
		hex = hex.toUpperCase();
		return hex;
	}
}
