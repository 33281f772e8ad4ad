/*
 * Builds a booking summary screen from the room and extra-service choices that earlier screens
 * left in GlobalData lists. The user picks bed, smoking and extra options for each room, the
 * screen keeps a running price, and the result goes to the personaldata screen. onCreate sums the
 * base costs into sum3, starts a POST for hotel details whose reply fills fields that later go
 * into the outgoing Bundle, then loops over the selected rooms and adds views to the linear
 * container. Each additional gets one slot in valuesadd and in GlobalData.arrSpinnerValues,
 * indexed by its view's tag taken from spinerposition. Listeners write their slot and recompute
 * the shown total as sum3 plus all slots. The back key clears the shared selection lists and
 * restarts booknow in a new task.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.preferences.Preference;
import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class yourreserve extends Activity {
	/**
	 * Static because the static GET method reads it as the hotelId it posts; it is set from the
	 * "name" extra before the details task starts.
	 */
	static String ids;
	TextView chekindate;
	TextView chekoutdate;
	/**
	 * Comma-separated entries of the form id:count from the "strAvailIds" extra, split by the
	 * proceed handler; it stays null when the screen starts without extras.
	 */
	String strAvailIds;
	List<Map<String, String>> employeeList1;
	LinearLayout listView;
	private Preference prefference;

	/**
	 * Flat list of every additional name across all rooms, collected from GlobalData.selectedadd
	 * in onCreate.
	 */
	ArrayList<String> alladd = new ArrayList<String>();

	int l = 0;
	int m = 0;

	/**
	 * Index of the next additional; each additional takes exactly one value, which becomes the tag
	 * indexing both valuesadd and GlobalData.arrSpinnerValues.
	 */
	int spinerposition;

	String in;
	String out;
	String additional, addval, additional1;
	public int cust;
	public int roo, typ;

	String[] optionavailability;
	ImageLoader imageLoader;
	Typeface fontnormal;
	Typeface font;
	TextView previousval;
	int roomid;
	String roomID;
	String DD;

	TextView tv;
	EditText txtLastname;
	String roomimage;
	EditText gust;
	String getName, getcost;

	String newcosttotal;
	String totalwithoutdis;
	String getmax;
	CheckBox agree;
	EditText gustname;
	EditText address, confirm, emailval, phone;
	String addname;
	String label, typeid, logo, audlt, child, mailval, confirmmail,
			phoneval, newtotalcost;
	CheckBox bed1, bed2;
	ImageView im;
	Button myButton;
	Button button1;
	Button button2;
	CheckBox breakfastt;
	Button hide, book;
	View.OnClickListener listener1 = null;
	View.OnClickListener listener2 = null;
	String[] countarr;
	TextView serv;
	Button nextbutton;

	Object aa;

	String smokeval, smokestr;
	int s;
	Float totalcostadded;

	/**
	 * Base total, the sum of GlobalData.mylistadd; every listener adds the current additional
	 * amounts to it to get the shown total.
	 */
	Float sum3;
	String newob, nameadd, newobss1, newobss2, newobss3;
	Float productadd;
	int selected_item_position;
	/**
	 * One price slot per additional, added as 0.0 in onCreate and overwritten with count times
	 * cost by the checkbox and spinner listeners.
	 */
	ArrayList<Float> valuesadd = new ArrayList<Float>();

	String counting;
	ArrayList<String> dataValues = new ArrayList<String>();
	TextView number;
	TextView breakfast;
	TextView trns;
	CheckBox tran1, tran2;
	/**
	 * One "Yes"/"No" entry per room that built its views, indexed by the Switch id; the same list
	 * object is stored in GlobalData.selectedsmokepref, so later toggles show there too.
	 */
	final ArrayList<String> smokevalue = new ArrayList<String>();

	private ArrayList<String> worldlist;
	private ArrayList<String> worldlist1;
	private String[] states;
	private String[] states1;
	private String[] bedpref1;
	TextView total;
	TextView dates;
	TextView dates1;
	TextView tax;
	TextView totalcost;
	TextView details;
	TextView aedd;
	TextView adtional1;
	TextView bedprf;
	TextView first;
	Button edit;
	Spinner count, titlename;
	Spinner spinner1, countryspinner, spinneradd;

	ExpandableListAdapter listAdapter;
	String uniName, namePeople;
	ListView expListView;
	ListView faclity;
	List<String> listDataHeader;
	List<String> listDataChild;
	/**
	 * Endpoints posted to with a JSON body: serverUrl by HttpAsyncTask for hotel details,
	 * countryUrl by HttpAsyncTask2.
	 */
	private String serverUrl = GlobalData.hotelDetailsUrl;
	private String serverUrl2 = GlobalData.BASEURL + "addBooking";
	private String countryUrl = GlobalData.BASEURL + "getCountries";
	ImageView titleim;
	ImageView IMV;
	private TextView switchStatus;
	Switch smoke;
	String selected_item;
	private Boolean emailExist = false;
	String email, phonenbr, WEBSITE;
	String youtube, facebook, instagram;

	String idadd;

	String namefirst;
	String lastname;

	/**
	 * Runs in four stages: the base total from GlobalData.mylistadd, the proceed handler, reading
	 * extras and starting both network tasks, then one block of views per selected room with its
	 * additionals. The GlobalData lists read here are parallel and indexed by room, so each must
	 * hold at least as many entries as GlobalData.mylistselectio, or get(m) throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yourreserve);
		System.out.println("Step-1");
		View footer = findViewById(R.id.fDashbook);
		ImageButton infoButton = (ImageButton)footer.findViewById(R.id.info);
		System.out.println("Step-2");
		fontnormal = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
		font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		System.out.println("Step-3");
		infoButton.setBackgroundResource(R.drawable.infobook);
		listView = (LinearLayout) findViewById(R.id.linear);
		System.out.println("Step-4");
		totalcost = (TextView) findViewById(R.id.aed);
		System.out.println("Step-5");
		nextbutton = (Button) findViewById(R.id.next);
		titleim = (ImageView) findViewById(R.id.icon);
		Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		nextbutton.setTypeface(font);
		nextbutton.setText(" PROCEED    ");
		nextbutton.setTextColor(Color.WHITE);
		System.out.println("Step-6");

		dataValues = new ArrayList<String>();

		nextbutton.setGravity(Gravity.CENTER_HORIZONTAL);
		System.out.println("Step-7");
		book = (Button) findViewById(R.id.booknow);
		titlename = (Spinner) findViewById(R.id.namettl);
		imageLoader = new ImageLoader(yourreserve.this);
		System.out.println("Step-8");
		// costselected1 is the same list object as GlobalData.mylistadd, so remove deletes the
		// first "0.0" string from the shared list itself; only one such entry goes, and any others
		// stay and add nothing to the sum.
		ArrayList<String> costselected1 = GlobalData.mylistadd;
		costselected1.remove("0.0");
		System.out.println("Step-9");
		sum3 = 0.0f;
		// Float.valueOf throws NumberFormatException for any entry that is not a number; for
		// example, entries "300.0" and "250.5" give sum3 = 550.5, shown as "550.5".
		for (int i = 0; i < GlobalData.mylistadd.size(); i++) {
			sum3 += Float.valueOf(GlobalData.mylistadd.get(i));
			System.out.println("Step-10");
		}
		System.out.println("Step-11");
		String sumvalue = String.valueOf(sum3);
		totalcost.setText(sumvalue);
		System.out.println("Step-12");
		nextbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				System.out.println("Step-13");
				// Login is read from the "UserInfo" preferences file: an empty or missing UserId
				// means a guest, and only then is the shown total passed on unchanged.
				SharedPreferences settings = getSharedPreferences("UserInfo",
						MODE_PRIVATE);
				String username = settings.getString("UserId", "").toString();

				// newcosttotal is the shown total, which the additional listeners keep current;
				// totalwithoutdis keeps that undiscounted figure for the costprevious key.
				newcosttotal = totalcost.getText().toString();
				System.out.println("costtotal" + newcosttotal);
				totalwithoutdis = newcosttotal;
				System.out.println("Step-14");
				if ("".equals(username)) {
					totalcost.setText(newcosttotal);
					System.out.println("Step-15");
					newtotalcost = totalcost.getText().toString();
					System.out.println("Step-16");
				} else {
					// Logged in users get a 5% discount
					System.out.println("Step-17");
					// Example: a shown total of "1000.0" gives 1000 * 0.05 = 50 and an amount of
					// "950.0". parseDouble throws if the shown text is not a number.
					double totalval = Double.parseDouble(newcosttotal);
					double discountcost = totalval * 0.05;
					double totalcostreduced = totalval - discountcost;
					System.out.println("Step-18");
					newtotalcost = String.valueOf(totalcostreduced);
					System.out.println("Step-19");
					Toast.makeText(getApplicationContext(),
							"You got 5% discount, Since you are logged in.",
							Toast.LENGTH_SHORT).show();
				}
				Bundle bund = new Bundle();
				String test = "1:2";
				String str[] = { test };
				System.out.println("Step-20");
				// Only entries 0 to length-2 are read, so the last comma-separated entry never
				// reaches idrooms or roomCount; "12:1,15:2,7:1" yields idrooms "12,15" and
				// roomCount "1,2". split drops trailing empty strings, so "12:1,15:2," yields just
				// "12" and "1". Each entry read needs a colon, or str1[1] throws.
				String idAvailables[] = strAvailIds.split(",");
				String idrooms = "";
				String roomCount = "";
				System.out.println("Step-21");
				for (int i = 0; i < idAvailables.length - 1; i++) {
					System.out.println("Step-22");
					String str1[] = idAvailables[i].split(":");
					if (str1.length > 0) {
						// The entry at length-2 is the last one read, so it is written without a
						// trailing comma.
						if (i == (idAvailables.length - 2)) {
							System.out.println("Step-23");
							idrooms += str1[0];
							roomCount += str1[1];
							System.out.println("Step-24 = " + idrooms + ", "
									+ roomCount);
						} else {
							System.out.println("Step-25");
							idrooms += str1[0] + ",";
							roomCount += str1[1] + ",";
							System.out.println("Step-26");
						}
					}
				}
				System.out.println("Step-27");

				// The email, phone, social and website fields come from HttpAsyncTask; they stay
				// null if the user proceeds before that reply arrives or if its parsing threw.
				bund.putString("name", ids);
				bund.putInt("type", 0);
				bund.putString("roomid", idrooms);
				bund.putString("roomcount", roomCount);
				bund.putString("IN", in);
				System.out.println("Step-27");
				bund.putString("out", out);

				// checkin and checkout carry the fixed strings "1" and "2"; the real dates travel
				// under "IN" and "out".
				bund.putString("checkin", "1");
				bund.putString("checkout", "2");
				bund.putString("logo", logo);
				System.out.println("Step-29");
				bund.putString("audlt", audlt);
				bund.putString("child", child);
				System.out.println("Step-30");
				bund.putString("amount", newtotalcost);
				bund.putString("email", email);
				bund.putString("phone", phonenbr);
				bund.putString("youtube", youtube);
				bund.putString("facebook", facebook);
				System.out.println("Step-31");
				bund.putString("instagram", instagram);
				bund.putString("website", WEBSITE);
				bund.putString("costprevious", totalwithoutdis);
				System.out.println("Step-32");
				// Everything personaldata receives travels in this Bundle, with all prices as
				// strings.
				Intent preview = new Intent(yourreserve.this,
						personaldata.class);
				preview.putExtras(bund);
				startActivity(preview);
				System.out.println("Step-33");
			}
		});
		System.out.println("XXX-1");
		Bundle extras = getIntent().getExtras();
		System.out.println("XXX-2");
		// Without extras no field here is set and no request starts; strAvailIds stays null, so
		// the proceed handler's split throws.
		if (extras != null) {
			System.out.println("XXX-3");
			ids = extras.getString("name");
			cust = extras.getInt("cus");
			strAvailIds = extras.getString("strAvailIds");
			typ = extras.getInt("type");
			roomid = extras.getInt("roomid");
			logo = extras.getString("logo");
			System.out.println("XXX-4");

			// Guest counts come from GlobalData rather than the extras; they are shown in each
			// room's guest line and sent on by the proceed handler.
			audlt = GlobalData.audlt;
			child = GlobalData.child;

			in = extras.getString("IN");
			out = extras.getString("out");
			logo = extras.getString("logo");

			String date = in + "to";
			System.out.println("XXX-5");
			// ids must be set before this call, because GET reads the static field on the
			// background thread.
			new HttpAsyncTask().execute(serverUrl);
			System.out.println("XXX-6");
			chekindate = (TextView) findViewById(R.id.textView2);
			chekoutdate = (TextView) findViewById(R.id.textView3);

			chekindate.setText(in);
			chekoutdate.setText(out);
			chekindate.setTypeface(fontnormal);
			chekoutdate.setTypeface(fontnormal);
			System.out.println("XXX-7");
			// Posts an empty JSON object to countryUrl.
			new HttpAsyncTask2().execute(countryUrl);
		}

		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		System.out.println("XXX-8");
		// logo is null here when the screen started without extras.
		imgLoader.DisplayImage(logo, titleim);

		ArrayList<String> idAvailables = GlobalData.mylistselectio;
		// These lists are parallel to mylistselectio: index m gives the image, name and selection
		// string of the same room.
		ArrayList<String> roomimageselected = GlobalData.selectedroomimage;
		ArrayList<String> roomnameselected = GlobalData.selectedroomname;

		System.out.println("XXX-9");

		ArrayList<String> aditionalnames = GlobalData.aditionalnames;
		/** aditional max **/
		ArrayList<ArrayList> aditionalMX = GlobalData.selectedaddmax;
		/** aditional cost **/
		ArrayList<ArrayList> aditionalRT = GlobalData.selectedaddcost;

		/** aditional value **/
		ArrayList<ArrayList> aditionalname = GlobalData.selectedadd;
		/** aditional ID **/
		ArrayList<ArrayList> aditionalid = GlobalData.selectedaddid;
		System.out.println("XXX-10");

		for (int i = 0; i < aditionalname.size(); i++) {
			ArrayList<String> newvalst = new ArrayList<String>();
			newvalst = aditionalname.get(i);
			for (int u = 0; u < newvalst.size(); u++) {
				String val1 = newvalst.get(u);
				alladd.add(val1);
			}
		}
		System.out.println("XXX-11");
		ArrayList<ArrayList> selectedbedids = GlobalData.selectedbedids;
		ArrayList<ArrayList> bedname = GlobalData.selectedbedname;
		ArrayList<ArrayList> bedvaluesfinal = new ArrayList<ArrayList>(
				idAvailables.size());
		ArrayList<String> bednamessplit = new ArrayList<String>();
		System.out.println("XXX-12 = " + idAvailables.size());
		spinerposition = 0;
		// arrSpinnerValues is refilled below with one "0X<cost>" entry per additional, in
		// spinerposition order.
		GlobalData.arrSpinnerValues.clear();
		// The lists this screen builds start empty, so a recreated screen does not add its rooms
		// and additionals twice.
		for (ArrayList<?> built : new ArrayList<?>[] { GlobalData.selectedpref, GlobalData.aditionalid,
				GlobalData.aditionalname, GlobalData.allvalue, GlobalData.allnameadd, GlobalData.allnameid,
				GlobalData.selectedadditional, GlobalData.allval, GlobalData.allvalname, GlobalData.aditionallength })
			built.clear();
		// flag and spinnerCount (three per room) steer the spinner listeners. While flag is 0 and
		// a tag is below spinnerCount, only the chosen count is stored. The first time tag
		// spinnerCount-1 reports, flag becomes 1; for example, two rooms give spinnerCount 6, so
		// tag 5 flips it.
		GlobalData.flag = 0;
		GlobalData.spinnerCount = (idAvailables.size() * 3);
		System.out.println("XXX-13 = " + idAvailables.size());

		for (int m = 0; m < idAvailables.size(); m++) {

			System.out.println("XXX-14 = " + bedname.get(m));

			s = m;

			// The bed name list is changed in place inside GlobalData, so "No preference" is
			// appended once and later passes find it already there.
			ArrayList<String> bedpref = bedname.get(m);
			if (!bedpref.contains("No preference"))
				bedpref.add("No preference");

			// al2 and idlist are per room and keep growing across all comma-separated parts of
			// that room's entry.
			List<String> al2 = new ArrayList<String>();
			ArrayList<String> idlist = new ArrayList<String>();

			ArrayList<String> aditionalnameselect = new ArrayList<String>();

			System.out.println("XXX-15");
			String roomimage = roomimageselected.get(m);
			String newob = roomnameselected.get(m);
			// Each part is split on ":" and must contain a colon, since str1[1] is read directly.
			// A part whose second field is "0" builds no room name, image, guest field or count
			// line, but its additionals are still laid out.
			String[] splitedValue = idAvailables.get(m).split(",");
			System.out.println("XXX-16");

			ArrayList<String> selectedadditionalname = new ArrayList<String>();

			for (int j = 0; j < splitedValue.length; j++) {
				// The outer split already removed every comma, so this split always yields one
				// element and the branch is always taken.
				String[] splitedValue1 = splitedValue[j].split(",");
				if (splitedValue1.length == 1) {
					System.out.println("XXX-17");
					String str1[] = splitedValue1[0].split(":");

					if (str1.length > 0) {
						System.out.println("XXX-18");
						splitedValue[j] = str1[0];
						String roomcount = "";
						// With a colon present, roomcount is the text before it, shown
						// right-aligned in the cost line.
						if (str1.length > 1) {
							roomcount = str1[0];
							System.out.println("XXX-19");
						}

						roomID = str1[1].trim();
						if (!str1[1].trim().equals("0")) {

							String ratidcomesfromlayout = str1[1].trim();
							System.out.println("XXX-20");
							// Get the Display Value
							DisplayMetrics dm = new DisplayMetrics();
							getWindowManager().getDefaultDisplay()
									.getMetrics(dm);
							System.out.println("XXX-21");
							int maxWidth = dm.widthPixels;
							// Image height is the screen width minus a quarter of the screen
							// height; a 1080x1920 display gives a 1080-wide image 1080 - 480 = 600
							// pixels tall.
							int maxHight = dm.widthPixels
									- dm.heightPixels / 4;
							IMV = new ImageView(this);

							imageLoader = new ImageLoader(this);
							imageLoader.DisplayImage(roomimage, IMV);
							IMV.setScaleType(ImageView.ScaleType.FIT_XY);
							System.out.println("XXX-22");
							IMV.setLayoutParams(new ViewGroup.LayoutParams(
									maxWidth, maxHight));
							IMV.setPadding(0, 0, 10, 20);

							// Guest field height is a sixteenth of the screen height, for example
							// 1920 / 16 = 120 pixels.
							int maxHight1 = dm.heightPixels / 16;
							System.out.println("XXX-23");

							gust = new EditText(yourreserve.this);
							gust.setBackgroundResource(R.drawable.textfield);
							gust.setHint("Full Guest Name");
							gust.setTextColor(Color.parseColor("#808080"));
							gust.setHeight(maxHight1);

							gust.setTypeface(fontnormal);

							RelativeLayout ll = new RelativeLayout(this);
							System.out.println("XXX-24");

							RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
							lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

							RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
							params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

							ll.setPadding(0, 2, 2, 8);

							TextView product = new TextView(
									yourreserve.this);
							product.setTextColor(Color.BLACK);

							product.setTypeface(Typeface.DEFAULT_BOLD);
							product.setPadding(8, 15, 8, 15);
							product.setText(newob);
							product.setTypeface(font);

							TextView counting = new TextView(
									yourreserve.this);
							TextView cost = new TextView(yourreserve.this);
							cost.setTextColor(Color.parseColor("#737373"));

							TextView breakfast = new TextView(
									yourreserve.this);
							number = new TextView(yourreserve.this);
							bedprf = new TextView(yourreserve.this);
							bedprf.setTypeface(font);
							bedprf.setTextColor(Color.parseColor("#737373"));
							bedprf.setPadding(0, 10, 10, 20);
							bedprf.setText("Bed Preference");

							ArrayList<String> aditionalnamesSpinner = new ArrayList<String>();
							states = getResources().getStringArray(
									R.array.adults);
							spinner1 = new Spinner(yourreserve.this);
							spinner1.setPadding(0, 0, 10, 20);
							// The tag holds room index m, so the listener knows which slot of
							// GlobalData.selectedpref to write.
							spinner1.setTag(s);
							// One default per built room; the listener writes index m, which lines
							// up only while every earlier room also added its entry here.
							GlobalData.selectedpref.add("No Preference");
							SharedPreferences prefs1 = PreferenceManager
									.getDefaultSharedPreferences(this);
							int width1 = Integer.parseInt(prefs1.getString(
									"screenWidth", "0"));
							int heigth1 = Integer.parseInt(prefs1
									.getString("screenheight", "0"));
							GridLayout.LayoutParams parameterno = new GridLayout.LayoutParams();

							LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									100);

							spinner1.setLayoutParams(layoutParams1);
							spinner1.setBackgroundResource(R.drawable.back1);
							ArrayAdapter<String> bedadapter = new ArrayAdapter<String>(
									this,
									android.R.layout.simple_spinner_item,
									bedpref);
							bedadapter
									.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

							spinner1.setAdapter(bedadapter);

							// Starts on the "No preference" entry appended above; the spinner
							// reports this initial selection through onItemSelected once laid out,
							// so selectedpref receives that entry's own text.
							spinner1.setSelection(bedadapter
									.getPosition("No preference"));

							spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// Find the selected ID by getting Tag Value
									int idvalues = (Integer) parent.getTag();
									TextView tv = (TextView) parent
											.getSelectedView();
									tv.setTextColor(Color
											.parseColor("#999999"));
									String bedprefered = parent
											.getSelectedItem().toString();
									parent.setSelection(position);
									GlobalData.selectedpref.set(idvalues,
											bedprefered);
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
									System.out.println("XXX-25");
								}
							});

							breakfastt = new CheckBox(yourreserve.this);
							bed1 = new CheckBox(yourreserve.this);
							bed2 = new CheckBox(yourreserve.this);
							trns = new TextView(yourreserve.this);
							tran1 = new CheckBox(yourreserve.this);
							tran2 = new CheckBox(yourreserve.this);

							// SMOKING OPTION SET HERE

							smoke = new Switch(yourreserve.this);
							// The Switch id is the room index, used by the listener as the index
							// into smokevalue; the "No" added just below is the entry it
							// overwrites.
							smoke.setId(m);
							smoke.setText("Smoking? ");
							smokestr = "FALSE";
							smokeval = "No";
							smokevalue.add(smokeval);
							smoke.setChecked(false);
							smoke.setTextOff("NO");
							smoke.setTextOn("YES");
							smoke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									if (buttonView.isChecked()) {
										int idval = buttonView.getId();
										smokestr = "TRUE";
										smokeval = "Yes";
										smokevalue.set(idval, smokeval);
									} else {
										int idval = buttonView.getId();
										smokestr = "FALSE";
										smokeval = "No";
										smokevalue.set(idval, smokeval);
									}
								}
							});
							// The same list is assigned on every pass, so
							// GlobalData.selectedsmokepref reflects each toggle.
							GlobalData.selectedsmokepref = smokevalue;
							cost.setPadding(0, 2, 2, 2);
							cost.setId(455);
							counting.setId(999);
							counting.setTypeface(fontnormal);
							gust.setPadding(10, 10, 15, 10);
							number.setPadding(0, 20, 0, 20);
							breakfast.setPadding(0, 0, 0, 20);
							trns.setPadding(0, 10, 0, 20);
							breakfastt.setPadding(0, 0, 0, 20);
							smoke.setPadding(0, 0, 0, 20);
							number.setText(audlt + " adult ," + child
									+ " child(Upto 12 years of age)");
							number.setTextColor(Color.parseColor("#737373"));
							breakfast.setText("Breakfast");
							breakfast.setTextColor(Color
									.parseColor("#737373"));
							breakfastt
									.setText("Breakfast costs AED 75 per person per night");
							breakfastt.setGravity(Gravity.LEFT);
							breakfastt.setTypeface(fontnormal);
							trns.setTypeface(font);
							number.setTypeface(fontnormal);
							cost.setText(roomcount);
							cost.setTypeface(font);
							breakfast.setTypeface(font);
							ArrayList<String> aditionalnamesSpinner1 = new ArrayList<String>();
							states = getResources().getStringArray(
									R.array.adults);
							Spinner spinner = new Spinner(yourreserve.this);
							spinner.setPadding(0, 0, 10, 20);
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(this);
							int width = Integer.parseInt(prefs.getString(
									"screenWidth", "0"));
							int heigth = Integer.parseInt(prefs.getString(
									"screenheight", "0"));
							GridLayout.LayoutParams parameters = new GridLayout.LayoutParams();

							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									100);

							spinner.setLayoutParams(layoutParams);
							spinner.setBackgroundResource(R.drawable.back1);
							ArrayAdapter<String> cadapter = new ArrayAdapter<String>(
									this,
									android.R.layout.simple_spinner_item,
									states);
							cadapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

							spinner.setAdapter(cadapter);
							bed1.setTypeface(fontnormal);
							bed2.setTypeface(fontnormal);
							bed1.setText("King size bed");
							bed2.setText("Twin bed");
							trns.setText("Transport");
							tran1.setTypeface(fontnormal);
							tran2.setTypeface(fontnormal);
							smoke.setTypeface(fontnormal);
							smoke.setTextColor(Color.parseColor("#737373"));
							smoke.setPadding(0, 20, 10, 20);
							tran1.setText("Airport to Hotel:To and Fro costs AED 250");
							tran2.setText("Chauffeur available at the cost AED 500/day");
							// The order of these addView calls sets the top-to-bottom order: room
							// name, image, count line, guest name, guest counts.
							ll.addView(counting, lay);
							ll.addView(cost, params2);
							listView.addView(product);
							listView.addView(IMV);
							listView.addView(ll);
							listView.addView(gust);
							listView.addView(number);
						}
					}
				}

				// Additionals of this room
				ArrayList<String> splitedadd = aditionalname.get(m);
				ArrayList<String> splitedaddcost = aditionalRT.get(m);
				ArrayList<String> splitedaddmax = aditionalMX.get(m);
				ArrayList<String> splitedaddid = aditionalid.get(m);
				GlobalData.aditionalid.add(splitedaddid);
				GlobalData.aditionalname.add(splitedadd);
				// al2 and idlist drop repeated names and ids, but get(f) below reads the raw name,
				// cost and max lists at the same index, so positions line up only when the raw
				// lists have no repeats.
				for (int k = 0; k < splitedadd.size(); k++) {
					String f1 = splitedadd.get(k);
					if (!al2.contains(f1)) {
						al2.add(f1);
					}
				}

				for (int k = 0; k < splitedaddid.size(); k++) {
					String f1 = splitedaddid.get(k);
					if (!idlist.contains(f1)) {
						idlist.add(f1);
					}
				}
				GlobalData.allvalue.add(idlist);

				ArrayList<String> addvalues = new ArrayList<String>();
				ArrayList<String> addvaluesname = new ArrayList<String>();

				// Each additional adds one 0.0 slot to valuesadd and one "0X<cost>" entry to
				// arrSpinnerValues. Exactly one branch below then advances spinerposition, which
				// keeps both lists indexed by the same tag.
				for (int f = 0; f < al2.size(); f++) {
					valuesadd.add(0.0f);

					nameadd = al2.get(f);
					idadd = idlist.get(f);
					GlobalData.allnameadd.add(nameadd);
					GlobalData.allnameid.add(idadd);
					String getName = splitedadd.get(f);
					String getcost = splitedaddcost.get(f);
					getmax = splitedaddmax.get(f);
					// Spinner entries "0Xcost" .. "maxXcost"
					int[] arr = new int[Integer.valueOf(getmax)];
					ArrayList<String> word = new ArrayList<String>();
					for (int k = 0; k < arr.length + 1; k++) {
						int s = Integer.valueOf(getcost);
						int e = k;
						String gl = Integer.toString(e);
						String newval = gl + "X" + (getcost);
						word.add(newval);

					}

					TextView adtional = new TextView(this);
					adtional.setTypeface(font);
					adtional.setTextColor(Color.parseColor("#737373"));
					adtional.setPadding(0, 10, 10, 20);
					adtional.setText(getName);
					listView.addView(adtional);
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					Spinner spinneradd = new Spinner(yourreserve.this);
					spinneradd.setPadding(0, 0, 10, 20);
					int maxHight1 = dm.heightPixels / 16;

					// additional1 is a field shared by all listeners; here it only seeds the
					// default entry for this slot.
					additional1 = "0X" + getcost;
					GlobalData.arrSpinnerValues.add(additional1);

					GlobalData.selectedadditional
							.add(selectedadditionalname);

					// if there is no cost for this aditional
					if (getcost.equals("0")) {
						spinneradd.setVisibility(View.GONE);
						TextView adtionalFREE = new TextView(yourreserve.this);
						adtionalFREE.setTypeface(font);
						adtionalFREE.setText("Free of Cost. ");
						listView.addView(adtionalFREE);
						adtionalFREE.setTag(spinerposition);
						additional1 = "1X" + getcost;
						// Writes the slot claimed by this additional, then advances spinerposition
						// to the next one.
						GlobalData.arrSpinnerValues.set(spinerposition++, additional1);

						GlobalData.selectedadditional
								.add(selectedadditionalname);

					} else if (getmax.equals("1")) {
						CheckBox checkadd = new CheckBox(this);
						addvalues.add("0X" + getcost);
						addvaluesname.add(getName);
						checkadd.setText("Select " + getName);
						checkadd.setId(addvalues.size() - 1);
						checkadd.setTag(spinerposition);
						listView.addView(checkadd);
						spinerposition++;
						checkadd.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (((CheckBox) v).isChecked()) {
									int idval = (Integer) v.getTag();
									int idval1 = v.getId();
									// Ticking stores "1X<cost>"; splitting on "X" gives count "1"
									// and the cost text, which is cut at any ")". For example,
									// sum3 550.5 and cost "75" give a slot of 75.0 and a total of
									// "625.5". The cost must parse as a number.
									additional1 = "1X" + getcost;
									String[] separated = additional1
											.split("X");
									String dd = separated[0];
									separated = separated[1].split("\\)");
									String newcostad = separated[0];
									String Sumstring = totalcost
											.getText().toString();
									Float Sumstringelse = Float
											.valueOf(Sumstring);
									int nums = Integer.parseInt(dd);
									Float costadds = Float
											.valueOf(newcostad);
									GlobalData.arrSpinnerValues.set(idval,
											additional1);

									addvalues.set(idval1, additional1);

									GlobalData.selectedadditional
											.add(selectedadditionalname);

									productadd = nums
											* costadds;
									valuesadd.set(idval, productadd);
									Float sumneww = 0.0f;
									for (int ris = 0; ris < valuesadd
											.size(); ris++) {
										sumneww += valuesadd.get(ris);
									}

									totalcostadded = sum3
											+ sumneww;

									newcosttotal = Float
											.toString(totalcostadded);

									totalcost
											.setText(newcosttotal);
								} else {
									// Unticking zeroes the slot and restores the "0X<cost>" entry
									// before the same recomputation.
									int idval = (Integer) v.getTag();
									valuesadd.set(idval, 0.0f);
									GlobalData.arrSpinnerValues.set(idval, "0X" + getcost);
									Float sumneww = 0.0f;
									for (int ris = 0; ris < valuesadd
											.size(); ris++) {
										sumneww += valuesadd.get(ris);
									}

									totalcostadded = sum3
											+ sumneww;

									newcosttotal = Float
											.toString(totalcostadded);

									totalcost
											.setText(newcosttotal);

								}
							}
						});
					} else {
						LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								maxHight1);
						spinneradd.setLayoutParams(layoutParams1);
						spinneradd.setBackgroundResource(R.drawable.back1);
						states1 = getResources().getStringArray(
								R.array.adults);
						ArrayAdapter<String> cadapter1 = new ArrayAdapter<String>(
								this,
								android.R.layout.simple_spinner_item, word);
						cadapter1
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						spinneradd.setAdapter(cadapter1);
						// The tag is the slot claimed here, and spinerposition moves on for the
						// next additional.
						spinneradd.setTag(spinerposition);
						spinerposition++;
						listView.addView(spinneradd);

						additional1 = "0";
						// selectedadditionalname is one list per room, shared by every additional
						// of that room.
						selectedadditionalname.add(additional1);
						spinneradd.getTag(spinerposition);

						spinneradd
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent,
											View view, int position,
											long id) {

										// Here we are setting color for Spinner
										TextView tv = (TextView) spinneradd
												.getSelectedView();

										tv.setTextColor(Color
												.parseColor("#999999"));

										// additional1 and additional both hold the chosen
										// "kX<cost>" text; "2X50" gives nums 2, costadds 50.0 and
										// a slot of 100.0.
										additional1 = parent
												.getSelectedItem()
												.toString();
										spinneradd.setSelection(position);
										aditionalnameselect
												.add(additional1);

										additional = parent
												.getItemAtPosition(position)
												.toString();
										parent.getItemIdAtPosition(position);
										String[] separated = additional
												.split("X");
										String dd = separated[0];
										separated = separated[1]
												.split("\\)");
										String newcostad = separated[0];
										String Sumstring = totalcost
												.getText().toString();
										Float Sumstringelse = Float
												.valueOf(Sumstring);
										int nums = Integer
												.parseInt(dd);
										Float costadds = Float
												.valueOf(newcostad);
										// Until flag flips, the initial selections only store the
										// count part, for example "0". Later choices store the
										// whole "kX<cost>" entry and append the room's list to
										// selectedadditional again.
										if (GlobalData.spinnerCount > Integer
												.parseInt(parent.getTag()
														.toString())
												&& GlobalData.flag == 0) {

											GlobalData.arrSpinnerValues
													.set(Integer.parseInt(parent.getTag().toString()),
															dd);
											if (GlobalData.spinnerCount - 1 == Integer
													.parseInt(parent
															.getTag()
															.toString()))
												GlobalData.flag = 1;
										} else {
											GlobalData.arrSpinnerValues
													.set(Integer.parseInt(parent.getTag().toString()),
															additional1);
											GlobalData.selectedadditional
													.add(selectedadditionalname);
										}

										// Every slot is summed on each change, so choices in any
										// room show up; for example, 550.5 + 100.0 + 75.0 gives
										// "725.5".
										productadd = nums
												* costadds;
										valuesadd
												.set(Integer.parseInt(parent.getTag().toString()),
														productadd);
										Float sumneww = 0.0f;
										for (int ris = 0; ris < valuesadd
												.size(); ris++) {
											sumneww += valuesadd.get(ris);
										}

										totalcostadded = sum3
												+ sumneww;
										newcosttotal = Float
												.toString(totalcostadded);

										totalcost
												.setText(newcosttotal);

										SharedPreferences settings = getSharedPreferences(
												"UserInfo", MODE_PRIVATE);
										String username = settings.getString(
														"UserId", "")
												.toString();

									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}

								});

					}
				}

				// addvalues and addvaluesname hold only this part's checkbox additionals, in
				// checkbox id order.
				GlobalData.allval.add(addvalues);
				GlobalData.allvalname.add(addvaluesname);
			}

			// These fields hold the last bedprf, spinner1 and smoke assigned, which were built for
			// this room when its part had a second field other than "0".
			listView.addView(bedprf);
			listView.addView(spinner1);
			listView.addView(smoke);

			View separator = new View(this);
			separator.setBackgroundResource(R.drawable.menusep);
			separator.setPadding(10, 10, 10, 10);
			listView.addView(separator);

			// Records how many distinct additionals the room had, as one string per room in
			// GlobalData.aditionallength.
			String lengarr1 = String.valueOf(al2.size());
			GlobalData.aditionallength.add(lengarr1);
		}

		spinerposition++;
	}

	/**
	 * Removes duplicates through a HashSet; the list passed in is cleared and refilled, so the
	 * caller's list changes too and loses its order. Returns that same list.
	 */
	private ArrayList<String> removeDuplicate(ArrayList<String> value) {
		HashSet<String> valueset = new HashSet<String>();
		valueset.addAll(value);
		value.clear();
		value.addAll(valueset);
		return value;
	}

	// footer

	public void footerClick(View v) {
		switch (v.getId()) {
		case R.id.dashboard:
			Intent i = new Intent(yourreserve.this, hotellist.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			break;
		case R.id.info:
			break;
		case R.id.about:
			Intent z = new Intent(yourreserve.this, aboutus.class);
			z.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(z);
			finish();
			break;
		default:
			throw new RuntimeException("Unknow button ID");
		}
	}

	/**
	 * On back, clears the GlobalData selection lists that earlier screens filled, so booknow
	 * starts with no leftover rooms, costs or additionals. It then opens booknow in a new task and
	 * finishes this screen. Other keys go straight to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent back = new Intent(this, booknow.class);

			GlobalData.mylistselectio.clear();
			GlobalData.mainCostArray.clear();
			GlobalData.mainCostnameArray.clear();
			GlobalData.mainCostoptionArray.clear();
			GlobalData.ArrRfnew.clear();
			GlobalData.mylistadd.clear();
			GlobalData.selectedroomimage.clear();
			GlobalData.selectedroomname.clear();
			GlobalData.aditionalnames.clear();
			GlobalData.selectedaddmax.clear();
			GlobalData.selectedaddcost.clear();
			GlobalData.selectedadd.clear();
			GlobalData.selectedaddid.clear();
			GlobalData.selectedbedids.clear();
			GlobalData.selectedbedname.clear();
			back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(back);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides the soft keyboard every time the screen comes to the front, so the guest-name fields
	 * do not open it on their own.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Fetches hotel details for ids on a background thread; on the UI thread it stores the
	 * contact, social and website fields that the proceed handler puts into the Bundle.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return GET(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			System.out.println("step-A1");
			Log.d("1receivedSSS", "" + result);
			try {

				System.out.println("step-A2");
				// GET returns "" when the request throws, and new JSONObject("") then throws
				// JSONException, so the no-network toast shows. A missing key under "types" also
				// lands in the catch, leaving the fields after it null.
				JSONObject json = new JSONObject(result);
				String key;
				System.out.println("1ggg" + json);
				System.out.println("step-A3");
				JSONObject articles = json.getJSONObject("types");
				System.out.println("hhh" + articles);
				System.out.println("step-A4");
				String images = articles.getString("hotelLogo");
				System.out.println("step-A5");
				email = articles.getString("hotelEmail");

				phonenbr = articles.getString("hotelContactNumber");

				youtube = articles.getString("youtube");
				facebook = articles.getString("facebook");
				System.out.println("step-A6");
				System.out.println("selectedfacebook" + facebook);
				instagram = articles.getString("instagram");
				WEBSITE = articles.getString("hotelWebsite");
				System.out.println("step-A7");

				Log.d("receivimg", "" + images);

				// "key" is read from the top level, not from "types", and is only logged.
				key = json.getString("key");
				Log.d("received", "" + key);

				System.out.println("step-A8");

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getString(R.string.nonet), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Posts {"hotelId": ids} as UTF-8 JSON and returns the response body as one string. Any
	 * exception is logged and yields an empty string, and a null content stream yields "Did not
	 * work!". The method is static, so it sees only static state such as ids.
	 */
	public static String GET(String url) {
		String result = "";

		InputStream inputStream = null;
		try {
			JSONObject json = new JSONObject();
			System.out.println("1ddd");
			json.put("hotelId", ids);
			System.out.println("ffflogo" + ids);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader(new BasicHeader("Content-Type",
					"application/json"));
			httpPost.setHeader("Content-type", "application/json");
			httpPost.setHeader("Accept", "application/json");
			httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpPost);
			inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", "" + e.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Reads the stream line by line and joins the lines without their line breaks, which leaves
	 * JSON bodies intact; the stream is closed after the last line.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		System.out.println("1eeee");
		String result = "";

		String line = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}

	/**
	 * True only when an active network exists and reports itself connected; false when there is
	 * none.
	 */
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	// clear preferences
	public void clearAllPreferences() {
		// This function for clear all stored Preferences
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Clears the app's default preferences file, which holds screenWidth and screenheight; the
		// "UserInfo" file used for the login check is separate and stays as it is. commit writes
		// synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Posts the hotel, dates and guest counts, then walks roomTypes; after the loop, roomID and
	 * typeid hold the last room type's id.
	 */
	private class HttpAsyncTask1 extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return GETs(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			System.out.println("2ndfff");
			Log.d("2receivedSSS", "" + result);
			try {

				JSONObject json = new JSONObject(result);
				String key;

				System.out.println("2ggg");
				JSONArray jsonMainNode1 = json.optJSONArray("roomTypes");
				// Each entry must have room_rates and bed_preferences arrays, or getJSONArray
				// throws JSONException; that exception is printed and parsing stops before "key"
				// is read.
				for (int f = 0; f < (jsonMainNode1.length()); f++) {
					JSONObject jsonChildNode1 = jsonMainNode1.getJSONObject(f);

					JSONArray jsonMainNode3 = jsonChildNode1
							.getJSONArray("room_rates");
					roomID = jsonChildNode1.optString("roomTypeId");
					JSONArray jsonMainNode2 = jsonChildNode1
							.getJSONArray("bed_preferences");
					JSONObject json1 = jsonChildNode1
							.optJSONObject("bed_preferences");

					typeid = jsonChildNode1.optString("roomTypeId");

				}
				key = json.getString("key");
				Log.d("received", "" + key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Works like GET, but the body also carries check_in, check_out, guests and child, taken
		 * from this screen's fields.
		 */
		private String GETs(String url) {
			String result1 = "";

			InputStream inputStream = null;
			try {
				JSONObject json = new JSONObject();

				System.out.println("ddd");
				json.put("hotelId", ids);
				json.put("check_in", in);
				json.put("check_out", out);
				json.put("guests", audlt);
				json.put("child", child);
				System.out.println("2nd task" + in + out + cust + roo + typ
						+ ids);
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader(new BasicHeader("Content-Type",
						"application/json"));
				httpPost.setHeader("Content-type", "application/json");
				httpPost.setHeader("Accept", "application/json");
				httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));

				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httpPost);
				inputStream = httpResponse.getEntity().getContent();
				if (inputStream != null)
					result1 = convertInputStreamToString(inputStream);
				else
					result1 = "Did not work!";

			} catch (Exception e) {
				Log.d("InputStream", "" + e.getLocalizedMessage());
			}
			return result1;
		}

		/**
		 * Returns a map with a single name-to-id entry; createEmployees returns a new String equal
		 * to its argument.
		 */
		private Map<String, String> createEmploy(String name, String id) {
			HashMap<String, String> employeeNameNo = new HashMap<String, String>();
			employeeNameNo.put(name, id);
			return employeeNameNo;
		}

		private String createEmployees(String outPut) {
			String employeeNameNo = new String(outPut);
			return employeeNameNo;
		}

		private HashMap<String, String> createEmployee(String name, String id) {
			HashMap<String, String> employeeNameNo = new HashMap<String, String>();
			employeeNameNo.put(name, id);
			return employeeNameNo;
		}

	}

	/**
	 * Posts an empty JSON object to its url on a background thread; doInBackground returns the
	 * response body as a string.
	 */
	private class HttpAsyncTask2 extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return GETcoun(urls[0]);
		}

		private Map<String, String> createEmploy(String name, String id) {
			HashMap<String, String> employeeNameNo = new HashMap<String, String>();
			employeeNameNo.put(name, id);
			return employeeNameNo;
		}

		private String createEmployees(String outPut) {
			String employeeNameNo = new String(outPut);
			return employeeNameNo;
		}

		private HashMap<String, String> createEmployee(String name, String id) {
			HashMap<String, String> employeeNameNo = new HashMap<String, String>();
			employeeNameNo.put(name, id);
			return employeeNameNo;
		}

		/**
		 * Returns "" on any exception and "Did not work!" when the response has no content stream.
		 */
		private String GETcoun(String url) {
			String result2 = "";

			InputStream inputStream = null;
			try {
				JSONObject json = new JSONObject();

				System.out.println("ddd");
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader(new BasicHeader("Content-Type",
						"application/json"));
				httpPost.setHeader("Content-type", "application/json");
				httpPost.setHeader("Accept", "application/json");
				httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));

				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httpPost);
				inputStream = httpResponse.getEntity().getContent();
				if (inputStream != null)
					result2 = convertInputStreamToString(inputStream);
				else
					result2 = "Did not work!";

			} catch (Exception e) {
				Log.d("InputStream", "" + e.getLocalizedMessage());
			}
			return result2;
		}

	}
}
