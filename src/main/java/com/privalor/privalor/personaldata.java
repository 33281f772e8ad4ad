/*
 * Collects a guest's contact details for a hotel booking and passes them on to the addcomment
 * screen, together with the booking data received in the launching Intent. onCreate binds the form
 * and reads the Intent extras and the "UserInfo" preferences to prefill the fields. It also starts
 * background POST requests: one for the country list, which fills the country spinner, one for
 * hotel details and one for availability. Spinner listeners store the chosen title in label and
 * the chosen country in label1, and the proceed handler forwards both. The back key clears the
 * shared selection lists in GlobalData and returns to booknow.
 */
package com.privalor.privalor;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

public class personaldata extends Activity {
	String selected_item;
	int selected_item_position;
	ImageView IMV;
	Typeface font, fontnormal;
    CheckBox bed1, bed2, tran1, tran2, agree,breakfastt;
    String addval,mailval,namefirst,lastname,phoneval,confirmmail;
    ImageLoader imageLoader;
     TextView heading,dates,number,dates1,first,trns,details,serv,total,tv,totalcost,initialcost,aedd;
     Spinner countryspinner;
	 ImageView im,titleim;
	 TextView chekindate,chekoutdate,bedprf,tax,breakfast;
	 Button myButton,book,hide;
	View.OnClickListener listener1 = null;
	View.OnClickListener listener2 = null;
    EditText gustname,txtLastname, emailval,phone,address,confirm;
	Button edit, nextbutton, button1, button2;

