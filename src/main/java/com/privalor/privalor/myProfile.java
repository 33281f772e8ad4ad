/*
 * Lets the signed-in user edit their profile. onCreate fills the form from the "UserInfo"
 * preferences and starts a background request for the country list. When that reply arrives, it
 * fills the country spinner, selects the stored country and sets up the title spinner. Save
 * validates the form and copies it into static strings, which the static GET reads on a worker
 * thread and posts with the stored user id to the edit URL. A "success" reply writes the fields
 * the server echoes back into "UserInfo", so later screens see the new values.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.GlobalData;
import com.privalor.utils.DataFunctions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class myProfile extends Activity {

	Button closeButton, saving;
	EditText first, last, phone, mail, citys;
	/**
	 * Static so the static GET can read them. label and selected_item are set by the spinner
	 * callbacks and are not sent.
	 */
	static String userid, label,selected_item;
	String firstname, lastname, contactnumber;
	/**
	 * Stored user id, loaded in onCreate and sent as "user_id"; it is empty when the preferences
	 * hold none.
	 */
	static String uid;
	/**
	 * Snapshot of the form taken by callprofileApi just before each request; GET builds the body
	 * from these.
	 */
	static String fname, lname, mobno,city,email,countryname,country;
	Spinner countryspinner,titlename;
	private ArrayList<String> worldlist;
	TextView edit;
	/**
	 * GlobalData.BASEURL followed by "getCountries", fixed when the activity object is created.
	 */
	private String countryUrl = GlobalData.BASEURL + "getCountries";
	static String response;
	private ProgressDialog progressDialog;
	String cityname, mailid;
	/**
	 * Title choices, with "Mr" selected first; the chosen title is not sent on save.
	 */
	String[] titlenametype = { "Mr", "Miss", "Mrs" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_profile);
		closeButton = (Button) findViewById(R.id.close);
		saving = (Button) findViewById(R.id.save);
		first = (EditText) findViewById(R.id.fname);
		last = (EditText) findViewById(R.id.lname);
		mail = (EditText) findViewById(R.id.email);

		phone = (EditText) findViewById(R.id.mob);

		countryspinner = (Spinner) findViewById(R.id.countryspinn);
		titlename = (Spinner) findViewById(R.id.namettl);
		citys = (EditText) findViewById(R.id.addr);

		edit = (TextView) findViewById(R.id.useredit);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(myProfile.this, MainActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_out, R.anim.push_out);

			}
		});
		saving.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				callprofileApi();

			}

		});

		SharedPreferences settings = getSharedPreferences("UserInfo",
				MODE_PRIVATE);
		// Every key defaults to an empty string, so a missing profile shows an empty form.
		firstname = settings.getString("Username", "").toString();
		settings.getString("Password", "").toString();
		lastname = settings.getString("Userlast", "").toString();
		mailid = settings.getString("Usermail", "").toString();
		contactnumber = settings.getString("Usernumber", "").toString();
		cityname = settings.getString("Usercity", "").toString();
		uid = settings.getString("UserId", "").toString();
		System.out.print("countryname = "+countryname);
		// Read before the country reply arrives, so HttpAsyncTask2 can select it once the list
		// exists.
		countryname = settings.getString("Usercountry", "").toString();
        System.out.println("countryname1=+"+countryname);
        // Runs while the form is filled below; the country spinner stays empty until the reply
        // arrives.
        new HttpAsyncTask2().execute(countryUrl);
		first.setText(firstname);
		last.setText(lastname);
		mail.setText(mailid);
		phone.setText(contactnumber);
		citys.setText(cityname);

	}

	public void callprofileApi() {
		// Values are trimmed first, so a field holding only spaces counts as empty.
		fname = first.getText().toString().trim();
		lname = last.getText().toString().trim();
		mobno = phone.getText().toString().trim();
		city = citys.getText().toString().trim();
		email = mail.getText().toString().trim();
		// Before the country list has loaded, the stored country stays.
		countryname = countryspinner.getSelectedItem() == null ? countryname : countryspinner.getSelectedItem().toString();
		
		// All five text fields must be non-empty after trimming; the country may be empty.
		if (fname.equalsIgnoreCase("") || lname.equalsIgnoreCase("") || mobno.equalsIgnoreCase("") ||lname.equalsIgnoreCase("") ||  city.equalsIgnoreCase("") ||
				email.equalsIgnoreCase("") ) {

			Toast.makeText(this, "All Fields Required.", Toast.LENGTH_SHORT)
					.show();

		} else {
			
				// The email format is checked only after every field is present.
				if (!DataFunctions.isEmailValid(email)) {

					Toast.makeText(this, "Enter valid Email.",
							Toast.LENGTH_SHORT).show();;

				} else {
					// Each valid click starts a new request, and GET reads the static snapshot
					// when the task runs.
					new HttpAsyncTask1().execute(GlobalData.editUrl);
					
			}
				

}
	}
	public static String GET(String url) {
		// Stays empty when any step throws, and HttpAsyncTask1 reports that as a connection
		// problem.
		String result = "";
		try {
			JSONObject json = new JSONObject();
			System.out.println("dddiscprtion" + json);
			json.put("user_id", uid);
			System.out.println("user-id" + uid);
			
			JSONObject edited_fields=new JSONObject();
			edited_fields.put("first_name", fname);
			edited_fields.put("last_name", lname);
			edited_fields.put("city", city);
			edited_fields.put("email", email);
			edited_fields.put("contact_number", mobno);
			edited_fields.put("country", countryname);
			json.put("edited_fields", edited_fields);
			System.out.println("json = " + json);
			HttpPost post = new HttpPost(url);
			post.setHeader(new BasicHeader("Content-Type", "application/json"));

			post.setHeader("Content-type", "application/json");
			post.setHeader("Accept", "application/json");

			post.setEntity(new StringEntity(json.toString(), "UTF-8"));
			System.out.println("post-item" + json);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(post);
			InputStream inputStream = httpResponse.getEntity().getContent();
			System.out.println("httpResponsepost-item" + httpResponse);
			// A missing stream yields text that is not JSON, which makes the reply parsing throw.
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", "" + e.getLocalizedMessage());
		}

		return result;
	}

	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		// Lines are joined with no separator, so line breaks in the reply are dropped.
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		System.out.println("eeeediscr");
		String result = "";

		String line = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	/********** Countries Api ************/

	private String GETcoun(String url) {
		// Posts an empty JSON object "{}" to the country URL and returns the whole reply, or "" if
		// anything throws.
		String result2 = "";
		try {
			JSONObject json = new JSONObject();
			System.out.println("ddd");
			HttpPost post = new HttpPost(url);
			post.setHeader(new BasicHeader("Content-Type", "application/json"));

			post.setHeader("Content-type", "application/json");
			post.setHeader("Accept", "application/json");

			post.setEntity(new StringEntity(json.toString(), "UTF-8"));

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(post);
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null)
				result2 = convertInputStreamToString(inputStream);
			else
				result2 = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", "" + e.getLocalizedMessage());
		}

		return result2;
	}

	/**
	 * The title spinner is also set up in this reply handler, so it stays empty until the country
	 * request finishes.
	 */
	private class HttpAsyncTask2 extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			return GETcoun(urls[0]);

		}

		@Override
		protected void onPostExecute(String result1) {
			System.out.println("2ndfff");
			// A fresh list is built for each reply. If parsing fails part way, the countries read
			// so far are still shown.
			worldlist = new ArrayList<String>();
			Log.d("2receivedSSS", "" + result1);
			try {

				// Expects {"types":[{"countryName":"France"},...]}. optString gives "" for an
				// entry without countryName, which then shows as a blank row.
				JSONObject json = new JSONObject(result1);
				System.out.println("2ggg");
				JSONArray articles = json.getJSONArray("types");

				for (int i = 0; i < articles.length(); i++) {
					String employeename = articles.getJSONObject(i).optString(
							"countryName");

					worldlist.add(createEmployees(employeename));

					System.out.println("country" + employeename);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
				
				ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
						myProfile.this, android.R.layout.simple_spinner_item,
						worldlist );
				spinnerAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				countryspinner.setAdapter(spinnerAdapter);
				// Matches the stored country exactly and case-sensitively; getPosition returns -1
				// when it is not in the list.
				countryspinner.setSelection(spinnerAdapter.getPosition(countryname));
			
			countryspinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// label holds whichever spinner changed last.
							label = parent.getItemAtPosition(position)
									.toString();
							TextView tv = (TextView)countryspinner.getSelectedView();
							// Greys the selected item's text every time a country is chosen.
							tv.setTextColor(Color.parseColor("#999999"));
				            
							
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			
			ArrayAdapter<String> spinnerAdapternew = new ArrayAdapter<String>(
					myProfile.this, android.R.layout.simple_spinner_item,
					titlenametype);
			spinnerAdapternew
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			titlename.setAdapter(spinnerAdapternew);
			titlename.setSelection(spinnerAdapternew.getPosition("Mr"));
			titlename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					label = parent.getItemAtPosition(position)
							.toString();
					TextView tv1 = (TextView)titlename.getSelectedView();
					tv1.setTextColor(Color.parseColor("#999999"));
		            // Keeps the chosen title; saving does not read it.
		            selected_item = titlename.getSelectedItem().toString();

					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}

		/**
		 * Returns a new String with the same characters.
		 */
		private String createEmployees(String outPut) {
			String employeeNameNo = new String(outPut);

			return employeeNameNo;
		}

	}
	
	/**
	 * Sends the edit off the main thread, then reports the result and updates the stored profile
	 * on the main thread.
	 */
	private class HttpAsyncTask1 extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {

			return GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("FFFdisc");
			Log.d("receivedSSSdisc", "" + result);
			System.out.println("resultupdate = "+result);

			try {
				if (result.trim().length() > 0) {

					JSONObject json = new JSONObject(result);
					System.out.println("gggdisc");
					System.out.println("json_resultupdate="+json);

					// TO GET RESPONSE FROM API
					response = json.getString("response");
					

					// Only "success" saves. Stored values come from the server's "edited_fields",
					// not from the form. If one of the six keys is missing, a JSONException skips
					// the save even though the success toast has already been shown.
					if (response.equals("success")) {
						 Toast.makeText(myProfile.this, "Successfully Updated.",
								 Toast.LENGTH_SHORT).show(); JSONObject articles = json.getJSONObject("edited_fields");
						 String firstname = articles.getString("first_name");
							String lastname = articles.getString("last_name");
							String email = articles.getString("email");
							String contact_number = articles.getString("contact_number");
							String city = articles.getString("city");
							String country = articles.getString("country");
							
							SharedPreferences settings = getSharedPreferences(
									"UserInfo", MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("Username", firstname);
							editor.putString("Userlast", lastname);
							editor.putString("Usermail", email);
							editor.putString("Usernumber", contact_number);
							editor.putString("Usercity", city);
							// Usercountry is read back as the preselected country the next time
							// this screen opens.
							editor.putString("Usercountry", country);
							editor.commit();
									
					}
					else{
						 Toast.makeText(getApplicationContext(),
				  				 "Update failed.", Toast.LENGTH_SHORT).show();	
					}
					
				} else {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

					Toast.makeText(getApplicationContext(),
							"Please Check your Internet Connection.",
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				// A malformed reply is only printed, and the user sees no message.
				e.printStackTrace();
			}

		}

	}
}
