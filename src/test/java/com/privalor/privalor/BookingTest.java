/*
 * Walks the booking flow from booknow through AvailableActivity, yourreserve, personaldata,
 * addcomment, addpassword, discount, creditdetails, license and confirmdisplay to confirmbook
 * under Robolectric. Helpers chain through proceed, which clicks a button, waits for the next
 * started screen and records it in opened so the last test can try every footer. Rooms are taken
 * and counted by posting straight to the API with take and freeRooms, and dates are day offsets
 * from today, each test using its own far-off range so bookings of different tests don't overlap.
 */
package com.privalor.privalor;

import static com.privalor.privalor.AccountTest.submit;
import static com.privalor.privalor.AccountTest.type;
import static com.privalor.privalor.AccountTest.waitForToast;
import static com.privalor.privalor.BrowseTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;
import com.privalor.vo.VORoom;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Book a stay: booknow through confirmbook, as a guest and signed in, and each screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	@BeforeClass
	public static void stub() throws Exception {
		Stub.start();
	}

	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// opened is static, so it is emptied before each test to hold only that test's screens.
		opened.clear();
		main = Stub.startApp();
	}

	static void pick(Spinner spinner, int position) throws InterruptedException {
		spinner.setSelection(position);
		// Waits until the spinner reports the new position, since the selection can settle after
		// setSelection returns.
		Stub.waitFor(() -> spinner.getSelectedItemPosition() == position);
	}

	/**
	 * Collects root and every descendant of the type, depth first in child order, hidden views
	 * included, so get(0) is the first such view in the layout.
	 */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** Sets a date through booknow's date picker, days from today. */
	private static void pickDate(booknow screen, int id, int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		screen.findViewById(id).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// Confirming the dialog hands the date to booknow's listener; idling the main looper runs
		// any posted work before the caller reads the field.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private booknow bookNow() {
		main.findViewById(R.id.booknow).performClick();
		return next(main, booknow.class);
	}

	/** booknow for hotel position, the stay from..to days from today, with the head counts. */
	private AvailableActivity available(int hotel, int from, int to, int adults, int children) throws Exception {
		booknow book = bookNow();
		pick((Spinner) book.findViewById(R.id.spinner1), hotel);
		pickDate(book, R.id.datepick, from);
		pickDate(book, R.id.datepick2, to);
		pick((Spinner) book.findViewById(R.id.spinner3), adults);
		pick((Spinner) book.findViewById(R.id.spinner4), children);
		book.findViewById(R.id.check).performClick();
		// check starts AvailableActivity only after a good availability answer, so wait for a
		// started intent.
		Stub.waitFor(() -> shadowOf(book.getApplication()).peekNextStartedActivity() != null);
		AvailableActivity rooms = next(book, AvailableActivity.class);
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.availablelvExp);
		// The room list's adapter appears only once AvailableActivity has its data.
		Stub.waitFor(() -> list.getExpandableListAdapter() != null);
		return rooms;
	}

	/**
	 * Opens the rate dialog of a room type, lets its spinners report their first selection as on a
	 * device, picks a count on one rate and confirms with Done.
	 */
	static View chooseRooms(AvailableActivity rooms, int group, int rate, int count) throws Exception {
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.availablelvExp);
		// Builds the group's first child row fresh (no convertView) to reach its rate button.
		View row = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		row.findViewById(R.id.popupbutton).performClick();
		// Idling lets the rate dialog show, so getLatestDialog returns it.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Each rate has its own count spinner under textcost, in rate order, and the position is
		// the room count.
		pick(views(dialog.findViewById(R.id.textcost), Spinner.class).get(rate), count);
		dialog.findViewById(R.id.donebutton).performClick();
		// Rebinds the same row so it now shows the chosen rate and total after Done.
		return list.getExpandableListAdapter().getChildView(group, 0, true, row, list);
	}

	/** Posts a JSON body to the booking API, as test setup that the app itself doesn't do. */
	static JSONObject post(String action, String body) throws Exception {
		// The action name is appended to the api.baseurl system property.
		HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("api.baseurl") + action).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(body.getBytes("UTF-8"));
		// A non-JSON answer throws here and fails the test.
		return new JSONObject(DataFunctions.convertInputStreamToString(http.getInputStream()));
	}

	/** Another guest's reservation of rooms of a room type for the nights, made at the API. */
	static void take(String hotel, String roomType, int rooms, int from, int to) throws Exception {
		// The body is built by concatenation, so the values passed in must contain no quotes.
		post("makeReservation", "{\"hotelId\":\"" + hotel + "\",\"first_name\":\"A\",\"last_name\":\"B\",\"email\":\"a@b.c\","
				+ "\"arrival\":\"" + date(from) + "\",\"departure\":\"" + date(to) + "\",\"total_cost\":\"1\",\"room_rates\":"
				+ "[{\"available_dates_id\":\"x\",\"roomTypeId\":\"" + roomType + "\",\"number_of_rooms\":\"" + rooms + "\"}]}");
	}

	static String date(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		// Month, day and year with month and day zero-padded: month index 2 and day 5 give
		// "03/05/" followed by the year.
		return String.format("%02d/%02d/%d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.YEAR));
	}

	/** The free rooms of each room type of Palm Bay for the nights, by room type name. */
	static JSONObject freeRooms(int from, int to) throws Exception {
		JSONObject answer = post("checkAvailability", "{\"hotelId\":\"1\",\"check_in\":\"" + date(from)
				+ "\",\"check_out\":\"" + date(to) + "\",\"guests\":\"1\",\"child\":\"0\"}");
		JSONObject free = new JSONObject();
		JSONArray types = answer.optJSONArray("roomTypes");
		// A missing roomTypes array gives an empty object.
		for (int i = 0; types != null && i < types.length(); i++)
			free.put(types.getJSONObject(i).getString("roomTypeName"),
					types.getJSONObject(i).getJSONArray("room_rates").getJSONObject(0).getString("available_rooms"));
		return free;
	}

	/** Signs in through the login screen with a new account. */
	private void signIn(String first) throws Exception {
		// nanoTime keeps the email new even against accounts made by earlier runs or tests.
		String email = first.toLowerCase() + System.nanoTime() + "@example.com";
		post("createAccount", "{\"first_name\":\"" + first + "\",\"last_name\":\"Sato\",\"email\":\"" + email
				+ "\",\"password\":\"pw\",\"contact_number\":\"0509998888\",\"city\":\"Sharjah\"}");
		main.findViewById(R.id.login).performClick();
		loginActivity login = next(main, loginActivity.class);
		type(login, R.id.username, email);
		type(login, R.id.password, "pw");
		login.findViewById(R.id.login).performClick();
		Stub.waitFor(() -> login.isFinishing());
		// Login starts its own next screen; clearing the queue makes the next peek see only
		// booking screens.
		shadowOf(main.getApplication()).clearNextStartedActivities();
	}

	/** Two Deluxe Rooms and the Family Suite of Palm Bay for the nights, then PROCEED. */
	private yourreserve reserve(int from, int to) throws Exception {
		// Hotel position 0, the given nights, adult position 2 and child position 1.
		AvailableActivity rooms = available(0, from, to, 2, 1);
		// Group 0 gets two rooms of its first rate, then group 1 one room of its first rate.
		chooseRooms(rooms, 0, 0, 2);
		chooseRooms(rooms, 1, 0, 1);
		yourreserve reserve = proceed(rooms, R.id.booknow, yourreserve.class);
		// Waits until the screen's WEBSITE field is set before handing it back.
		Stub.waitFor(() -> reserve.WEBSITE != null);
		// The room screen was opened by available, not proceed, so it is recorded here for the
		// footer check.
		opened.add(rooms);
		return reserve;
	}

	/** The booking screens that proceed opened in this test, for their footers. */
	private static final List<Activity> opened = new ArrayList<Activity>();

	private static <T extends Activity> T proceed(Activity from, int button, Class<T> screen) throws Exception {
		from.findViewById(button).performClick();
		// peek leaves the intent queued, so next can still take it.
		Stub.waitFor(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null);
		T opens = next(from, screen);
		opened.add(opens);
		return opens;
	}

	private static personaldata guestDetails(yourreserve reserve) throws Exception {
		personaldata guest = proceed(reserve, R.id.next, personaldata.class);
		Spinner countries = (Spinner) guest.findViewById(R.id.countryspinn);
		// The country list arrives later; four entries are expected once it has.
		Stub.waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
		return guest;
	}

	private static void typeGuest(personaldata guest, String email) {
		type(guest, R.id.firstname, "Hana");
		type(guest, R.id.lastname, "Ito");
		type(guest, R.id.email, email);
		type(guest, R.id.confirm, email);
		type(guest, R.id.addr, "Dubai");
		type(guest, R.id.mob, "0501112222");
	}

	private static addcomment fillGuest(personaldata guest) throws Exception {
		pick((Spinner) guest.findViewById(R.id.countryspinn), 0);
		// Title position 1 gives the title that the summary test expects before the name.
		pick((Spinner) guest.findViewById(R.id.namettl), 1);
		typeGuest(guest, "hana@example.com");
		return proceed(guest, R.id.next, addcomment.class);
	}

	private static creditdetails card(discount code) throws Exception {
		return proceed(code, R.id.skip, creditdetails.class);
	}

	private static void expiry(creditdetails card, int year, int month) {
		card.findViewById(R.id.et_datePicker).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		dialog.dismiss();
	}

	private static license terms(creditdetails card) throws Exception {
		type(card, R.id.cardnum, "4111111111111111");
		// Expiry three years ahead, so the card is not expired.
		expiry(card, Calendar.getInstance().get(Calendar.YEAR) + 3, 2);
		license terms = proceed(card, R.id.next, license.class);
		// The terms text arrives later; non-empty text marks it loaded.
		Stub.waitFor(() -> ((TextView) terms.findViewById(R.id.txtterms)).getText().length() > 0);
		return terms;
	}

	/** A guest's booking of the nights up to confirmdisplay, without discount. */
	private confirmdisplay guestSummary(int from, int to) throws Exception {
		yourreserve reserve = reserve(from, to);
		View blocks = reserve.findViewById(R.id.linear);
		// First additional checkbox on, bed spinner at its first choice and first switch on; the
		// summary test expects these choices to show.
		views(blocks, CheckBox.class).get(0).performClick();
		pick(views(blocks, Spinner.class).get(1), 0);
		views(blocks, Switch.class).get(0).setChecked(true);
		addcomment comment = fillGuest(guestDetails(reserve));
		type(comment, R.id.comment, "Late arrival");
		addpassword password = proceed(comment, R.id.next, addpassword.class);
		type(password, R.id.passfield, "pw");
		type(password, R.id.cpassfield, "pw");
		return proceed(terms(card(proceed(password, R.id.next, discount.class))), R.id.nextagree, confirmdisplay.class);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts that show under root: a view inside a hidden one shows none. */
	static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		if (root.getVisibility() != View.VISIBLE)
			return texts;
		if (root instanceof TextView)
			texts.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return texts;
	}

	@Test
	public void booknowOffersTheHotelsAndDatesAndChecksTheStay() throws Exception {
		booknow book = bookNow();
		Spinner hotels = (Spinner) book.findViewById(R.id.spinner1);
		// Two hotels are offered, and position 1 is expected to be the second one.
		assertEquals(2, hotels.getAdapter().getCount());
		assertEquals("DESERT ROSE RESORT", hotels.getAdapter().getItem(1));
		Calendar today = Calendar.getInstance();
		// Date fields show month-day-year without zero padding and with a trailing space, and
		// checkout defaults to the next day.
		String shown = (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE) + "-" + today.get(Calendar.YEAR) + " ";
		assertEquals(shown, text(book, R.id.datepick));
		today.add(Calendar.DATE, 1);
		assertEquals((today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE) + "-" + today.get(Calendar.YEAR) + " ",
				text(book, R.id.datepick2));

		// Check-in equal to checkout is zero nights, refused even with one adult picked.
		pickDate(book, R.id.datepick, 5);
		pickDate(book, R.id.datepick2, 5);
		pick((Spinner) book.findViewById(R.id.spinner3), 1);
		submit(book, R.id.check);
		assertEquals("Please Select Atleast 1 day for booking.", ShadowToast.getTextOfLatestToast());
		pickDate(book, R.id.datepick2, 6);
		// Nights fixed but adults at position 0 gives the people message instead.
		pick((Spinner) book.findViewById(R.id.spinner3), 0);
		submit(book, R.id.check);
		assertEquals(book.getString(R.string.pleasecheckinpeople), ShadowToast.getTextOfLatestToast());

		// Takes two rooms at hotel id "2" for nights 40 to 41, which the test expects to leave
		// that hotel fully booked then.
		take("2", "201", 2, 40, 41);
		pick(hotels, 1);
		pickDate(book, R.id.datepick, 40);
		pick((Spinner) book.findViewById(R.id.spinner4), 2);
		submit(book, R.id.check);
		waitForToast("All rooms are occupied, Select Another date");
		assertNull(shadowOf(book).getNextStartedActivity());

		// A later check-in is expected to be free, so AvailableActivity starts with hotel id "2"
		// as "name" and child position 2 as "child".
		pickDate(book, R.id.datepick, 42);
		book.findViewById(R.id.check).performClick();
		Stub.waitFor(() -> shadowOf(book.getApplication()).peekNextStartedActivity() != null);
		Intent rooms = shadowOf(book).getNextStartedActivity();
		assertEquals(AvailableActivity.class.getName(), rooms.getComponent().getClassName());
		assertEquals("2", rooms.getStringExtra("name"));
		assertEquals("2", rooms.getStringExtra("child"));

		// With Stub down the check is expected to toast the nonet string and start nothing;
		// finally brings it back up, so a failing assert can't break later tests.
		Stub.down();
		try {
			submit(book, R.id.check);
			waitForToast(book.getString(R.string.nonet));
			assertNull(shadowOf(book).getNextStartedActivity());
		} finally {
			Stub.up();
		}
	}

	@Test
	public void availableListsFreeRoomTypesAndTheRateDialogPicksRooms() throws Exception {
		// One room of type 102 taken for night 50 leaves only Deluxe Room listed for nights 50 to
		// 52.
		take("1", "102", 1, 50, 51);
		AvailableActivity rooms = available(0, 50, 52, 2, 0);
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.availablelvExp);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Deluxe Room", list.getExpandableListAdapter().getGroup(0));
		View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		row.findViewById(R.id.popupbutton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Texts in layout order for the two rates; hidden lines drop out because texts skips
		// invisible views.
		List<String> shown = texts(dialog.findViewById(R.id.textcost));
		assertEquals(Arrays.asList("AED 500", "Standard", "Free cancellation upto 3 days", "Breakfast not included.",
				"AED 400", "Long stay", "Minimum booking is3 days"), shown);
		Spinner standard = views(dialog.findViewById(R.id.textcost), Spinner.class).get(0);
		assertEquals(4, standard.getAdapter().getCount());
		// Count position 3 shows three rooms at AED 500 each, 3 x 500 = 1500.0.
		assertEquals("3(1500.0)", standard.getAdapter().getItem(3));
		dialog.dismiss();

		submit(rooms, R.id.booknow);
		// PROCEED with no count picked is refused locally.
		assertEquals("Please select number of rooms", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(rooms).getNextStartedActivity());

		row = chooseRooms(rooms, 0, 0, 3);
		assertEquals("AED 1500.0", ((TextView) row.findViewById(R.id.value)).getText().toString());
		assertEquals("Standard", ((TextView) row.findViewById(R.id.ratetype)).getText().toString());
		rooms.findViewById(R.id.booknow).performClick();
		Intent reserve = shadowOf(rooms).getNextStartedActivity();
		assertEquals(yourreserve.class.getName(), reserve.getComponent().getClassName());
		assertEquals(date(50) + " ", reserve.getStringExtra("IN"));
		// One count:id entry per chosen room type, here three rooms of 101.
		assertEquals(Arrays.asList("3:101"), GlobalData.mylistselectio);
	}

	@Test
	public void eachRoomTypeRowKeepsItsOwnRoomAndTheLatestChoiceStandsInGroupOrder() throws Exception {
		AvailableActivity rooms = available(0, 54, 57, 2, 0);
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.availablelvExp);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The suite has one facility image while the deluxe row's gallery has two photos.
		assertEquals(1, ((VORoom) adapter.getChild(1, 0)).getRoomFacilityIMG().size());
		View deluxe = adapter.getChildView(0, 0, true, null, list);
		View suite = adapter.getChildView(1, 0, true, null, list);
		Gallery photos = (Gallery) deluxe.findViewById(R.id.galleryavailable);
		assertEquals(2, photos.getAdapter().getCount());
		// Next moves only this row's gallery; the suite row must stay at 0, so rows don't share
		// gallery state.
		deluxe.findViewById(R.id.imgNext).performClick();
		assertEquals(1, photos.getSelectedItemPosition());
		assertEquals(0, ((Gallery) suite.findViewById(R.id.galleryavailable)).getSelectedItemPosition());

		// Suite first, then Deluxe twice with a different rate; the lists end in group order, and
		// Deluxe's latest choice (rate 1, one room) replaces its earlier one.
		chooseRooms(rooms, 1, 0, 1);
		chooseRooms(rooms, 0, 0, 2);
		chooseRooms(rooms, 0, 1, 1);
		assertEquals(Arrays.asList("1:101", "1:102"), GlobalData.mylistselectio);
		assertEquals(Arrays.asList("Deluxe Room", "Family Suite"), GlobalData.selectedroomname);
		assertEquals(Arrays.asList("Long stay", "Standard"), GlobalData.selectedratename);

		suite.findViewById(R.id.popupbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spinner count = views(dialog.findViewById(R.id.textcost), Spinner.class).get(0);
		// Picking 1 then 0 makes the spinner report a change down to zero rooms.
		pick(count, 1);
		pick(count, 0);
		dialog.findViewById(R.id.donebutton).performClick();
		// A zero count leaves "0" in the suite's slot but drops its name, so only Deluxe Room goes
		// on.
		assertEquals(Arrays.asList("1:101", "0"), GlobalData.mylistselectio);
		assertEquals(Arrays.asList("Deluxe Room"), GlobalData.selectedroomname);
		yourreserve reserve = proceed(rooms, R.id.booknow, yourreserve.class);
		// One long-stay room showed 400 for two nights, so three nights give 600.0.
		assertEquals("600.0", text(reserve, R.id.aed));
	}

	@Test
	public void yourreserveTotalFollowsRoomsAndAdditionals() throws Exception {
		yourreserve reserve = reserve(60, 62);
		View blocks = reserve.findViewById(R.id.linear);
		List<String> shown = texts(blocks);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Deluxe Room", "Family Suite", "Breakfast",
				"Select Airport transfer", "Free of Cost. ", "Extra bed", "2 adult ,1 child(Upto 12 years of age)")));
		assertEquals(2, views(blocks, Switch.class).size());
		// 2200.0 for two nights is double the 1100.0 that the one-night booking below expects.
		assertEquals("2200.0", text(reserve, R.id.aed));
		List<Spinner> spinners = views(blocks, Spinner.class);
		assertEquals(Arrays.asList("King Size", "Twin Beds", "No preference"),
				Arrays.asList(spinners.get(1).getAdapter().getItem(0), spinners.get(1).getAdapter().getItem(1), spinners.get(1).getAdapter().getItem(2)));
		// Additional 0 at position 2 adds 100, from 2200.0 to 2300.0; the transfer checkbox adds
		// and removes another 100, and the third spinner at position 1 adds 80.
		pick(spinners.get(0), 2);
		assertEquals("2300.0", text(reserve, R.id.aed));
		CheckBox transfer = views(blocks, CheckBox.class).get(0);
		transfer.performClick();
		assertEquals("2400.0", text(reserve, R.id.aed));
		transfer.performClick();
		assertEquals("2300.0", text(reserve, R.id.aed));
		pick(spinners.get(2), 1);
		assertEquals("2380.0", text(reserve, R.id.aed));
		reserve.findViewById(R.id.next).performClick();
		assertEquals("2380.0", shadowOf(reserve).getNextStartedActivity().getStringExtra("amount"));
		// One entry per additional, in layout order; the transfer checked and then unchecked is
		// recorded as "0X100".
		assertEquals(Arrays.asList("2", "0X100", "1X0", "1"), GlobalData.arrSpinnerValues);

		// A second yourreserve from the same intent must not append to the global lists: each
		// keeps two entries, one per chosen room type, and the bed spinner keeps three choices.
		yourreserve again = Robolectric.buildActivity(yourreserve.class, reserve.getIntent()).setup().get();
		assertEquals(3, views(again.findViewById(R.id.linear), Spinner.class).get(1).getAdapter().getCount());
		assertEquals(2, GlobalData.allval.size());
		assertEquals(2, GlobalData.selectedpref.size());
		assertEquals(2, GlobalData.aditionallength.size());
	}

	@Test
	public void signedInBookingGetsFivePercentOffAndPrefilledDetailsThenSkipsThePassword() throws Exception {
		signIn("Kenji");
		yourreserve reserve = reserve(70, 72);
		personaldata guest = guestDetails(reserve);
		// Signed in, the guest screen shows 5 percent off, 2200.0 x 0.95 = 2090.0, and the form is
		// filled from the account.
		assertEquals("AED 2090.0", text(guest, R.id.aed));
		assertEquals("Kenji", text(guest, R.id.firstname));
		assertEquals("Sharjah", text(guest, R.id.addr));
		pick((Spinner) guest.findViewById(R.id.countryspinn), 2);
		addcomment comment = proceed(guest, R.id.next, addcomment.class);
		discount code = proceed(comment, R.id.skipbutton, discount.class);
		confirmdisplay summary = proceed(terms(card(code)), R.id.nextagree, confirmdisplay.class);
		// The summary still lists the undiscounted 2200.0.
		assertTrue(texts(summary.getWindow().getDecorView()).contains("AED 2200.0"));
		submit(summary, R.id.next);
		waitForToast("BOOKING success");
		confirmbook done = next(summary, confirmbook.class);
		assertEquals("stay@palmbay.example", text(done, R.id.textView5));
		// After the booking only Deluxe Room keeps a free room, one of them, for those nights.
		assertEquals("{\"Deluxe Room\":\"1\"}", freeRooms(70, 72).toString());
	}

	@Test
	public void personaldataRefusesEmptyFieldsAndInvalidEmail() throws Exception {
		personaldata guest = guestDetails(reserve(80, 81));
		// One night costs 1100.0.
		assertEquals("AED 1100.0", text(guest, R.id.aed));
		submit(guest, R.id.next);
		assertEquals("All Fields Required.", ShadowToast.getTextOfLatestToast());
		typeGuest(guest, "hana@");
		submit(guest, R.id.next);
		assertEquals("Enter valid Email.", ShadowToast.getTextOfLatestToast());
		typeGuest(guest, "hana@example.com");
		// A confirmation that differs from the email is refused with the same invalid-email
		// message.
		type(guest, R.id.confirm, "hana@example.org");
		submit(guest, R.id.next);
		assertEquals("Enter valid Email.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(guest).getNextStartedActivity());
		addcomment comment = fillGuest(guest);
		assertEquals("hana@example.com", comment.getIntent().getStringExtra("mail"));
	}

	@Test
	public void commentAndPasswordScreensCheckTheirFields() throws Exception {
		// An empty name read back from storage is another String than the literal "".
		main.getSharedPreferences("UserInfo", 0).edit().putString("Username", new String("")).commit();
		addcomment comment = fillGuest(guestDetails(reserve(90, 91)));
		submit(comment, R.id.next);
		// An empty comment is refused on next.
		assertEquals("Please add Your Comment.", ShadowToast.getTextOfLatestToast());
		// Skip moves on without a comment; the comment screen stays, so it can be filled and used
		// again.
		addpassword password = proceed(comment, R.id.skipbutton, addpassword.class);
		type(comment, R.id.comment, "Quiet room");
		password = proceed(comment, R.id.next, addpassword.class);
		assertEquals("Quiet room", password.getIntent().getStringExtra("comments"));
		assertEquals("http://palmbay.example", password.getIntent().getStringExtra("website"));
		// Skipping the password sends an empty "password" extra.
		assertEquals("", proceed(password, R.id.skip, discount.class).getIntent().getStringExtra("password"));

		type(password, R.id.passfield, "pw1");
		type(password, R.id.cpassfield, "pw2");
		submit(password, R.id.next);
		// A mismatch is reported while both fields are filled; emptying one then gives the
		// empty-field message.
		assertEquals("Password do not match, please check the password.", ShadowToast.getTextOfLatestToast());
		type(password, R.id.cpassfield, "");
		submit(password, R.id.next);
		assertEquals("All Fields Required.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(password).getNextStartedActivity());
		type(password, R.id.cpassfield, "pw1");
		assertEquals("pw1", proceed(password, R.id.next, discount.class).getIntent().getStringExtra("password"));
	}

	@Test
	public void discountCardAndReservationChecks() throws Exception {
		addcomment comment = fillGuest(guestDetails(reserve(100, 101)));
		discount code = proceed(proceed(comment, R.id.skipbutton, addpassword.class), R.id.skip, discount.class);
		type(code, R.id.discountcardnum, "ROSE20");
		submit(code, R.id.next);
		// A code for another hotel is refused and the screen stays; skipping keeps the full
		// 1100.0.
		waitForToast("Discount code is not valid for this hotel.");
		assertEquals("1100.0", card(code).getIntent().getStringExtra("amount"));
		type(code, R.id.discountcardnum, "SUMMER10");
		creditdetails card = proceed(code, R.id.next, creditdetails.class);
		// SUMMER10 takes 10 percent, 1100.0 x 0.9 = 990.0, and the old amount goes along as
		// costprevious.
		assertEquals("990.0", card.getIntent().getStringExtra("amount"));
		assertEquals("1100.0", card.getIntent().getStringExtra("costprevious"));
		assertEquals(date(100) + " ", card.getIntent().getStringExtra("IN"));

		submit(card, R.id.next);
		// With nothing entered the card screen refuses locally.
		assertEquals("All Fields are Required.", ShadowToast.getTextOfLatestToast());
		type(card, R.id.cardnum, "4111111111111112");
		expiry(card, Calendar.getInstance().get(Calendar.YEAR) + 3, 2);
		submit(card, R.id.next);
		// A rejected card number and an expiry last year get the same message.
		waitForToast("Credit Card details are not valid or already expired");
		type(card, R.id.cardnum, "4111111111111111");
		expiry(card, Calendar.getInstance().get(Calendar.YEAR) - 1, 2);
		submit(card, R.id.next);
		waitForToast("Credit Card details are not valid or already expired");
		assertNull(shadowOf(card).getNextStartedActivity());
		license terms = terms(card);
		assertEquals("Check-in from 14:00, check-out by 12:00. Free cancellation as each rate states.", text(terms, R.id.txtterms));
		confirmdisplay summary = proceed(terms, R.id.nextagree, confirmdisplay.class);
		Stub.down();
		try {
			submit(summary, R.id.next);
			waitForToast("BOOKING failed");
			// A failed booking must also close its progress dialog.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			Stub.up();
		}
		// Taking the type 102 room after the summary was built makes the booking fail at the
		// server.
		take("1", "102", 1, 100, 101);
		submit(summary, R.id.next);
		waitForToast("BOOKING failed");
		assertNull(shadowOf(summary).getNextStartedActivity());

		// Back on the discount screen starts the guest form again, with the entered data as
		// extras.
		code.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent form = shadowOf(code).getNextStartedActivity();
		assertEquals("United Arab Emirates", form.getStringExtra("country"));
		assertEquals("stay@palmbay.example", form.getStringExtra("email"));
	}

	@Test
	public void guestBookingIsRecordedAndEndsOnTheHotelsContacts() throws Exception {
		confirmdisplay summary = guestSummary(110, 112);
		List<String> shown = texts(summary.getWindow().getDecorView());
		// Title and first name are expected joined without a space, and dates keep their trailing
		// space.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("MissHana Ito", "hana@example.com", "Deluxe Room", "Family Suite",
				"Standard", "2", "1", "1X100 AED", "King Size", "Yes", "Late arrival", "2300.0", date(110) + " ", date(112) + " ")));
		submit(summary, R.id.next);
		waitForToast("BOOKING success");
		assertEquals("{\"Deluxe Room\":\"1\"}", freeRooms(110, 112).toString());
		confirmbook done = next(summary, confirmbook.class);
		assertEquals("+971 4 555 0101", text(done, R.id.textView3));
		assertEquals("http://palmbay.example", text(done, R.id.TextView1));
		assertEquals(View.VISIBLE, done.findViewById(R.id.imageView3).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.imageView5).getVisibility());
		// Finishing the booking is expected to clear the global room selections.
		assertTrue(GlobalData.mylistselectio.isEmpty() && GlobalData.selectedroomname.isEmpty());
		opened.add(done);
		// Runs BrowseTest.footer with the info button on every screen this booking opened.
		for (Activity screen : opened)
			BrowseTest.footer(screen, R.id.info);
		// The password set on addpassword made an account that logs in with that email.
		assertEquals("hana@example.com", post("userLogin", "{\"userName\":\"hana@example.com\",\"userPassword\":\"pw\"}")
				.getJSONObject("user_data").getString("email"));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(done.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		// onKeyDown must consume back itself: no tracking flag is set for onBackPressed, and
		// MainActivity is started instead.
		assertEquals("back is not left to onBackPressed", 0, back.getFlags() & KeyEvent.FLAG_START_TRACKING);
		assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
	}
}
