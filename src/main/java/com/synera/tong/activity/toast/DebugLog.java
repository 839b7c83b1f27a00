package com.synera.tong.activity.toast;

import android.util.Log;

/**
 * When enabled is false, every method here returns without logging.
 */
public final class DebugLog {
	public static boolean enabled = true;
	
 
	/**
	 * Log.d()
	 * 
	 * @param clazz
	 *            class whose simple name prefixes the message
	 * @param s
	 *            message be logged
	 */
	public static void logWithTag(Class clazz, String s) {
		// The simple class name goes in brackets before the message, e.g. "[Foo]started".
		if (enabled)
			Log.d("debug", "[" + clazz.getSimpleName() + "]" + s);
	}

	/**
	 * Log.d()
	 * 
	 * @param s
	 *            message be logged
	 */
	public static void log(String s) {
		// String.valueOf logs a null message as the text "null" instead of throwing.
		if(enabled)
			Log.d("debug", String.valueOf(s));
	}
	
	

	public static void info(String s) {
		if(enabled)
			Log.i("debug", String.valueOf(s));
	}
	
   
    
}
