/*
 * Shows a booking summary and sends the booking to the server. onCreate copies the guest, stay,
 * card and hotel details from the launching Intent into fields, most of them static. It then
 * builds a block of rows for each selected room from the parallel lists held in GlobalData.
 * Pressing BOOK runs HttpAsyncTask2, whose background step calls the static GET. GET can only read
 * static state, so it takes those same fields and GlobalData lists and posts them as one JSON
 * body. A reply whose "response" is "success" opens confirmbook with the hotel's contact details,
 * and anything else shows a failure toast.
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
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GlobalData lists read here are index-aligned: entry i of mylistselectio, selectedroomname,
 * selectedratename, roomtypeid, selectedpref, selectedsmokepref, allvalue, allval and allvalname
 * all belong to the same selected room. Each list must therefore be at least as long as the list
 * that drives the loop, or get(i) throws.
 */
public class confirmdisplay extends Activity
{
   
String namefirst,DD;
String strAvailIds;
/**
 * Rate ids, available-date ids and room type ids of the selected rooms, set from GlobalData in
 * onCreate; they are static so that the static GET can read them when it builds room_rates.
 */
static ArrayList<String> rateid;
static ArrayList<String> availabledates;
static ArrayList<String> roomtypeid;
List<Map<String, String>> employeeList1;
private  String[] states;
private  String[] states1;
private ArrayList<String> worldlist;
private ArrayList<String> worldlist1;
Spinner countryspinner;
View.OnClickListener listener1 = null;
View.OnClickListener listener2 = null;


int aa;
int roomid;
/**
 * Hotel id from the "name" extra; it is sent as hotelId and passed on to confirmbook under the
 * same "name" key.
 */
static String ids;
String addval;
/**
 * Price before discount, from the "costprevious" extra; it is shown struck through only when a
 * user id is stored.
 */
static String previous;
String confirmmail,namePeople,instagram,youtube,facebook;
Button myButton,button1,button2,book;
TextView  details,number;
String uniName;
String selected_item;
String counting;
static public int roo;
static public int typ;
static public int cust;
TextView name,total,email,phone,indate,cost,tax,aedd,serv;
int selected_item_position;
 TextView mobile,trns;
 TextView address1,commentText;
 String[] countarr;
 String logo,email1,phonenbr;
 ImageView titleim,im;
TextView bedprf;
String typeid;
String roomimage;
CheckBox breakfastt ;
 TextView breakfast;
LinearLayout listView;
int sum3=0;
/**
 * Scratch values that GET overwrites for each room while it builds the request.
 */
static 	String lname, ratesingleid;
static String roomtypeidselect;

/**
 * Booking details copied from the Intent extras in onCreate (userId comes from the stored UserInfo
 * preferences). They are static so GET can put them in the request. If an Intent arrives with no
 * extras, the values from the previous run stay in place.
 */
static String	fname, mail,address,country1, titlename1,in,out,amount,audlt,child,userId,comments,discount;
/**
 * Card, phone, password and website values from the same extras. The password is sent only when
 * userId is empty, and the website is only passed on to confirmbook.
 */
static String	personalnumber, credit, credittype, credityear, creditmonth,password,WEBSITE;
	  /**
	   * Dialog shown while the booking request runs; HttpAsyncTask2 reuses it if it is already
	   * showing and dismisses it once a reply or a failure is handled.
	   */
	  private ProgressDialog progressDialog;
	  static  String availabledateid;
TextView country;
TextView first;
ImageView IMV;
Button hide;


Switch smoke;
String ratename;
	TextView outdate;
	TextView initialcost;
	Typeface font,fontnormal;
	ImageLoader imageLoader;
	ExpandableListAdapter listAdapter;
	ListView expListView;
	List<String> listDataHeader;
	List<String> listDataChild;
	TextView tv;
	String checkvalue;
	Spinner count;
	
	 Button edit;
	 Button nextbutton;
	String newob;
	String newobss1;
	String newobss2;
	String newobss3;
	EditText gustname,confirm,gust,emailval,txtLastname;
	String mailval,phoneval,lastname;
	TextView dates,chekoutdate,dates1,chekindate;
	CheckBox bed1;
	CheckBox tran1;
	CheckBox tran2;
	
	CheckBox bed2,cb;
	static String	phone1;CheckBox agree;
	private String[] bedpref1;

@SuppressWarnings("deprecation")
@Override
  protected void onCreate(Bundle savedInstanceState)
{
     super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_display);
        // An empty stored UserId means no signed-in user; the same value later picks the
        // previous-price display and the branch GET takes.
        SharedPreferences settings=getSharedPreferences("UserInfo",MODE_PRIVATE);
		String username=settings.getString("UserId","").toString();
		 fontnormal=  Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
		font=  Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");

		
   cb=(CheckBox)findViewById(R.id.chkagree);
    
        View footer=findViewById(R.id.fDashbook); 
        initialcost=(TextView)findViewById(R.id.aedTST);
        ImageButton infoButton=(ImageButton)footer.findViewById(R.id.info);
        infoButton.setBackgroundResource(R.drawable.infobook);
 	     name=(TextView) findViewById(R.id.name);
 	      email=(TextView) findViewById(R.id.mail);
 	    commentText=(TextView) findViewById(R.id.comment);
 	    
