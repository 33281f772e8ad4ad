/*
 * Signs a user in. The login button copies the two text fields into static strings. A background
 * task then posts them as JSON to the login URL and reads back the whole reply body. Back on the
 * main thread the reply is parsed: a "success" response stores the returned profile in the
 * "UserInfo" preferences and opens loginUser with the first name, and every other outcome only
 * shows a toast. Because GET is static it reads uname and pword, so both must be assigned before
 * the task starts.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class loginActivity extends Activity {
	Button loginbutton, closebutton;
	String response;
	/**
	 * Static so the static GET can read them from the worker thread. The login click assigns both
	 * before starting the task, and they keep the last typed values until the next attempt.
	 */
	static String uname, pword;
	private ProgressDialog progressDialog;
	EditText user, passs;
	TextView forgotpass, skiping, create;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		create = (TextView) findViewById(R.id.createAccount);
		skiping = (TextView) findViewById(R.id.skip);

		closebutton = (Button) findViewById(R.id.close);
		loginbutton = (Button) findViewById(R.id.login);
		user = (EditText) findViewById(R.id.username);
		passs = (EditText) findViewById(R.id.password);
	
		forgotpass = (TextView) findViewById(R.id.forgot);
		closebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Leaves through the normal back handling, then finishes and plays the exit
				// animation.
				onBackPressed();
				finish();
				overridePendingTransition(R.anim.push_out, R.anim.push_out);
			}
		});
		forgotpass.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(loginActivity.this, forgotpassword.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_in);
			}
		});

		create.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(loginActivity.this, createAccount.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_in);

			}
		});
		skiping.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				overridePendingTransition(R.anim.push_out, R.anim.push_out);

			}
		});
		// ACTION FOR LOGIN SCREEN
		loginbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				uname = user.getText().toString();
				pword = passs.getText().toString();

				// An editor with no changes is committed, so "UserInfo" is left as it was; the
				// profile is only written after a successful reply.
				SharedPreferences settings = getSharedPreferences("UserInfo",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				editor.commit();

				// An empty username or password stops here with a toast. Input made only of spaces
				// is not empty and goes on to the server.
				if (uname.equals("") || pword.equals("")) {
					Toast.makeText(loginActivity.this, "All Fields Required.",
							Toast.LENGTH_SHORT).show();
				} else {
					// Always true in this branch because both strings are non-empty. Each click
					// starts a new task, so repeated clicks send repeated requests.
					if (uname.length() > 0 && pword.length() > 0) {

						new HttpAsyncTask()
								.execute(GlobalData.loginUrl);
					}
				}
			}

		});
	}

	// METHOD FOR PASSING USERNANE AND PASSWORD PARAMETERS IN JSSON OBJECT
	public static String GET(String url) {
		// Stays empty if any step throws, because the catch only logs; onPostExecute reports an
		// empty result as a connection problem.
		String result = "";
		// return HTTP response as a string
		try {
			JSONObject json = new JSONObject();
			System.out.println("dddiscprtion");
			// For example, "ann" and "pw" give the body {"userName":"ann","userPassword":"pw"}.
			json.put("userName", uname);
			json.put("userPassword", pword);

			// make POST request to the given URL
			HttpPost post = new HttpPost(url);
			System.out.println("post-item" + post);
			post.setHeader(new BasicHeader("Content-Type", "application/json"));

			post.setHeader("Content-type", "application/json");
			post.setHeader("Accept", "application/json");

			post.setEntity(new StringEntity(json.toString(), "UTF-8"));

			HttpClient httpclient = new DefaultHttpClient();
			// Blocking network call, so GET must run off the main thread, which HttpAsyncTask
			// does.
			HttpResponse httpResponse = httpclient.execute(post);
			InputStream inputStream = httpResponse.getEntity().getContent();
			// A missing stream gives a fixed text that is not JSON, so parsing it later throws and
			// shows the connection toast.
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", "" + e.getLocalizedMessage());
		}

		return result;
	}

	// METHOD FOR CONVERTING INPUT STREAM TO STRING RESPONSE
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		// Lines are joined with no separator, so line breaks in the reply are dropped; "{\n}"
		// becomes "{}".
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
	 * True only when there is an active network and it reports itself connected.
	 */
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	/**
	 * GET runs on a worker thread; the reply is handled on the main thread, where views,
	 * preferences and activities may be used.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {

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

			// START OF PARSING JSON DATA FROM API..........................
			try {
				
				// An empty reply, which GET returns after any exception, skips parsing and is
				// treated as no connection.
				if (result.trim().length() > 0) {
					JSONObject json = new JSONObject(result);
					System.out.println("result-json" + json);
					System.out.println("gggdisc");

					// TO GET RESPONSE FROM API
					response = json.getString("response");
					// Only the exact text "success" logs in; any other value, such as "failure",
					// shows the account toast. A reply without a "response" key throws instead.
					if (response.equals("success")) {

						// All six keys must be present in "user_data"; a missing one throws
						// JSONException, nothing is saved, and the connection toast appears.
						JSONObject articles = json.getJSONObject("user_data");

						String email = articles.getString("email");
						String firstname = articles.getString("first_name");
						String lastname = articles.getString("last_name");
						String number = articles.getString("contact_number");
						String city = articles.getString("city");
						String userId = articles.getString("user_id");
						// myProfile reads these keys back to fill its form and sends UserId with
						// edits.
						SharedPreferences settings = getSharedPreferences(
								"UserInfo", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("Username", firstname);
						editor.putString("Userlast", lastname);
						editor.putString("Usermail", email);
						editor.putString("Usernumber", number);
						editor.putString("Usercity", city);
						editor.putString("UserId", userId);
						editor.commit();
						// Only the first name is passed to loginUser, which builds its title from
						// it.
						Bundle bund = new Bundle();
						bund.putString("name", firstname);
						Intent i = new Intent(loginActivity.this,
								loginUser.class);
						i.putExtras(bund);
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_in);
						// finish takes the login screen off the back stack after loginUser has
						// been started.
						finish();
						Toast.makeText(loginActivity.this, "Login Success.",
								Toast.LENGTH_SHORT).show();

					}
					else {
						 Toast.makeText(loginActivity.this,
						 "Account does not exists."
						 ,
						 Toast.LENGTH_SHORT).show();}
					}

				else{
					
					Toast.makeText(getApplicationContext(),"Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
				}
 
			} catch (JSONException e) {
				// Malformed JSON or a missing key gives the same message as an empty reply.
				Toast.makeText(getApplicationContext(),"Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
