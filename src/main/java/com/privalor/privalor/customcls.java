/*
 * Fetches a hotel list by posting to BASEURL plus "getHotel" and adds two text views per hotel to
 * a vertical container. onCreate sets the layout and starts the request only when the intent has
 * extras. JsonReadTask reads the body in the background into the jsonResult field. Its
 * onPostExecute then calls ListDrwaer on the UI thread, which parses the "types" array and builds
 * the views. The static fields hold the extras that were passed in.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class customcls extends Activity {
	TextView tv;
	/**
	 * Static, so they keep the last extras received by any instance of this activity.
	 */
	public static int cust,roo,typ;
	public static String ids,in,out;
	private LinearLayout listView;


	   @Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	        Bundle extras = getIntent().getExtras();

	        if (extras != null) {

	            // getInt returns 0 for a missing key, so absent counts become 0.
	            cust=extras.getInt("cus");
	            roo=extras.getInt("room");
	            typ=extras.getInt("type");
	             ids=extras.getString("name");
	             in=extras.getString("IN");
	             out=extras.getString("out");

	            // The three ints are added before the strings are joined on. For example, 1, 2 and
	            // 3 print as "6" followed by the ids, in and out values.
	            System.out.println((cust + roo+ typ)+ids+in+out+"values");
	            // Without extras no layout is set and no request is made, so listView stays null.
	            setContentView(R.layout.dynamically_create_view_element);
	            listView=(LinearLayout) findViewById(R.id.linearMain);

	            accessWebService();




	        }
	        }
	   // Async Task to access the web
	    private class JsonReadTask extends AsyncTask<String, Void, String> {
	        @Override
		protected String doInBackground(String... params) {
		    // The body is stored in jsonResult rather than returned, and the method always returns
		    // null. When the request fails, jsonResult stays null, and ListDrwaer reports that as
		    // no network.
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httppost = new HttpPost(params[0]);
	            try {
	                HttpResponse response = httpclient.execute(httppost);
	                jsonResult = inputStreamToString(
		                response.getEntity().getContent()).toString();
	            }

		    catch (ClientProtocolException e) {
	                e.printStackTrace();
		    }
	            catch (IOException e) {
	                e.printStackTrace();
	            }
		    return null;
	        }

		/**
		 * Joins the lines without separators. If reading fails partway, the text read so far is
		 * still returned.
		 */
		private StringBuilder inputStreamToString(InputStream is) {

		    String rLine = "";
		    StringBuilder answer = new StringBuilder();
		    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	            try{
	                while ((rLine = rd.readLine()) != null) {
	                    answer.append(rLine);
	                }
	            }
	            catch (IOException e) {
	                DataFunctions.showToast(customcls.this,
		       "Error..." + e.toString(), Toast.LENGTH_LONG);
	            }
		    return answer;
		}

		@Override
		protected void onPostExecute(String result) {
	            // Ignores the returned value and works from jsonResult, which doInBackground set.
	            ListDrwaer();
	        }
		}// end async task

	    /**
	     * Starts JsonReadTask with the url field. The task's steps run in order, so ListDrwaer
	     * only runs after the body has been read.
	     */
	    public void accessWebService() {
		JsonReadTask task = new JsonReadTask();
		// passes values for the urls string array
		task.execute(new String[] { url });
	    }

	    /**
	     * Turns each object in the "types" array into two text views that are appended to
	     * listView. A missing "types" key or malformed JSON throws JSONException, which is shown
	     * as a toast.
	     */
	    public void ListDrwaer() {
		List<Map<String, String>> employeeList = new ArrayList<Map<String, String>>();
		List<Map<String, String>> employeeList1 = new ArrayList<Map<String, String>>();
		// The request failed, so there is nothing to list.
		if (jsonResult == null) {
		    Toast.makeText(getApplicationContext(), getString(R.string.nonet), Toast.LENGTH_SHORT).show();
		    return;
		}
		try {
		    JSONObject jsonResponse = new JSONObject(jsonResult);
		    JSONArray jsonMainNode = jsonResponse.getJSONArray("types");
		    System.out.println("here");

		    for (int i = 0; i < jsonMainNode.length(); i++) {
		        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
		        // optString returns an empty string for a missing key, so an entry without a title
		        // still gets a view.
		        String name = jsonChildNode.optString("hotelTitle");
		        String id = jsonChildNode.optString("hotelId");
		        System.out.println(name);
		        String outPut = name.toUpperCase();
		        String outPut1 = id;
		        // Each list entry is a single-key map holding the upper-cased title or the id.
		        employeeList.add(createEmployee("employees", outPut));
		        employeeList1.add(createEmployee("employees1", outPut1));
		        System.out.println(employeeList+"arraylist");
		        TextView product = new TextView(this);
		        // The hotel title is followed by its index and four spaces. For example, a hotel
		        // titled Alpha at index 0 shows "Alpha0" and the four spaces.
		        product.setText(name+i+"    ");
		      listView.addView(product);

		        TextView product1 = new TextView(this);
		        product1.setText("fgfg"+i+"  ");
		      listView.addView(product1);

		    }

		} catch (JSONException e) {
		    Toast.makeText(getApplicationContext(), "Error" + e.toString(),
			    Toast.LENGTH_SHORT).show();
		}

	    }

	    /**
	     * Wraps one key and value in a new single-entry HashMap.
	     */
	    private HashMap<String, String> createEmployee(String name, String number) {
		HashMap<String, String> employeeNameNo = new HashMap<String, String>();
		employeeNameNo.put(name, number);
		return employeeNameNo;
	    }

	    private String jsonResult;
	    /**
	     * Field initializers run when the activity is constructed, before onCreate, so url is
	     * already set when accessWebService reads it.
	     */
	    private String url = GlobalData.BASEURL + "getHotel";

	    /**
	     * Inflates the main menu into the options menu. Returning true lets the menu be shown.
	     */
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }

	}
