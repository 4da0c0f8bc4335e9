/*
 * Reads and writes every setting in one private SharedPreferences file, which each method opens
 * anew by name on every call. Getters return a caller or fixed default when a key is absent: 0 for
 * text sizes, "" for strings, false for flags, and a bundled drawable URI for the two wallpapers.
 * Setters take an editor, write one value (two in setWallpapers) and commit synchronously, so the
 * value is on disk before the call returns. The wallpaper and blurred-wallpaper keys are shared by
 * the single setters, the paired setter and their getters.
 */
package com.zalvabex.newkeypad.lock.screen.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.R;

/**
 * The lint warning about an editor left without commit or apply is silenced for the class; each
 * setter here ends with commit(), which blocks the calling thread until the write finishes.
 */
@SuppressLint("CommitPrefEdits")
public class PrefsUtil {

	public static String fbAdsInterKey = "com.hex.lockscreenios9.preferences.fbadsinter";

	/**
	 * A missing key yields defaultValue; a key holding a non-int value makes
	 * SharedPreferences.getInt throw ClassCastException.
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getInt(key, defaultValue);
	}

	public static long getLong(Context context, String key, long defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getLong(key, defaultValue);
	}

	public static String getWallpaperBlur(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		String defaultUri = "android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.drawable.sunset;
		// This logs at error level on every call, reading the key a second time with "NULL" as the
		// default, so the log shows whether a value was ever stored.
		Log.e("GET BLURR", prefs.getString("com.hex.lockscreenios9.preferences.preffwallpaperblurr", "NULL"));
		return prefs.getString("com.hex.lockscreenios9.preferences.preffwallpaperblurr", defaultUri);
	}
	
	public static void setClockTextSize(Context context, float newSize) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putFloat("com.hex.lockscreenios9.preferences.clocktextsize", newSize);
		settingsEditor.commit();
	}

	/**
	 * Setters take the value before the key, while getters take the key first.
	 */
	public static void putInt(Context context, int value, String key) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putInt(key, value);
		settingsEditor.commit();
	}

	public static void putLong(Context context, long value, String key) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putLong(key, value);
		settingsEditor.commit();
	}

	public static void putString(Context context, String value, String key) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putString(key, value);
		settingsEditor.commit();
	}

	public static void putBoolean(Context context, boolean value, String key) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putBoolean(key, value);
		settingsEditor.commit();
	}

	/**
	 * Same as getBoolean with a default of false.
	 */
	public static boolean getFlag(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defaultValue);
	}

	public static String getWallpaper(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		// With nothing stored, the bundled earthview drawable is returned in the same URI form as
		// the blurred fallback.
		String defaultUri = "android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.drawable.earthview;
		Log.e("PREFS", prefs.getString("com.hex.lockscreenios9.preferences.prefwallpaper", defaultUri));
		return prefs.getString("com.hex.lockscreenios9.preferences.prefwallpaper", defaultUri);
	}

	public static void setDateTextSize(Context context, float newSize) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putFloat("com.hex.lockscreenios9.preferences.datetextsize", newSize);
		settingsEditor.commit();
	}

	public static void remove(Context context, String key) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.remove(key);
		settingsEditor.commit();
	}

	/**
	 * Both URIs go in one commit, so a reader never sees one updated without the other.
	 */
	public static void setWallpapers(Context context, String wallpaperUri, String blurredWallpaperUri) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();

		// These are the keys read by getWallpaper and getWallpaperBlur.
		settingsEditor.putString("com.hex.lockscreenios9.preferences.prefwallpaper", wallpaperUri);
		settingsEditor.putString("com.hex.lockscreenios9.preferences.preffwallpaperblurr", blurredWallpaperUri);
		settingsEditor.commit();
	}

	/**
	 * A result of 0 means either no size was ever saved or 0 was saved; the two cases can't be
	 * told apart.
	 */
	public static float getClockTextSize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getFloat("com.hex.lockscreenios9.preferences.clocktextsize", 0);
	}

	public static int getIntValue(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getInt(key, 0);
	}

	public static float getDateTextSize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getFloat("com.hex.lockscreenios9.preferences.datetextsize", 0);
	}

	/**
	 * An absent key returns "", which lets ViewUtil.applyFont detect a missing font with
	 * TextUtils.isEmpty.
	 */
	public static String getString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	/**
	 * This changes only the plain wallpaper; use setWallpapers to update both URIs in one commit.
	 */
	public static void setWallpaper(Context context, String wallpaperUri) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putString("com.hex.lockscreenios9.preferences.prefwallpaper", wallpaperUri);
		settingsEditor.commit();
	}

	public static void setWallpaperBlur(Context context, String uri) {
		Editor settingsEditor = context.getSharedPreferences("com.hex.lockscreenios9.preferences", Context.MODE_PRIVATE).edit();
		settingsEditor.putString("com.hex.lockscreenios9.preferences.preffwallpaperblurr", uri);
		settingsEditor.commit();
	}
}