	String uniName, roomimage, ct, fn, ln, ml, nu,cty,amount;
	Spinner titlename,count;
	String[] countarr;
    LinearLayout listView;
    ListView faclity;
	/**
	 * label is written by the title spinner listener and label1 by the country spinner listener;
	 * the other strings are filled from the Intent extras in onCreate and forwarded unchanged by
	 * the proceed button.
	 */
	String typeid,roomid,roomnumb,label,counting,label1,intime,in,out,outtime,child,audlt,previous;
    Switch smoke;
    ExpandableListAdapter listAdapter;
    ListView expListView;
    private ArrayList<String> worldlist,worldlist1;
    List<Map<String, String>> employeeList1;
    String DD,countryname,countrylabel,instagram,youtube,facebook,email,phonenbr,logo,WEBSITE;
    String namePeople,newob,newobss1,newobss2,newobss3,strAvailIds;
    ScrollView sc;
	/**
	 * These ints are static, so every instance shares them; GETs sends typ as typeId and cust as
	 * customerId.
	 */
	public  static  int  cust;
	public static  int  roo;
	public static  int  typ;
	int aa;
    /**
     * Static because the static GET method reads it as the hotelId; it holds the "name" extra from
     * the launching Intent.
     */
    static String ids;
	List<String> listDataHeader;
	List<String> listDataChild;
	private String[] bedpref1;
	private String[] states;
	/**
	 * Endpoints used by the three background tasks; addBooking is built here but not requested in
	 * this class.
	 */
	private String serverUrl = GlobalData.hotelDetailsUrl;
	private String serverUrl1 = GlobalData.serverAvailableUrl1;
	private String serverUrl2 = GlobalData.BASEURL + "addBooking";
	private String countryUrl = GlobalData.BASEURL + "getCountries";
	private Boolean emailExist = false;
	private TextView switchStatus;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_personaldetails);

		
		nextbutton = (Button)findViewById(R.id.next);
		totalcost=(TextView)findViewById(R.id.aed);
		initialcost=(TextView)findViewById(R.id.aedTST);
		// Declares a local font that shadows the field for the rest of onCreate, so the later font
		// assignment in this method also writes the local, and heading gets this bold face.
		Typeface font= Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		fontnormal=Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
		nextbutton.setTypeface(font);
		nextbutton.setGravity(Gravity.CENTER_HORIZONTAL);
		
		nextbutton.setText(" PROCEED");
		nextbutton.setTextColor(Color.WHITE);		
		//footer code
		ImageButton infoButton =(ImageButton)findViewById(R.id.fDashbook).findViewById(R.id.info);
		 fontnormal= Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
	     font= Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		infoButton.setBackgroundResource(R.drawable.infobook);

	    
		titlename=(Spinner)findViewById(R.id.namettl);
		titleim=(ImageView)findViewById(R.id.icon);
	    //COUNTRY LIST
	    new HttpAsyncTask2().execute(countryUrl);
		//HOTEL DETAILS
		new HttpAsyncTask().execute(serverUrl);
		// Sends the availability request; its body is built inside doInBackground from ids,
		// roomid, in, out, typ and cust, some of which onCreate fills from the extras further
		// down.
		new HttpAsyncTask1().execute(serverUrl1);
       	countryspinner=(Spinner)findViewById(R.id.countryspinn);
     	
       	dates=(TextView)findViewById(R.id.datess);
			number=(TextView)findViewById(R.id.numbers);
			 dates1=(TextView)findViewById(R.id.datess1);
			 heading=(TextView)findViewById(R.id.details);
    	    heading.setTypeface(font);

			gustname=(EditText)findViewById(R.id.firstname);
			gustname.setTypeface(fontnormal);
			gustname.setTextColor(Color.parseColor("#737373"));
			txtLastname=(EditText)findViewById(R.id.lastname);
			txtLastname.setTypeface(fontnormal);
			txtLastname.setTextColor(Color.parseColor("#737373"));
			emailval=(EditText)findViewById(R.id.email);
			emailval.setTypeface(fontnormal);
			emailval.setTextColor(Color.parseColor("#737373"));
			confirm=(EditText)findViewById(R.id.confirm);
			confirm.setTypeface(fontnormal);
			confirm.setTextColor(Color.parseColor("#737373"));
			address=(EditText)findViewById(R.id.addr);
			address.setTypeface(fontnormal);
			address.setTextColor(Color.parseColor("#737373"));

			phone=(EditText)findViewById(R.id.mob);
			phone.setTypeface(fontnormal);
			phone.setTextColor(Color.parseColor("#737373"));
			

			first=(TextView)findViewById(R.id.textView1);
			
			total=(TextView)findViewById(R.id.tex);
		
		 // Each key is read separately, so a missing key leaves only that field null; without any
		 // extras all of them stay null.
		 Bundle extras = getIntent().getExtras();

	        if (extras != null) {
	            ids=extras.getString("name");//key passed from another Activity
	            roomid=extras.getString("roomid");
	            roomnumb=extras.getString("roomcount");
			    in=extras.getString("IN");
			    out=extras.getString("out");
			    intime=extras.getString("checkin");
			    outtime=extras.getString("checkout");
			    audlt=extras.getString("audlt");
			    child=extras.getString("child");
			    logo=extras.getString("logo");
			    amount=extras.getString("amount");
				email=extras.getString("email");
				phonenbr=extras.getString("phone");
				youtube=extras.getString("youtube");
				facebook=extras.getString("facebook");
				System.out.println("selectedfacebook1"+facebook);
				instagram=extras.getString("instagram");
				previous=extras.getString("costprevious");
				WEBSITE=extras.getString("website");

	        }
	                    
		// An empty UserId means no user is stored.
		SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE); 
		// The "" default makes username empty when no user is stored, which the price display
		// below checks.
		String username= settings.getString("UserId", "").toString(); 
        
		sc=(ScrollView)findViewById(R.id.scroll);
					 // Posted so the scroll runs after the layout pass, when the ScrollView has
					 // its content height, and the form opens at the top.
					 sc.post(new Runnable() {

					        @Override
					        public void run() {
					        	sc.pageScroll(ScrollView.FOCUS_UP);
					        	sc.smoothScrollTo(0,0);
					        }
					   });
			  
			chekindate=(TextView)findViewById(R.id.textView2);
			chekoutdate=(TextView)findViewById(R.id.textView3);

			chekindate.setText(in);
			chekoutdate.setText(out);
			chekindate.setTypeface(fontnormal);
			chekoutdate.setTypeface(fontnormal);
			  
					
			  // amount comes straight from the extras; a missing extra would show as "AED null".
			  totalcost.setText("AED "+amount);
			  // A stored user sees the earlier price in red with a strike-through next to the
			  // current total; a guest gets the earlier price hidden with GONE, so it takes no
			  // space.
			  if(!username.equals("")){
				  
				  initialcost.setTextColor(Color.RED);
	                initialcost.setTypeface(fontnormal);
	                initialcost.setText("AED " + previous);

	                // ORing the flag in keeps the paint flags already set on the view.
	                initialcost.setPaintFlags(initialcost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			  
			  }else{
				  initialcost.setVisibility(View.GONE);
			  }
			  ImageLoader imgLoader = new ImageLoader(getApplicationContext());
			  // Loads the hotel logo from the logo extra into the header icon.
			  imgLoader.DisplayImage(logo, titleim);
				
				// FIELDS SHARED PREFARENCE'S DATA
		    	
			   fn=settings.getString("Username", "").toString();//key,defaultvalue
				  ln=settings.getString("Userlast", "").toString();
				  ml= settings.getString("Usermail", "").toString();
				  
				  nu=settings.getString("Usernumber", "").toString();
                  cty=settings.getString("Usercity", "").toString();
                  countryname= settings.getString("Usercountry", "").toString();
                 System.out.println("countryname1=+"+countryname);
                   // Requests the countries again now that countryname is known; each response
                   // rebuilds the spinner adapter and selects countryname.
                   new HttpAsyncTask2().execute(countryUrl);
				  
              //getting profile data     
					gustname.setText(fn);
					txtLastname.setText(ln);
					emailval.setText(ml);
					phone.setText(nu);
					// confirm is prefilled with the same stored mail, so a saved profile passes
					// the match check without retyping.
					confirm.setText(ml);
					address.setText(cty);	
				// NEXT BUTTON CLICK
			nextbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Values are trimmed, so a field holding only spaces counts as empty in the
					// check below.
					namefirst = gustname.getText().toString().trim();
					lastname = txtLastname.getText().toString().trim();
					mailval = emailval.getText().toString().trim();
					confirmmail = confirm.getText().toString().trim();

					addval = address.getText().toString().trim();

					phoneval=phone.getText().toString().trim();
					/*
					 * Validation starts here *
					 */
					
					
									if (!namefirst.equalsIgnoreCase("") && !addval.equalsIgnoreCase("") && !phoneval.equalsIgnoreCase("")
											  && !lastname.equalsIgnoreCase("")&& !mailval.equalsIgnoreCase("")&& !confirmmail.equalsIgnoreCase("")) {
										
										// On submit both addresses must be valid and the same.
										if(DataFunctions.isEmailValid(mailval)&& DataFunctions.isEmailValid(confirmmail) && mailval.equals(confirmmail)){
                                        // The network check comes only after field and email
                                        // validation, so an offline user first sees any form
                                        // errors.
                                        if(DataFunctions.isNetworkAvailable(personaldata.this)){
													System.out.println("name" + namefirst);

													// The bundle forwards every booking extra plus the
													// entered values. label and label1 are whatever the
													// spinner listeners last stored, and aa goes out as
													// "type".
													Bundle bund = new Bundle();
													bund.putString("name", ids);
													bund.putInt("type", aa);
													bund.putString("IN", in);
													bund.putString("out", out);
													bund.putString("gusttitle", label);
										            bund.putString("gustname",namefirst);
										            bund.putString("lastname",lastname);
										            bund.putString("mail",mailval);
										            bund.putString("phoneperson", phoneval);
										            bund.putString("address", addval);
										            bund.putString("country", label1);
													bund.putString("audlt", audlt);
													bund.putString("child", child);
										            bund.putString("amount", amount);
										            bund.putString("logo", logo);
													bund.putString("email",email);
													bund.putString("phone",phonenbr);
													bund.putString("youtube",youtube);
													bund.putString("facebook",facebook);
													bund.putString("instagram",instagram);
													bund.putString("costprevious",previous);
													bund.putString("website",WEBSITE);
										            Intent booking = new Intent(personaldata.this,addcomment.class);	
										            
										            booking.putExtras(bund);
										            startActivity(booking);
										            System.out.println("INTENT=====" + ids + label + namefirst + mailval + phoneval + addval + roomid );
												} else {
													Toast toast = Toast.makeText(getApplicationContext(),
                                                            "No internet connection!", Toast.LENGTH_SHORT);
													toast.show();

												}
											}else{
												// One message covers three cases: an invalid
												// address, an invalid confirmation and two valid but
												// different addresses.
												Toast.makeText(personaldata.this,"Enter valid Email.", Toast.LENGTH_SHORT).show();
												
											  }
									}else{
											Toast.makeText(personaldata.this,"All Fields Required.", Toast.LENGTH_SHORT).show();
									}
										
					
					/*
					 * Validation ends here *
					 */
								}

			});
			// This only marks the field with an error. The proceed button validates again on its
			// own.
			emailval.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v,boolean hasfocus) {
					// Runs only when focus leaves the field; the error icon stays until the text
					// is edited.
					if(! hasfocus){

						boolean check=DataFunctions.isEmailValid(emailval.getText().toString());
				          // if it is invalid, set the error message
				          if (!check) {
				        	  emailval.setError("Invalid E-mail ID...");
				          }
					}
				}
			});
			confirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v,boolean hasfocus) {
					if(! hasfocus){
				      // Only when the confirmation is itself valid does it get compared with the
				      // first address.
				      boolean check=DataFunctions.isEmailValid(confirm.getText().toString());
				          // if it is invalid, set the error message
				          if (!check) {
				        	  confirm.setError("Invalid E-mail ID...");
				          }
				          else if(!confirm.getText().toString().trim().equals(emailval.getText().toString().trim())){
						      // The mismatch error is set on the first email field, not on the
						      // confirmation.
						      emailval.setError("E-Mail IDs do not match, please provide proper E-Mail to continue booking");
						              
				          }
					}
				}
			});
			// get selected item from spinner
			titlename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


	                @Override
	                public void onItemSelected(AdapterView<?> parent, View view, int position,
	                        long id) {
	                    // Recolors the shown selection each time it changes, because the spinner's
	                    // default item view does not use this grey.
	                    TextView textView=(TextView)titlename.getSelectedView();
	                    textView.setTextColor(Color.parseColor("#999999"));

	                    // label is sent on as "gusttitle"; selected_item holds the same text.
	                    label=parent.getItemAtPosition(position).toString();
	                    selected_item = titlename.getSelectedItem().toString();
	                }


	                @Override
	                public void onNothingSelected(AdapterView<?> arg0) {
	                }
	            });
				

			
	    }
	
	
	    //HOME CLICK START
		 public void footerClick(View v){
			 // Footer button handler. Dashboard clears the task and opens hotellist, about does
			 // the same for aboutus and also finishes this screen, and info does nothing.
			 switch (v.getId()){
			 	case R.id.dashboard:
		            Intent i = new Intent(personaldata.this,hotellist.class);
		             i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		             startActivity(i);
		             break;
			 	case R.id.info:
		             break;
			 	case R.id.about:
		            Intent ii = new Intent(personaldata.this,aboutus.class);
		             ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		             startActivity(ii);
		             finish();
		             break;

			 	// Any other view id reaching this handler throws, which stops the app.
			 	default: throw new RuntimeException("Unknow button ID");

			 }
		 }
		 
		 
		@Override
		  public boolean onKeyDown(int keyCode, KeyEvent event)  {
		  // Back empties the GlobalData selection and cost lists, so booknow starts from empty
		  // lists, then replaces the whole task with booknow.
		  if (keyCode == KeyEvent.KEYCODE_BACK )
		   {
			  GlobalData.mylistselectio.clear();
			  GlobalData.mainCostArray.clear();
			  GlobalData.mainCostnameArray.clear();
			  GlobalData.mainCostoptionArray.clear();
			  GlobalData.ArrRfnew.clear();
			  GlobalData.ArrRfbookable.clear();
			  GlobalData.ArrRminbooking.clear();
			  GlobalData.ArrRcancellation.clear();
			  GlobalData.mylistadd.clear();

				  Intent i = new Intent(this, booknow.class);
		          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		          startActivity(i);
		          finish();

		   }
		   // super still runs after finish(), so the key is passed on to the default handling.
		   return super.onKeyDown(keyCode, event);  
		  }  
		//HOME CLICK END
