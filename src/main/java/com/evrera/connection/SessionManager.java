/*
 * Saves and reads string values by key in the private preferences file "myloginapp", so a value
 * stored with setPreferences can be read back later with getPreferences.
 */
package com.evrera.connection;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

	private static String TAG = SessionManager.class.getSimpleName();

	public void setPreferences(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putString(key, value);
		editor.commit();

	}

	public String getPreferences(Context context, String key) {

		String text;
		SharedPreferences prefs = context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
		// A key that was never set yields an empty string rather than null.
		text = prefs.getString(key, "");
		return text;

	}

}
