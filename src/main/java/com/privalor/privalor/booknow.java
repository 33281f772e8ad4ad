/*
 * Booking screen where the user picks a hotel, check-in and check-out dates and adult and child
 * counts, then asks a server whether rooms are free. Hotels come from a preference list of
 * "id:title" entries and feed a spinner whose positions line up with a parallel list of VOHotel
 * objects. updateDisplay writes each date as "M-d-yyyy " text, and that text is the only date
 * source the check button and the background task read; picking a check-in date moves check-out to
 * the next day. The check button checks nights and guests, then HttpAsyncTask posts JSON to
 * GlobalData.serverAvailableUrl1, keeps the reply's availability text in a shared field and, on
 * the UI thread, shows a toast or opens AvailableActivity with the filled bundle.
 */
package com.privalor.privalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.preferences.Preference;
import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;
import com.privalor.vo.VOHotel;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class booknow extends Activity {
	private Button cavail;
	private TextView 	 HOTEL,indate,outdate,adlttxt,childtxt;
	private Spinner listView;
	private String[] states;
	private Bundle bund;
	private Spinner audl;
	private Spinner child;
	/**
	 * Spinner text of the adult and child counts; null until a spinner reports a selection, in
	 * which case the check button uses "0".
	 */
	String adl,childd;
	/**
	 * Hotel id of the selected hotel spinner entry, sent as hotelId and passed on as "name".
	 */
	private String DD;
	private ProgressDialog progressDialog;
	Typeface font; 
	/**
	 * Dialog id of the check-out picker; onCreateDialog gives it a minimum date of tomorrow.
	 */
	static final int DATE_DIALOG_ID1 = 1;

	private TextView startDateDisplay;
	private TextView endDateDisplay;
	/**
	 * startDate and endDate are the calendars the check-in and check-out pickers edit in place.
	 */
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Drives only the check-out text: today plus one at start, or the picked check-in plus one
	 * after each check-in pick.
	 */
	private Calendar end1;
	private String out;
	String strsEndDate;
	String StratDate;
	String aa;
	String star, endin, ff, aa1, endavailDate;
	/**
	 * Raw display text captured on each click, read later by the background task and by
	 * onPostExecute.
	 */
	private String strStartDate, strEndDate;
	ArrayList<String> worldlist = new ArrayList<String>();
	ArrayList<String> arrhotelname = new ArrayList<String>();
	/**
	 * Filled in step with listHotelName, so a spinner position indexes the matching VOHotel here.
	 */
	ArrayList<VOHotel> arrhotelList = new ArrayList<VOHotel>();
	ArrayList<String> listHotelName = new ArrayList<String>();
	private Preference prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.booknow);
		HOTEL = (TextView) findViewById(R.id.textHOTEL);
		indate = (TextView) findViewById(R.id.textView1);
		outdate = (TextView) findViewById(R.id.textView2);
		adlttxt = (TextView) findViewById(R.id.textView3);
		childtxt = (TextView) findViewById(R.id.textView4);

		ImageButton infoButton = (ImageButton)findViewById(R.id.fDashbook).findViewById(R.id.info);
		infoButton.setBackgroundResource(R.drawable.infobook);
		cavail = (Button) findViewById(R.id.check);
		font = Typeface.createFromAsset(
				getAssets(), "TREBUCBD.TTF");
		cavail.setTypeface(font);
		HOTEL.setTypeface(font);
		indate.setTypeface(font);
		outdate.setTypeface(font);
		adlttxt.setTypeface(font);
		childtxt.setTypeface(font);
		cavail.setOnClickListener(new View.OnClickListener() {


			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// DateFormat.parse stops after the pattern, so the trailing space carried in the
				// year piece is ignored.
				SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

				// A new bundle per click; the guest counts go in here and the task adds hotel and
				// dates only on success.
				bund = new Bundle();
				strStartDate = startDateDisplay.getText().toString();
				strEndDate = endDateDisplay.getText().toString();
				/**
				 * Pads a single-digit month or day with a leading 0.
				 */
				String[] startdt = strStartDate.split("-");
				String strMonth = "";
				if (startdt.length > 1) {
					if (startdt[0].length() < 2) {
						strMonth = "0" + startdt[0];
					}
					else{
						strMonth = startdt[0];
					}
				}
				String strDate;
				if(startdt[1].length() < 2){
					strDate = "0" + startdt[1]; 
				}
				else{
					strDate = startdt[1]; 
				}
				// The display text comes from updateDisplay, so the split gives month, day and
				// "yyyy ". For example "12-5-" plus year and a space becomes "12/05/" plus year,
				// still with the trailing space.
				StratDate= strMonth + "/" +  strDate + "/" +startdt[2] ;

				/**
				 * Pads a single-digit month or day with a leading 0.
				 */
				String[] enddt = strEndDate.split("-");
				String strendMonth = "";
				if (enddt.length > 1) {
					if (enddt[0].length() < 2) {
						strendMonth = "0" + enddt[0];
					}
					else{
						strendMonth = enddt[0];
					}
				}
				String strendDate;
				if(enddt[1].length() < 2){
					strendDate = "0" + enddt[1]; 
				}
				else{
					strendDate = enddt[1]; 
				}
				strsEndDate= strendMonth + "/" +  strendDate + "/" + enddt[2] ;

				try {
					Date d1 = null;
					d1 = df.parse(StratDate);
					Date d2 = null;
					d2 = df.parse(strsEndDate );
					long diff = d2.getTime() - d1.getTime();
					long diffSeconds = diff / 1000 % 60;  
					long diffMinutes = diff / (60 * 1000) % 60;  
					long diffHours = diff / (60 * 60 * 1000) % 24; 
					// This is whole days between the two dates, rounded so that a 23 or 25 hour day
					// across a clock change counts as one. For example, 03/07 to 03/09 is
					// 172800000 ms, giving 2. If either parse throws, diffDays keeps the value
					// from the previous click (0 on the first).
					diffDays = Math.round(diff / (24.0 * 60 * 60 * 1000));
					System.out.print(diffDays + " days, ");
					System.out.print(diffHours + " hours, ");
					System.out.print(diffMinutes + " minutes, ");
					System.out.print(diffSeconds + " seconds.");
				} catch (Exception e) {
					e.printStackTrace();
				}


				// Spinners that never fired leave these null, and "0" keeps the equals checks
				// below from failing.
				if(adl == null){
					adl="0";
				}
				if(childd == null){
					childd="0";
				}
				bund.putString("audlt", adl);
				bund.putString("child", childd);
				// Nights are checked before guests. Equal dates give 0 and a check-out before
				// check-in gives a negative count, both stopped here.
				if(diffDays < 1){
					Toast.makeText(getApplicationContext(), "Please Select Atleast 1 day for booking.", Toast.LENGTH_LONG).show();
				}
				else if(childd.equals("0") && adl.equals("0")){
					Toast.makeText(getApplicationContext(), getString(R.string.pleasecheckinpeople), Toast.LENGTH_LONG).show();
				}
				else{
					// The task reads strStartDate, strEndDate, DD and bund, so they must be set
					// before this call.
					new HttpAsyncTask().execute(GlobalData.serverAvailableUrl1);
				}
			}
		});

		if (prefs == null) {
			prefs = new Preference(booknow.this);
		}

		// Each entry is split on ':' into id at index 0 and title at index 1; a title holding a
		// colon keeps only the text before it.
		arrhotelname = prefs.getStringArrayPref(getApplicationContext(),
				"hotelnames");
		for (int i = 0; i < arrhotelname.size(); i++) {
			String[] idHotels = arrhotelname.get(i).split(":");
			VOHotel vo = new VOHotel();
			vo.setHotelId(idHotels[0]);
			vo.setHotelTitle(idHotels[1]);
			listHotelName.add(idHotels[1]);
			arrhotelList.add(vo);
		}
		// The same string array fills both the adult and the child spinner.
		states = getResources().getStringArray(R.array.adults);
		listView = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(booknow.this,
				android.R.layout.simple_spinner_item,listHotelName);
		myAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listView.setAdapter(myAdapter);
		// The adapter holds titles, so GlobalData.selectedhotelid is matched against titles;
		// getPosition gives -1 when nothing matches.
		int spinnerPostion = myAdapter. getPosition(GlobalData.selectedhotelid); 
		listView.setSelection(spinnerPostion);
		audl = (Spinner) findViewById(R.id.spinner3);
		child = (Spinner) findViewById(R.id.spinner4);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, states);
		dataAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		audl.setAdapter(dataAdapter);
		ArrayAdapter<String> cadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, states);
		cadapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		child.setAdapter(cadapter);

		/////////////////////////check in/////////////////////////////////////////	
		startDateDisplay = (TextView) findViewById(R.id.datepick);

		startDate = Calendar.getInstance();
		// The picker returns asynchronously, so the text read after showDateDialog is still the
		// old date; the new one arrives in dateSetListener.
		startDateDisplay.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				showDateDialog(startDateDisplay, startDate);
				String pattern = "MM-dd-yyyy";
				SimpleDateFormat format = new SimpleDateFormat(
						pattern);

				String s = "01-07-2013";
				try {

					Date date = format.parse(s);
					System.out.println(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				System.out.println(format.format(new Date()) + "dsdsd");
				aa = format.format(new Date());

				System.out.println("new date" + aa);
				aa=startDateDisplay.getText().toString();
				System.out.println(aa + "check in");



			}
		});
		////////////////////////////////////////////////////////////////////
		//////////////////////////check out////////////////////////////////
		endDateDisplay = (TextView) findViewById(R.id.datepick2);

		endDate = Calendar.getInstance();
		end1 = Calendar.getInstance();
		// Check-out starts one day after today, while endDate itself stays at today.
		end1.add(Calendar.DAY_OF_MONTH, 1);
		endDateDisplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDateDialog1(endDateDisplay, endDate);
				out=endDateDisplay.getText().toString();
				System.out.println(out+"check out");					


			}
		});
		/////////////////////////////////////////////////////
		updateDisplay(startDateDisplay, startDate);
		updateDisplay(endDateDisplay, end1);

		// Run after the adapters are set, since listDrwaer attaches listeners to these three
		// spinners.
		listDrwaer();
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		// Back goes to MainActivity in a cleared task, and this activity finishes.
		case KeyEvent.KEYCODE_BACK:
			Intent i = new Intent(this,MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			break;
		}
		return super.onKeyDown(keycode, e);
	}

	/**
	 * Only the dashboard, info and about ids are handled; any other view id throws. Leaving this
	 * screen resets GlobalData.selectedhotelid to the text "null".
	 */
	public void footerClick(View v) {
		switch (v.getId()) {
		case R.id.dashboard:
			Intent i = new Intent(this,hotellist.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			GlobalData.selectedhotelid = "null";
			finish();
			break;
		case R.id.info:

			break;

		case R.id.about:
			Intent in = new Intent(this,aboutus.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(in);
			GlobalData.selectedhotelid = "null";
			finish();
			break;
		default:
			throw new RuntimeException("Unknow button ID");
		}
	}

	////////////////////////////////////////////////////
	//////////////////////////date display update//////////////////////////////////

	private void updateDisplay(TextView dateDisplay, Calendar date) {

		// Calendar.MONTH counts from 0, hence the plus one; no zero padding, and a space ends the
		// text. Month index 2 and day 7 give "3-7-" then the year and a space.
		dateDisplay.setText(new StringBuilder()
		.append((date.get(Calendar.MONTH) + 1)).append("-")
		.append(date.get(Calendar.DATE)).append("-")
		.append(date.get(Calendar.YEAR)).append(" "));
		aa1=dateDisplay.getText().toString();
		System.out.println("new date" + aa1);

		aa1=dateDisplay.getText().toString(); 


		String pattern = "MM-dd-yyyy";

		SimpleDateFormat format = new SimpleDateFormat(pattern);

		Date date1;
		try {
			date1 = format.parse(aa1);
			System.out.println(date1 + "date1");

			String ll = date1.toString(); //toString value
			System.out.println(ll +"stringda");

		} catch (ParseException e) {

			e.printStackTrace();
		}

	}
	/////////////////////////////////////////////////////////////////////////////

	/** The active date display. */
	private TextView activeDateDisplay;
	/** Active date. */
	private Calendar activeDate;
	/** Dialog id of the check-in date picker. */
	static final int DATE_DIALOG_ID = 0;


	/**
	 * Show daate dialog.
	 * 
	 * @param dateDisplay
	 *            Active dateDisplay.
	 * @param date
	 *            Active date.
	 */
	public void showDateDialog(TextView dateDisplay, Calendar date) {

		/*
		 * Keep track of the selected date display and calendar for use by
		 * dateSetListener.
		 */
		activeDateDisplay = dateDisplay;
		// The listener and the dialog callbacks read activeDate and activeDateDisplay, so these
		// must be set before showDialog.
		activeDate = date;
		/** Display date picker dialog. */

		showDialog(DATE_DIALOG_ID);

	}

	/**
	 * Show daate dialog.
	 * 
	 * @param dateDisplay
	 *            Active dateDisplay.
	 * @param date
	 *            Active date.
	 */
	public void showDateDialog1(TextView dateDisplay, Calendar date) {

		/*
		 * Keep track of the selected date display and calendar for use by
		 * dateSetListener.
		 */
		activeDateDisplay = dateDisplay;
		activeDate = date;
		/** Display date picker dialog. */


		showDialog(DATE_DIALOG_ID1);
	}

	/**
	 * Date set listener.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {



		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {


			// Writes into the calendar passed to showDateDialog or showDateDialog1, that is
			// startDate or endDate itself.
			activeDate.set(Calendar.YEAR, year);
			activeDate.set(Calendar.MONTH, monthOfYear);
			activeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateDisplay(activeDateDisplay, activeDate);
			// A reference compare, so only a check-in pick moves the check-out date.
			if (startDateDisplay==activeDateDisplay){
				// The clone keeps end1 separate; adding a day to startDate itself would shift
				// check-in too.
				end1=(Calendar) activeDate.clone();
				end1.add(Calendar.DATE, 1);
				updateDisplay(endDateDisplay, end1);
			}
		}
	};


	/**
	 * On create dialog.
	 * 
	 * @param id
	 *            Dialog Id.
	 * 
	 * @return dialog Created Dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		Date newDate;
		// showDialog builds each id once and reuses the dialog, so the minimum dates below are set
		// only on first use.
		switch (id) {

		case DATE_DIALOG_ID:

			dialog = new DatePickerDialog(this, dateSetListener,
					activeDate.get(Calendar.YEAR),
					activeDate.get(Calendar.MONTH),
					activeDate.get(Calendar.DAY_OF_MONTH));

			DatePicker dp = ((DatePickerDialog) dialog).getDatePicker();
			Calendar c = Calendar.getInstance();
			// The check-in minimum is one second before now.
			dp.setMinDate(System.currentTimeMillis() - 1000);
			break;

		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, dateSetListener,
					activeDate.get(Calendar.YEAR),
					activeDate.get(Calendar.MONTH),
					activeDate.get(Calendar.DAY_OF_MONTH));

			Calendar c1 = Calendar.getInstance();
			// The check-out minimum is tomorrow from the time the dialog is first built.
			c1.add(Calendar.DATE, 1);
			newDate = c1.getTime();

			((DatePickerDialog) dialog).getDatePicker().setMinDate(
					newDate.getTime());

			break;


		}

		return dialog;


	}

	/**
	 * On prepare dialog.
	 * 
	 * @param id
	 *            Dialog Id.
	 * @param dialog
	 *            Created Dialog.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		super.onPrepareDialog(id, dialog);
		// Only the check-in dialog is moved to activeDate here; the check-out dialog keeps the
		// date it was built with or last set to.
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(activeDate.get(Calendar.YEAR),
					activeDate.get(Calendar.MONTH),
					activeDate.get(Calendar.DAY_OF_MONTH));
			break;

		}

	}

	/**
	 * Nights between the dates, set by the check button and compared there with 1.
	 */
	long diffDays;
	public void listDrwaer() {
		listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Spinner positions match arrhotelList indexes because both lists were filled in
				// the same loop.
				VOHotel hot = arrhotelList.get(position);
				DD = hot.getHotelId();

				TextView tv = (TextView) listView.getSelectedView();
				tv.setTextColor(Color.parseColor("#999999"));



			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		audl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The text of the chosen entry from R.array.adults, checked against "0" and put in
				// the bundle as "audlt".
				adl = parent.getItemAtPosition(position).toString();
				TextView tv = (TextView) audl.getSelectedView();
				tv.setTextColor(Color.parseColor("#999999"));
			}

			public void onNothingSelected(AdapterView<?> parent) {
				Toast.makeText(getApplicationContext(),
						"Some fields are missing, please make sure you choose the number of Adults who wish to check-in.",
						Toast.LENGTH_LONG).show();
			}

		});


		child.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				childd = parent.getItemAtPosition(position).toString();
				TextView tv = (TextView) child.getSelectedView();
				tv.setTextColor(Color.parseColor("#999999"));
			}

			public void onNothingSelected(AdapterView<?> parent) {
				Toast.makeText(
						getApplicationContext(),
						"Some fields are missing, please make sure you choose the number of Children",
						Toast.LENGTH_LONG).show();

			}

		});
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
	
	/**
	 * Written by the background thread and read in onPostExecute; starts empty.
	 */
	private String roomAvailCheck = "";

	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows a new progress dialog only when none is already showing, so repeated taps
			// don't stack them.
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = ProgressDialog.show(booknow.this, "",
						getString(R.string.please_wait));
			}
		}
		@Override
		protected String doInBackground(String... urls) {

			// urls[0] is the URL passed to execute.
			return GETs(urls[0]);
		}

		private String GETs(String url) {
			String result = "";
			try {

				JSONObject json = new JSONObject();

				System.out.println("gallerydetails" + json);

				// The dates are rebuilt from the text captured at click time, in the same
				// "MM/dd/yyyy" form the check button built.
				String[] startdt = strStartDate.split("-");
				String strMonth = "";
				if (startdt.length > 1) {
					if (startdt[0].length() < 2) {
						strMonth = "0" + startdt[0];
					}
					else{
						strMonth = startdt[0];
					}
				}
				String strDate;
				if(startdt[1].length() < 2){
					strDate = "0" + startdt[1]; 
				}
				else{
					strDate = startdt[1]; 
				}
				StratDate= strMonth + "/" +  strDate + "/" +startdt[2] ;

				/**
				 * Pads a single-digit month or day with a leading 0.
				 */
				String[] enddt = strEndDate.split("-");
				String strendMonth = "";
				if (enddt.length > 1) {
					if (enddt[0].length() < 2) {
						strendMonth = "0" + enddt[0];
					}
					else{
						strendMonth = enddt[0];
					}
				}
				String strendDate;
				if(enddt[1].length() < 2){
					strendDate = "0" + enddt[1]; 
				}
				else{
					strendDate = enddt[1]; 
				}
				strsEndDate= strendMonth + "/" +  strendDate + "/" + enddt[2] ;


				// The hotel id and both dates come from the screen; the three other ids are always
				// sent as 0.
				json.put("hotelId", DD);
				json.put("typeId", 0);
				json.put("roomId", 0);
				json.put("customerId", 0);
				json.put("checkIn", StratDate);
				json.put("checkOut", strsEndDate);
				System.out.println("jsonpostbook" + json);

				HttpPost httpPost = new HttpPost(url);

				httpPost.setHeader(new BasicHeader("Content-Type",
						"application/json"));

				httpPost.setHeader("Content-type", "application/json");
				httpPost.setHeader("Accept", "application/json");

				// The JSON text is sent as the body in UTF-8.
				httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));

				System.out.println("jsonpostbook" + json);
				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(httpPost);
				InputStream inputStream = response.getEntity().getContent();
				if (inputStream != null)
					result = DataFunctions
					.convertInputStreamToString(inputStream);

				else
					result = "Did not work!";
				// The reply must be an object holding a "rooms" object. Otherwise the exception is
				// logged and the result is null.
				JSONObject jsonResponse = new JSONObject(result);
				JSONObject jsonMainNode = jsonResponse
						.getJSONObject("rooms");
				// optString gives "" when "availability" is absent, which onPostExecute treats as
				// available.
				roomAvailCheck = jsonMainNode
						.optString("availability");
			} catch (Exception e) {
				Log.d("InputStream", "" + e.getLocalizedMessage());
				result = null;
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A failed request or this exact text stops the booking. Any other value goes on to
			// AvailableActivity.
			if (result == null) {
				Toast.makeText(getApplicationContext(), getString(R.string.nonet), Toast.LENGTH_SHORT).show();
			}
			else if(roomAvailCheck.equals("All rooms are occupied")){
				Toast.makeText(getApplicationContext(), "All rooms are occupied, Select Another date", Toast.LENGTH_SHORT).show();
			}
			else{
				// The dates go on in their raw display form, not the slash form sent to the
				// server; "audlt" and "child" were added on click.
				bund.putString("name", DD);
				bund.putString("startDate", strStartDate);
				bund.putString("endDate", strEndDate);
				Intent i = new Intent(booknow.this, AvailableActivity.class);

				i.putExtras(bund);
				System.out.println("intent" + star + endin + DD);
				startActivity(i); 
			}

		}

	}
}