//API work starts here
		@Override
		 protected void onResume() {
		 super.onResume();
		 // Hides the keyboard on every resume, so the prefilled form is not covered when the
		 // screen returns.
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 }
	
		/**
		 * Returns a new String with the same characters; each country name goes through it before
		 * entering the spinner list.
		 */
		private String createEmployees(String outPut){

			String employeeNameNo = new String(outPut);

			return employeeNameNo;

			}
		

		/**
		 * Posts an empty JSON object and returns the whole response body as one string. If the
		 * stream is null it returns "Did not work!". On any exception it logs the message and
		 * returns "".
		 */
		private String GETcoun(String url) {
	         InputStream inputStream = null;
	         String result2 = "";
	         try {

	            JSONObject json = new JSONObject();
	              System.out.println("ddd");
	              HttpPost post = new HttpPost(url);

	              post.setHeader(new BasicHeader("Content-Type", "application/json"));
	              post.setHeader("Content-type", "application/json");
	              post.setHeader("Accept", "application/json");
	              // convert JSONObject to String entity
	              post.setEntity( new StringEntity(json.toString(), "UTF-8"));
	             HttpClient httpclient = new DefaultHttpClient();

	               // Execute POST request to the given URL
	               HttpResponse httpResponse = httpclient.execute(post);

	               // receive response as inputStream
	               inputStream = httpResponse.getEntity().getContent();

	               // convert inputstream to string
	               if(inputStream != null){

	                   result2 = convertInputStreamToString(inputStream);
	               }
	               else{

	                   result2 = "Did not work!";
	             }

	         }

	         catch(Exception e)
	         {
	            Log.d("InputStream", "" + e.getLocalizedMessage());
	         }



	         return result2;
	     }
		
		/**
		 * Static, so it cannot read instance fields; it sends only {"hotelId": ids}. It returns ""
		 * after an exception or "Did not work!" when there is no stream, and both make the JSON
		 * parse in HttpAsyncTask fail.
		 */
		public  static String GET(String url){
	         InputStream inputStream = null;
	         String result = "";
	         try {

	            JSONObject json = new JSONObject();
	              System.out.println("1ddd");
	              json.put("hotelId",ids);
	              System.out.println("ffflogo"+ids);
	              HttpPost post = new HttpPost(url);

	              post.setHeader(new BasicHeader("Content-Type", "application/json"));
	              post.setHeader("Content-type", "application/json");
	              post.setHeader("Accept", "application/json");
	              // convert JSONObject to String entity
	              post.setEntity( new StringEntity(json.toString(), "UTF-8"));
	             HttpClient httpclient = new DefaultHttpClient();

	               // Execute POST request to the given URL
	               HttpResponse httpResponse = httpclient.execute(post);

	               // receive response as inputStream
	               inputStream = httpResponse.getEntity().getContent();

	               // convert inputstream to string
	               if(inputStream != null){

	                   result = convertInputStreamToString(inputStream);
	               }
	               else{

	                   result = "Did not work!";
	             }

	         }

	         catch(Exception e)
	         {
	            Log.d("InputStream", "" + e.getLocalizedMessage());
	         }



	         return result;
	     }


	    /**
	     * Joins the lines with no separator, dropping the line breaks, which leaves JSON text
	     * valid. The stream is closed only when reading finishes without an exception.
	     */
	    private static String convertInputStreamToString(InputStream inputStream) throws IOException{
	        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
	        System.out.println("1eeee");
	        String line = "";
	        String result = "";

	        // String += copies the whole result on each line, so time grows with the square of the
	        // line count on large bodies.
	        while((line = bufferedReader.readLine()) != null)
	        {
	          result += line;
	        }

	        inputStream.close();
	         return result;
	    }

	    /**
	     * True only when an active network exists and reports itself connected; with no active
	     * network getActiveNetworkInfo gives null and this returns false.
	     */
	    public boolean isConnected(){
	        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
	            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	        if (networkInfo != null && networkInfo.isConnected())
	             return true;
	        else
	            return false;
	    }

	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
	        @Override
	        protected String doInBackground(String... urls) {

	           // Runs GET on a worker thread because network calls are not allowed on the main
	           // thread.
	           return GET(urls[0]);
	          }
	          // onPostExecute displays the results of the AsyncTask.
	          @Override
	          protected void onPostExecute(String result) {

	        	  System.out.println("2FFF");
	                Log.d("1receivedSSS", "" + result);
	              try {
				    	
	            	  // Expects an object holding a "types" object with "hotelLogo" and a
	            	  // top-level "key". A missing field or a non-JSON result throws
	            	  // JSONException, which is caught and printed. The values are only logged.
	            	  JSONObject json = new JSONObject(result);
	            	  System.out.println("1ggg");
						JSONObject articles = json.getJSONObject("types");
						 System.out.println("hhh");
						 String images=articles.getString("hotelLogo");
						 Log.d("receivimg", ""+images);
	            	  String key = json.getString("key");
	            	  
	                      Log.d("received", ""+key);
	              	} catch (JSONException e) {
	                 	e.printStackTrace();
	                   }


	           }
	        }
	private class HttpAsyncTask1 extends AsyncTask<String, Void, String> {
	        @Override
	        protected String doInBackground(String... urls) {

	           // Its result goes nowhere, because this task defines no onPostExecute.
	           return GETs(urls[0]);
	          }

	        /**
	         * Builds the body from hotelId, typeId, roomId, customerId, checkIn and checkOut,
	         * reading the fields at the moment the background thread runs.
	         */
	        private String GETs(String url) {
		         InputStream inputStream = null;
		         String result1 = "";
		         try {

		            JSONObject json = new JSONObject();
		              System.out.println("ddd");
		              json.put("hotelId",ids);
		              // typ and cust are ints, so the JSON body carries them as numbers; the other
		              // values go in as strings, and a null string omits its key, since
		              // JSONObject.put removes the key for a null value.
		              json.put("typeId",typ);
		              json.put("roomId",roomid);
		              json.put("customerId", cust);
		              json.put("checkIn",in);
	              json.put("checkOut", out);
	              
		              System.out.println("2nd task"+in+out+cust+roo+typ+ids);
		              HttpPost post = new HttpPost(url);

		              post.setHeader(new BasicHeader("Content-Type", "application/json"));
		              post.setHeader("Content-type", "application/json");
		              post.setHeader("Accept", "application/json");
		              // convert JSONObject to String entity
		              post.setEntity( new StringEntity(json.toString(), "UTF-8"));
		             HttpClient httpclient = new DefaultHttpClient();

		               // Execute POST request to the given URL
		               HttpResponse httpResponse = httpclient.execute(post);

		               // receive response as inputStream
		               inputStream = httpResponse.getEntity().getContent();

		               // convert inputstream to string
		               if(inputStream != null){

		                   result1 = convertInputStreamToString(inputStream);
		               }
		               else{

		                   result1 = "Did not work!";
		             }

		         }

		         catch(Exception e)
		         {
		            Log.d("InputStream", "" + e.getLocalizedMessage());
		         }



		         return result1;
		     }
	
	          }
	
	//country list spinner data
		 
		 private class HttpAsyncTask2 extends AsyncTask<String, Void, String> {
		        @Override
		        protected String doInBackground(String... urls) {

		           // Fetches the country list off the main thread; onPostExecute then builds the
		           // spinner from it.
		           return GETcoun(urls[0]);
		          }
		        // onPostExecute displays the results of the AsyncTask.
		          @Override
		          protected void onPostExecute(String result1) {

		        	  System.out.println("2ndfff");
		               // A new local list, separate from the field of the same name. If parsing
		               // fails partway, the names added before the failure stay, and the spinner
		               // is still built from them.
		               ArrayList<String> worldlist = new ArrayList<String>();
		                Log.d("2receivedSSS", "" + result1);
		              try {
						    	
		            	  JSONObject json = new JSONObject(result1);
		            	  System.out.println("2ggg");
		            	  // Expects {"types":[{"countryName":...},...]}; optString gives "" for an
		            	  // entry without countryName, so such an entry shows as a blank row.
		            	  JSONArray articles = json.getJSONArray("types");
		            	  for (int i = 0; i < articles.length(); i++) {
		            		   String name = articles.getJSONObject(i).optString("countryName");
		            		  worldlist.add(createEmployees(name));
		            		  System.out.println("country"+name);
		            	  }
		            	  
		              	}  catch (JSONException e) {
				                	e.printStackTrace();
				                   }

		              ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(personaldata.this,
		                      android.R.layout.simple_spinner_item, worldlist);
		              spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		              countryspinner.setAdapter(spinnerAdapter);
		              // preselect the country stored in the user profile
		              countryspinner.setSelection(spinnerAdapter.getPosition(countryname));
		              countryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		                  @Override
		                  public void onItemSelected(AdapterView<?> parent, View view, int position,
		                          long id) {
		                      TextView textView=(TextView)countryspinner.getSelectedView();
		                      // Greys the shown country each time the selection changes, matching
		                      // the title spinner.
		                      textView.setTextColor(Color.parseColor("#999999"));

		                      // Stored for the proceed button, which sends it on as "country".
		                      label1=parent.getItemAtPosition(position).toString();
		                  }

		                  @Override
		                  public void onNothingSelected(AdapterView<?> arg0) {
		                  }
		              });

		             }
		         }
	
	
}
