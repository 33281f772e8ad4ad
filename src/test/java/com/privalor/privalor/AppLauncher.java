/*
 * Boots the app under Robolectric and dumps its first screen to standard output: Stub.startApp
 * returns the launched MainActivity, print walks the visible view tree, and the stored hotel list
 * follows one entry per line.
 */
package com.privalor.privalor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalor.preferences.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here, not a test (surefire's default run leaves it out): starts the booking API
 * stand-in, opens the manifest's launcher, MainActivity, and prints what its screen shows and the
 * hotels it loaded. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Stub.start();
		MainActivity main = Stub.startApp();
		Preference prefs = new Preference(main);
		System.out.println("== " + main.getTitle() + " (MainActivity) ==");
		print(main.getWindow().getDecorView());
		System.out.println("== Hotels loaded ==");
		for (String hotel : prefs.getStringArrayPref(main, "hotelnames"))
			System.out.println(hotel);
	}

	private static void print(View view) {
		// A hidden view hides its whole subtree, so nothing under it prints.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only text views with non-empty text print, each prefixed by its class's simple name in
		// brackets.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
