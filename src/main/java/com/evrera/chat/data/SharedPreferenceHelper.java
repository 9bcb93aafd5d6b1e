/*
 * Stores the signed-in chat user's profile in a private preferences file. Every instance opens the
 * same named file, so separate getInstance calls read and write the same data.
 */
package com.evrera.chat.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrera.chat.model.User;

/** Keeps the signed-in chat user's name, email and picture on the device. */
public class SharedPreferenceHelper {

    private static final String SHARE_USER_INFO = "userinfo";
    private final SharedPreferences preferences;

    private SharedPreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(SHARE_USER_INFO, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceHelper getInstance(Context context) {
        return new SharedPreferenceHelper(context);
    }

    public void saveUserInfo(User user) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so a read right after this sees the new values.
        preferences.edit()
                .putString("name", user.name)
                .putString("email", user.email)
                .putString("avata", user.avata)
                .apply();
    }
}
