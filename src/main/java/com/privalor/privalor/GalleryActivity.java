/*
 * Shows the room types of one hotel as groups in an expandable list, loaded by POSTing the hotel
 * id taken from the launching intent. onCreate resets shared GlobalData state and then starts
 * HttpAsyncTask. The task's constructor empties the header and child collections, doInBackground
 * posts the request, parses the reply into those collections and builds the adapter, and
 * onPostExecute attaches the adapter and styles the list on the UI thread. Each room's rate and
 * description go into GlobalData lists in response order. footerClick moves to other screens,
 * clearing the task and resetting the selected hotel.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;
import com.privalor.vo.VORoom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity class that lists the room types of the selected hotel inside an
 * expandable list, with the room types as groups. The data is loaded as a
 * JSON request from the server; HttpAsyncTask parses the JSON response and
 * fills the lists shown by GalleryExpandableListAdapter.
 */
public class GalleryActivity extends Activity {
	// group and child list display the response
	List<String> listDataHeader;
	/**
	 * Parallel to listDataHeader: index i holds the roomTypeId of the group named at index i.
	 */
	List<String> listDataHeaderKey;
	/**
	 * Room details keyed by roomTypeId; a repeated id replaces the earlier VORoom while both
	 * header lists keep two entries.
	 */
	Hashtable<String, VORoom> listDataChild;

	VORoom vo;

	ExpandableListView expListView;
	GalleryExpandableListAdapter listAdapter;
	public static String newobss1;
	private ProgressDialog progressDialog;
	String namehotel;
	/**
	 * Static so the background task can read the id from the launching intent when it builds the
	 * request; typeDISC keeps the last description parsed.
	 */
	public static String ids, typeDISC;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// The string "null" marks that no hotel is selected until the name is assigned at the end
		// of onCreate.
		GlobalData.selectedhotelid = "null";
		// GETs only appends to these shared lists, so clearing them first keeps entries from an
		// earlier hotel out of this hotel's positions.
		GlobalData.discription.clear();
		GlobalData.standardratearr.clear();

		Intent intent = getIntent();
		// Either extra is null when the launching intent did not put it.
		ids = intent.getStringExtra("id");
		namehotel = intent.getStringExtra("name");
		// fetch the room types of the selected hotel
		if (DataFunctions.isNetworkAvailable(this)) {
			// Creating the task empties listDataHeader, listDataHeaderKey and listDataChild before
			// the request runs.
			HttpAsyncTask httpAsyncTask = new HttpAsyncTask();
			httpAsyncTask
					.execute(GlobalData.serverRoomUrl1);
		} else {
			// show toast message internet connection failed
			Toast.makeText(
					this,
					"Ooops! It seems you’re not connected to the internet!",
					Toast.LENGTH_SHORT).show();
		}
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		expListView.smoothScrollToPosition(expListView.getCount() - 1);

		// highlight the dashboard button in the footer
		View footer = findViewById(R.id.fDash);
		ImageButton dashButton = (ImageButton) footer.findViewById(R.id.dashboard);
		dashButton.setBackgroundResource(R.drawable.dashbuttonselecter);

