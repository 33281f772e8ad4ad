/*
 * Checks that the manifest resolves the launcher intent to MainActivity, that its two buttons
 * carry their labels, and that on start it fetches the hotels from the local server and stores
 * them as string-array preferences along with the screen width.
 */
package com.privalor.privalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.privalor.preferences.Preference;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void stub() throws Exception {
		// Ensures the server runs and api.baseurl points at it before the launcher fetches
		// anything.
		Stub.start();
	}

	@Test
	public void launcherShowsButtonsAndStoresTheHotelsFromAboutUs() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolves through the package manager from the manifest Robolectric loaded, so this fails
		// if another activity claims the launcher category.
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("OUR HOTELS", ((Button) main.findViewById(R.id.ourhotel)).getText().toString());
		assertEquals("BOOK NOW", ((Button) main.findViewById(R.id.booknow)).getText().toString());

		final Preference prefs = new Preference(main);
		// The hotels are stored in the background, so the test waits until the names list is no
		// longer empty.
		Stub.waitFor(() -> !prefs.getStringArrayPref(main, "hotelnames").isEmpty());
		// Names are stored as "id:NAME" in server order, and the link lists line up with them by
		// index, with "" for a hotel that has no such link.
		assertEquals(Arrays.asList("1:PALM BAY HOTEL", "2:DESERT ROSE RESORT"), prefs.getStringArrayPref(main, "hotelnames"));
		assertEquals(Arrays.asList("", "http://instagram.example/desertrose"), prefs.getStringArrayPref(main, "hotelinstagram"));
		assertTrue(Integer.parseInt(prefs.getPreference("screenWidth")) > 0);
	}
}
