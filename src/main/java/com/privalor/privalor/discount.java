/*
 * Shows the booking cost with a discount-code field and passes the booking details on to the
 * payment screen. onCreate copies the booking details from the intent extras into fields, and
 * every outgoing Bundle is rebuilt from those fields. Skip forwards the details unchanged to
 * creditdetails. Proceed posts the hotel id and the typed code in HttpAsyncTask, and a "valid"
 * reply forwards the details with a reduced amount. The static fields ids and cardnum link the
 * click handlers to the static GET, which reads them on the background thread. The back key
 * rebuilds the Bundle and returns to booknow.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.GlobalData;
import com.privalor.utils.DataFunctions;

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
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class discount extends Activity {
	ImageView titleim;
	TextView dates,dates1,cost,number,details,first,serv,aedd,total;
	EditText discountcard;
	TextView initialcost,tax,trns,bedprf,breakfast;
	private ProgressDialog progressDialog;
	TextView chekindate, chekoutdate;
	/**
	 * These hold extras copied in onCreate and are written unchanged into each outgoing Bundle,
	 * apart from amount and costprevious on a valid discount.
	 */
	String WEBSITE,previous, logo, in, out, amount, audlt,
			child, phonenbr, email, youtube, facebook, instagram,
			personalnumber, password, comment;
	Button skipbutton,proceed;

	/**
	 * These are static so the static GET can read ids and cardnum, and their values outlive any
	 * one instance of the activity.
	 */
	static String cardnum, fname, lname, mail, address, country, ids, title,
			phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		setContentView(R.layout.discount_layout);
		
		// Shared preferences
		SharedPreferences sharedPreferences = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
	 // An empty string means no stored user id, and that decides below whether the struck-through
	 // previous cost is shown.
	 String username=	sharedPreferences.getString("UserId", "").toString();
			 
		titleim = (ImageView) findViewById(R.id.icon);
		
		Typeface fontnormal = Typeface.createFromAsset(getAssets(),
		"TREBUC.TTF");
		skipbutton=(Button) findViewById(R.id.skip);
		skipbutton.setText("SKIP");
		skipbutton.setTypeface(font);
		discountcard=(EditText) findViewById(R.id.discountcardnum);
		cost=(TextView) findViewById(R.id.aed);
		proceed=(Button) findViewById(R.id.next);
		initialcost=(TextView) findViewById(R.id.aedTST2);
		proceed.setTypeface(font);
		proceed.setText("PROCEED");
		
		
		View footer = findViewById(R.id.fDashbook);
		ImageButton infoButton = (ImageButton) footer
				.findViewById(R.id.info);
		infoButton.setBackgroundResource(R.drawable.infobook);
		
		// With no extras, the instance fields stay null, while the static ones keep whatever an
		// earlier instance stored.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			ids = extras.getString("name");
			logo = extras.getString("logo");
			in = extras.getString("IN");
			out = extras.getString("out");

			title = extras.getString("gusttitle");
			fname = extras.getString("fname");
			lname = extras.getString("lname");
			mail = extras.getString("mail");
			address = extras.getString("address");
			country = extras.getString("country");
			amount = extras.getString("amount");
			audlt = extras.getString("audlt");
			child = extras.getString("child");
			email = extras.getString("email");
			phonenbr = extras.getString("phone");
			youtube = extras.getString("youtube");
			facebook = extras.getString("facebook");
			instagram = extras.getString("instagram");
			personalnumber = extras.getString("phoneperson");
		
			comment = extras.getString("comments");
			password = extras.getString("password");
			previous = extras.getString("costprevious");
			WEBSITE=extras.getString("website");
		}
		
		// For a stored user the previous cost is shown in red and struck through, e.g. previous
		// "500" gives the text "AED 500".
		if (!"".equals(username)){
			initialcost.setTextColor(Color.RED);
			initialcost.setTypeface(fontnormal);
			initialcost.setText("AED "+previous);
			initialcost.setPaintFlags(initialcost.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
		}
		else{
			
			initialcost.setVisibility(View.GONE);
		}
		
		cost.setText(amount);
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		imgLoader.DisplayImage(logo, titleim);
		skipbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Skip still reads the typed code and passes it as discount_code without any
				// server check, and only this Bundle carries type 0.
				cardnum = discountcard.getText().toString().trim();
				Bundle bund = new Bundle();
				bund.putString("name", ids);
				bund.putInt("type", 0);
				bund.putString("IN", in);
				bund.putString("out", out);
				bund.putString("logo", logo);
				bund.putString("fname", fname);
				bund.putString("lname", lname);
				bund.putString("mail", mail);
				bund.putString("address", address);
				bund.putString("country", country);
				bund.putString("amount", amount);
				bund.putString("audlt", audlt);
				bund.putString("child", child);
				bund.putString("gusttitle", title);
				bund.putString("email", email);
				bund.putString("phone", phonenbr);
				bund.putString("youtube", youtube);
				bund.putString("facebook", facebook);
				bund.putString("instagram", instagram);
				bund.putString("phoneperson", personalnumber);
				bund.putString("password", password);
				bund.putString("comments", comment);
				bund.putString("discount_code", cardnum);
				bund.putString("costprevious", previous);
				bund.putString("website", WEBSITE);
				
					Intent booking = new Intent(
							discount.this, creditdetails.class);
					booking.putExtras(bund);
					startActivity(booking);
			
				
			}
		});
		
		proceed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// cardnum must be stored before the task starts, because GET reads the static
				// field rather than a parameter.
				cardnum = discountcard.getText().toString().trim();
				if (DataFunctions.isNetworkAvailable(discount.this))
		        {
					// The result is handled in HttpAsyncTask.onPostExecute on the main thread.
					new HttpAsyncTask().execute(GlobalData.discountUrl);
					
					
		        }
		       else
		         
		        {
		        	Context context = getApplicationContext();
					CharSequence text = getString(R.string.nonet);
					int duration = Toast.LENGTH_SHORT;

					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
		        }
			}
		});
		chekindate = (TextView) findViewById(R.id.textView2);
		chekoutdate = (TextView) findViewById(R.id.textView3);
		chekindate.setText(in);
		chekoutdate.setText(out);
		chekindate.setTypeface(fontnormal);
		chekoutdate.setTypeface(fontnormal);	
						
	}

	
	/**
	 * Back rebuilds the Bundle without discount_code or type, opens booknow and finishes this
	 * screen, yet still returns the superclass result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, booknow.class);
			Bundle bund = new Bundle();
			bund.putString("name", ids);
			bund.putString("fname", fname);
			bund.putString("lname", lname);
			bund.putString("mail", mail);
			bund.putString("address", address);
			bund.putString("country", country);
			bund.putString("logo", logo);
			bund.putString("amount", amount);
			bund.putString("audlt", audlt);
			bund.putString("child", child);
			bund.putString("email", email);
			bund.putString("phone", phonenbr);
			bund.putString("youtube", youtube);
			bund.putString("facebook", facebook);
			bund.putString("instagram", instagram);
			bund.putString("gusttitle", title);
			bund.putString("phoneperson", personalnumber);
			bund.putString("password", password);
			bund.putString("comments", comment);
			bund.putString("IN", in);
			bund.putString("out", out);
			bund.putString("costprevious", previous);
			bund.putString("website", WEBSITE);
			// CLEAR_TASK together with NEW_TASK makes the started activity the root of a fresh
			// task, dropping the screens behind it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtras(bund);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Routes footer taps by view id: dashboard opens hotellist, about opens aboutus and finishes,
	 * info does nothing, and any other id throws.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {

		case R.id.dashboard:
			Intent i = new Intent(this, hotellist.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			
			
			break;

		case R.id.info:

			break;

		case R.id.about:
			Intent intent = new Intent(discount.this, aboutus.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			break;

		default:
			throw new RuntimeException("Unknow button ID");

		}

	}

	// Posts the hotel id and discount code as JSON and returns the response body
	public static String GET(String url) {

		// result starts empty, so any exception returns "", which onPostExecute treats as a
		// connection problem.
		InputStream inputStream = null;
		String result = "";
		try {

			JSONObject json = new JSONObject();
			System.out.println("dddiscprtion");
			// The body is {"hotelId": ids, "code": cardnum}, built from the static fields set
			// before the task started.
			json.put("hotelId", ids);
			json.put("code", cardnum);

			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			httpPost.setHeader("Content-type", "application/json");
			httpPost.setHeader("Accept", "application/json");

			// The JSON body is encoded as UTF-8.
			StringEntity se = new StringEntity(json.toString(),HTTP.UTF_8);
			httpPost.setEntity(se);

			HttpClient httpclient = new DefaultHttpClient();
			// make POST request to the given URL
			HttpResponse httpResponse = httpclient.execute(httpPost);

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", "" + e.getLocalizedMessage());
		}

		return result;
	}

	// convert inputstream to string
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		// readLine drops line terminators, so a multi-line body is joined into one line, e.g. "{"
		// and "\"valid\":true}" become "{\"valid\":true}".
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));

		System.out.println("eeeediscr");
		String result = "";
		String line = "";
		while ((line = bufferedReader.readLine()) != null) {
			result += line;
		}
		inputStream.close();
		return result;
	}

	/**
	 * Returns true only when there is an active network that reports itself connected; proceed
	 * checks through DataFunctions.isNetworkAvailable instead.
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
	 * Shows a wait dialog, runs GET off the main thread, then parses the reply and navigates on
	 * the main thread.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is shown unless one is showing already.
			if (progressDialog == null || !progressDialog.isShowing())
				progressDialog = ProgressDialog.show(discount.this, "",
						getString(R.string.please_wait));

		}

		@Override
		protected String doInBackground(String... urls) {

			return GET(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask
		@Override
		protected void onPostExecute(String result) {
			System.out.println("FFFdisc");
			Log.d("receivedSSSdisc", "" + result);
			try {
				// An empty reply comes from an exception in GET or an empty body, and both get the
				// connection toast.
				if (result.trim().length() > 0) {
					JSONObject json = new JSONObject(result);
					System.out.println("gggdisc");
					
					// getString returns the value as text whether the server sends a boolean or a
					// string, and a missing "valid" key throws into the catch branch.
					if(json.getString("valid").equals("true")){
						
						// amount must parse as a decimal and discount_percentage as a whole
						// number, e.g. amount "500" with "20" gives 500*20/100 = 100 off, so
						// discountstring is "400.0".
						double totalval=Double.parseDouble(amount);
					String percent=json.getString("discount_percentage");
						double percentage= Integer.parseInt(percent);
					
					double	totalcost=(totalval*percentage)/100;
					double totalcostreduced=totalval-totalcost;
					String discountstring= String.valueOf(totalcostreduced);
						Toast.makeText(getApplicationContext(), percent+" Percentage Discount Added!"+","+"Your new cost is "+discountstring, Toast.LENGTH_SHORT).show();
						Bundle bund = new Bundle();
						bund.putString("name", ids);
						bund.putString("fname", fname);
						bund.putString("lname", lname);
						bund.putString("mail", mail);
						bund.putString("address", address);
						bund.putString("country", country);
						bund.putString("logo", logo);
						bund.putString("amount", discountstring);
						bund.putString("audlt", audlt);
						bund.putString("child", child);
						bund.putString("email", email);
						bund.putString("phone", phonenbr);
						bund.putString("youtube", youtube);
						bund.putString("facebook", facebook);
						bund.putString("instagram", instagram);
						bund.putString("gusttitle", title);
						bund.putString("phoneperson", personalnumber);
						bund.putString("password", password);
						bund.putString("comments", comment);
						bund.putString("discount_code", cardnum);
						bund.putString("IN", in);
						bund.putString("out", out);
						// The undiscounted amount travels as costprevious, while amount carries
						// the reduced value.
						bund.putString("costprevious", amount);
						bund.putString("website", WEBSITE);
							Intent booking = new Intent(
									discount.this, creditdetails.class);
							booking.putExtras(bund);
							startActivity(booking);
						
					}
					
						else{
							Toast.makeText(getApplicationContext(), "Discount code is not valid for this hotel.", Toast.LENGTH_SHORT).show();
					
							
					}

					
					// The dialog is closed after both the valid and the invalid branch.
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					int screenWidth = metrics.widthPixels;
					int screenHeight = ((metrics.heightPixels / 2) - (metrics.heightPixels / 12));

				} else {
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();
					Toast.makeText(getApplicationContext(),
							"Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				// A malformed response closes the dialog and shows the connection message.
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
			}

		}
	}
	}