		GlobalData.selectedhotelid = namehotel;
	}

	/**
	 * Footer Click listener Activity navigation. based on user selected screen
	 * it will launch ui of that activity
	 */
	public void footerClick(final View v) {

		// The dashboard id is this screen's own button, so it does nothing; any id not listed
		// throws.
		switch (v.getId()) {
		case R.id.dashboard:
			break;
		case R.id.info:
			// BookNow screen
			Intent navinfo = new Intent(this, booknow.class);
			// NEW_TASK combined with CLEAR_TASK starts the screen in a fresh task with the old
			// back stack removed, so Back does not return here.
			navinfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(navinfo);
			GlobalData.selectedhotelid = "null";
			finish();
			break;
		case R.id.about:
			// Display the AboutUs screen
			Intent about = new Intent(this, aboutus.class);
			about.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(about);
			finish();
			GlobalData.selectedhotelid = "null";
			break;
		default:
			throw new RuntimeException("Unknow button ID");
		}
	}

	/**
	 * Reads the stream to its end and joins the lines with no separator, so {"a": followed by 1}
	 * on the next line becomes {"a":1}; the stream is closed afterwards.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		System.out.println("1eeee");
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}

	/**
	 * create the sample room list for row data added to the list
	 */
	private void prepareListData() {
		// Replaces listDataChild with a new empty table; the three titles go into a local list
		// that is dropped on return.
		listDataChild = new Hashtable<String, VORoom>();

		// Adding child data
		List<String> top250 = new ArrayList<String>();
		top250.add("The Shawshank Redemption");
		top250.add("The Conjuring");
		top250.add("2 Guns");

	}

	private class HttpAsyncTask extends AsyncTask<String, Void, String> {

		ArrayList<String> ArrRf1 = new ArrayList<String>();

		final List<Map<String, String>> employeeList = new ArrayList<Map<String, String>>();

		ArrayList<String> galleryImg = new ArrayList<String>();

		/**
		 * Runs when the task is created on the UI thread, so the shared collections are reset
		 * before doInBackground fills them.
		 */
		public HttpAsyncTask() {
			listDataHeader = new ArrayList<String>();
			listDataHeaderKey = new ArrayList<String>();

			listDataChild = new Hashtable<String, VORoom>();
		}

		ArrayList<String> ArrRf = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A dialog is created only while the field is null; nothing here sets the field back
			// to null.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(GalleryActivity.this, "",
						getString(R.string.please_wait));
			}
		}

		@Override
		protected String doInBackground(String... urls) {
			// Only the first URL passed to execute is used.
			return GETs(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			Log.d("2receivedSSS", "" + result);
			try {
				// listAdapter is the adapter GETs built in doInBackground, which finishes before
				// this method runs.
				expListView.setAdapter(listAdapter);
				// The divider fades from transparent at both ends to orange in the middle and is
				// drawn 3 pixels high.
				int[] colors = { Color.TRANSPARENT, 0xFFFF6600,
						Color.TRANSPARENT };

				Drawable draw = new GradientDrawable(
						GradientDrawable.Orientation.RIGHT_LEFT, colors);

				expListView.setDivider(draw);
				expListView.setDividerHeight(3);
				// Listview Group click listener
				expListView
						.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

							@Override
							public boolean onGroupClick(ExpandableListView parent, View v,
									int groupPosition, long id) {
								
								// Returning false leaves the click to the list, which expands or
								// collapses the group by default.
								return false;
							}
						});
				// Listview Group expanded listener
				expListView
						.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

							@Override
							public void onGroupExpand(int groupPosition) {
								
							}
						});

				// Listview Group collasped listener
				expListView
						.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

							@Override
							public void onGroupCollapse(int groupPosition) {
								
							}
						});

				// Listview on child click listener
				expListView
						.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

							@Override
							public boolean onChildClick(ExpandableListView parent, View v,
									int groupPosition, int childPosition, long id) {
								// Returning false reports the child click as not handled.
								return false;
							}
						});

			} catch (Exception e) {
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				e.printStackTrace();
			}
		}

		/**
		 * Posts {"hotelId": ids} as JSON and reads the body. When the body is not blank, it fills
		 * the header lists, the child table and the GlobalData lists, then builds listAdapter from
		 * them. Returns the raw body, or "" when the stream was null.
		 */
		private String GETs(String url) {
			InputStream inputStream = null;
			String result1 = "";

			try {
				JSONObject json = new JSONObject();
				System.out.println("ddd");
				json.put("hotelId", ids);
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader(new BasicHeader(
						"Content-Type",
						"application/json"));
				httpPost.setHeader("Content-type", "application/json");
				httpPost.setHeader("Accept", "application/json");
				// The body is the JSON text encoded as UTF-8.
				httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));

				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httpPost);
				inputStream = httpResponse.getEntity().getContent();

				if (inputStream != null)
					result1 = convertInputStreamToString(inputStream);
				else
					result1 = "";
				// A blank body takes the else branch, yet the adapter below is still built, over
				// empty lists.
				if (result1.trim().length() > 0) {
					JSONObject jsonResponse = new JSONObject(result1);
					// when there is a data from server
					ArrayList<String> descriptcontent = new ArrayList<String>();
					// Each element of "types" becomes one group; for example, two elements with
					// roomTypeId "7" and "9" give listDataHeaderKey ["7","9"] and listDataChild
					// entries under both keys.
					JSONArray jsonMainNode = jsonResponse.optJSONArray("types");
					System.out.println("here");
					// here take all the values you want from json mainnode
					for (int i = 0; i < jsonMainNode.length(); i++) {
						JSONObject childnodes1 = jsonMainNode
								.getJSONObject(i);
						// Fresh lists for each room, so each VORoom keeps only its own images and
						// facilities.
						galleryImg = new ArrayList<String>();
						ArrRf = new ArrayList<String>();
						ArrRf1 = new ArrayList<String>();
						String name = childnodes1.getString("roomType");
						String roomID = childnodes1.getString("roomTypeId");
						typeDISC = childnodes1.optString("description");
						descriptcontent.add(typeDISC);
						JSONObject roomrate = childnodes1.getJSONObject("cost_per_night");
						String standardrate = roomrate.getString("rate");
						// An empty rate is stored as "0", so no entry in the rate list is empty.
						if (standardrate.equals("")) {
							standardrate = "0";
						}
						// Entry i is the rate of group i.
						GlobalData.standardratearr.add(standardrate);

						// The same descriptcontent list is added on every pass, so every entry
						// refers to all descriptions parsed so far in this response.
						GlobalData.discription.add(descriptcontent);
						JSONArray arrRoomfacility = childnodes1
								.getJSONArray("roomTypeFacility");
						JSONArray images = childnodes1
								.getJSONArray("galleryImages");
						for (int j = 0; j < images.length(); j++) {
							String imagegall = images.getString(j);
							galleryImg.add(imagegall);
						}

						// Names and icons are appended together, so index j of ArrRf and ArrRf1
						// describes the same facility; optString gives "" for a missing name or
						// icon.
						for (int j = 0; j < arrRoomfacility.length(); j++) {
							JSONObject jsonChildNodefac = arrRoomfacility
									.optJSONObject(j);
							String facititytitle = jsonChildNodefac
									.optString("facility_name");
							String facilityimg = jsonChildNodefac
									.optString("facility_icon");
							ArrRf.add(facititytitle);
							ArrRf1.add(facilityimg);
						}

						vo = new VORoom();
						vo.setRoomFacility(ArrRf);
						vo.setRoomFacilityIMG(ArrRf1);
						vo.setGalleryImages(galleryImg);
						String roomId = childnodes1.getString("roomTypeId");
						vo.setRoomId(roomId);
						listDataHeader.add(name);
						listDataHeaderKey.add(roomID);
						listDataChild.put(roomID, vo);
						
						GradientDrawable gd = new GradientDrawable();
						gd.setColor(Color.GREEN);
						gd.setCornerRadius(5);
						gd.setStroke(1, Color.GREEN);
					}

				} else {
					// when there is no data from server
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();
					DataFunctions.showToast(GalleryActivity.this, getString(R.string.nonet),
							Toast.LENGTH_SHORT);

				}
				// Built on the activity's own collections, which this task has just filled.
				listAdapter = new GalleryExpandableListAdapter(
						GalleryActivity.this, listDataHeader, listDataChild,
						listDataHeaderKey);

			} catch (Exception e) {
				// A missing required key (roomType, roomTypeId, cost_per_night, rate,
				// roomTypeFacility, galleryImages) throws and lands here, skipping adapter
				// creation; rooms parsed before it stay in the lists.
				Log.d("InputStream", "" + e.getLocalizedMessage());
				DataFunctions.showToast(GalleryActivity.this, getString(R.string.nonet),
						Toast.LENGTH_SHORT);
			}
			return result1;
		}

	}

}
