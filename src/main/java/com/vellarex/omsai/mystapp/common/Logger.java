/*
 * Sends debug-level messages to the Android log. Concatenating with an empty string turns a null
 * msg into the text null instead of passing null to Log.d.
 */
package com.vellarex.omsai.mystapp.common;

import android.util.Log;

public class Logger {

	public static void debug(String tag, String msg) {
		
		Log.d(tag, "" + msg);
	}
}
