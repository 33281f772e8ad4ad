/*
 * Shows one hotel's details, fetched from the server. onCreate stores the "id" intent extra in the
 * static ids field, loads the font and, when a network is available, starts HttpAsyncTask with
 * GlobalData.hotelDetailsUrl. The task's background step calls the static GET, which reads ids to
 * build the request, so ids must be set before the task starts. onPostExecute runs on the UI
 * thread and parses the reply. It then appends an image, the description, a row of social icons
 * and a website link to the lin layout.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDesc extends Activity{

	TextView tv,tv1;
	Typeface font;
	ImageView img;
	/**
	 * Static, so it is shared by every instance; onCreate writes it and GET reads it on the
	 * background thread, and the request always carries the most recently opened hotel's id.
	 */
	public static String ids;
	LinearLayout lin;
	ImageView IMV;
	ImageLoader imageLoader;
	/**
	 * Kept as a field rather than a local because the YouTube click listener reads it after
	 * onPostExecute has returned.
	 */
	String youtube;
	private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hoteldiscription);
		new ImageLoader(this);
		System.out.println("aaaa");
		ids=getIntent().getStringExtra("id");
		System.out.println(ids+"clickdidjkj");
		
		lin=(LinearLayout) findViewById(R.id.imgii);
		
		// Loaded before the task starts because onPostExecute applies it to the text views it
		// creates.
		font = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
		
		img=(ImageView) findViewById(R.id.hotelimg);
		
		// Without a network only a toast appears, and lin gets no children from this screen.
		if(DataFunctions.isNetworkAvailable(HotelDesc.this)){
			new HttpAsyncTask().execute(GlobalData.hotelDetailsUrl);
		}
		else{
			Context context = getApplicationContext();
		    CharSequence text =getString(R.string.nonet);
		    int duration = Toast.LENGTH_SHORT;
		    Toast toast = Toast.makeText(context, text, duration);
		    toast.show();
		}

		 // The dashboard button sits inside the footer include, so it is found through the fDash
		 // container; the selector background marks this screen as belonging to the dashboard tab.
		 ImageButton dashButton=(ImageButton)findViewById(R.id.fDash).findViewById(R.id.dashboard);
		 dashButton.setBackgroundResource(R.drawable.dashbuttonselecter);

		}
	/**
	 * Both info and about start their screen in a new task with the back stack cleared and finish
	 * this one; dashboard does nothing, and any other view id throws.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {
		case R.id.info:
			Intent i = new Intent(HotelDesc.this, booknow.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			break;
		case R.id.dashboard:
			break;

		case R.id.about:
			Intent i1 = new Intent(HotelDesc.this, aboutus.class);
			i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i1);
			finish();
			break;

		default:
			throw new RuntimeException("Unknow button ID");
		}
	}

	/**
	 * Posts the body {"hotelId": ids} as JSON and returns the reply body as one string; any
	 * exception is only logged and leaves result as "", which onPostExecute treats as the
	 * no-connection case.
	 */
	public static String GET(String url) {
		InputStream inputStream = null;

		String result = "";
		try {
			JSONObject json = new JSONObject();
			System.out.println("dddiscprtion");
			json.put("hotelId",ids);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader(new BasicHeader("Content-Type",
					"application/json"));
			httpPost.setHeader("Content-type", "application/json");
			httpPost.setHeader("Accept", "application/json");
			// Encoded as UTF-8 so the JSON body and its declared type agree for non-ASCII ids.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			
			httpPost.setEntity(se);

			HttpClient httpclient = new DefaultHttpClient();

			// receive response as inputStream
			HttpResponse httpResponse = httpclient.execute(httpPost);
			// A null content stream yields "Did not work!", which onPostExecute then fails to
			// parse and only prints the JSONException.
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

	/**
	 * readLine drops line terminators, so multi-line JSON arrives as one joined line; an
	 * IOException skips the close and reaches GET's catch.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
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

		return (networkInfo != null && networkInfo.isConnected());

	}

	/**
	 * Runs GET off the UI thread, then builds the views in onPostExecute on the UI thread.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... urls) {

			// Only the first URL passed to execute is used.
			return GET(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			System.out.println("FFFdisc");
			Log.d("receivedSSSdisc", result + "");
			try {
				// A blank result, meaning GET failed, goes to the toast branch; a non-blank body
				// that is not valid JSON throws and adds no views.
				if (result.trim().length() > 0) {
					JSONObject json = new JSONObject(result);

					System.out.println("gggdisc");
					// "types" and "hotelDescription" are required, and a missing one aborts the
					// whole layout; the other fields use optString, so an absent key gives "".
					JSONObject articles = json.getJSONObject("types");
					System.out.println("hhhdisc");
					String newob = articles.getString("hotelDescription");
					String address = articles.optString("hotelEmail");
					String Addi = articles.optString("hotelContactNumber");
					String tripadvisor = articles.optString("tripadvisor");
					final String facebook = articles.optString("facebook");
					String logo = articles.optString("hotelLogo");
					youtube= articles.optString("youtube");
					String instagram = articles.optString("instagram");
					String image = articles.optString("hotelImage");
					final String twitter = articles.optString("twitter");
					final String website = articles.optString("hotelWebsite");
					IMV = new ImageView(HotelDesc.this);  
					// DisplayImage receives the hotelImage URL and the image view created above.
					imageLoader = new ImageLoader(HotelDesc.this);
					imageLoader.DisplayImage(image, IMV);
					DisplayMetrics dm = new DisplayMetrics();
			        getWindowManager().getDefaultDisplay().getMetrics(dm);
			        int maxWidth= dm.widthPixels;
			        // Height is half the screen minus a twelfth, each part using integer division:
			        // 1920 px gives 960 - 160 = 800 px.
			        int maxHight= (dm.heightPixels/2)-(dm.heightPixels/12);
					IMV.setLayoutParams(new ViewGroup.LayoutParams(
							maxWidth,maxHight));
					
				IMV.setScaleType(ImageView.ScaleType.FIT_XY);
				IMV.setPadding(0, 2, 0, 0);
					
					TextView tv=new TextView(HotelDesc.this);
					tv.setPadding(30, 20, 30, 0);
					// tv1 gets padding and font but no text, so it adds only a padded empty row
					// below the description.
					TextView tv1=new TextView(HotelDesc.this);
					tv.setText(newob);
					tv1.setPadding(30, 10, 30, 0);
					tv.setTypeface(font,Typeface.NORMAL);
					tv1.setTypeface(font,Typeface.NORMAL);
					tv.setTextSize(15);
					tv1.setTextSize(15);
					// The add order fixes the vertical order: image, description, tv1, then the
					// social row and website added at the end.
					lin.addView(IMV);
					lin.addView(tv); 
					lin.addView(tv1);
					
					
				TextView tv2=new TextView(HotelDesc.this);
				
				
				// The icons are centred and an empty link sets its icon to GONE, so the remaining
				// icons stay centred together.
				final LinearLayout social=new LinearLayout(HotelDesc.this);
				social.setOrientation(LinearLayout.HORIZONTAL);
				social.setLayoutParams(new ViewGroup.LayoutParams(
						maxWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
				
				
				social.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				ImageView face=new ImageView(HotelDesc.this);
				face.setPadding(20, 20, 20, 20);
				face.setBackgroundResource(R.drawable.facebook_icon);
				ImageView you=new ImageView(HotelDesc.this);
				you.setBackgroundResource(R.drawable.youtube_icon);
				you.setPadding(20, 20, 20, 20);
				ImageView twitter1=new ImageView(HotelDesc.this);
				twitter1.setBackgroundResource(R.drawable.t);
				twitter1.setPadding(20, 20, 20, 20);
				social.addView(face);
				social.addView(you);
				social.addView(twitter1);
				
				
				// optString gives "" for a missing key, so absent and empty links are both hidden.
				if(facebook.equalsIgnoreCase(""))
				{
					face.setVisibility(View.GONE);
				}
				else
				{
					// Opens the link with a browsable ACTION_VIEW intent; Uri.parse does not
					// validate it, and startActivity throws if no app can handle it.
					face.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
	                        intent.setAction(Intent.ACTION_VIEW);
	                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
	                        intent.setData(Uri.parse(facebook));
	                        startActivity(intent);
						}
					});
				}
				if(youtube.equals(""))
				{
					you.setVisibility(View.GONE);
				}
				else
				{
					you.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							Intent intent = new Intent();
	                        intent.setAction(Intent.ACTION_VIEW);
	                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
	                        intent.setData(Uri.parse(youtube));
	                        startActivity(intent);
						}
					});
				}
				if(twitter.equalsIgnoreCase(""))
				{
					twitter1.setVisibility(View.GONE);
				}
				else
				{
					twitter1.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							Intent intent = new Intent();
	                        intent.setAction(Intent.ACTION_VIEW);
	                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
	                        intent.setData(Uri.parse(twitter));
	                        startActivity(intent);
						}
					});
				}
				
				if(website.equalsIgnoreCase(""))
				{
					tv2.setVisibility(View.GONE);
				}
				else
				{
				tv2.setText(website);
		        // Linkify turns the website text into a tappable web link.
		        Linkify.addLinks(tv2,Linkify.WEB_URLS);
		        tv2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		        tv2.setOnClickListener(new View.OnClickListener()  {
					public void onClick(View v) {
					}
		        });
				}
				// Appended after tv1, so the icons and website sit below the description.
				lin.addView(social);
				lin.addView(tv2);
				
				} else {
				if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				Toast.makeText(getApplicationContext(),
					"Please Check your Internet Connection.",
					Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
	}
	/**
	 * Returns null for every index.
	 */
	public String images(int i)
	{
		return null;
	}
	
}