 	     titleim=(ImageView) findViewById(R.id.icon);
 	     address1=(TextView) findViewById(R.id.address);
 	    indate=(TextView) findViewById(R.id.textView2);
	   	 outdate=(TextView) findViewById(R.id.textView3);
 	    cost=(TextView) findViewById(R.id.aed);
 	     listView = (LinearLayout) findViewById(R.id.linear);
 	    phone=(TextView) findViewById(R.id.mobile);
 	    country=(TextView) findViewById(R.id.city);
 	    Bundle extras = getIntent().getExtras();
	    book=(Button)findViewById(R.id.next);
	    
       book.setTypeface(font);
	    book.setText(" BOOK");
	    book.setGravity(Gravity.CENTER_HORIZONTAL);
		book.setTextColor(Color.WHITE);
		 // Stored in the static userId so that GET can choose between the guest request and the
		 // signed-in request.
		 userId=settings.getString("UserId","").toString();
  
  // An absent key yields null, and a null field concatenated into display text, as in the name
  // line, shows as the word "null".
  if (extras != null) {
	 ids = extras.getString("name");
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
	  email1= extras.getString("email");
	  phonenbr= extras.getString("phone");
	  youtube= extras.getString("youtube");
	  facebook= extras.getString("facebook");
	  instagram= extras.getString("instagram");
	  titlename1= extras.getString("gusttitle");
	  personalnumber= extras.getString("phoneperson");
	  credit= extras.getString("card_number");
	  credittype= extras.getString("card_type");
	  credityear= extras.getString("expiration_year");
	  creditmonth= extras.getString("expiration_month");
	  password= extras.getString("password");
	  comments= extras.getString("comments");
	  discount= extras.getString("discount_code");
	  previous= extras.getString("costprevious");
	  WEBSITE= extras.getString("website");
	  
 } 
  // For a signed-in user the old price is drawn in red with a strike-through. For example,
  // previous "500" shows as AED 500 crossed out beside the new amount. Otherwise the view is set
  // to GONE, so it takes no space.
  if(!"".equals(username))
  {
	  initialcost.setTextColor(Color.RED);
	  initialcost.setTypeface(fontnormal);
	  initialcost.setText("AED "+previous);
	  initialcost.setPaintFlags(initialcost.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
  }
  else
  {
	  initialcost.setVisibility(View.GONE);
  }
  cost.setText(amount);
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		imgLoader.DisplayImage(logo, titleim);
		indate.setText(in);
		outdate.setText(out);
		// The title is joined straight onto the first name with no space between them.
		name.setText(titlename1+fname+" "+lname);
		name.setTypeface(fontnormal);
		email.setText(mail);
		commentText.setText(comments);
		email.setTypeface(fontnormal);
		address1.setText(address);
		address1.setTypeface(fontnormal);
		
		phone.setText(personalnumber);
		phone.setTypeface(fontnormal);
		country.setText(country1);
		country.setTypeface(fontnormal);
    
		 // Each press starts a new HttpAsyncTask2 that posts to GlobalData.bookingUrl.
		 book.setOnClickListener(new View.OnClickListener()
	        {
	        @Override
	        public void onClick(View v)
	        {
	            HttpAsyncTask2 task2 = new HttpAsyncTask2();
		        task2.execute(GlobalData.bookingUrl);
	        	
	        }
	        });
		
	       // These assignments share the GlobalData lists themselves rather than copies, so GET
	       // later reads whatever GlobalData holds at the moment the button is pressed.
	       availabledates=GlobalData.selectedavail;
	      roomtypeid=GlobalData.roomtypeid;
		     rateid=GlobalData.selectedrateid;
		     ArrayList<String> idAvailables1 =   GlobalData.mylistselectio;
		     ArrayList<String> roomnameselected=GlobalData.selectedroomname;
		     ArrayList<String> ratenameselected=GlobalData.selectedratename;
		     ArrayList<String> nameadd=GlobalData.allnameadd;
		     ArrayList<String> selectedpref=GlobalData.selectedpref;
		    ArrayList<String> selectedavail=GlobalData.arrSpinnerValues;
		    int j=0,k=0;
		    int i,a=0,cc=0,aa=0;
		    ArrayList<String> idadds = new ArrayList<String>();
	// One pass for each selected room i; the other GlobalData lists at index i describe that same
	// room.
	for (i = 0; i <idAvailables1.size(); i++) 
	    	{
		    	// The additional ids of room i are appended in room order to the flat list
		    	// GlobalData.idadds; GET reads that list by the same position f it uses for
		    	// arrSpinnerValues.
		    	ArrayList<ArrayList> idadd = GlobalData.allvalue;
		    	ArrayList<String> idadd1 = idadd.get(i);
		    	for ( k = 0; k < idadd1.size(); k++) 
		    	{
		    		String hh=idadd1.get(k);
		    		
						GlobalData.idadds.add(hh);
					
		    	}
		    	
		    		newob=roomnameselected.get(i);
		    		ratename=ratenameselected.get(i);
		    			String roomID=  roomtypeid.get(i);
	             // The room's selection string is split into comma-separated entries; a string
	             // with no comma becomes a single entry.
	             String[] splitedValue =   idAvailables1.get(i).split(",");
	             for(int z=0;z<splitedValue.length;z++)
	             {
	            	 // Splitting a piece that already has no comma again on commas always gives a
	            	 // one-element array, so the length check below passes for every entry.
	            	 String[] splitedValue1 =   splitedValue[z].split(",");
					if(splitedValue1.length==1)
	         {
					// entry is split on ':'; the second part is compared with the room type id
					final String[] str = splitedValue1[z].split(":");
							if(str.length>0)
					    	{
					    		// The entry is cut down in place to the text before ':'. roomcount
					    		// gets that same text when a part after ':' exists, so "2:15"
					    		// gives roomcount "2".
					    		splitedValue[z] =  str[0] ;
					    		   String roomcount="";
					    		if(str.length>1)
					    		{
					    			roomcount=str[0];
					    		}
					    		// The room name, rate, occupancy and guest rows are built only
					    		// when the text after ':' matches room i's type id. For "2:15"
					    		// they appear when roomID is "15" and are skipped when it is "16".
					    		if(str[1].trim().equals(roomID))
					    		{
					    			
					    		    String  roomcount1=str[1].trim();
					    		    
					    		    // The screen width in pixels is used below to make the guest
					    		    // label half the screen wide.
					    		    DisplayMetrics dm = new DisplayMetrics();
					 			   getWindowManager().getDefaultDisplay().getMetrics(dm);
					 			   int width=dm.widthPixels;
					 			  int height = dm.widthPixels -(dm.heightPixels/4); 
					 			   TextView product = new TextView(this);
										product.setTextColor(Color.BLACK);
										product.setTypeface(Typeface.DEFAULT_BOLD);
										product.setPadding(8, 12, 8, 12);
										product.setText(newob);
										product.setTypeface(font);
										final TextView counting=new TextView(this);
										TextView counting2=new TextView( this);
			            				bedprf=new TextView(this);
			            				bedprf.setTypeface(font);
			            				bedprf.setTextColor(Color.parseColor("#737373"));
			            				bedprf.setPadding(00, 10, 10, 20);
			            				bedprf.setText("Bed Preference");
									counting.setId(999);
									
									product.setTypeface(fontnormal);
										listView.addView(product);
										
										SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(confirmdisplay.this);

										 // Row widths come from the screenWidth string saved in
										 // the default preferences. If it was never saved, the
										 // default "0" gives a width of 0; a non-numeric value
										 // throws NumberFormatException and ends onCreate.
										 int	screenWidth= Integer.parseInt(prefs.getString("screenWidth", "0"));
										int	screenheight= Integer.parseInt(prefs.getString("screenheight", "0"));
										GridLayout.LayoutParams param1 = new GridLayout.LayoutParams();
										 param1.width = screenWidth/2;

										// The rate row pairs the rate name with roomcount, each
										// half the stored screen width through param1.
										TextView romratename=new TextView(confirmdisplay.this);
										romratename.setTypeface(font);
										romratename.setTextColor(Color.parseColor("#737373"));
										romratename.setPadding(00,10,10,20);
										romratename.setText(ratename);
										TextView cost=new TextView(confirmdisplay.this);
										cost.setTextColor(Color.parseColor("#737373"));
										cost.setPadding(00,10,10,20);
										cost.setId(455);
										cost.setLayoutParams(param1);
										cost.setText(roomcount);
										cost.setTypeface(font) ;
										romratename.setLayoutParams(param1);
										LinearLayout ll = new LinearLayout(this);
										
									    ll.setOrientation(LinearLayout.HORIZONTAL);
										 ll.setPadding(0, 2, 2, 8);
									    ll.addView  (romratename);
									    romratename.setTypeface(fontnormal);
									    ll.addView(cost);
									    cost.setTypeface(fontnormal);
									   // The occupancy line uses the stay-wide adult and child
									   // counts, so every room block shows the same figures.
									   number =new TextView(this);
									    number.setPadding(0, 15, 0, 20);
									    number.setTypeface(fontnormal);
									    number.setText(audlt+ " adult ," + child+ " child(Upto 12 years of age)" );
									    number.setTextColor(Color.parseColor("#737373"));
									    number.setTypeface(fontnormal);
										listView.addView(ll);
										
										listView.addView(number);
	
           // Guest row: a label half the screen wide, followed by the booking's first name.
           LinearLayout adtionalgust=new LinearLayout(this);
				int maxWidth;
				adtionalgust.setOrientation(LinearLayout.HORIZONTAL);
				
				TextView guestname=new TextView(this);
				guestname.setTypeface(font);
				guestname.setTextColor(Color.parseColor("#737373"));
				guestname.setPadding(00, 10, 10, 20);
				maxWidth = dm.widthPixels/2;
				 guestname.setWidth(maxWidth);
				guestname.setText("GuestName:");
				
				adtionalgust.addView(guestname);
				
				TextView GUEST=new TextView(this);
				GUEST.setTypeface(font);
				GUEST.setTextColor(Color.parseColor("#737373"));
				GUEST.setPadding(15, 10, 10, 20);
				GUEST.setText(fname);
				
				adtionalgust.addView(GUEST);
				
				GUEST.setTypeface(fontnormal);
				listView.addView(adtionalgust);
					    		}

	
        // When any spinner values exist, this reads room i's spinner value, additional name and
        // item count. The count from aditionallength must parse as an int, or
        // NumberFormatException ends onCreate.
        if(selectedavail.size()>0)
	{
	String	aa1=selectedavail.get(i);
		String aditname=nameadd.get(i);
		ArrayList aditlength = GlobalData.aditionallength;
		String singlelen = (String) aditlength.get(i);
		int b = 0;
		 cc += Integer.parseInt(singlelen);
	
			TextView adtional=new TextView(this);
			adtional.setTypeface(font);
			adtional.setTextColor(Color.parseColor("#737373"));
			adtional.setPadding(00, 10, 10, 20);
			adtional.setText(aditname);
			adtional.setPadding(0,0,30,0);
			adtional.setTypeface(fontnormal);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

			GridLayout.LayoutParams grd = new GridLayout.LayoutParams();
			int	screenWidth= Integer.parseInt(prefs.getString("screenWidth", "0"));

			GridLayout.LayoutParams param1 = new GridLayout.LayoutParams();
			 param1.width = screenWidth/2;
		
			TextView tv=new TextView(this);
	   		tv.setTextColor(Color.parseColor("#737373"));
	   		tv.setText(aa1+"AED");
	   		tv.setTypeface(fontnormal);
			tv.setPadding(20,0,0,0);
	   		tv.setLayoutParams(param1);
			adtional.setLayoutParams(param1);
			
			LinearLayout layout = new LinearLayout(this);
			layout.setPadding(0,0,0,10);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.addView(adtional);
			layout.addView(tv);
			
			aa += Integer.parseInt(singlelen);
		a++;
			b=b+1;
		}
					    	}
	
        // The rows from here to the separator are added for every entry that reaches this point,
        // whether or not its room type id matched above.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

  GridLayout.LayoutParams grd = new GridLayout.LayoutParams();
	int	screenWidth= Integer.parseInt(prefs.getString("screenWidth", "0"));

		GridLayout.LayoutParams  param1 = new GridLayout.LayoutParams();
		 param1.width = screenWidth/2;
		 // allval and allvalname hold each room's additional prices and names as parallel lists.
		 // Each pair becomes one row, so name "Breakfast" with price "40" shows as Breakfast | 40
		 // AED.
		 ArrayList<String> additionalsinglearr=GlobalData.allval.get(i);
		 ArrayList<String> additionalsinglearrname=GlobalData.allvalname.get(i);
         for(j=0;j<additionalsinglearr.size();j++)
	         {
	          String bed=additionalsinglearr.get(j);
	          String bedname=additionalsinglearrname.get(j);
	          TextView bedd=new TextView(this);
	       	  bedd.setTextColor(Color.parseColor("#737373"));
				TextView bedtititle=new TextView(this);
				bedtititle.setTypeface(font);
				bedtititle.setTextColor(Color.parseColor("#737373"));
				bedtititle.setPadding(00, 10, 10, 20);
				bedtititle.setText(bedname);
				bedtititle.setPadding(0,0,30,0);
				 bedd.setText(bed+" AED");
			       bedd.setTypeface(fontnormal);
				bedd.setPadding(20,0,0,0);
				bedd.setLayoutParams(param1);
				bedtititle.setLayoutParams(param1);
				LinearLayout layout1 = new LinearLayout(this);
				layout1.setPadding(0,0,0,10);
				layout1.setOrientation(LinearLayout.HORIZONTAL);
				layout1.addView(bedtititle);
				layout1.addView(bedd);
				listView.addView(layout1);
	         }	   		

         // Room i's bed preference is shown as stored. GET maps the same value to the code "5" for
         // "King Size" and to "0" for anything else.
         String bedprf=GlobalData.selectedpref.get(i);
	       	TextView bedd1=new TextView(this);
    		bedd1.setTextColor(Color.parseColor("#737373"));
		TextView bedtititle1=new TextView(this);
		bedtititle1.setTypeface(font);
		bedtititle1.setTextColor(Color.parseColor("#737373"));
		bedtititle1.setPadding(00, 10, 10, 20);
		bedtititle1.setText("Bed Preference");
		bedtititle1.setPadding(0,0,30,0);
		 bedd1.setText(bedprf);
	       bedd1.setTypeface(fontnormal);
		bedd1.setPadding(20,0,0,0);
		bedd1.setLayoutParams(param1);
		bedtititle1.setLayoutParams(param1);
		LinearLayout layout11 = new LinearLayout(this);
		layout11.setPadding(0,0,0,10);
		layout11.setOrientation(LinearLayout.HORIZONTAL);
		layout11.addView(bedtititle1);
		layout11.addView(bedd1);
		listView.addView(layout11);

	// Room i's smoking preference is shown as stored; GET sends it unchanged as "smoking".
	String	smokest=GlobalData.selectedsmokepref.get(i);
	TextView bedtititle=new TextView(this);
	bedtititle.setTypeface(font);
	bedtititle.setTextColor(Color.parseColor("#737373"));
	bedtititle.setPadding(00, 10, 10, 20);
	bedtititle.setText("Smoke");
	bedtititle.setPadding(0,0,30,0);
	GridLayout.LayoutParams grdd = new GridLayout.LayoutParams();
	 grdd.width = screenWidth/2;
      TextView smokeans=new TextView(this);
	smokeans.setTextColor(Color.parseColor("#737373"));
	
	smokeans.setLayoutParams(grdd);
	bedtititle.setLayoutParams(grdd);
	smokeans.setText(smokest);
    smokeans.setTypeface(fontnormal);
	smokeans.setPadding(20,0,0,0);
	smokeans.setLayoutParams(param1);
	smokeans.setLayoutParams(param1);
	LinearLayout layout2 = new LinearLayout(this);
	layout2.setPadding(0,0,0,10);
	layout2.setOrientation(LinearLayout.HORIZONTAL);
	layout2.addView(bedtititle);
	layout2.addView(smokeans);
	listView.addView(layout2);



	         // A separator drawable closes each room block.
	         View sep= new View(this);
			 sep.setBackgroundResource(R.drawable.menusep);
			 sep.setPadding(00, 20, 00, 10);
			 listView.addView(sep);


	         }
	             }
	    	}
	
}
/**
 * Handles footer taps by view id. Dashboard and about each open their screen as a new task that
 * clears the back stack, then close this one. Info does nothing. Any other id throws a
 * RuntimeException, so a new footer button needs its own case.
 */
public void footerClick(View v){
	 switch (v.getId()){
	    case R.id.dashboard:{
	    	
	    	Intent i = new Intent(this, hotellist.class);
	    	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    	 startActivity(i); 
	    	 finish();
	    
	    } break;
	    case R.id.info:{
	    	
	    	break;
	    }
	    case R.id.about:{
	    	Intent i = new Intent(this, aboutus.class);
	    	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    	 startActivity(i); 
	    	 finish();
	    	break;
	    	
	    }
	    default: throw new RuntimeException("Unknow button ID");
	    }
}
/**
 * Back opens booknow as a fresh task and finishes this activity; the key event is then still
 * passed to the superclass.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{
    if (keyCode == KeyEvent.KEYCODE_BACK ) 
    {
    	Intent i = new Intent(this, booknow.class);
		   i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		   startActivity(i); 
		   finish();
        
    }
    return super.onKeyDown(keyCode, event);
}
/**
 * Builds the booking JSON from the static fields and GlobalData, posts it to url and returns the
 * reply body. Any exception is logged and leaves the result as an empty string, which
 * HttpAsyncTask2 treats as a failed booking. This covers JSON errors, network failures, and index
 * or number errors while reading the lists.
 */
public static  String GET(String url)
{
	String result = "";
	try
	{
		JSONObject json=new JSONObject();
		// Guest branch, taken when userId is empty: the request carries the password and sends the
		// address under "city". It also sends only one room_rates entry per distinct
		// available-date id.
		if("".equals(userId))
		{
		json.put("arrival",in);
		json.put("card_number",credit);
		json.put("card_type",credittype);
		json.put("children",child);
		json.put("city",address);
		json.put("comments",comments);
		json.put("country",country1);
		json.put("departure",out);
		json.put("discount_code",discount);
		json.put("email",mail);
		json.put("expiration_year",credityear);
		json.put("expiration_month",creditmonth);
		json.put("title",titlename1);
		json.put("first_name",fname);
		json.put("last_name",lname);
		json.put("guests",audlt);
		json.put("hotelId",ids);
		json.put("mobile_number",personalnumber);
		json.put("password",password);json.put("newsletter","FALSE");
		json.put("total_cost",amount);
		ArrayList<String> idaditional=  GlobalData.idadds;
		int a=0,cc=0,aa=0;ArrayList<String> idAvailables1 =   GlobalData.mylistselectio;
		 ArrayList<ArrayList> idadd = GlobalData.allvalue;
	     
	     JSONArray roomrates=new JSONArray();
	     JSONObject roomraTE=null;
	     JSONObject aditionaldata = null;
	     ArrayList<String> availabledatesadded=new ArrayList<String>();
	     // A room whose available-date id was already sent is skipped. For example, date ids [7,
	     // 7, 9] produce two entries, from positions 0 and 2.
	     for (int y=0;y<availabledates.size();y++) 
	     {
	    	 boolean status = false;
			 for(int u=0;u<availabledatesadded.size();u++)
		    	{
		    		if(availabledatesadded.get(u).equals(availabledates.get(y)))
		    		{
		    			status = true;
		    			break;
		    		}
		    	}
			 if(status==false)
			 {
		    	
				 String splitedValuejg=   idAvailables1.get(y); 
			    	  System.out.println("idAvailables1 = "+splitedValuejg);  
	    	 // The selection string is split on ':', and the room count is the text before any '('
	    	 // in the first part, so "2(a):15" gives number_of_rooms "2". A string with no ':'
	    	 // makes splitedValue[1] throw, and the catch below turns that into an empty result.
	    	 String[] splitedValue =   idAvailables1.get(y).split(":");
	    	 System.out.println("splitedValue = "+idAvailables1.get(y));
				 
		  String counting4=GlobalData.selectedpref.get(y);
		  String noofrooms=splitedValue[0];
		  String numofrooms=splitedValue[1];
		  String noofrooms1=noofrooms.split("\\(")[0];
		  System.out.println("noofrooms+="+noofrooms1);
		  ArrayList idadd11 = idadd.get(y);
		roomtypeidselect=roomtypeid.get(y);
		ratesingleid=rateid.get(y);
		   roomraTE=new JSONObject();
		String availabledateid=availabledates.get(y);
		availabledatesadded.add(availabledateid);
		roomtypeidselect=roomtypeid.get(y);
		ratesingleid=rateid.get(y);
		String	smokest=GlobalData.selectedsmokepref.get(y);

		roomraTE.put("available_dates_id", availabledateid);
		roomraTE.put("roomTypeId", roomtypeidselect);
		roomraTE.put("guest_name", fname);
		roomraTE.put("smoking",smokest);
		roomraTE.put("number_of_rooms",noofrooms1);
		roomraTE.put("rateId",ratesingleid);
		// Only the exact, case-sensitive text "King Size" maps to bed_preferences "5"; every other
		// value sends "0".
		if(counting4.equals("King Size"))
		{
			roomraTE.put("bed_preferences","5");
		}
		else
		{
			roomraTE.put("bed_preferences","0");
		}
		
		ArrayList<String> selectedavail=GlobalData.arrSpinnerValues;
		// Room y's additionals occupy positions aa to cc-1 of the flat lists arrSpinnerValues and
		// idadds. cc grows by room y's count from aditionallength, and aa catches up after the
		// loop. Counts "2" and "1" give positions 0-1 for the first room and position 2 for the
		// second.
		if(selectedavail.size()>0)
		{
				ArrayList aditlength = GlobalData.aditionallength;
				String singlelen = (String) aditlength.get(y);
				int b=0;
			
				cc += Integer.parseInt(singlelen);
				for(int f=aa;f<cc;f++)
				{
					String aditname1=selectedavail.get(f);
				
					// Values starting with "0" are skipped. For the rest, the quantity is the text
					// before "X", so "3X..." sends quantity "3". Each put replaces the earlier
					// "additionals" object, so the room keeps only the last non-skipped item.
					if(!aditname1.startsWith("0"))
					{
					String [] arraad = aditname1.split("X");
					aditionaldata = new JSONObject();
					String idel=idaditional.get(f);
					String NUM=arraad[0];
					aditionaldata.put("quantity",NUM);
					aditionaldata.put("id",idel);
				
					roomraTE.put("additionals", aditionaldata);
					
					}
				}
					aa += Integer.parseInt(singlelen);
					a=a+1;
					b=b+1;
					// The room is appended to the array and room_rates is put again; put replaces
					// the key, so the final request holds the whole array.
					roomrates.put(roomraTE);
					json.put("room_rates", roomrates);
		}	
		else
		{
				
				// With no spinner values at all, each room carries an additionals object whose
				// quantity and id are empty strings.
				aditionaldata = new JSONObject();
				aditionaldata.put("quantity","");
				aditionaldata.put("id","");
				roomraTE.put("additionals", aditionaldata);
				
			roomrates.put(roomraTE);
			
		    
			json.put("room_rates", roomrates);
		}
	 }
	     }
		}
		else
		{
			// Signed-in branch: it sends the same booking and card fields plus user_id, puts the
			// address under "address" and sends no password. It adds one room_rates entry for
			// every position, without skipping repeated date ids.
			json.put("hotelId",ids);
			 json.put("title",titlename1);
			 json.put("first_name",fname);
			json.put("last_name",lname);
			json.put("email",mail);
			json.put("address",address);
			json.put("country",country1);
			json.put("mobile_number",personalnumber);
			json.put("comments",comments);
			json.put("discount_code",discount);
			json.put("card_number",credit);
			json.put("card_type",credittype);
			json.put("expiration_year",credityear);
			json.put("expiration_month",creditmonth);
			json.put("newsletter","FALSE");
			json.put("arrival",in);
			json.put("departure",out);
			json.put("user_id",userId);
			json.put("total_cost",amount);
			json.put("guests",audlt);
			json.put("children",child);
			int z;
			ArrayList<String> idaditional=  GlobalData.idadds;
			int a=0,cc=0,aa=0;
			 ArrayList<ArrayList> idadd = GlobalData.allvalue;
		     JSONArray roomrates=new JSONArray();
		     ArrayList<String> idAvailables1 =   GlobalData.mylistselectio;
		     for (z=0;z<availabledates.size();z++) 
			 {
		    	 String[] splitedValue =   idAvailables1.get(z).split(":");
		    	 System.out.println("splitedValue = "+idAvailables1.get(z));
					 
			  String counting4=GlobalData.selectedpref.get(z);
			  String noofrooms=splitedValue[0];
			  String numofrooms=splitedValue[1];
			  String noofrooms1=noofrooms.split("\\(")[0];
			  System.out.println("noofrooms+="+noofrooms1);
			  ArrayList idadd1 = idadd.get(z);
			availabledateid=availabledates.get(z);
			roomtypeidselect=roomtypeid.get(z);
			ratesingleid=rateid.get(z);
		    JSONObject roomraTE=new JSONObject();
			availabledateid=availabledates.get(z);
			roomtypeidselect=roomtypeid.get(z);
			
			String	smokest=GlobalData.selectedsmokepref.get(z);
			System.out.println("smoketype+="+smokest);
			ratesingleid=rateid.get(z);
			roomraTE.put("available_dates_id", availabledateid);
			roomraTE.put("roomTypeId", roomtypeidselect);
			roomraTE.put("guest_name", fname);
			roomraTE.put("smoking",smokest);
			roomraTE.put("number_of_rooms",noofrooms1);
			roomraTE.put("rateId",ratesingleid);
			if(counting4.equals("King Size"))
			{
				roomraTE.put("bed_preferences","5");
			}
			else
			{
				roomraTE.put("bed_preferences","0");
			}
			JSONObject aditionaldata = new JSONObject();
			ArrayList<String> selectedavail=GlobalData.arrSpinnerValues;
			if(selectedavail.size()>0)
			{
				ArrayList aditlength = GlobalData.aditionallength;
				String singlelen = (String) aditlength.get(z);
				int b=0;
				cc += Integer.parseInt(singlelen);
				for(int f=aa;f<cc;f++)
				{
					String aditname1=selectedavail.get(f);
					
					if(!aditname1.startsWith("0"))
					{
					String [] arraad = aditname1.split("X");
					aditionaldata = new JSONObject();
					String idel=idaditional.get(f);
					String NUM=arraad[0];
					aditionaldata.put("quantity",NUM);
					aditionaldata.put("id",idel);
					roomraTE.put("additionals", aditionaldata);
				
				}
				}
					aa += Integer.parseInt(singlelen);
				a=a+1;
				b=b+1;
							
							roomrates.put(roomraTE);
				    
				json.put("room_rates", roomrates);	
			}
		else
		{
				
				aditionaldata = new JSONObject();
				aditionaldata.put("quantity","");
				aditionaldata.put("id","");
				roomraTE.put("additionals", aditionaldata);
				
			roomrates.put(roomraTE);
			
		    
			json.put("room_rates", roomrates);
		}
		     }
		}
		HttpPost httpPost = new HttpPost(url);
		 
		 httpPost.setHeader(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		     httpPost.setHeader("Content-type", "application/json");
		     httpPost.setHeader("Accept", "application/json");
     
		     // The body is the JSON text encoded as UTF-8.
		     httpPost.setEntity(new StringEntity(json.toString(), HTTP.UTF_8));
		     System.out.println("postdetails_reserve");
		     HttpClient httpclient = new DefaultHttpClient();
		       // The body is read whatever the HTTP status, so an error page also comes back as
		       // the result and is left to the JSON parsing in onPostExecute.
		       InputStream inputStream = httpclient.execute(httpPost).getEntity().getContent();
		     
		       if(inputStream != null)
		    	   result = convertInputStreamToString(inputStream);
		       else
		    	   result = "Did not work!";

	}
	 catch (Exception e) {
	        Log.d("InputStream", "" + e.getLocalizedMessage());
	    }

	return result;

}
/**
 * Reads the stream line by line and joins the lines with no separator, so line breaks in the reply
 * are dropped; the stream is closed after the full read.
 */
private static String convertInputStreamToString(InputStream inputStream)
        throws IOException {
BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
System.out.println("eeeediscr");
String line = "";
String result = "";
while ((line = bufferedReader.readLine()) != null)
    result += line;

inputStream.close();
return result;
}
/**
 * True only when an active network exists and reports itself connected; with no active network it
 * returns false.
 */
public boolean isConnected()
{
    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    if (networkInfo != null && networkInfo.isConnected())
        return true;
    else
        return false;   
}
/**
 * Background query that posts a fixed availability request and logs parts of the reply. The
 * request holds the hotel id, set check-in and check-out dates, one guest and no children.
 */
private class HttpAsyncTask1 extends AsyncTask<String, Void, String> 
{ 

	
	@Override
    protected String doInBackground(String... urls) {
	   
	    return GETs(urls[0]);
	}

    /**
     * Uses the same pattern as GET: the JSON body is posted with JSON headers and the reply is
     * read into a string. Any exception is logged, and the empty string is returned.
     */
    private String GETs(String url) 
    {
    	InputStream inputStream = null;
    	String result = "";
    	try 
    	{
    		 JSONObject json=new JSONObject();
    		 System.out.println("ddd");
    		   json.put("hotelId",ids);
    		   json.put("check_in","09/01/2014");
    		   json.put("check_out","09/02/2014");
    		   json.put("guests","1");
    		   json.put("child","0");

    		  System.out.println("postitem"+json);
    		
    		 HttpPost httpPost = new HttpPost(url);

				 httpPost.setHeader(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			     httpPost.setHeader("Content-type", "application/json");
			   httpPost.setHeader("Accept", "application/json");
			     httpPost.setEntity(new StringEntity(json.toString(), HTTP.UTF_8));

			     HttpClient httpclient = new DefaultHttpClient();
			     HttpResponse httpResponse = httpclient.execute(httpPost);
    		  
    		inputStream = httpResponse.getEntity().getContent();
 
    		if(inputStream != null)
    			result = convertInputStreamToString(inputStream);
    		else
    			result = "Did not work!";

}catch (Exception e)
	{
        Log.d("InputStream", "" + e.getLocalizedMessage());
    }

    return result;
}

	// onPostExecute displays the results of the AsyncTask.
	@Override
    protected void onPostExecute(String result1) 
	{   
		System.out.println("2ndfff");
          
			Log.d("2receivedSSS", ""+result1);
			JSONObject json;
			try
			{
				
			    json = new JSONObject(result1);
		
			System.out.println("2ggg");
			// Walks the room_rates array of each room type and reads available_rooms, then reads
			// the reply's "key". A missing "key" throws JSONException, which is printed.
			JSONArray jsonMainNode1 = json.optJSONArray("roomTypes");
		    for(int f=0;f<jsonMainNode1.length();f++)
		    {
        JSONArray	jarrayAvailability =jsonMainNode1.getJSONObject(f).getJSONArray("room_rates");            
            for (int i=0;i<jarrayAvailability.length();i++)
      {
                JSONObject jsonobjectAvailability=jarrayAvailability.optJSONObject(i);

                String availableroom= jsonobjectAvailability.optString("available_rooms");
      }
		    }
					String key= json.getString("key");
				Log.d("received", ""+key);
			}catch(JSONException e)
			{
				e.printStackTrace();
			}
	}
	
	/**
	 * Builds a map with a single entry, from name to id.
	 */
	private Map<String, String> createEmploy(String name, String id) {
		  Map<String, String> employeeNameNo = new HashMap<String, String>();
		  employeeNameNo.put(name, id);
		  return employeeNameNo;
		 }
		 /**
		  * Returns a new String holding the same characters as outPut.
		  */
		 private String createEmployees(String outPut) {
		  String employeeNameNo = new String(outPut);
		  return employeeNameNo;
		 }
	/**
	 * Same as createEmploy, but declared to return a HashMap.
	 */
	private HashMap<String, String> createEmployee(String name, String id) {
		  HashMap<String, String> employeeNameNo = new HashMap<String, String>();
		  employeeNameNo.put(name, id);
		  return employeeNameNo;
		 }

	/**
	 * Same line-joining reader as the outer convertInputStreamToString, scoped to this task.
	 */
	private String convertInputStreamToString(InputStream inputStream)
	        throws IOException {
	BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
	System.out.println("1eeee");
	String line = "";
	String result = "";
	while ((line = bufferedReader.readLine()) != null)
	    result += line;

	inputStream.close();
	return result;
	}

	public boolean isConnected()
	{
	    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isConnected())
	        return true;
	    else
	        return false;   
	}
	
		
	}
/**
 * Runs the booking post off the main thread and handles the reply back on it.
 */
private class HttpAsyncTask2 extends AsyncTask<String, Void, String>
{
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is shown unless one is showing already.
        if (progressDialog == null || !progressDialog.isShowing()) {
               progressDialog = ProgressDialog.show(confirmdisplay.this, "", getString(R.string.please_wait));
        }
}
@Override
protected String doInBackground(String... urls) {
		// GET reads the static fields filled in onCreate, so they must be set before this task
		// runs.
		return GET(urls[0]);
	}
	// onPostExecute displays the results of the AsyncTask.
@Override
protected void onPostExecute(String result1)
{
	System.out.println("FFFdisc");
		Log.d("receivedSSSdisc", ""+result1);
				JSONObject json;
				try {
					// An empty result, which GET returns on any failure, and a reply without a
					// "response" key close the dialog and report the booking as failed.
					if(result1.trim().length()>0){
						json = new JSONObject(result1);
						System.out.println("resp-booreserve"+json);
						String event=json.getString("response");
						// Only a "response" of exactly "success" counts as booked. The hotel and
						// contact details go to confirmbook, and this activity is left open
						// beneath it.
						if(event.equals("success"))
						{
							Bundle bund= new Bundle();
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
						  bund.putString("email", email1);
						  bund.putString("phone", phonenbr);
						  bund.putString("youtube", youtube);
						  bund.putString("facebook", facebook);
						  bund.putString("instagram", instagram);
						  bund.putString("website", WEBSITE);
						  System.out.println(facebook+"facebb");
						  Toast.makeText(getApplicationContext(), "BOOKING success", Toast.LENGTH_SHORT).show();
				    	    Intent booking = new Intent(confirmdisplay.this, confirmbook.class);
				    	    booking.putExtras(bund);
				    	    startActivity(booking);
						}
						else
						{
							Toast.makeText(getApplicationContext(), "BOOKING failed", Toast.LENGTH_SHORT).show();
						}
						// The dialog is dismissed for both outcomes; the catch below handles an
						// empty or unparsable reply.
						if (progressDialog != null && progressDialog.isShowing()) {
		                    progressDialog.dismiss();
						}
			}
					else
						throw new JSONException("no reply");
			}
			catch (JSONException e) {
				System.out.println("error"+e);
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "BOOKING failed", Toast.LENGTH_SHORT).show();
			} 
	}
	}
}
