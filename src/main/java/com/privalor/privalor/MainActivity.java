/*
 * Runs the home screen. onCreate first clears the GlobalData selection lists so a new booking flow
 * starts empty. It styles the buttons and reflects the login state saved under "UserInfo", then
 * wires the hotel, booking and login buttons. When a network is available and the "netcheck"
 * preference is not "0", JsonReadTask posts to aboutusUrl and stores the reply in jsonResult. Its
 * onPostExecute calls ListDrwaer, which parses the "hotels" array into parallel lists and saves
 * them in Preference for other screens. The order matters: ListDrwaer reads jsonResult only after
 * the background step has written it.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.preferences.Preference;
import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	Button hotel;
	Button book,loginbutton;
	TextView tex;
	String username;
	/**
	 * Written by JsonReadTask on the background thread and read by ListDrwaer on the UI thread; it
	 * stays null when the request failed.
	 */
	private String jsonResult;
	/**
	 * These lists run in parallel: index i in each belongs to the i-th hotel of the response.
	 */
	private ArrayList<String> arrhotelname;
	private ArrayList<String> arrlatitude;
	private ArrayList<String> arrhotelnumber;
	private ArrayList<String> arrhotelmail;
	private ArrayList<String> arrfacebook;
	private ArrayList<String> arryoutube;
	private ArrayList<String> arrinstagram;
	private ArrayList<String> arrlongitude;
	/**
	 * Holds the "netcheck" flag, the screen size and the saved hotel lists.
	 */
	private Preference prefs;
	/**
	 * Created in onPreExecute if absent and dismissed at the end of ListDrwaer.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

			/* clear global data */
			if (GlobalData.mylistselectio != null) {

				// GlobalData lists are static and outlive this activity, so previous selections
				// would carry into the next booking without these clears; the null checks cover
				// lists not yet created.
				GlobalData.mylistselectio.clear();
			}
			if (GlobalData.mylistadd != null) {

				GlobalData.mylistadd.clear();
			}
			if (GlobalData.selectedadditional != null) {

				GlobalData.selectedadditional.clear();
			}
			if (GlobalData.idadds != null) {

				GlobalData.idadds.clear();
			}
			if (GlobalData.selectedroomimage != null) {

				GlobalData.selectedroomimage.clear();
			}
			if (GlobalData.allnameadd != null) {

				GlobalData.allnameadd.clear();
			}
			if (GlobalData.allnameid != null) {

				GlobalData.allnameid.clear();
			}
			if (GlobalData.selectedroomname != null) {

				GlobalData.selectedroomname.clear();
			}

			if (GlobalData.selectedratename != null) {

				GlobalData.selectedratename.clear();
			}
			if (GlobalData.standardratearr != null) {

				GlobalData.standardratearr.clear();
			}
			if (GlobalData.bedprefselected != null) {

				GlobalData.bedprefselected.clear();
			}

			if (GlobalData.aditionalnames != null) {

				GlobalData.aditionalnames.clear();
			}
			if (GlobalData.aditionalmax != null) {

				GlobalData.aditionalmax.clear();
			}
			if (GlobalData.aditionalrate != null) {

				GlobalData.aditionalrate.clear();
			}
			if (GlobalData.selectedadd != null) {

				GlobalData.selectedadd.clear();
			}
			if (GlobalData.selectedaddid != null) {

				GlobalData.selectedaddid.clear();
			}
			if (GlobalData.selectedbedids != null) {

				GlobalData.selectedbedids.clear();
			}
			if (GlobalData.selectedbedname != null) {

				GlobalData.selectedbedname.clear();
			}
			if (GlobalData.allvalue != null) {

				GlobalData.allvalue.clear();
			}
			if (GlobalData.selectedaddcost != null) {

				GlobalData.selectedaddcost.clear();
			}
			if (GlobalData.selectedaddmax != null) {

				GlobalData.selectedaddmax.clear();
			}
			if (GlobalData.selectedavail != null) {

				GlobalData.selectedavail.clear();
			}
			if (GlobalData.selectedrateid != null) {

				GlobalData.selectedrateid.clear();
			}
			if (GlobalData.roomtypeid != null) {

				GlobalData.roomtypeid.clear();
			}
			if (GlobalData.selectedaditionalcost != null) {

				GlobalData.selectedaditionalcost.clear();
			}
			if (GlobalData.selectedBed != null) {

				GlobalData.selectedBed.clear();
			}
			if (GlobalData.selectedBedid != null) {

				GlobalData.selectedBedid.clear();
			}
			if (GlobalData.selectedaditionalmax != null) {

				GlobalData.selectedaditionalmax.clear();
			}
			if (GlobalData.selectedaditionalid != null) {

				GlobalData.selectedaditionalid.clear();
			}
			if (GlobalData.aditionalname != null) {

				GlobalData.aditionalname.clear();
			}
			if (GlobalData.aditionalid != null) {

				GlobalData.aditionalid.clear();
			}
			if (GlobalData.alladitionalnames != null) {

				GlobalData.alladitionalnames.clear();
			}
			if (GlobalData.arrSpinnerValues != null) {

				GlobalData.arrSpinnerValues.clear();
			}
			if (GlobalData.bedprefarray != null) {

				GlobalData.bedprefarray.clear();
			}

			if (GlobalData.aditionallength != null) {

				GlobalData.aditionallength.clear();
			}

			if (GlobalData.selectedpref != null) {

				GlobalData.selectedpref.clear();
			}

			if (GlobalData.selectedsmokepref != null) {

				GlobalData.selectedsmokepref.clear();
			}

			if (prefs == null)
				prefs = new Preference(MainActivity.this);

			hotel = (Button) findViewById(R.id.ourhotel);
			book = (Button) findViewById(R.id.booknow);

			loginbutton = (Button) findViewById(R.id.login);
			// The bold font goes on the hotel and booking buttons only; the login button keeps its
			// default typeface.
			Typeface font = Typeface.createFromAsset(getAssets(),
					"TREBUCBD.TTF");
			hotel.setTypeface(font);
			book.setTypeface(font);

			/* Saved preferences for user login status */

			SharedPreferences mPref = getSharedPreferences("UserInfo", MODE_PRIVATE);
			// The "" default for a missing key is what marks the user as logged out below.
			username = mPref.getString("Username", "").toString();

			if ("".equals(username)) {
				loginbutton.setBackgroundResource(R.drawable.loginicon);
			} else {
				// A stored name "guest" shows as "WELCOME GUEST".
				String welcome = username.toUpperCase();
				loginbutton.setBackgroundResource(R.drawable.menu);
				loginbutton.setText("WELCOME " + welcome);
				loginbutton.setTextColor(Color.WHITE);
			}

			hotel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(MainActivity.this, hotellist.class);
					MainActivity.this.startActivity(i);
				}
			});

			book.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(MainActivity.this, booknow.class);
					MainActivity.this.startActivity(i);
				}
			});

			loginbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Uses the username read in onCreate: logged-out users go to the login screen,
					// and logged-in users go to loginUser with the name as the "name" extra.
					if ("".equals(username)) {

						Intent i = new Intent(MainActivity.this,
								loginActivity.class);
						MainActivity.this.startActivity(i);
						// The same animation is given for both the entering and the leaving
						// screen.
						MainActivity.this.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_in);
					} else {

						Bundle bund = new Bundle();
						bund.putString("name", username);

						Intent i1 = new Intent(MainActivity.this,
								loginUser.class);
						i1.putExtras(bund);
						MainActivity.this.startActivity(i1);

					}
				}
			});

			// Any stored value other than "0" triggers the fetch; the flag is set to "0" right
			// after the task starts, so later onCreate calls skip it.
			if (DataFunctions.isNetworkAvailable(MainActivity.this)) {
				if (!prefs.getPreference("netcheck").equals("0")) {
					accessWebService();
					prefs.setPreference("netcheck", "0");
				}
			}

			else {

				Context context = getApplicationContext();
				CharSequence text = getString(R.string.nonet);
				int duration = Toast.LENGTH_SHORT;
				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
			}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
			 // Only the first back-key event calls onBackPressed, not repeats from a held key; the
			 // event still goes on to super.
			 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	       onBackPressed();
	   }
	   
	    return super.onKeyDown(keyCode, event);
	  }
	
	/**
	 * Brings up the home screen, then ends the whole process with System.exit(1); that call does
	 * not return, so finish() after it does not run.
	 */
	@Override
	public void onBackPressed() 
	{
		  try { 
		      
		        Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
	   
	        System.exit(1);
	            finish(); 
	      }
	 catch (Exception e) { 
	           e.printStackTrace();
	} 
	} 
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * The reply comes back through the jsonResult field, not through the task's result value.
	 */
	public void accessWebService() {

		JsonReadTask task = new JsonReadTask();

		task.execute(new String[] { GlobalData.aboutusUrl });

	}

	/**
	 * Fills the parallel lists from jsonResult and saves them; any JSON error shows a toast, and
	 * the progress dialog is dismissed on every path.
	 */
	public void ListDrwaer() {

		JSONObject jsonResponse;

		// New lists on every call, so a repeated parse does not append to earlier entries.
		arrhotelname = new ArrayList<String>();
		arrlatitude = new ArrayList<String>();
		arrlongitude = new ArrayList<String>();
		arrhotelnumber = new ArrayList<String>();
		arrhotelmail = new ArrayList<String>();
		arrfacebook = new ArrayList<String>();
		arryoutube = new ArrayList<String>();
		arrinstagram = new ArrayList<String>();

		try {

			if (jsonResult != null) {
				jsonResponse = new JSONObject(jsonResult);
				// A missing "hotels" array throws before the clear below, so stored values from an
				// earlier run stay untouched.
				JSONArray jsonMainNode = jsonResponse.getJSONArray("hotels");

				// Cleared only after the reply has parsed, so the values written next replace the
				// old ones.
				prefs.clearAllPreferences();

				// FIND SCREEN HEIGHT AND WIDTH
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);

				// Stored as strings, for example "1080" and "1920".
				prefs.setPreference("screenWidth", "" + dm.widthPixels);
				prefs.setPreference("screenheight", "" + dm.heightPixels);

				for (int i = 0; i < jsonMainNode.length(); i++) {

					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

					String name = jsonChildNode.optString("hotelTitle")
							.toUpperCase();

					String latitude = jsonChildNode.optString("latitude");
					String longitude = jsonChildNode.optString("longitude");
					String id = jsonChildNode.optString("hotelId");
					String hotelnumber = jsonChildNode
							.optString("hotelContactNumber");
					String hotelemail = jsonChildNode.optString("hotelEmail");
					String facebook = jsonChildNode.optString("facebook");
					String youtube = jsonChildNode.optString("youtube");
					String instagram = jsonChildNode.optString("instagram");

					// Joins id and upper-cased title: hotelId 12 and title "Grand Hotel" give
					// "12:GRAND HOTEL".
					arrhotelname.add(id + ":" + name);

					// fall back to default coordinates when missing
					if (latitude.equals("")) {
						// Each coordinate falls back on its own, so a hotel can keep a real
						// latitude with the default longitude.
						latitude = "25.1815544";
					}
					if (longitude.equals("")) {
						longitude = "55.676013";
					}
					arrlatitude.add(latitude);
					arrlongitude.add(longitude);

					arrhotelnumber.add(hotelnumber);
					arrhotelmail.add(hotelemail);

					arrfacebook.add(facebook);
					arryoutube.add(youtube);
					arrinstagram.add(instagram);
				}

				// Each key gets a list of the same length and order as the others, so one index
				// reads one hotel across all of them.
				prefs.setStringArrayPref(this, "hotelnames", arrhotelname);
				prefs.setStringArrayPref(this, "hotellat", arrlatitude);
				prefs.setStringArrayPref(this, "hotellong", arrlongitude);

				prefs.setStringArrayPref(this, "hotelnumber", arrhotelnumber);
				prefs.setStringArrayPref(this, "hotelmail", arrhotelmail);

				prefs.setStringArrayPref(this, "hotelfacebook", arrfacebook);
				prefs.setStringArrayPref(this, "hotelyoutube", arryoutube);
				prefs.setStringArrayPref(this, "hotelinstagram", arrinstagram);

			} else {

				// A null jsonResult means the request failed or threw in doInBackground.
				Toast.makeText(getApplicationContext(),
						getString(R.string.nonet), Toast.LENGTH_SHORT).show();

			}

		} catch (JSONException e) {

			Toast.makeText(getApplicationContext(), "Error" + e.toString(),
					Toast.LENGTH_SHORT).show();
		}

		// Outside the try, so the dialog closes after success, a missing result and a JSON error
		// alike.
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();

	}

	private class JsonReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown once per activity instance, because later runs reuse the existing dialog
			// object.
			if (mProgressDialog == null)
				mProgressDialog = ProgressDialog.show(MainActivity.this, "",
						getString(R.string.please_wait));

		}

		@Override
		protected String doInBackground(String... params) {

			// Posts with no body and keeps the whole reply in jsonResult; on a protocol or IO
			// error jsonResult keeps its previous value.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(params[0]);

			try {
				HttpResponse response = httpclient.execute(httppost);

				jsonResult = inputStreamToString(
						response.getEntity().getContent()).toString();

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Joins the lines without separators; on an IOException it returns whatever was read
		 * before the failure.
		 */
		private StringBuilder inputStreamToString(InputStream is) {

			String rLine = "";
			StringBuilder answer = new StringBuilder();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));

			try {
				while ((rLine = rd.readLine()) != null) {
					answer.append(rLine);

				}

			} catch (IOException e) {
				DataFunctions.showToast(MainActivity.this,
						"Error..." + e.toString(), Toast.LENGTH_LONG);
			}
			return answer;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread after doInBackground has finished, so the jsonResult it wrote
			// is available here.
			ListDrwaer();
		}
	}

}
