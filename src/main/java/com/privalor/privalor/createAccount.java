/*
 * Checks the six sign-up fields, posts them as a JSON body on a background task and reports the
 * server's answer in a toast. POST and HttpAsyncTask are package-level helpers that forgotpassword
 * reuses: the task runs POST off the main thread, parses the answer on the main thread, and
 * finishes the calling screen on success only when asked to.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a new account to the createAccount action; a success answer returns to the login screen.
 */
public class createAccount extends Activity {
	EditText first, last, mail, pass, phone, citys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaccount);
		first = (EditText) findViewById(R.id.fname);
		last = (EditText) findViewById(R.id.lname);
		mail = (EditText) findViewById(R.id.email);
		pass = (EditText) findViewById(R.id.password);
		phone = (EditText) findViewById(R.id.mob);
		citys = (EditText) findViewById(R.id.city);
		Button save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trimmed once, so the validity check and the posted value are the same text.
				String email = mail.getText().toString().trim();
				EditText[] fields = { first, last, mail, pass, phone, citys };
				// Any empty or blank field stops here, before the email check, so that toast wins
				// when both problems apply.
				for (EditText field : fields) {
					if (field.getText().toString().trim().equals("")) {
						Toast.makeText(createAccount.this, "All Fields Required.", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if (!DataFunctions.isEmailValid(email)) {
					Toast.makeText(createAccount.this, "Enter valid Email.", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("first_name", first.getText().toString().trim());
					json.put("last_name", last.getText().toString().trim());
					json.put("email", email);
					// The password alone is sent untrimmed, so its leading and trailing spaces
					// count.
					json.put("password", pass.getText().toString());
					json.put("contact_number", phone.getText().toString().trim());
					json.put("city", citys.getText().toString().trim());
					// params[0] is the URL and params[1] the body, as doInBackground reads them;
					// true lets a success answer close this screen and return to login.
					new HttpAsyncTask(createAccount.this, true).execute(GlobalData.createaccountUrl, json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** Posts a JSON body as loginActivity does and returns the answer, or "" when it fails. */
	static String POST(String url, String body) {
		// Any failure, a connection error included, leaves this empty string, which
		// onPostExecute's JSON parse then rejects.
		String result = "";
		try {
			HttpPost post = new HttpPost(url);
			post.setHeader(new BasicHeader("Content-Type", "application/json"));
			post.setHeader("Accept", "application/json");
			post.setEntity(new StringEntity(body, "UTF-8"));
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(post);
			// The body is read whatever the HTTP status, so an error page also comes back as text
			// to be parsed.
			result = DataFunctions.convertInputStreamToString(httpResponse.getEntity().getContent());
		} catch (Exception e) {
			Log.d("InputStream", "" + e.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Posts params[1] to params[0] and shows the answer's message in a toast; a success answer
	 * closes the screen when finishOnSuccess is set.
	 */
	static class HttpAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Held for the task's lifetime so that the toast and finish can still use it after the
		 * request returns.
		 */
		private final Activity activity;
		private final boolean finishOnSuccess;

		HttpAsyncTask(Activity activity, boolean finishOnSuccess) {
			this.activity = activity;
			this.finishOnSuccess = finishOnSuccess;
		}

		@Override
		protected String doInBackground(String... params) {
			return POST(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// An empty or non-JSON answer lands in the catch and shows the connection message
				// instead.
				JSONObject json = new JSONObject(result);
				// optString gives an empty string when there is no message, so a blank toast can
				// show.
				Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
				// getString throws when "response" is missing, so the connection toast then
				// follows the message toast; any value other than "success" keeps the screen open.
				if (finishOnSuccess && json.getString("response").equals("success"))
					activity.finish();
			} catch (JSONException e) {
				Toast.makeText(activity, "Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
