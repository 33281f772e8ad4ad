package com.privalor.privalor;

import static com.privalor.privalor.AccountTest.submit;
import static com.privalor.privalor.AccountTest.type;
import static com.privalor.privalor.AccountTest.waitForToast;
import static com.privalor.privalor.BrowseTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Stub.waitFor(() -> main.getSharedPreferences(main.getPackageName() + "_preferences", 0).contains("hotelnames"));
	}

	static void pick(Spinner spinner, int position) throws InterruptedException {
		spinner.setSelection(position);
		Stub.waitFor(() -> spinner.getSelectedItemPosition() == position);
	}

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
		Stub.waitFor(() -> shadowOf(book.getApplication()).peekNextStartedActivity() != null);
		AvailableActivity rooms = next(book, AvailableActivity.class);
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.availablelvExp);
		Stub.waitFor(() -> list.getExpandableListAdapter() != null);
		return rooms;
	}

	/** Opens the rate dialog of a room type, picks a count on one rate and confirms with Done. */
	static View chooseRooms(AvailableActivity rooms, int group, int rate, int count) throws Exception {
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.availablelvExp);
		View row = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		row.findViewById(R.id.popupbutton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pick(views(dialog.findViewById(R.id.textcost), Spinner.class).get(rate), count);
		dialog.findViewById(R.id.donebutton).performClick();
		return list.getExpandableListAdapter().getChildView(group, 0, true, row, list);
	}

	@Test
	public void scratch() throws Exception {
		AvailableActivity rooms = available(0, 10, 12, 2, 1);
		chooseRooms(rooms, 0, 0, 2);
		chooseRooms(rooms, 1, 0, 1);
		rooms.findViewById(R.id.booknow).performClick();
		yourreserve reserve = next(rooms, yourreserve.class);
		shadowOf(Looper.getMainLooper()).idle();
		List<Spinner> spinners = views(reserve.findViewById(R.id.linear), Spinner.class);
		pick(spinners.get(0), 2);
		views(reserve.findViewById(R.id.linear), android.widget.CheckBox.class).get(0).performClick();
		pick(spinners.get(1), 0);
		views(reserve.findViewById(R.id.linear), android.widget.Switch.class).get(0).setChecked(true);
		System.out.println("DBG total=" + ((TextView) reserve.findViewById(R.id.aed)).getText());
		reserve.findViewById(R.id.next).performClick();
		personaldata guest = next(reserve, personaldata.class);
		Spinner countries = (Spinner) guest.findViewById(R.id.countryspinn);
		Stub.waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
		pick(countries, 0);
		pick((Spinner) guest.findViewById(R.id.namettl), 1);
		type(guest, R.id.firstname, "Hana");
		type(guest, R.id.lastname, "Ito");
		type(guest, R.id.email, "hana@example.com");
		type(guest, R.id.confirm, "hana@example.com");
		type(guest, R.id.addr, "Dubai");
		type(guest, R.id.mob, "0501112222");
		guest.findViewById(R.id.next).performClick();
		addcomment comment = next(guest, addcomment.class);
		type(comment, R.id.comment, "Late arrival");
		comment.findViewById(R.id.next).performClick();
		addpassword password = next(comment, addpassword.class);
		type(password, R.id.passfield, "pw");
		type(password, R.id.cpassfield, "pw");
		password.findViewById(R.id.next).performClick();
		discount code = next(password, discount.class);
		type(code, R.id.discountcardnum, "SUMMER10");
		code.findViewById(R.id.next).performClick();
		Stub.waitFor(() -> shadowOf(code.getApplication()).peekNextStartedActivity() != null);
		creditdetails card = next(code, creditdetails.class);
		System.out.println("DBG card " + card.getIntent().getExtras());
		type(card, R.id.cardnum, "4111111111111111");
		card.findViewById(R.id.et_datePicker).performClick();
		DatePickerDialog expiry = (DatePickerDialog) ShadowDialog.getLatestDialog();
		expiry.updateDate(2030, 2, 1);
		expiry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		card.findViewById(R.id.next).performClick();
		Stub.waitFor(() -> shadowOf(card.getApplication()).peekNextStartedActivity() != null);
		license terms = next(card, license.class);
		Stub.waitFor(() -> ((TextView) terms.findViewById(R.id.txtterms)).getText().length() > 0);
		terms.findViewById(R.id.nextagree).performClick();
		confirmdisplay confirm = next(terms, confirmdisplay.class);
		shadowOf(Looper.getMainLooper()).idle();
		for (TextView t : views(confirm.getWindow().getDecorView(), TextView.class)) System.out.println("DBG confirm " + t.getText());
		org.robolectric.shadows.ShadowLog.stream = System.out;
		confirm.findViewById(R.id.next).performClick();
		Stub.waitFor(() -> shadowOf(confirm.getApplication()).peekNextStartedActivity() != null);
		System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast());
		confirmbook done = next(confirm, confirmbook.class);
		for (TextView t : views(done.getWindow().getDecorView(), TextView.class)) System.out.println("DBG done " + t.getText());
	}
}
