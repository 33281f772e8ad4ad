/*
 * Shows the terms step of a booking, then carries the booking data on to the confirmation screen.
 * onCreate copies every intent extra into fields, shows dates, cost and hotel logo, and parses the
 * hotel id that the background terms request needs. HttpAsyncTask2 posts that id to the terms
 * service off the main thread and writes the returned terms text into the terms view. Proceed
 * repackages the same extras for confirmdisplay. Back and footer buttons restart other screens in
 * a cleared task.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class license extends Activity {
	EditText cnumber;
	/**
	 * Static fields are shared by all instances of this activity, so each onCreate overwrites the
	 * values left by the last one.
	 */
	static String ll,audlt,child;
	private TextView etPickADate;
	String lname,fname,mail,address,country1,personalnumber,personalnbr,credit,credittype,password,youtube,facebook,instagram;
	int idhotel;
	String namefirst, title, previous;
	static String years;
	static String months;
	TextView indate,outdate,cost,first,number,aedd,tax,serv,total,details,bedprf,
	trns, breakfast;
	public static String addresss;
	public static String DD;
	public static String gstname;
	public static String gsttitle;
	public static int typ;
	public static int cust;
	public static String ids;
	public static String pay;
	public static String in;
	public static String out;
	public static String namePeople;
	public static int numb;
	static String ss;
	public static int roo;
	public static String intime;
	public static String outtime;
	public static String newobss1;
	public static String newobss2;
	public static String newobss3;
	TextView initialcost;
	public static String emails;
	private ProgressDialog progressDialog;
	public static String phones;
	static final int DATE_DIALOG_ID = 1;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * The terms endpoint is GlobalData.BASEURL with "getHotelTerms" appended.
	 */
	private String hotelterms=GlobalData.BASEURL + "getHotelTerms";
	Button agree,nextbutton;
	String counting,expmonth,expyear,expdate,amount;
	static String creditnumb;
	TextView terms, termstitle;
	String selected_item;
	private String[] states;
	Spinner cardtype;
	ImageView titleim;
	String logo;
	String discount;
	String titlename,titlename1;
	String roomid;
	String typeid;
	int foocusmnth;
	String selectedtype;
	String mailval, phoneval, addval;
	String comment;
	String comments;
	String creditmonth;
	String credityear;
	String email;
	String phone;
	String country;
	String WEBSITE;
	TextView chekindate,chekoutdate,dates,dates1;
	String email1;
	String phonenbr;
	
			
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licensexml);
		nextbutton =(Button) findViewById(R.id.nextagree);
		SharedPreferences settings =getSharedPreferences("UserInfo", MODE_PRIVATE);
		// An empty "UserId" (also the default when nothing was saved) counts as logged out and
		// hides the struck-through price.
		String username = settings.getString("UserId", "").toString();
		initialcost = (TextView) findViewById(R.id.aedTST2);
		Typeface font=Typeface.createFromAsset(getAssets(),"TREBUCBD.TTF");
		nextbutton.setTypeface(font);
		nextbutton.setText(" PROCEED");
		nextbutton.setGravity(Gravity.CENTER_HORIZONTAL);
		nextbutton.setTextColor(Color.WHITE);
		cnumber = (EditText) findViewById(R.id.cardnum);
		cost=(TextView)findViewById(R.id.aed);
		terms=(TextView)findViewById(R.id.txtterms);
		indate=(TextView)findViewById(R.id.textView2);
		outdate=(TextView)findViewById(R.id.textView3);
		termstitle = (TextView) findViewById(R.id.termstitle);
		titleim = (ImageView) findViewById(R.id.icon);
		
		ImageButton infoButton=(ImageButton) findViewById(R.id.fDashbook).findViewById(R.id.info);
		infoButton.setBackgroundResource(R.drawable.infobook);
		states = getResources().getStringArray(R.array.credit_details);

		ArrayAdapter<String> stateAdapter= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, states);
		stateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		Typeface fontnormal=Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
		// Without extras every field below stays null, and parsing ids a few lines later then
		// throws.
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
			ids= extras.getString("name");
			logo= extras.getString("logo");
			fname= extras.getString("fname");
			lname= extras.getString("lname");
			mail= extras.getString("mail");
			address= extras.getString("address");
			country1= extras.getString("country");
			in= extras.getString("in");
			out= extras.getString("out");
			amount= extras.getString("amount");
			audlt= extras.getString("audlt");
			 child= extras.getString("child");
			 email1 = extras.getString("email");
			 phonenbr = extras.getString("phone");
			 youtube = extras.getString("youtube");
			 facebook = extras.getString("facebook");
			 instagram = extras.getString("instagram");
			 titlename1 = extras.getString("gusttitle");
			 personalnumber = extras.getString("phoneperson");
			 credit = extras.getString("card_number");
			 credittype = extras.getString("card_type");
			 credityear = extras.getString("expiration_year");
			 creditmonth = extras.getString("expiration_month");
			 password = extras.getString("password");
			 comments = extras.getString("comments");
			 discount = extras.getString("discount_code");
			 previous = extras.getString("costprevious");
			 WEBSITE = extras.getString("website");
		}  
		// Logged-in users see the previous price struck through
		if(!"".equals(username)) 
	    {
			initialcost.setTextColor(Color.RED);
			initialcost.setTypeface(fontnormal);
	    // previous comes from the "costprevious" extra; a value of "500" shows as "AED 500" in red
	    // with a line through it.
	    initialcost.setText("AED "+previous);
	    initialcost.setPaintFlags(initialcost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    }
		else
		{
			initialcost.setVisibility(View.GONE);
		}
		// The "name" extra holds the numeric hotel id. Integer.parseInt throws
		// NumberFormatException on null or non-digits, such as "Grand". This must run before the
		// task starts, because GETcoun reads idhotel from the background thread.
		idhotel =Integer.parseInt(ids);

		cost.setText(amount);
		// With no network the terms request is never sent and the terms view keeps its layout
		// text; only a toast is shown.
		if(DataFunctions.isNetworkAvailable(this))
		new HttpAsyncTask2().execute(hotelterms);
		else
			Toast.makeText(this,
					"Ooops! It seems you\u2019re not connected to the internet!",Toast.LENGTH_SHORT).show();
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());		
		// Loads the logo URL from the "logo" extra into the title image.
		imgLoader.DisplayImage(logo, titleim);		
		indate.setText(in);
		outdate.setText(out);
		indate.setTypeface(fontnormal);
		outdate.setTypeface(fontnormal);
		cost.setTypeface(fontnormal);
		terms.setTypeface(fontnormal);
		termstitle.setTypeface(fontnormal);

		// Copies each extra under the key it was read from in onCreate, so confirmdisplay receives
		// the booking data unchanged. This activity is not finished, so back from confirmdisplay
		// returns here.
		nextbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle bund = new Bundle();
				bund.putString("name", ids);
				bund.putString("logo", logo);
				bund.putString("fname", fname);
				bund.putString("lname", lname);
				bund.putString("mail", mail);
				bund.putString("address", address);
				bund.putString("country", country1);
				bund.putString("in", in);
				bund.putString("out", out);
				bund.putString("amount", amount);
				bund.putString("audlt", audlt);
				bund.putString("child", child);
				bund.putString("email", email1);
				bund.putString("phone", phonenbr);
				bund.putString("youtube", youtube);
				bund.putString("facebook", facebook);
				bund.putString("instagram", instagram);
				bund.putString("gusttitle", titlename1);
				bund.putString("phoneperson", personalnumber);
				bund.putString("card_number", credit);
				bund.putString("card_type", credittype);
				bund.putString("expiration_year", credityear);
				bund.putString("expiration_month", creditmonth);
				bund.putString("password", password);
				bund.putString("comments", comments);
				bund.putString("discount_code", discount);
				bund.putString("costprevious", previous);
				bund.putString("website", WEBSITE);
				Intent booking = new Intent(license.this, confirmdisplay.class);
				booking.putExtras(bund);
				startActivity(booking);
			}
		});
			}
	public void footerClick(View v)
	{
		Intent i;
		
		switch (v.getId())
		{
			// The dashboard restarts hotellist in a fresh task. selectedhotelid is set to the
			// four-letter string "null", not a null reference.
			case R.id.dashboard:
				
				i = new Intent(this, hotellist.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				GlobalData.selectedhotelid="null";
				finish();
			break;
			// The info button belongs to this booking flow and is already highlighted in onCreate,
			// so it does nothing.
			case R.id.info: //Information button clicked
				break;

			case R.id.about:
				
				i = new Intent(this, aboutus.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				GlobalData.selectedhotelid="null";
				finish();
				break;
			default:
				// Only the dashboard, info and about buttons may call footerClick; any other id
				// throws.
				throw new RuntimeException("Unknow button ID");
		}
	}
	
	    /**
	     * Joins lines with no separator, so a body of "a\nb" becomes "ab". Because the stream is
	     * closed here, callers must not read it afterwards.
	     */
	    private static String convertInputStreamToString(InputStream inputStream) throws IOException {

			BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
			System.out.println("1eeee");
			String result = "";
			String line = "";
			while ((line = bufferedReader.readLine()) != null)
			{
				result += line;
			}
			inputStream.close();
			return result;

		}
	    /**
	     * Returns true only when an active network exists and reports itself connected.
	     */
	    public boolean isConnected(){
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
				return true;
			else
				return false;	
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:

				// Back returns to booknow in a cleared task and finishes this screen.
				Intent i=new Intent(license.this,booknow.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
				

				break;
 
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * doInBackground runs the blocking POST off the main thread; onPostExecute then updates the
	 * terms view on the main thread.
	 */
	private class HttpAsyncTask2 extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			return GETcoun(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("2FFF");
			Log.d("1receivedSSS", ""+result);
			JSONObject json;
			try {

				// A blank or non-JSON result, such as "" after a failed request or "Did not
				// work!", makes this constructor throw and goes straight to the catch.
				json = new JSONObject(result);
				System.out.println("terms-json"+json);
				String response = json.getString("response");
				System.out.println("1ggg");

				// "types" is read before response is checked, so a reply without it throws even
				// when response is not "success".
				JSONObject jobj = json.getJSONObject("types");
				if(response.equals("success"))
				{
					// Terms are shown only when response equals "success"; any other value leaves
					// the terms view unchanged.
					String termsandconditions=jobj.getString("terms_and_conditions");
					System.out.println("termsandconditions" + termsandconditions);
					terms.setText(termsandconditions);
				}

				// getString throws when "key" is absent, which also shows the toast even though
				// the terms were already set above.
				String received = json.getString("key");
				Log.d("received", ""+received);

			} catch (JSONException e) {

				e.printStackTrace();
				// Every JSON failure, whatever its cause, ends in the same no-network toast.
				Toast.makeText(getApplicationContext(), getString(R.string.nonet), Toast.LENGTH_SHORT).show();
			}
		}

		/* Posts the hotel id and returns the terms response body */		
		private String GETcoun(String url) {
			// result starts empty, so any exception during the request returns "", which
			// onPostExecute cannot parse.
			String result = "";
			InputStream inputStream = null;

			try {
				/* Creating Json for request data */
				JSONObject jsonRequest = new JSONObject();
				System.out.println("ddd");
				// The request body is a single field, for example {"hotelId":12} for a hotel id of
				// 12.
				jsonRequest.put("hotelId", idhotel);
				System.out.println("post terms :"+jsonRequest);

				/* Creating http Post object for request data */
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader(new BasicHeader("Content-Type", "application/json"));
				httpPost.setHeader("Content-type", "application/json");
				httpPost.setHeader("Accept", "application/json");				
				// The JSON body is encoded as UTF-8 to match the JSON content-type headers above.
				StringEntity se = new StringEntity(jsonRequest.toString(),HTTP.UTF_8);
				httpPost.setEntity(se);
				HttpClient httpclient = new DefaultHttpClient();


				/* Service call and get http response object */
				HttpResponse httpResponse = httpclient.execute(httpPost);
				inputStream = httpResponse.getEntity().getContent();

				// A response with no content stream gives the text "Did not work!", which also
				// fails JSON parsing later.
				if(inputStream != null){
					result = convertInputStreamToString(inputStream);
				} else {
					result = "Did not work!";
				}
			} catch (Exception e) {
				Log.d("InputStream", "" + e.getLocalizedMessage());
			}
			return result;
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
	}
}
