package com.selravik.text_on_photo;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int values kept in the app's default shared preferences, so they outlast a launch.
 */
public class PreferenceUtil {

	public static int getValue(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void setValue(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
