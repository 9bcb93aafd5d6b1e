/*
 * Saves and reads string values by key in the private "Evidentnotifi" preferences file, the same
 * file MyFirebaseMessagingService writes its int counters to; a missing key reads as an empty
 * string.
 */
package com.evrera.fcmnotification;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPreferences {

	private static String TAG = NotificationPreferences.class.getSimpleName();

	public void setPreferences(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getPreferences(Context context, String key) {

		String text;
		SharedPreferences prefs = context.getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE);
		// Reading a key stored as an int, such as "bageCount", throws ClassCastException.
		text = prefs.getString(key, "");
		return text;
	}
}
