/*
 * Static wrapper over a single SharedPreferences held in a static field.
 * initializeWupPreferenceManager must run before any getter or setter, or the null field throws
 * NullPointerException. Each setter opens its own editor, puts one value and commits. Getters
 * return the given default for an absent key. Keys supplies base key names, to which callers may
 * append a suffix such as a level.
 */
package com.zenvelio.basicmath.util;

import android.content.SharedPreferences;

public class MathPreferenceManager {
	
	private static SharedPreferences preferences;
	
	public static void setInt(String key, int value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		// commit() writes synchronously on the calling thread before returning, and its boolean
		// success result is discarded.
		editor.commit();
	}
	
	public static int getInt(String key, int defaultValue){
		// Reading a key that was stored with another type throws ClassCastException rather than
		// returning the default.
		return preferences.getInt(key, defaultValue);
	}
		
	public static void setString(String key, String value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void setBoolean(String key, boolean value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static void setLong(String key, long value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void setFloat(String key, float value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public static String getString(String key, String defaultValue){
		return preferences.getString(key, defaultValue);
	}
	
	public static boolean getBoolean(String key, boolean defaultValue){
		return preferences.getBoolean(key, defaultValue);
	}
	
	public static long getLong(String key, long defaultValue){
		return preferences.getLong(key, defaultValue);
	}
	
	public static float getFloat(String key, float defaultValue){
		return preferences.getFloat(key, defaultValue);
	}
	
	public static void initializeWupPreferenceManager(SharedPreferences preferencesParam){
		preferences = preferencesParam;
	}

	/**
	 * Fields of an interface are implicitly public static final, so these are compile-time
	 * constants.
	 */
	public interface Keys{
		public String ADDITION_RIGHT_ANSWER = "ADDITION_RIGHT_ANSWER";
		public String ADDITION_WRONG_ANSWER = "ADDITION_WRONG_ANSWER";
		public String ADDITION_HIGH_SCORE = "ADDITION_HIGH_SCORE";

		public String SUBTRACTION_RIGHT_ANSWER = "SUBTRACTION_RIGHT_ANSWER";
		public String SUBTRACTION_WRONG_ANSWER = "SUBTRACTION_WRONG_ANSWER";
		public String SUBTRACTION_HIGH_SCORE = "SUBTRACTION_HIGH_SCORE";

		public String MULTIPLICATION_RIGHT_ANSWER = "MULTIPLICATION_RIGHT_ANSWER";
		public String MULTIPLICATION_WRONG_ANSWER = "MULTIPLICATION_WRONG_ANSWER";
		public String MULTIPLICATION_HIGH_SCORE = "MULTIPLICATION_HIGH_SCORE";
	}

}
