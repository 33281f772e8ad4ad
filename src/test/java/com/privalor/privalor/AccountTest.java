/*
 * Drives the account screens end to end under Robolectric, with Stub started once for the class.
 * Each test launches MainActivity fresh, reaches the login screen through its button and follows
 * each started intent with BrowseTest.next. Steps that wait on the server are awaited by polling
 * for their toast or for the screen finishing, and results are checked in the "UserInfo"
 * preferences.
 */
package com.privalor.privalor;

import static com.privalor.privalor.BrowseTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: log in, log out, create account, forgot password, my profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Static and only incremented, so every createAccount call in a run gets a new email: a first
	 * name "Cat" on the third call gives cat3 before the domain.
	 */
	private static int accounts;

	@BeforeClass
	public static void stub() throws Exception {
		Stub.start();
	}

	private MainActivity main;

	@Before
	public void startApp() {
		// setup() takes the activity through create, start and resume, so its views and click
		// handlers exist before the test taps them.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Taps the view after forgetting earlier toasts, so that a toast the tap shows can be awaited. */
	static void submit(Activity screen, int id) {
		// Without the reset, a matching toast left by an earlier step would satisfy waitForToast
		// at once.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
	}

	static void waitForToast(String text) throws InterruptedException {
		// Only the newest toast is compared, so a later, different toast hides an earlier match
		// and the wait goes on.
		Stub.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private loginActivity loginScreen() {
		submit(main, R.id.login);
		return next(main, loginActivity.class);
	}

	/** Creates an account through the login screen's create link and returns its email. */
	private String createAccount(String first, String password) throws Exception {
		loginActivity login = loginScreen();
		login.findViewById(R.id.createAccount).performClick();
		createAccount create = next(login, createAccount.class);
		// The lower-cased name plus the counter keeps emails unique across the tests of one run.
		String email = first.toLowerCase() + (++accounts) + "@example.com";
		type(create, R.id.fname, first);
		type(create, R.id.lname, "Lee");
		type(create, R.id.email, email);
		type(create, R.id.password, password);
		type(create, R.id.mob, "0501234567");
		type(create, R.id.city, "Dubai");
		submit(create, R.id.save);
		// The create screen finishes only on a "success" answer, so this confirms the server took
		// the account.
		waitForToast("Account created.");
		assertTrue(create.isFinishing());
		return email;
	}

	private loginUser logIn(String email, String password) throws Exception {
		loginActivity login = loginScreen();
		type(login, R.id.username, email);
		type(login, R.id.password, password);
		submit(login, R.id.login);
		// The login screen finishes only when login succeeds, so that is the signal to wait for
		// before taking the next started screen.
		Stub.waitFor(() -> login.isFinishing());
		return next(login, loginUser.class);
	}

	private SharedPreferences userInfo() {
		// Mode 0 is MODE_PRIVATE; these tests read the logged-in user from this file, not from the
		// default preferences.
		return main.getSharedPreferences("UserInfo", 0);
	}

	@Test
	public void logInStoresTheUserAndWelcomesThem() throws Exception {
		String ann = createAccount("Ann", "secret1");
		String bob = createAccount("Bob", "secret2");
		loginUser welcome = logIn(bob, "secret2");
		// The welcome title is expected to be the stored first name in upper case.
		assertEquals("WELCOME BOB", ((TextView) welcome.findViewById(R.id.title)).getText().toString());
		assertEquals(bob, userInfo().getString("Usermail", ""));
		assertEquals("Dubai", userInfo().getString("Usercity", ""));
		welcome.findViewById(R.id.close).performClick();
		MainActivity back = next(welcome, MainActivity.class);
		assertEquals("WELCOME BOB", ((Button) back.findViewById(R.id.login)).getText().toString());
		// Logging in as another account must overwrite the stored user rather than keep the first.
		logIn(ann, "secret1");
		assertEquals("Ann", userInfo().getString("Username", ""));
	}

	@Test
	public void logInRefusesWrongPasswordAndEmptyFields() throws Exception {
		String ann = createAccount("Ann", "secret1");
		loginActivity login = loginScreen();
		type(login, R.id.username, ann);
		type(login, R.id.password, "wrong");
		submit(login, R.id.login);
		waitForToast("Account does not exists.");
		// A refused login keeps the screen open.
		assertFalse(login.isFinishing());
		type(login, R.id.password, "");
		submit(login, R.id.login);
		// The empty-field check happens locally, so its toast is already the latest without
		// waiting.
		assertEquals("All Fields Required.", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt may have stored a user id.
		assertEquals("", userInfo().getString("UserId", ""));
	}

	@Test
	public void logOutEmptiesTheUserAndShowsTheLoginIconAgain() throws Exception {
		loginUser welcome = logIn(createAccount("Cat", "pw"), "pw");
		welcome.findViewById(R.id.logout).performClick();
		// Logout is expected to clear every key of UserInfo, not just the id.
		assertTrue(userInfo().getAll().isEmpty());
		MainActivity back = next(welcome, MainActivity.class);
		Button login = (Button) back.findViewById(R.id.login);
		// Robolectric records which resource a drawable came from, so the icon is compared by its
		// resource id.
		assertEquals(R.drawable.loginicon, shadowOf(login.getBackground()).getCreatedFromResId());
		assertEquals("LOGIN", login.getText().toString());
	}

	@Test
	public void createAccountRefusesTakenEmailEmptyFieldAndInvalidEmail() throws Exception {
		String taken = createAccount("Dan", "pw");
		loginActivity login = loginScreen();
		login.findViewById(R.id.createAccount).performClick();
		createAccount create = next(login, createAccount.class);
		submit(create, R.id.save);
		// With every field empty, the empty check is expected to win over the email check.
		assertEquals("All Fields Required.", ShadowToast.getTextOfLatestToast());
		type(create, R.id.fname, "Dan");
		type(create, R.id.lname, "Roe");
		type(create, R.id.email, "not-an-email");
		type(create, R.id.password, "pw2");
		type(create, R.id.mob, "0507654321");
		type(create, R.id.city, "Abu Dhabi");
		submit(create, R.id.save);
		assertEquals("Enter valid Email.", ShadowToast.getTextOfLatestToast());
		// A valid but used email passes the local checks; the refusal comes from the server, so
		// the screen stays open.
		type(create, R.id.email, taken);
		submit(create, R.id.save);
		waitForToast("This email is already registered.");
		assertFalse(create.isFinishing());
	}

	@Test
	public void forgotPasswordAnswersKnownAndUnknownEmails() throws Exception {
		String known = createAccount("Eve", "pw");
		loginActivity login = loginScreen();
		login.findViewById(R.id.forgot).performClick();
		forgotpassword forgot = next(login, forgotpassword.class);
		type(forgot, R.id.email, known);
		submit(forgot, R.id.next);
		waitForToast("A new password has been sent to your email.");
		type(forgot, R.id.email, "nobody@example.com");
		submit(forgot, R.id.next);
		waitForToast("No account with this email.");
	}

	private myProfile profile(loginUser welcome) throws Exception {
		welcome.findViewById(R.id.profile).performClick();
		myProfile profile = next(welcome, myProfile.class);
		Spinner countries = (Spinner) profile.findViewById(R.id.countryspinn);
		// The country list reaches the spinner later, so the profile is usable only once the
		// spinner has an adapter.
		Stub.waitFor(() -> countries.getAdapter() != null);
		return profile;
	}

	@Test
	public void myProfileShowsAndSavesTheAccount() throws Exception {
		String email = createAccount("Fay", "pw");
		myProfile profile = profile(logIn(email, "pw"));
		assertEquals("Fay", ((EditText) profile.findViewById(R.id.fname)).getText().toString());
		assertEquals(email, ((EditText) profile.findViewById(R.id.email)).getText().toString());
		Spinner countries = (Spinner) profile.findViewById(R.id.countryspinn);
		// Four countries are expected, and position 1 is the one the later asserts read back as
		// the stored country.
		assertEquals(4, countries.getAdapter().getCount());
		countries.setSelection(1);
		type(profile, R.id.lname, "Moss");
		type(profile, R.id.addr, "London");
		submit(profile, R.id.save);
		waitForToast("Successfully Updated.");
		// Saving is expected to update UserInfo too, so later screens see the edited values.
		assertEquals("Moss", userInfo().getString("Userlast", ""));
		assertEquals("United Kingdom", userInfo().getString("Usercountry", ""));

		profile = profile(logIn(email, "pw"));
		assertEquals("London", ((EditText) profile.findViewById(R.id.addr)).getText().toString());
		assertEquals("United Kingdom", ((Spinner) profile.findViewById(R.id.countryspinn)).getSelectedItem());

		// Saved with no stored last name, before the country list has loaded.
		loginUser welcome = logIn(email, "pw");
		// Blanks the stored last name so the profile opens with that field empty, to be filled
		// before saving.
		userInfo().edit().putString("Userlast", "").commit();
		PausedExecutorService tasks = new PausedExecutorService();
		// Holds the profile screen's background tasks, so Save is tapped before its country list
		// has loaded; runAll then lets them run.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		welcome.findViewById(R.id.profile).performClick();
		profile = next(welcome, myProfile.class);
		type(profile, R.id.lname, "Ng");
		submit(profile, R.id.save);
		tasks.runAll();
		waitForToast("Successfully Updated.");
		assertEquals("Ng", userInfo().getString("Userlast", ""));
		// The country stays the one saved earlier even though the spinner had no list when Save
		// was tapped.
		assertEquals("United Kingdom", userInfo().getString("Usercountry", ""));
	}

	@Test
	public void myProfileRefusesInvalidEmailAndEmptyField() throws Exception {
		myProfile profile = profile(logIn(createAccount("Gus", "pw"), "pw"));
		type(profile, R.id.email, "gus@");
		submit(profile, R.id.save);
		assertEquals("Enter valid Email.", ShadowToast.getTextOfLatestToast());
		type(profile, R.id.mob, "");
		submit(profile, R.id.save);
		assertEquals("All Fields Required.", ShadowToast.getTextOfLatestToast());
		// Both refusals happen locally and start no other screen.
		assertNull(shadowOf(profile).getNextStartedActivity());
	}
}
