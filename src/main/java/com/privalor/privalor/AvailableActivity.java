/*
 * Shows the room types and rates a hotel offers for a chosen stay, and passes the guest's room
 * selection on to the reservation screen. onCreate reads the hotel id, dates and guest counts from
 * the launching intent. When a network is available, it starts two background POST requests. The
 * availability reply is parsed into one VORoom per room type plus parallel per-room-type lists in
 * GlobalData, then shown in an expandable list. The hotel-details reply supplies the logo for the
 * title image. State is shared through GlobalData and the static ids field, and the back key
 * clears that state before returning to the booking screen.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AvailableActivity extends Activity { 
	RelativeLayout rel;
	ImageView titleim;
	String label,logo,ff;
	private ProgressDialog progressDialog;
	ExpandableListView expListView;
	AvailabilityExpandableListAdapter listAdapter;
	List<String> listDataHeader;
	List<String> listDataHeaderKey;
	
	/**
	 * Maps each roomTypeId to its VORoom; listDataHeader and listDataHeaderKey hold the names and
	 * ids in reply order, and the adapter uses all three together.
	 */
	Hashtable<String, VORoom> listDataChild;
	String bookable;
	String addname,availdatesId;
	private Button book;
	/**
	 * Static so the static GET can put it into its request body as hotelId.
	 */
	public static String ids;
	String facility,facilityimg;
	String roomcost,roomid,adlt,child,StratDate,endDate;
	/**
	 * Raw dates from the intent, split on '-' by GETs; the reformatted values go into StratDate
	 * and endDate.
	 */
	public String in,out;
	public String namePeople;
	TextView dates,dates1;
	public int typ,cust,roo;
	Button change;
	VORoom vo;
	public String DD ;	
	String rateid,roomImage;
	String roomID;
	String name,availa;
	int spinnerdata;
	ArrayAdapter<String> adapter;
	public String newobss1 ,newobss2,newobss3;
	ArrayList<String> cost;
	String typeDISC;
	String[] word;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_available);	
		
		View footer = findViewById(R.id.fDashbook);
		final ImageButton infoButton = (ImageButton)footer.findViewById(R.id.info);
		// The availability reply appends one entry per room type here, so emptying it first keeps
		// an earlier screen's descriptions out.
		GlobalData.discription.clear();
		infoButton.setBackgroundResource(R.drawable.infobook);			
		System.out.println("Step-1");		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The extra called "name" carries the value sent to both servers as hotelId.
			ids   	 	=    extras.getString("name");	
			System.out.println("Step-2");		
			in 		=		extras.getString("startDate");
			out		= 		extras.getString("endDate");			
			adlt    =  	 	extras.getString("audlt");
			child   =  	 	extras.getString("child");	
			// Copied into GlobalData as well; the back-key handler later resets both to "0".
			GlobalData.child = child;
			GlobalData.audlt = adlt;	
		}		
		System.out.println("Step-3");		
		titleim = (ImageView)findViewById(R.id.icon);
		book = (Button)findViewById(R.id.booknow);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
	    book.setTypeface(font);
		book.setText(" PROCEED");
		book.setGravity(Gravity.CENTER_HORIZONTAL);
		book.setTextColor(Color.WHITE);
		System.out.println("Step-4");	
		
		dates  = (TextView)findViewById(R.id.datess);
		dates1 = (TextView)findViewById(R.id.datess1);	
		// No space is added before "to"; the second TextView shows the end date on its own.
		String aa = in+"to";
		dates.setText(aa);
		String bb = out;
		dates1.setText(bb);	

		System.out.println("Step-5");
		// The two tasks are independent: each parses and applies its own reply, and neither reads
		// what the other sets.
		if(DataFunctions.isNetworkAvailable(AvailableActivity.this)){			
			new HttpAsyncTask().execute(GlobalData.serverAvailableUrl1);
			new HttpAsyncTask1().execute(GlobalData.hotelDetailsUrl);	
			System.out.println("Step-6");
		}else{	
			System.out.println("Step-7");
			final Toast toast = Toast.makeText(getApplicationContext(),
					getString(R.string.nonet),Toast.LENGTH_SHORT);
			toast.show();			
		}
		System.out.println("Step-8");	
		expListView = (ExpandableListView)findViewById(R.id.availablelvExp);
		// Consumes child clicks until the availability reply arrives, when onPostExecute installs
		// a listener that replaces this one.
		expListView.setOnChildClickListener(new OnChildClickListener() {
		
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {	
				
				System.out.println("Step-9");
				return true;
			}
		});
		
		// Collects the booking details and opens yourreserve, but only when at least one room
		// count other than "0" is selected.
		book.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				System.out.println("Step-10");
							
				TextView selectedrate = (TextView)findViewById(R.id.value);
				final String rID = GlobalData.rID;
				ArrayList<String> mylist = new ArrayList<String>();
				
				System.out.println("Step-11");
				
				// The loop below leaves ff holding the last space-separated word, so a label of
				// "AED 250" gives "250".
				String sharedFact = selectedrate.getText().toString();
				String[] a=sharedFact.split(" ");
				System.out.println("a: "+a.length);
				
				System.out.println("Step-12");
				
				for (int i=0;i<a.length;i++)
				{
					ff=a[i];
					System.out.println("i "+a[i]);
					System.out.println("Step-13");
				}
				System.out.println("Step-14");
				
				System.out.println(sharedFact+"stringvalue");
			
				Bundle bund = new Bundle();
				
				System.out.println("Step-15");
				
				bund.putString("name", ids);
				// StratDate and endDate are set by GETs in the availability task, so they are null
				// until that request has built its body.
				bund.putString("IN", StratDate);
				bund.putString("out", endDate);
				
				// Type, room, customer and room id are always sent as 0 from this screen.
				bund.putInt("type", 0);
				bund.putInt("room", 0);
				System.out.println("Step-16");
				
				bund.putInt("cus", 0);
				bund.putInt("rromid", 0);
				bund.putString("logo", logo);
				
				String strAvailIds="";
				System.out.println("Step-17");
				
				mylist.add(sharedFact);
			    PreferenceManager.getDefaultSharedPreferences(AvailableActivity.this);
			    
			    bund.putString("strAvailIds", strAvailIds);
				System.out.println("Step-18");
				
				int count =expListView.getChildCount();
				
			    // Keep only the room selections that are not "0"
			    ArrayList<String > mylist2 = new ArrayList<String >();
			    int m;
			    // Each entry is trimmed before the test and before it is kept, so " 2", "0", "1"
			    // becomes "2", "1".
			    for (m=0;m<GlobalData.mylistselectio.size();m++)
			    {
			    	
			    	System.out.println("Step-191 = "+GlobalData.mylistselectio.get(m));
			    	if(GlobalData.mylistselectio.get(m).trim().equalsIgnoreCase("0"))
			    	{
			    		System.out.println("Step-19 = "+GlobalData.mylistselectio.get(m));
			    	}
			    	else
			    	{
			    		mylist2.add(GlobalData.mylistselectio.get(m).trim());
			    	}
			    }
			    for (m=0;m<GlobalData.mylistselectio.size();m++)
			    {
			    	System.out.println("StepM-19 = "+GlobalData.mylistselectio.get(m));
			    }
				System.out.println("StepMsize= "+mylist2.size());
				// GlobalData.mylistselectio is replaced by the filtered list only when something
				// is kept; otherwise it stays as it was and a toast asks for a selection.
				if(mylist2.size()>0)
				{
					GlobalData.mylistselectio =mylist2;
					Intent booking = new Intent(AvailableActivity.this,yourreserve.class);
					booking.putExtras(bund);
					startActivity(booking);
					System.out.println("Step-20");
				}
				else
				{
					Toast.makeText(AvailableActivity.this.getApplicationContext(), "Please select number of rooms", Toast.LENGTH_SHORT).show();
				}
				
				
				System.out.println("Step-21");
				
				System.out.println("INTENT====="+ids);	
				
			}
		
			
		});

		
	}

	/**
	 * Starts booknow, finishes this screen and then ends the whole process with System.exit.
	 */
	@Override
    public void onBackPressed() {
        Intent i=new Intent(AvailableActivity.this,booknow.class);
        startActivity(i);
        finish();
        System.exit(0);
    }

	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	// Empties every shared per-room-type list and resets both guest counts, so the
	        	// next search starts with no leftover selections or rates.
	        	GlobalData.mylistselectio.clear();
	        	GlobalData.mainCostArray.clear();
	        	GlobalData.mainCostnameArray.clear();
	        	GlobalData.mainCostoptionArray.clear();
	        	GlobalData.ArrRfnew.clear();
	        	GlobalData.ArrRfbookable.clear();
	        	GlobalData.ArrRminbooking.clear();
	        	GlobalData.ArrRcancellation.clear();
	        	GlobalData.child="0";
	        	GlobalData.audlt ="0";
	        	Intent i=new Intent(AvailableActivity.this,booknow.class);
	     	    // NEW_TASK with CLEAR_TASK removes the existing activities of the task, so booknow
	     	    // becomes its only entry.
	     	    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	     	    startActivity(i);
	        	
		       finish();
		       // Consumed, so onBackPressed does not start booknow again.
		       return true;
	        }            
	        return super.onKeyDown(keyCode, event);
	    }
	
	/**
	 * Handles footer taps by view id; any id other than the three cases throws, so each view wired
	 * to this handler must be one of them.
	 */
	public void footerClick(View v)
  	{ 
  		Intent i;
  		switch(v.getId())
  		{  		
  		case R.id.dashboard:
              // The dashboard case does not call finish, but CLEAR_TASK already removes this
              // activity from the task.
              i   = new  Intent (AvailableActivity.this, hotellist.class);
  			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  			startActivity(i);

              break;

  		// The info button is only given a background in onCreate; tapping it does nothing here.
  		case R.id.info:

  			
  			break;
  		case R.id.about:
  			i   = new  Intent (AvailableActivity.this, aboutus.class);
  			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  			startActivity(i);
  			finish();
  			break;
  			
  		
  		default:throw new RuntimeException ("Unknow button ID");
  		}
  	}
	

	/**
	 * Joins the lines without newline characters, which is harmless for a JSON body; the reader
	 * uses the platform default charset.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new  InputStreamReader(inputStream));
		System.out.println("1eeee");
		String line = "";
		String result = "";		
		while((line = bufferedReader.readLine()) != null){    
			result += line;}   				
		inputStream.close();    
		return result;
	}

	/**
	 * Its only effect on the activity is to replace listDataChild with a new empty table; the
	 * titles go into lists that are not kept.
	 */
	private void prepareListData() {
		listDataChild = new Hashtable<String, VORoom>();
		new ArrayList<String>().add("The Shawshank Redemption");
		new ArrayList<String>().add("The Conjuring");
		new ArrayList<String>().add("2 Guns");
	}

	/**
	 * Posts {"hotelId": ids} and returns the body as text. It returns "Did not work!" when the
	 * entity has no content stream, or "" when anything throws. Either value then fails JSON
	 * parsing in HttpAsyncTask1.onPostExecute.
	 */
	public static String GET(String url){
    	InputStream inputStream = null;
        String result = "";
        try {	        
        	JSONObject json = new JSONObject();	        	
        	System.out.println("dddiscprtion");
        	json.put("hotelId", ids);
        	           
            HttpPost httpPost = new HttpPost(url);
            
            
            httpPost.setHeader(new BasicHeader("Content-Type", "application/json"));
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Accept","application/json");
            httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));       
            
            // A new DefaultHttpClient is created for every call.
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpResponse = httpclient.execute(httpPost);
 
            inputStream = httpResponse.getEntity().getContent();
            
            System.out.println("rooms2"+json);
     
            if(inputStream != null){	            	
                result = convertInputStreamToString(inputStream);	     
                System.out.println("result1 = "+result);
            }else{
                result = "Did not work!";	    }	        
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());}	       
        return result; }
	
	/**
	 * Fetches availability for the stay and rebuilds the room list from the reply.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String>{
		
	 ArrayList<String> galleryImg = new ArrayList<String>();
	 ArrayList<String> ArrRf = new ArrayList<String>();
	 ArrayList<String> roomdiscr = new ArrayList<String>();
	 ArrayList<String> ArrRf1 = new ArrayList<String>();
	 ArrayList<String> ArrRfnew = new ArrayList<String>();
	 
	 final List<Map<String, String>> employeeList = new ArrayList<Map<String, String>>();
	 
	
	/**
	 * Runs on the thread that creates the task, so the header lists and room table are reset
	 * before the request starts.
	 */
	public HttpAsyncTask() {
			listDataHeader = new  ArrayList<String>();
			listDataHeaderKey     =       new ArrayList<String>();
			listDataChild = new Hashtable<String, VORoom>();
		
	}

	@Override
	protected void onPreExecute() {
			super.onPreExecute();
			// The wait dialog is shown only if this activity has not created one before.
			if(progressDialog == null){
				progressDialog = ProgressDialog.show(AvailableActivity.this, "",getString(R.string.please_wait));
			}
		}

    @Override
		protected String doInBackground(String... urls) {
		return GETs(urls[0]);
	}
		
	   /**
	    * Builds the body from the intent values, including the dates in slash form, and posts it.
	    * The return values mirror GET: the body text, "Did not work!" or "" after a logged
	    * exception.
	    */
	   private String GETs(String url){
	        String result = "";
	         
	        try{
	          JSONObject json = new JSONObject();
	          System.out.println("ddd");
	          
	          System.out.println("gallerydetails1"+json);
	     // Dates arrive as month-day-year and are sent as MM/DD/YYYY
	     String[] startdt=in.split("-");
	     String strMonth="",strDate="";
         // A one-digit month or day gets a leading zero, so parts 3 and 7 become 03 and 07; the
         // year part is appended unchanged.
         if(startdt.length>1)
         {
             if(startdt[0].length()<2)
             {
         	 strMonth="0"+startdt[0];
             }
             else
             {
               strMonth=startdt[0];	
             }
         }
         if(startdt[1].length()<2)
         {
         	 strDate="0"+startdt[1];
         }
         else
         {
              strDate =startdt[1];	
         } 	
     	// Stored in a field, not a local, because the proceed button sends it to yourreserve as
     	// "IN".
     	StratDate = strMonth+"/"+strDate+"/"+startdt[2];
     	
     	String[] enddt=out.split("-");
        String strendMonth="",strendDate="";
	   if(enddt.length>1)
	    {
		    if(enddt[0].length()<2)
            {
		    	strendMonth="0"+enddt[0];
            }
		    else
		     {
		    	strendMonth=enddt[0];	
		     }
	    }
		if(enddt[1].length()<2)
	     {
	    	strendDate="0"+enddt[1];
	     }
		else
		    {
		    	strendDate =enddt[1];	
		     } 	
		
			endDate = strendMonth+"/"+strendDate+"/"+enddt[2];

					
	     // The guest counts are sent exactly as strings from the intent.
	     json.put("hotelId", ids);
	     json.put("check_in", StratDate);
	     json.put("check_out", endDate);
	     json.put("guests", adlt);
	     json.put("child", child);
	     
	  		
	  		System.out.println("2nd task"+in+out+cust+roo+typ+ids+roomid);

					
					System.out.println("gallerydetails2"+json);
	            
	        	HttpPost httpPost = new HttpPost(url);
	            httpPost.setHeader(new BasicHeader("Content-Type", "application/json"));
	            httpPost.setHeader("Content-type", "application/json");
	            httpPost.setHeader("Accept","application/json");
	            httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));       
	            
	            HttpClient httpclient = new DefaultHttpClient();
	            HttpResponse httpResponse = httpclient.execute(httpPost);
	 			System.out.println("gallerydetails3"+json);
	            InputStream inputStream = httpResponse.getEntity().getContent();
	            
     
	             if(inputStream != null){
	                 result = convertInputStreamToString(inputStream);	     
	                 System.out.println("result0 = "+result);
	             }else{
	                 result = "Did not work!";
	             }}
	             catch(Exception e){
	             Log.d("InputStream", "" + e.getLocalizedMessage());  }	             
	             return result;     }    
	        

		/**
		 * Turns the availability JSON into the list. Room type f is written to position f of every
		 * GlobalData per-room-type list, and each rate i of that room type goes to position i of
		 * the inner lists. Any exception while parsing shows the no-network toast instead of a
		 * list.
		 */
		@Override
		protected void onPostExecute(String result1) {
		
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		    
			Log.d("2receivedSSS", "" +result1); 				
			System.out.println("2receivedSSS = "+result1);
			try {
			
				ArrayList<String> value2;
				ArrayList<String> cost;
				ArrayList<String> spinnval;
				ArrayList<String> booking;
				ArrayList<String> minbookingarray;
				ArrayList<String> cancellation;
				ArrayList<String> costname;
				ArrayList<String> option;
				ArrayList<String> descriptcontent;
				ArrayList<String> descriptcontent1;
				ArrayList<String> bedpref1;
				ArrayList<String> option1;
		
				descriptcontent = new ArrayList<String>();
				value2 = new ArrayList<String>();	
				JSONObject json = new JSONObject(result1);
			
				// A reply with no roomTypes value opens MainActivity with a toast; this activity
				// is not finished.
				if (json.isNull("roomTypes")) { 
				progressDialog.dismiss();
					Intent booking1 = new Intent(AvailableActivity.this,MainActivity.class);
				startActivity(booking1);
			Toast.makeText(AvailableActivity.this,"No Rooms available.", Toast.LENGTH_LONG).show();
				}else{
					descriptcontent1 = new ArrayList<String>();
					GlobalData.mainCostArray =new ArrayList<ArrayList>();
					// The other per-room-type lists start empty too, so an earlier search's rates
					// do not stand at this search's positions.
					GlobalData.mainCostnameArray.clear();
					GlobalData.mainCostoptionArray.clear();
					GlobalData.ArrRfnew.clear();
					GlobalData.ArrRfbookable.clear();
					GlobalData.ArrRminbooking.clear();
					GlobalData.ArrRcancellation.clear();
					JSONArray jsonMainNode1 = json.optJSONArray("roomTypes");
					// Each room type yields one VORoom and one inner list for each of the seven
					// GlobalData lists.
					for (int f = 0; f < jsonMainNode1.length(); f++) {
						JSONObject jsonChildNode1 = jsonMainNode1.getJSONObject(f);
						galleryImg = new ArrayList<String>();	
						ArrRf   = new ArrayList<String>();	
						ArrRf1  = new ArrayList<String>();
						name	= jsonChildNode1.getString("roomTypeName");	
						roomID  = jsonChildNode1.getString("roomTypeId");
						typeDISC = jsonChildNode1.optString("roomdescription");
						// descriptcontent is created once before the loop, so it grows by one
						// description per room type. The same list object is added to
						// GlobalData.discription on every pass and later given to each VORoom.
						descriptcontent.add(typeDISC);
						GlobalData.discription.add(descriptcontent);
						JSONArray images =jsonChildNode1.getJSONArray("galleryImages");
						System.out.println("galleryimag" + images);
						roomImage = jsonChildNode1.getString("roomImage");
						ArrayList<String> bedprefname = new ArrayList<String>();
						int U;
						ArrayList<String> bedprefid = new ArrayList<String>();
						JSONArray bedpref = jsonChildNode1.getJSONArray("bed_preferences");
						// Bed preference names and ids go into two lists at matching positions; a
						// missing key gives "" because optString is used.
						for(U = 0; U<bedpref.length(); U++){
							JSONObject jsonChildNodeprf = bedpref.optJSONObject(U);
						String bedname = jsonChildNodeprf.optString("name");
						String bedid =	jsonChildNodeprf.optString("id");
						bedprefname.add(bedname);
						bedprefid.add(bedid);
				     }
						vo = new VORoom();
						JSONArray jarrayAvailability = jsonChildNode1.getJSONArray("room_rates");
						ArrayList<String> aditionalname = new ArrayList<String>();
						ArrayList<String> aditionalmaximum = new ArrayList<String>();
						ArrayList<String> aditionalcost = new ArrayList<String>();
						ArrayList<String> aditionalid = new ArrayList<String>();
						// Additionals from every rate of this room type are merged into four lists
						// at matching positions, so an extra offered by two rates appears twice.
						for (int l = 0; l< jarrayAvailability.length(); l++) {
							JSONObject jsonChildNode = jarrayAvailability.optJSONObject(l);
							JSONArray jarrayAdditional = jsonChildNode.getJSONArray("additionals");
							for(U = 0; U<jarrayAdditional.length(); U++){
								JSONObject jsonChildNodeaditional = jarrayAdditional.optJSONObject(U);
								addname		= jsonChildNodeaditional.optString("name");
								
								String maxcount	=	jsonChildNodeaditional.optString("max_quantity");
								String additionalcost	=	jsonChildNodeaditional.optString("cost");
								String additionalid	=	jsonChildNodeaditional.optString("id");
								aditionalname.add(addname);
								aditionalid.add(additionalid);
								aditionalmaximum.add(maxcount);
								aditionalcost.add(additionalcost);
						     }
						}
						JSONArray arrRoomfacility = jsonChildNode1.getJSONArray("roomTypeFacility");
						 cost = new ArrayList<String>();
						 spinnval = new ArrayList<String>();
						 booking = new ArrayList<String>();
						minbookingarray = new ArrayList<String>();
						cancellation = new ArrayList<String>();
						costname = new ArrayList<String>();
						option = new ArrayList<String>();
					      bedpref1 = new ArrayList<String>();
					    option1 = new ArrayList<String>();
						// One pass per rate, which appends the same position to all seven inner
						// lists. The fields availa, bookable, availdatesId and rateid are
						// overwritten on each pass and so hold the last rate's values afterwards.
						for (int i = 0; i< jarrayAvailability.length(); i++) {
							
							
							JSONObject jsonChildNode = jarrayAvailability.optJSONObject(i);
							
							availa    = jsonChildNode.optString("available_rooms");
							String roomcost    = jsonChildNode.optString("cost_for_booking");
							String roomcostname    = jsonChildNode.optString("rate_name");
							String roomoption    = jsonChildNode.optString("rate_description");
							bookable    = jsonChildNode.optString("bookable");
							String minbooking    = jsonChildNode.optString("min_booking");
							availdatesId    = jsonChildNode.optString("available_dates_id");
							rateid    = jsonChildNode.optString("rateId");
							String freecancellation    = jsonChildNode.optString("freecancellation");
							vo.setRateType(roomcostname);
							cost.add(roomcost);
							costname.add(roomcostname);
							option.add(roomoption);
							spinnval.add(availa);
							booking.add(bookable);
							minbookingarray.add(minbooking);
							cancellation.add(freecancellation);
							jsonChildNode1.optString("roomTypeId");	
							// A non-numeric available_rooms value, including "" when the key is
							// missing, throws NumberFormatException. That exception ends the whole
							// parse in the catch block, which shows the toast.
							spinnerdata =Integer.parseInt(availa);		
							
					}					
						// These are appended once per room type, after all of its rates are read,
						// which keeps index f aligned with the room type's position in roomTypes.
						GlobalData.mainCostArray.add(cost);
						GlobalData.mainCostnameArray.add(costname);
						GlobalData.mainCostoptionArray.add(option);
						GlobalData.ArrRfnew.add(spinnval);
						GlobalData.ArrRfbookable.add(booking);
						GlobalData.ArrRminbooking.add(minbookingarray);
						GlobalData.ArrRcancellation.add(cancellation);

					vo.setRoomId(jsonChildNode1.getString("roomTypeId"));
					// Each room starts with this cost label until the user picks rooms.
					vo.setRoomcostNew("AED 0");
					// These take the last rate's id, available-dates id and room count, taken from
					// the rate loop above.
					vo.setRateId(rateid);
					vo.setRoomImage(roomImage);
					vo.setAditional(aditionalname);
					vo.setAditionalCost(aditionalcost);
					vo.setAditionalMax(aditionalmaximum);
					vo.setAditionalId(aditionalid);
					 System.out.println("bedprefname = " + bedprefname);
					 vo.setBedname(bedprefname);
					 vo.setBedId(bedprefid);
					vo.setAvailadledateId(availdatesId);	
				vo.setRoomType(name);
				vo.setAvailabilityCount(spinnerdata);
					// ArrRf gets the facility names and ArrRf1 the matching icons, at the same
					// positions.
					for(int q = 0; q< arrRoomfacility.length(); q++){
			    		
			    		JSONObject jsonChildNodefac = arrRoomfacility.optJSONObject(q);
			    		facility		=	jsonChildNodefac.optString("facility_name");
			    		facilityimg         = jsonChildNodefac.optString("facilility_icon");
			    		ArrRf.add(facility);	
			    		// ArrRf and ArrRf1 are reset at the top of each iteration, so they hold
			    		// this room type's names and icons.
			    		ArrRf1.add(facilityimg);	
			    		vo.setRoomFacilityIMG(ArrRf1);
			    		}

					for(int J = 0; J< images.length(); J++){
					String imagegall   = images.getString(J);
					galleryImg.add(imagegall);
					}
					
				vo.setRoomDisc(descriptcontent);
				vo.setRoomFacility(ArrRf);
				vo.setGalleryImages(galleryImg);	
				vo.setRoomId(jsonChildNode1.getString("roomTypeId"));	
				// The header lists grow on every pass, but the table is keyed by roomTypeId, so a
				// repeated id keeps only the later VORoom.
				listDataHeader.add(name);
				listDataHeaderKey.add(roomID);
				listDataChild.put(roomID, vo);				
				
				
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(Color.GREEN); 
				gd.setCornerRadius(5);
				gd.setStroke(1, Color.BLACK);
				
				System.out.println(GlobalData.mainCostArray+"array");
					}  } 	
	   
				 // Built after the loop, so the adapter sees every room type at once; each group
				 // is then expanded.
				 listAdapter = new AvailabilityExpandableListAdapter(AvailableActivity.this, listDataHeader, listDataChild,listDataHeaderKey);
			        expListView.setAdapter(listAdapter);
			        
			        for(int i=0; i < listAdapter.getGroupCount(); i++)
			            expListView.expandGroup(i);
			       
			        // Returning true swallows group clicks, so the expanded groups cannot be
			        // collapsed by tapping their headers.
			        expListView.setOnGroupClickListener(new OnGroupClickListener() {
			          
			            @Override
			            public boolean onGroupClick(ExpandableListView parent, View v,
			                    int groupPosition, long id) {
			                return true;
			            }
			        });
			       
			        // This is set after the expandGroup calls above, so the initial expansion
			        // shows no toasts.
			        expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			            @Override
			            public void onGroupExpand(int groupPosition) {
			                Toast.makeText(
			                        getApplicationContext(),
			                        listDataHeader.get(groupPosition) + " Expanded",
			                        Toast.LENGTH_SHORT).show();
			            }
			        });
			       
			        expListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
			           
			            @Override
			            public void onGroupCollapse(int groupPosition) {
			                Toast.makeText(
			                        getApplicationContext(),
			                        listDataHeader.get(groupPosition) + " Collapsed",
			                        Toast.LENGTH_SHORT).show();
			               
			            }
			        });
			       
			        // Replaces the listener from onCreate; returning false leaves the click
			        // unconsumed after the toast, which shows the VORoom's string form.
			        expListView.setOnChildClickListener(new OnChildClickListener() {
			           
			            @Override
			            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			                    int childPosition, long id) {
			                Toast.makeText(
			                        getApplicationContext(),
			                        listDataHeader.get(groupPosition)
			                                + " : "
			                                + listDataChild.get(
			                                        listDataHeaderKey.get(groupPosition)), Toast.LENGTH_SHORT)
			                        .show();
			                return false;
			            }
			        }); 
			
			} catch (Exception e) {
				e.printStackTrace();
				// Reached both for network failures, whose "" or "Did not work!" text is not JSON,
				// and for bad fields in a reply.
				Toast.makeText(AvailableActivity.this, getString(R.string.nonet), Toast.LENGTH_LONG).show();
			}
			
			
	}}


	

	/**
	 * Fetches hotel details through the static GET and shows the hotel logo in the title image.
	 */
	private class HttpAsyncTask1 extends AsyncTask<String, Void, String> {
	    @Override
	    protected String doInBackground(String... urls) {

	           return GET(urls[0]);}

	 @Override
	    protected void onPostExecute(String result) {
			System.out.println("FFF");
		    Log.d("receivedSSS", ""+result);
			try {
	    	
		          JSONObject json = new JSONObject(result);
		            
		          System.out.println("ggg");
		          // The logo sits under "types"; a missing "types" object throws and is caught
		          // below, leaving the title image unchanged.
		          JSONObject articles = json.getJSONObject("types");
		          System.out.println("rooms1"+ json);
		          System.out.println("rooms3"+ articles);
		          logo        = articles.optString("hotelLogo");
			    	
			    	Log.d("receivimg", ""+logo);
			    	
			   ImageLoader imgLoader = new ImageLoader(getApplicationContext());	    		   
			ImageLoader imgLoader1 = new ImageLoader(AvailableActivity.this);
			// The logo is shown before "key" is read, so a reply without "key" still displays it
			// and only logs the exception.
			imgLoader.DisplayImage(logo , titleim);
		        
			
		        
		            String key = json.getString("key");
		            Log.d("received", ""+key);
		            } catch (JSONException e) {
		            e.printStackTrace();	}		
	    }
	}
	
}
