/*
 * Writes string values to one private preferences file, reached through a lazily built singleton
 * bound to the application context.
 */
package com.east2west.game.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves strings in the app's SharedPreferences.
 */
public class SharedUtil
{
	public static final String PREFS_NAME = "shared_util";

	private static SharedUtil sInstance;
	private final SharedPreferences mPreferences;

	private SharedUtil(Context context)
	{
		mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedUtil getInstance(Context context)
	{
		if (sInstance == null) {
			sInstance = new SharedUtil(context);
		}
		return sInstance;
	}

	public void saveString(String key, String value)
	{
		// apply() changes the in-memory copy at once, writes to disk asynchronously and returns no
		// success flag.
		mPreferences.edit().putString(key, value).apply();
	}
}
