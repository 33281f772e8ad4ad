/*
 * Drives the app's browsing screens under Robolectric against the local booking API server that
 * Stub runs. Each test starts the launcher afresh and walks from screen to screen. next takes the
 * activity that the previous screen asked to start and builds it from that same intent. tap clicks
 * a list row, and tab builds a hotel tab's screen from the intent its TabHost holds. Screens that
 * load in the background are polled with Stub.waitFor. The no-network cases stop the server with
 * Stub.down and restart it in a finally block, so later tests still reach it.
 */
package com.privalor.privalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The browsing jobs: our hotels, a hotel's tabs, About, the footer and customcls. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Runs once before this class's tests; Stub.start returns early when another class already
	 * started the server, so the JVM keeps one server.
	 */
	@BeforeClass
	public static void stub() throws Exception {
		Stub.start();
	}

	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// Blocks until the launcher has stored the hotels, so every test begins with a hotel list
		// to open.
		main = Stub.startApp();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call must match exactly one
	 * start; if nothing was started the intent is null and getComponent throws. Building with the
	 * same intent hands its extras to the new screen, and setup takes it through create, start and
	 * resume.
	 */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void tap(ListView list, int position) {
		// Clicks a freshly built row view for the position and passes the position as the id as
		// well, so listeners reading either value get the row number.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The host's TabHost here keeps each tab's intent; the tab's screen is started from it. */
	static Activity tab(tabactiv tabs, String label) throws Exception {
		// The tab's label is used as its tag for the lookup, so the label must match the tag the
		// host gave the tab.
		Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(label)).getContentAsIntent();
		// Loads the class named in the intent, so any tab screen can be built; a class that is not
		// an Activity fails here with ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * position is 0 or 1, the row of the stored hotel to open; the list must hold exactly those
	 * two rows.
	 */
	private tabactiv openHotel(int position) {
		main.findViewById(R.id.ourhotel).performClick();
		hotellist list = next(main, hotellist.class);
		ListView hotels = (ListView) list.findViewById(R.id.listView1);
		assertEquals(2, hotels.getAdapter().getCount());
		tap(hotels, position);
		return next(list, tabactiv.class);
	}

	@Test
	public void ourHotelsListsTheStoredHotelsAndOpensTheTappedOne() throws Exception {
		// Row 1 carries id "2", and every tab's intent gets the same id, so the host passes the
		// hotel on to each tab.
		tabactiv tabs = openHotel(1);
		assertEquals("2", tabs.getIntent().getStringExtra("id"));
		assertEquals("DESERT ROSE RESORT", tabs.getIntent().getStringExtra("name"));
		for (String tab : new String[] { "HOTEL", "ROOMS", "GALLERY" })
			assertEquals("2", tab(tabs, tab).getIntent().getStringExtra("id"));
	}

	@Test
	public void hotelDescriptionShowsTextWebsiteAndOnlyTheLinksTheHotelHas() throws Exception {
		// Once loaded, imgii holds five children: the image at 0, the description at 1, the row of
		// link icons at 3 and the website at 4.
		HotelDesc desc = (HotelDesc) tab(openHotel(0), "HOTEL");
		LinearLayout lin = (LinearLayout) desc.findViewById(R.id.imgii);
		Stub.waitFor(() -> lin.getChildCount() == 5);
		assertEquals("A beach hotel on the bay, ten minutes from the old town.", ((TextView) lin.getChildAt(1)).getText().toString());
		assertEquals("http://palmbay.example", ((TextView) lin.getChildAt(4)).getText().toString());
		// The image arrives after the text, so it gets its own wait.
		Stub.waitFor(() -> ((ImageView) lin.getChildAt(0)).getDrawable() != null);
		LinearLayout social = (LinearLayout) lin.getChildAt(3);
		for (int i = 0; i < 3; i++)
			assertEquals(View.VISIBLE, social.getChildAt(i).getVisibility());
		// The first icon starts an ACTION_VIEW intent whose data is that hotel's first link.
		social.getChildAt(0).performClick();
		Intent view = shadowOf(desc).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://facebook.example/palmbay", view.getDataString());

		// The second hotel has no links and no website, so the three icons and the website view
		// are GONE rather than shown empty.
		HotelDesc other = (HotelDesc) tab(openHotel(1), "HOTEL");
		LinearLayout lin2 = (LinearLayout) other.findViewById(R.id.imgii);
		Stub.waitFor(() -> lin2.getChildCount() == 5);
		LinearLayout social2 = (LinearLayout) lin2.getChildAt(3);
		for (int i = 0; i < 3; i++)
			assertEquals(View.GONE, social2.getChildAt(i).getVisibility());
		assertEquals(View.GONE, lin2.getChildAt(4).getVisibility());
	}

	/**
	 * The adapter is set only after the rooms have loaded in the background, so a null adapter
	 * means the load has not finished.
	 */
	private GalleryActivity rooms(int hotel) throws Exception {
		GalleryActivity rooms = (GalleryActivity) tab(openHotel(hotel), "ROOMS");
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.lvExp);
		Stub.waitFor(() -> list.getExpandableListAdapter() != null);
		return rooms;
	}

	@Test
	public void roomsTabShowsEachHotelsOwnRoomTypesRatesAndDetails() throws Exception {
		ExpandableListView list = (ExpandableListView) rooms(0).findViewById(R.id.lvExp);
		// Hotel 0 has two room types; group 1 is the Family Suite, whose only child row is checked
		// below.
		GalleryExpandableListAdapter adapter = (GalleryExpandableListAdapter) list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals("Family Suite", adapter.getGroup(1));
		// The row starts with its details hidden. After each button click the row is fetched again
		// with the old view as convertView, so the check sees the state the adapter binds back
		// into a reused view.
		View child = adapter.getChildView(1, 0, true, null, list);
		assertEquals("from AED600/ Night", ((TextView) child.findViewById(R.id.standardrate)).getText().toString());
		assertEquals(View.GONE, child.findViewById(R.id.discr).getVisibility());
		child.findViewById(R.id.btnViewDetails).performClick();
		child = adapter.getChildView(1, 0, true, child, list);
		assertEquals(View.VISIBLE, child.findViewById(R.id.discr).getVisibility());
		assertEquals("Two bedrooms and a living room for up to five guests.", ((TextView) child.findViewById(R.id.discr)).getText().toString());
		assertEquals("Kitchenette", ((TextView) child.findViewById(R.id.lblListItemS)).getText().toString().trim());
		// The suite shows one amenity icon, matching its single Kitchenette line.
		assertEquals(1, ((LinearLayout) child.findViewById(R.id.lblimgS)).getChildCount());
		child.findViewById(R.id.btnHideDetails).performClick();
		child = adapter.getChildView(1, 0, true, child, list);
		assertEquals(View.GONE, child.findViewById(R.id.discr).getVisibility());

		// Separate row views for the two groups show that moving one room's photos or opening its
		// details leaves the other room's row untouched.
		View deluxe = adapter.getChildView(0, 0, true, null, list);
		assertEquals("from AED200/ Night", ((TextView) deluxe.findViewById(R.id.standardrate)).getText().toString());
		View suite = adapter.getChildView(1, 0, true, null, list);
		Gallery photos = (Gallery) deluxe.findViewById(R.id.gallery1);
		assertEquals(2, photos.getAdapter().getCount());
		// imgNext moves the two-photo gallery from position 0 to 1.
		deluxe.findViewById(R.id.imgNext).performClick();
		assertEquals(1, photos.getSelectedItemPosition());
		assertEquals(0, ((Gallery) suite.findViewById(R.id.gallery1)).getSelectedItemPosition());
		deluxe.findViewById(R.id.btnViewDetails).performClick();
		assertEquals(2, ((LinearLayout) deluxe.findViewById(R.id.lblimgS)).getChildCount());
		assertEquals(0, ((LinearLayout) suite.findViewById(R.id.lblimgS)).getChildCount());
		deluxe.findViewById(R.id.btBookNow).performClick();
		// Read from the application's queue, which gathers starts from every screen, since the
		// button sits in a row of the rooms screen.
		assertEquals(booknow.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Hotel 1 has a single room type at its own rate, so each tab loads only its own hotel's
		// rooms.
		ExpandableListView other = (ExpandableListView) rooms(1).findViewById(R.id.lvExp);
		GalleryExpandableListAdapter villa = (GalleryExpandableListAdapter) other.getExpandableListAdapter();
		assertEquals(1, villa.getGroupCount());
		assertEquals("from AED400/ Night", ((TextView) villa.getChildView(0, 0, true, null, other).findViewById(R.id.standardrate)).getText().toString());

		// The host is opened while the server runs, so only the ROOMS load meets the stopped
		// server.
		tabactiv tabs = openHotel(0);
		Stub.down();
		try {
			// Clears earlier toasts, so that only this load's no-network message can end the wait.
			ShadowToast.reset();
			tab(tabs, "ROOMS");
			AccountTest.waitForToast(main.getString(R.string.nonet));
		} finally {
			// Restarted even when the check fails; up reuses the old port, which the base URL
			// still names.
			Stub.up();
		}
	}

	@Test
	public void galleryTabShowsOneThumbnailPerPhotoAndTheTappedCaption() throws Exception {
		// Three thumbnails load, the first one's caption shows at once, and tapping thumbnail 1
		// shows its caption instead.
		gallery photos = (gallery) tab(openHotel(0), "GALLERY");
		LinearLayout thumbs = (LinearLayout) photos.findViewById(R.id.linearMain);
		Stub.waitFor(() -> thumbs.getChildCount() == 3);
		TextView caption = (TextView) photos.findViewById(R.id.caption);
		assertEquals("The lobby", caption.getText().toString());
		thumbs.getChildAt(1).performClick();
		assertEquals("The pool", caption.getText().toString());
	}

	@Test
	public void aboutListsTheHotelsAndShowsTheTappedHotelsContacts() {
		main.findViewById(R.id.ourhotel).performClick();
		hotellist list = next(main, hotellist.class);
		// Calls the footer handler directly with the about button as its view.
		list.footerClick(list.findViewById(R.id.about));
		aboutus about = next(list, aboutus.class);
		ListView hotels = (ListView) about.findViewById(R.id.listView1);
		// The about list keeps the stored order, so row 1 is the second hotel.
		assertEquals("DESERT ROSE RESORT", hotels.getAdapter().getItem(1));
		tap(hotels, 1);
		contactus contact = next(about, contactus.class);
		assertEquals("Phone:+971 3 555 0202", ((TextView) contact.findViewById(R.id.textView3)).getText().toString());
		assertEquals("Email:hello@desertrose.example", ((TextView) contact.findViewById(R.id.textView5)).getText().toString());
		// This hotel has only its third link, so the first two icons are hidden and only the third
		// opens a page.
		assertEquals(View.GONE, contact.findViewById(R.id.imageView3).getVisibility());
		assertEquals(View.GONE, contact.findViewById(R.id.imageView4).getVisibility());
		assertEquals(View.VISIBLE, contact.findViewById(R.id.imageView5).getVisibility());
		contact.findViewById(R.id.imageView5).performClick();
		assertEquals("http://instagram.example/desertrose", shadowOf(contact).getNextStartedActivity().getDataString());
	}

	/** The footer's dashboard, info and about buttons open their sections; the screen's own one stays. */
	static void footer(Activity screen, int own) {
		// The arrays pair by index: buttons[i] should open sections[i]. own is the button of the
		// screen's own section, which must start nothing.
		int[] buttons = { R.id.dashboard, R.id.info, R.id.about };
		Class<?>[] sections = { hotellist.class, booknow.class, aboutus.class };
		for (int i = 0; i < 3; i++) {
			screen.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			// The message names the screen and the section, so a failure shows which footer button
			// misbehaved.
			String where = screen.getClass().getSimpleName() + " footer " + sections[i].getSimpleName();
			// Each intent is consumed as it is read, so every button's check sees only its own
			// click; a button that should open a section but starts nothing leaves started null,
			// and getComponent throws.
			if (buttons[i] == own)
				assertEquals(where, null, started);
			else
				assertEquals(where, sections[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void footerOpensEachSectionAndItsOwnSectionStays() throws Exception {
		// contactus reads these five extras; the three empty links leave their icons hidden.
		Intent contacts = new Intent().putExtra("number", "1").putExtra("mail", "m").putExtra("face", "")
				.putExtra("you", "").putExtra("insta", "");
		footer(Robolectric.buildActivity(contactus.class, contacts).setup().get(), R.id.about);
		footer(Robolectric.buildActivity(aboutus.class).setup().get(), R.id.about);
		footer(Robolectric.buildActivity(booknow.class).setup().get(), R.id.info);
		// The hotel tabs and the hotel list all belong to the dashboard section, so their
		// dashboard button starts nothing.
		tabactiv tabs = openHotel(0);
		for (String tab : new String[] { "HOTEL", "ROOMS", "GALLERY" })
			footer(tab(tabs, tab), R.id.dashboard);
		main.findViewById(R.id.ourhotel).performClick();
		footer(next(main, hotellist.class), R.id.dashboard);
	}

	@Test
	public void customclsListsTheHotelsOfGetHotel() throws Exception {
		// The dates are month/day/year strings for one night.
		Intent intent = new Intent().putExtra("cus", 0).putExtra("room", 0).putExtra("type", 0)
				.putExtra("name", "1").putExtra("IN", "12/20/2026").putExtra("out", "12/21/2026");
		customcls screen = Robolectric.buildActivity(customcls.class, intent).setup().get();
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.linearMain);
		// The loaded list has four children, with the two hotels' titles at 0 and 2.
		Stub.waitFor(() -> list.getChildCount() == 4);
		assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Palm Bay Hotel"));
		assertTrue(((TextView) list.getChildAt(2)).getText().toString().startsWith("Desert Rose Resort"));

		Stub.down();
		try {
			ShadowToast.reset();
			// The screen is rebuilt with the same intent while the server is down, and its load
			// must end in the no-network toast.
			Robolectric.buildActivity(customcls.class, intent).setup();
			AccountTest.waitForToast(main.getString(R.string.nonet));
		} finally {
			Stub.up();
		}
	}
}
