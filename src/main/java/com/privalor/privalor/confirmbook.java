/*
 * Shows a hotel's contact card: the phone, email, website, logo and social links come from the
 * launching intent's extras. Rows and icons whose value is empty are hidden, and each remaining
 * social icon opens its link in a browser. When the network check passes, onCreate starts
 * HttpAsyncTask, which POSTs the hotel id as JSON to GlobalData.hotelDetailsUrl off the UI thread
 * and hands the response body to onPostExecute for parsing. onCreate also empties shared
 * GlobalData selection lists, and the back key empties them again before restarting MainActivity
 * in a new task.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import org.json.JSONException;
import org.json.JSONObject;

public class confirmbook extends Activity{

	String[] countarr;
	public String DD;
	String roomid,roomnumb,email1,phonenbr1,child,admail,adtnl,audlt,namefirst,payment,zip,phoneval,addval;
	public String gstname,gsttitle;
	public int numb;
	int aa;
	TextView tv,web,emailtv;
	Spinner titlename,count;
	String counting;
	ImageView IMV;
	String roomimage,mailval;
	EditText gustname,emailval,phone;
	String uniName,typeid,newob,label,selected_item;
	int selected_item_position;
	 TextView head,disc,phonenbr,fax,mailview;
	 ImageView face,you,insta,titleim,logotitle;
	 Button myButton,hide,book,button1,button2;
	 List<Map<String, String>> employeeList1;
	 private ArrayList<String>worldlist,worldlist1;
	 ExpandableListAdapter listAdapter;
	 ListView expListView;
	 List<String> listDataHeader;
	 List<String> listDataChild;
	 LinearLayout listView;
	 String facebook,youtube,instagram;
	 ListView faclity; 
	 private ProgressDialog progressDialog;
	public int roo;
	public int cust,typ;
	/**
	 * ids holds the "name" extra, which GETs sends as the hotelId field; emails and phones copy
	 * the email and phone extras and appear only in the request log line.
	 */
	public String ids,emails,phones,addresss;
	String logo;
	public String intime,outtime,in,out,pay;
	public String namePeople,newobss1,newobss2,newobss3;
	String WEBSITE;
	// Imageloader
			ImageView im;
		    ImageLoader imageLoader;
	View.OnClickListener listener1 = null;
	View.OnClickListener listener2 = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.confirm);
		 
			// The info button sits inside the fDashbook footer include, so it is looked up there;
			// it gets the infobook drawable, and footerClick's info case does nothing on this
			// screen.
			ImageButton infoButton = (ImageButton) findViewById(R.id.fDashbook).findViewById(R.id.info);
			infoButton.setBackgroundResource(R.drawable.infobook);
			
			head=(TextView) findViewById(R.id.textView1);
			disc=(TextView) findViewById(R.id.textView2);
			phonenbr=(TextView) findViewById(R.id.textView3);
			fax=(TextView) findViewById(R.id.textView4);
			mailview=(TextView) findViewById(R.id.textView5);
			
			face=(ImageView) findViewById(R.id.imageView3);
			you=(ImageView) findViewById(R.id.imageView4);
			insta=(ImageView) findViewById(R.id.imageView5);
			web=(TextView ) findViewById(R.id.TextView1);

			Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
			Typeface fontnormal = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
			head.setTypeface(font);
			disc.setTypeface(fontnormal);
			phonenbr.setTypeface(fontnormal);
			fax.setTypeface(fontnormal);
			mailview.setTypeface(fontnormal);
			 // Every field read here stays null when the activity starts without extras; email1
			 // and phonenbr1 take the same email and phone values as emails and phones and fill
			 // the visible rows.
			 Bundle extras = getIntent().getExtras();
             if (extras != null) {
            	 
            	 ids = extras.getString("name");
            	 logo=extras.getString("logo");
            	 emails=extras.getString("email");
            	 phones=extras.getString("phone");
                 
          		titleim = (ImageView) findViewById(R.id.imageView1);
          		
          		email1 =extras.getString("email");
          		phonenbr1=extras.getString("phone");
     			
     			youtube=extras.getString("youtube");
     			facebook=extras.getString("facebook");
     			instagram=extras.getString("instagram");
            	 WEBSITE=extras.getString("website");
             }
			 // hide the phone row when no phone number was passed
			 if("".equals(phonenbr1)){
				 phonenbr.setVisibility(View.GONE);
				 // The phone icon is hidden together with the number, so the whole row disappears.
				 ImageView imag1=(ImageView) findViewById(R.id.imageView2);
				 imag1.setVisibility(View.GONE);
			 }
			 phonenbr.setText(phonenbr1);
			 mailview.setText(email1);
			 
			 // ImageLoader gets the "logo" extra as the image source and titleim as the target
			 // view.
			 ImageLoader imgLoader=new ImageLoader(getApplicationContext());
			  imgLoader.DisplayImage(logo, titleim);
			  web.setText(WEBSITE);
			  
			  System.out.println("facebook"+facebook);
				// An empty link hides the icon; otherwise the handler reads the facebook field
				// when tapped and opens it with ACTION_VIEW. The youtube and instagram blocks
				// below follow the same rule.
				if(facebook.equals("")|| facebook.equals(null)){
					face.setVisibility(View.GONE);
					}else { 
				    face.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
					        // With ACTION_VIEW and CATEGORY_BROWSABLE, only activities that accept
					        // links opened from a browser can match; startActivity throws
					        // ActivityNotFoundException if none does.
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
				}	else {
				you.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
				        intent.setAction(Intent.ACTION_VIEW);      
				        intent.addCategory(Intent.CATEGORY_BROWSABLE);
				        intent.setData(Uri.parse(youtube));
				        startActivity(intent);
					}
				});
				}
				if(instagram.equals("")){
					insta.setVisibility(View.GONE); 
				} else {
				insta.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
				        intent.setAction(Intent.ACTION_VIEW);      
				        intent.addCategory(Intent.CATEGORY_BROWSABLE);
				        intent.setData(Uri.parse(instagram));
				        startActivity(intent);
					}
				});
				}
		   // The detail request starts only when DataFunctions.isNetworkAvailable reports a
		   // connection; otherwise a short toast with the nonet string is shown and no request is
		   // made.
		   if(DataFunctions.isNetworkAvailable(confirmbook.this)){
     	   
     			 // execute runs doInBackground with this URL on a background thread and later
     			 // passes its string to onPostExecute on the UI thread.
     			 new HttpAsyncTask().execute(GlobalData.hotelDetailsUrl);
     	     
        }else {
     	   Context context = getApplicationContext();
    		Toast toast = Toast.makeText(context,getString(R.string.nonet), Toast.LENGTH_SHORT);
    				toast.show();
       }

	
	    // Empties the shared GlobalData selection and cost lists so choices from earlier screens
	    // do not carry into this one. The background task does not read these lists, so clearing
	    // them after the request starts does not change what it sends.
	    GlobalData.mylistselectio.clear();
		GlobalData. mainCostArray.clear();
	   GlobalData. mainCostnameArray.clear();
	   GlobalData. mainCostoptionArray.clear();
	   GlobalData.  ArrRfnew.clear();
	   GlobalData.ArrRfbookable.clear();
	   GlobalData.ArrRminbooking.clear();
	   GlobalData.ArrRcancellation.clear();
	   
	    GlobalData.mylistselectio.clear();
		GlobalData. mainCostArray.clear();
	   GlobalData. mainCostnameArray.clear();
	   GlobalData. mainCostoptionArray.clear();
	   GlobalData.  ArrRfnew.clear();
	    // Besides the cost and rule lists, this group empties the added-item, selected room and
	    // additional-item lists; the back-key handler clears mylistadd but not the selected* lists
	    // or aditionalnames.
	    GlobalData.mylistadd.clear();
	    GlobalData.selectedroomimage.clear();
		GlobalData.selectedroomname.clear();
		GlobalData.aditionalnames.clear();
		GlobalData.selectedaddmax.clear();
		GlobalData.selectedaddcost.clear();
		GlobalData.selectedadd.clear();
		GlobalData.selectedaddid.clear();
		
	}
	
	/**
	 * Takes a URL string, reports no progress and yields the response body as a string.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
			
	 @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }
	 @Override
	    protected String doInBackground(String... urls) {
	    	return GETs(urls[0]);
	    }
	   
	   
	   /**
	    * Builds the body {"hotelId": ids}, POSTs it and returns the response text; with ids "42"
	    * the body is {"hotelId":"42"}. org.json removes a key put with a null value, so a null id
	    * sends {}. Any exception is logged and result keeps its initial empty string, while an
	    * entity with no content yields "Did not work!".
	    */
	   private String GETs(String urls) {
	    InputStream inputStream = null;
	    String result = "";
	    try {
	    JSONObject json=new JSONObject();
	    System.out.println("ddd");
	    
	    json.put( "hotelId",ids);
	    
	    
	    System.out.println("final task"+ids+typ+roomid+roomnumb+gsttitle+gstname+in+out+intime+outtime+emails+phones+addresss+audlt+child+zip+payment+adtnl+ pay);
	    
	    
	    HttpPost post=new HttpPost(urls);
        // setHeader replaces an existing header whose name matches regardless of case, so only one
        // Content-Type header is sent.
        post.setHeader( new BasicHeader("Content-Type", "application/json"));
        post.setHeader("Content-type", "application/json");
        post.setHeader("Accept", "application/json");
        post.setEntity(new StringEntity(json.toString(), "UTF-8"));
	 HttpClient httpclient = new DefaultHttpClient();
     HttpResponse    httpResponse    = null;
    
     // execute HTTP Post Request
          httpResponse = httpclient.execute(post);

          // receive response as inputStream
          inputStream = httpResponse.getEntity().getContent();

          // convert inputstream to string
          if(inputStream != null)
            result = convertInputStreamToString(inputStream);
          else
              result = "Did not work!";

        } catch (Exception e) {
            // On failure the empty result still reaches onPostExecute, where new JSONObject("")
            // throws and is caught there.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }

    return result;
	    }
    /**
     * Joins lines from readLine, which drops line terminators, so a body of "a\nb" becomes "ab";
     * the stream is closed after the last line is read.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        System.out.println("1eeee");
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
           result += line;
           
        }
        inputStream.close();
        return result;
    }
    
    /**
     * Returns true only when there is an active network that reports itself connected; a null
     * NetworkInfo, meaning no active network, gives false.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(
                Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

	@Override
	protected void onPostExecute(String result) {
		System.out.println("2ndfff");
		  Log.d("finalapi",""+result);
		  try {
			System.out.println("1ggg");
			JSONObject obj = new JSONObject(result);
			JSONObject details=obj.getJSONObject("types");
			
			System.out.println("hhhdisc");

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
		
	}
}

	 @Override
	 public void onBackPressed() {
		 // Opens booknow, finishes this activity and then calls System.exit(0), which ends the
		 // app's whole process.
		 Intent i= new Intent(this,booknow.class);
		 startActivity(i);
		 finish();
		 System.exit(0);
	 }
	 /**
	  * A back key press arrives here first. It clears the shared selections, then starts
	  * MainActivity as the root of a fresh task (NEW_TASK with CLEAR_TASK discards the existing
	  * stack) and consumes the key, so onBackPressed does not run as well.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				GlobalData. mylistselectio.clear();
				GlobalData. mainCostArray.clear();
			   GlobalData. mainCostnameArray.clear();
			   GlobalData. mainCostoptionArray.clear();
			   GlobalData.  ArrRfnew.clear();
			   GlobalData. ArrRfbookable.clear();
			   GlobalData. ArrRminbooking.clear();
			   GlobalData. ArrRcancellation.clear();
			    
			   
				 GlobalData.mylistadd.clear();	
				Intent i = new Intent(this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
				return true;
			}
			
			return super.onKeyDown(keyCode, event);
		}
	 
    /**
     * Routes footer taps by view id: dashboard opens hotellist and about opens aboutus, each as
     * the root of a new task with this activity finished. Info does nothing, and any other id
     * throws a RuntimeException.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
			case R.id.dashboard:
	        	 Intent i= new Intent(this,hotellist.class);
	        	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        	 startActivity(i);
	        	 finish();
				break;
			case R.id.info:
				break;
			case R.id.about:
				 Intent intent1 = new Intent(this,aboutus.class);
				 intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        	 startActivity(intent1);
	        	 finish();
				break;

			default:
				throw new RuntimeException("Unknow button ID");
			
        }
    }
}
