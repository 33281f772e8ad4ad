/*
 * Static helpers the screens share: a connectivity check, an email format check, a toast that may
 * be raised from any thread, and reading a response stream into one string.
 */
package com.privalor.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataFunctions {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static boolean isEmailValid(String email) {
		// Null is rejected before matching, and the whole string must match the platform's email
		// pattern, so "gus@" fails.
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** Shows a toast on the activity's UI thread, so a background task may call it too. */
	public static void showToast(final Activity activity, final String text, final int duration) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity.getApplicationContext(), text, duration).show();
			}
		});
	}

	/** Lines are joined without line breaks, as the screens' own readers do. */
	public static String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder result = new StringBuilder();
		String line;
		while ((line = bufferedReader.readLine()) != null)
			result.append(line);
		// Closes the stream it was given once the end is reached; an IOException while reading
		// propagates before this, leaving the stream open.
		inputStream.close();
		return result.toString();
	}
}
