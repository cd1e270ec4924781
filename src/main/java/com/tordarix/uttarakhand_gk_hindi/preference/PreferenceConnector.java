/*
 * Reads and writes single string and integer values in one private SharedPreferences file,
 * obtained from the given context on each call.
 */
package com.tordarix.uttarakhand_gk_hindi.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {
    private static final String PREF_NAME = "uttarakhand_gk_hindi_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        // The default is returned only when the key is absent; a stored value of another type
        // makes the getter throw ClassCastException.
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }
}
