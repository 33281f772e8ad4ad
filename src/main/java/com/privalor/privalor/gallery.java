/*
 * Shows a hotel's photo gallery as a strip of thumbnails above one large image with a caption.
 * onCreate reads the hotel id from the "id" extra and starts DownloadJSON, which posts it to the
 * hotel details URL. The thumbnails come from the types.galleryImages array of the JSON reply. The
 * first entry fills the large view and caption, and tapping a thumbnail loads that entry's image
 * and caption into them.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gallery extends Activity {
	HorizontalScrollView scroll;
	ImageView im, selectedimage;
	AbstactListAdapter adapter;
	TextView cap;
	private LinearLayout ll;
	/**
	 * The URL is read from GlobalData when the activity object is constructed.
	 */
	private String serverUrl = GlobalData.hotelDetailsUrl;
	JSONObject jsonobject;
	JSONArray jsonarray;
	public ImageLoader imageLoader;
	/**
	 * The field is static so the task's background GET can read the id stored in onCreate.
	 */
	public static String ids;
	private String newobss1;
	Typeface font;
	private String name;
	ArrayList<HashMap<String, String>> arraylist;
	LinearLayout listview;
	/**
	 * FLAG is the key of the image array inside the reply's "types" object.
	 */
	static String FLAG = "galleryImages";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		ll = (LinearLayout) findViewById(R.id.linearMain);
		Intent intent = getIntent();
		ids = intent.getStringExtra("id");
		// The task is started before cap, imageLoader and font are set, which works because
		// onPostExecute runs on the main thread only after onCreate has returned.
		new DownloadJSON().execute(serverUrl);
		cap = (TextView) findViewById(R.id.caption);
		imageLoader = new ImageLoader(gallery.this);

		View footer = findViewById(R.id.fDash);
		ImageButton dashButton = (ImageButton) footer
				.findViewById(R.id.dashboard);
		dashButton.setBackgroundResource(R.drawable.dashbuttonselecter);
		font = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
	}

	/**
	 * Returns a new map holding the single entry from the given key to the given value.
	 */
	public HashMap<String, String> createEmployee(String string,
			String jsonChildNode) {
		HashMap<String, String> employeeNameNo = new HashMap<String, String>();
		employeeNameNo.put(string, jsonChildNode);
		return employeeNameNo;
	}

	private class DownloadJSON extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		// Posts the hotel id as JSON and returns the response body
		private String GET(String url) {

			InputStream inputStream = null;
			// On an exception the empty result makes new JSONObject("") throw, so the error is
			// logged and no thumbnails are added.
			String result = "";
			try {

				JSONObject json = new JSONObject();
				System.out.println("dddiscprtion");
				// The body is {"hotelId": ids}.
				json.put("hotelId", ids);

				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				httpPost.setHeader("Content-type", "application/json");
				httpPost.setHeader("Accept", "application/json");

				StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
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

		private String convertInputStreamToString(InputStream inputStream)
				throws IOException {
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));

			System.out.println("eeeediscr");
			String result = "";
			String line = "";
			// Line terminators are dropped, so the lines are joined into one string.
			while ((line = bufferedReader.readLine()) != null) {
				result += line;
			}
			inputStream.close();
			return result;
		}

		@Override
		protected String doInBackground(String... Url) {

			return GET(Url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			final ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
			System.out.println("qqqq");
			Log.d("receivedSSSdisc", "" + result);
			try {

				scroll = new HorizontalScrollView(gallery.this);
				scroll.setBackgroundColor(Color.CYAN);
				scroll.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

				LinearLayout linearLayout = new LinearLayout(gallery.this);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				linearLayout.setBackgroundColor(Color.MAGENTA);

				// The expected shape is
				// {"types":{"galleryImages":[{"image":...,"gallery_image_caption":...}]}}, and a
				// missing "types" or array key throws JSONException.
				final JSONObject json = new JSONObject(result);

				System.out.println("gggdisc");
				JSONObject prevlist = json.getJSONObject("types");

				System.out.println("wwww");
				JSONArray jsobs = prevlist.getJSONArray(FLAG);
				// One thumbnail is added per array entry, and an empty array adds none and leaves
				// the large view and caption unchanged.
				for (int i = 0; i < jsobs.length(); i++) {

					JSONObject jsonChildNodefac = jsobs.optJSONObject(i);
					final String imagegallery = jsonChildNodefac
							.optString("image");
					final String imagegallerylab = jsonChildNodefac
							.optString("gallery_image_caption");
					// Entry 0 is reread on each pass and loaded into the large view, so with three
					// entries it is set three times to the same first image and caption.
					JSONObject jsonChildNodefactwo = jsobs.optJSONObject(0);
					String firstimage = jsonChildNodefactwo.optString("image");
					String firstlabel = jsonChildNodefactwo
							.optString("gallery_image_caption");

					im = new ImageView(gallery.this);
					im.setScaleType(ScaleType.FIT_XY);
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// Thumbnails are a third of the screen width, with a height 50 px less, e.g.
					// 1080 px wide gives 360 x 310.
					int maxWidth = metrics.widthPixels / 3;
					int maxHight = metrics.widthPixels / 3 - 50;
					im.setLayoutParams(new LayoutParams(maxWidth, maxHight));
					im.setBackgroundResource(R.drawable.gallimg);
					// Loads the thumbnail from its url
					imageLoader = new ImageLoader(gallery.this);
					imageLoader.DisplayImage(imagegallery, im);
					selectedimage = (ImageView) findViewById(R.id.imagedis);
					selectedimage.setScaleType(ScaleType.FIT_XY);
					cap.setText(firstlabel);
					cap.setTypeface(font);
					imageLoader.DisplayImage(firstimage, selectedimage);

					ll.addView(im);
					// Each listener captures its own entry's image URL and caption through the
					// final locals.
					im.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							System.out.println(imagegallery + "imge");
							cap.setText(imagegallerylab);
							imageLoader.DisplayImage(imagegallery,
									selectedimage);
						}
					});

				}

				System.out.println("na" + name);

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Routes footer taps by view id: dashboard does nothing, info opens booknow with no extras,
	 * about opens aboutus, and any other id throws.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {

		case R.id.dashboard:

			break;

		case R.id.info:
			// No Bundle is attached, so booknow receives none of the gallery's data.
			Intent i = new Intent(this, booknow.class);

			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			finish();

			break;

		case R.id.about:
			Intent intent = new Intent(gallery.this, aboutus.class);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			break;

		default:
			throw new RuntimeException("Unknow button ID");

		}

	}
}
