/*
 * Wraps the default shared preferences for string values and string lists. Single values are read
 * and written directly, while setStringArrayPref and getStringArrayPref round-trip a whole list
 * through one JSON array string under a single key.
 */
package com.privalor.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the app's values in the default shared preferences, where the adapters read
 * "screenWidth" and "screenheight" too. A list is stored as one JSON array string.
 */
public class Preference {
	/**
	 * Bound once in the constructor; the two list methods look the same default store up again
	 * through the context they are handed.
	 */
	private SharedPreferences sharedPreferences;

	public Preference(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** Returns the stored value, or "" when none is stored. */
	public String getPreference(String key) {
		return sharedPreferences.getString(key, "");
	}

	public void setPreference(String key, String value) {
		// commit writes synchronously, so a read right after this call already sees the value.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public void clearAllPreferences() {
		// Removes every key in the default store, including the lists written by
		// setStringArrayPref.
		sharedPreferences.edit().clear().commit();
	}

	public void setStringArrayPref(Context context, String key, ArrayList<String> values) {
		// The whole list becomes one string, so writing replaces any earlier list under the key; a
		// list holding 1:A is stored as the text ["1:A"].
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(key, new JSONArray(values).toString()).commit();
	}

	/** Returns the stored list in its order, or an empty list when none is stored. */
	public ArrayList<String> getStringArrayPref(Context context, String key) {
		ArrayList<String> values = new ArrayList<String>();
		// A null default tells an absent key apart from stored text, so a missing list gives the
		// empty list without any parsing.
		String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
		if (json != null) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					values.add(array.optString(i));
				}
			} catch (JSONException e) {
				// Text that is not a JSON array fails in the constructor before any element is
				// added, so the caller gets the empty list.
				e.printStackTrace();
			}
		}
		return values;
	}
}
