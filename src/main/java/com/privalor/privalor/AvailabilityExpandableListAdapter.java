/*
 * Drives an expandable list of room types: each group shows a header title and one child row built
 * from a VORoom, with an image gallery stepped by arrow buttons, facility icons, a description and
 * a button that opens a rates dialog. The constructor resets shared booking state in GlobalData,
 * so each new adapter starts with an empty booking. In the dialog each rate gets a spinner of room
 * counts. A non-zero pick copies the room's data into the parallel selected* lists through
 * dropRoom, and Done stores the group's total in mylistadd and its count in mylistselectio, then
 * redraws the row with the new price. Row expansion lives in each VORoom's visible flag and takes
 * effect on the next redraw.
 */
package com.privalor.privalor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalor.preferences.Preference;
import com.privalor.utils.GlobalData;
import com.privalor.vo.VOHotel;
import com.privalor.vo.VORoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

@SuppressWarnings("deprecation")
public class AvailabilityExpandableListAdapter extends BaseExpandableListAdapter implements MenuItem.OnMenuItemClickListener{
    /**
     * Assigned both while building a row and while building each dialog rate, so it only holds
     * whatever was built most recently.
     */
    ArrayAdapter<String> adapter;
    /**
     * Running index given to each rate spinner as its tag and id. It is reset to 0 each time a
     * dialog opens, so it matches the rate's position in that group's lists.
     */
    int f;
	/**
	 * Text of the most recently selected spinner item in the open dialog, in the form
	 * "count(total)". Done reads this field, so the last pick across all spinners of the dialog
	 * wins.
	 */
	String adl;
	/**
	 * Total of the latest non-zero pick as a Float string, or "0" once Done sees a zero count;
	 * Done stores it in mylistadd.
	 */
	String aa;
	String disc;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    String s;
    String sname;
    /**
     * Name of the rate last picked. It is set from the spinner's tag and shown on the row by Done.
     */
    String costnameselection;
	private String [] spinnerarraynew;
	private HashMap<String, List<String>> _listDataChildStr;
    /**
     * Rooms keyed by the entries of _listDataHeaderKey; setVisibility writes changed rooms back
     * into it.
     */
    private Hashtable<String, VORoom> _listDataChild; // child data in format of header title, child title
    Spinner availablecount,avail,availableroom;
    /**
     * Rebuilt with one "0" per entry of GlobalData.mainCostArray each time a dialog opens.
     */
    ArrayList<String> list;
    String soption;
    String oneim;
    int countView = 1;
    private ArrayList<String> restImage = new ArrayList<String>();
    private List<String> _listDataHeaderKey;
   ArrayList<String> arrhotelname = new ArrayList<String>();
    ArrayList<String> listHotelName = new ArrayList<String>();
    ArrayList<VOHotel> arrhotelList = new ArrayList<VOHotel>();
	Button btnViewDetails;
	Button imgPre,imgNext;
	/**
	 * Gallery position the arrow handlers work from. Each click reloads it from that row's
	 * gallery, so a value left by another row does not carry over.
	 */
	private int mPos = 0;ImageView im;
	GridLayout grll; 
	String[] stringArray;private String[] states;
	private String[] spinnerarray;
	private List<String> mImageUrl = new ArrayList<String>();
	TextView title,txtListChild,ratename;
	TextView DISC; TextView selectedrate;
	Button btnHideDetails;
	Gallery thumbVideos;
	LinearLayout txtListChildimg;
	Typeface font;
	String headerTitle;
	Button pop, done, close;
	ScrollView sroll;
	private List<String> iconUrl = new ArrayList<String>();
    private String[] arrfes = new String[20];
    private String[] arrfes1 = new String[100];
    ArrayList<String> arrfesco = new ArrayList<String>();
   /**
    * Reference to GlobalData.discription taken when the adapter is built; its first list holds one
    * description per group position.
    */
   ArrayList<ArrayList>discarr = GlobalData.discription;ImageView soldout;
   TextView lastchance;
   String[] str;
   Integer ans1;
   /**
    * Set only for rates that are not bookable. The minimum-booking label is visible only in that
    * case, so a stale value from an earlier rate stays hidden.
    */
   String bookablestring;
   private Preference prefs;

    /**
     * listDataHeaderKey must line up with listDataHeader, since group i reads its room under key
     * i. mylistselectio is reset to one "0" per group, and the booking lists start empty.
     */
    public AvailabilityExpandableListAdapter(Context context, List<String> listDataHeader,
            Hashtable<String, VORoom> listChildData,List<String> listDataHeaderKey) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this._listDataHeaderKey = listDataHeaderKey;
		// Bold asset font used for the rates button of every row.
		font = Typeface.createFromAsset(context.getAssets(), "TREBUCBD.TTF");
		GlobalData.mylistselectio=new ArrayList<String>();
		// Clearing these before any dialog runs keeps entries from an earlier adapter from being
		// counted in sum1 or matched by dropRoom.
		GlobalData.mylistadd.clear();
		for (ArrayList<?> booked : bookingLists())
			booked.clear();
		System.out.println("_listDataHeader.size() = " + listDataHeaderKey.size());
		 // One "0" per group, so Done can call set(tagval, ...) at any group position without an
		 // index error.
		 for (int i = 0; i < listDataHeaderKey.size(); i++) {
			 GlobalData.mylistselectio.add("0");
			
			}
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // childPosition is ignored because each group has a single child. The room is looked up by
        // the group's key, and a key missing from the table yields null.
        return this._listDataChild.get(this._listDataHeaderKey.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {


        // A recycled row is reused when given. Views and listeners are set again below either way.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.listitem_availability, null);
           
        }
      // vo is final because the hide button, the dialog and the spinner listeners all read it
      // later.
      final VORoom vo = (VORoom) getChild(groupPosition, childPosition);
      
        if (vo != null) {
       
            imgPre = (Button) convertView.findViewById(R.id.imgPre);
			imgNext = (Button) convertView.findViewById(R.id.imgNext);
			
			btnViewDetails = (Button) convertView.findViewById(R.id.btnViewDetails);
			btnHideDetails = (Button) convertView.findViewById(R.id.btnHideDetails);
			btnHideDetails.setVisibility(View.GONE);
			btnViewDetails.setTextColor(Color.WHITE);
			btnViewDetails.setTag(vo);
			availablecount = (Spinner) convertView.findViewById(R.id.spinner1);
			pop = (Button) convertView.findViewById(R.id.popupbutton);
			pop.setTypeface(font,Typeface.BOLD);
			grll = (GridLayout) convertView.findViewById(R.id.gallery_relative_layout);
			thumbVideos = (Gallery) convertView.findViewById(R.id.galleryavailable);
			txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
			txtListChildimg = (LinearLayout) convertView.findViewById(R.id.lblimg);
			DISC = (TextView) convertView.findViewById(R.id.disc1);
			selectedrate = (TextView) convertView.findViewById(R.id.value);
			ratename = (TextView) convertView.findViewById(R.id.ratetype);
			vo.getRoomDisc();
			// The description comes from the first list of GlobalData.discription at this group's
			// index, so that list needs an entry for every group.
			ArrayList<String> singlearr = discarr.get(0);
			
			disc = singlearr.get(groupPosition);
				DISC.setText(disc);
				// A visible value of 0 shows the collapsed row with only View Details. Any other
				// value shows facilities, icons, description and Hide Details.
				if(vo.getVisible()==0){
					txtListChild.setVisibility(View.GONE);
					txtListChildimg.setVisibility(View.GONE);
					DISC.setVisibility(View.GONE);
					btnHideDetails.setVisibility(View.GONE);
					btnViewDetails.setVisibility(View.VISIBLE);
					
				}else{
					txtListChild.setVisibility(View.VISIBLE);
					txtListChildimg.setVisibility(View.VISIBLE);
					DISC.setVisibility(View.VISIBLE);
					btnHideDetails.setVisibility(View.VISIBLE);
					btnViewDetails.setVisibility(View.GONE);
				}
			
        }
        
      System.out.println("getRoomcostNew = " + vo.getRoomcostNew());
		selectedrate.setText(vo.getRoomcostNew());
		  // Returning true consumes every touch, so the gallery can't be swiped and only the arrow
		  // buttons move it.
		  thumbVideos.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});  
        int i=0;
        // Each row gets its own image list, which its ThumbAdapter and arrows keep.
        mImageUrl = new ArrayList<String>();
        // Copied item by item into the row's own list, which the ThumbAdapter and arrow handlers
        // keep.
        for(i=0;i<vo.getGalleryImages().size();i++){
        	mImageUrl.add(vo.getGalleryImages().get(i));
        	System.out.println("galleryimage"+vo.getGalleryImages().get(i));
        }
        iconUrl.clear();
        String st = "";
        // Clears icons left from the previous use of a recycled row before this room's icons are
        // added.
        txtListChildimg.removeAllViews();
        // Facility names and icon URLs are parallel lists. arrfes holds one name per facility.
        arrfes = new String[vo.getRoomFacility().size()];
        // Each facility adds its name plus "<br>" to st, shown later as HTML with one name per
        // line, e.g. ["WiFi","TV"] gives "WiFi<br>TV<br>", and adds one 70x60 icon.
        // getRoomFacilityIMG must have at least as many entries as getRoomFacility.
        for(i=0;i<vo.getRoomFacility().size();i++) {
			arrfes[i] = vo.getRoomFacility().get(i);
			st = st + arrfes[i] + "<br>";
			iconUrl.add(vo.getRoomFacilityIMG().get(i));
			System.out.println("imge"+vo.getRoomFacilityIMG().get(i));
			
			ImageLoader imageLoader = new ImageLoader(_context);
			ImageView im = new ImageView(_context);
			im.setScaleType(ImageView.ScaleType.FIT_XY);
			im.setPadding(2,5,2,5);
			String oneim = iconUrl.get(i);
			SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(_context);
			 int screenWidth = Integer.parseInt(prefs1.getString("screenWidth", "0"));
			 int screenheight = Integer.parseInt(prefs1.getString("screenheight", "0"));
			 GridLayout.LayoutParams  param = new GridLayout.LayoutParams();
        	 param.height = 60;
        	 param.width = 70;
        	 im.setLayoutParams(param);
			imageLoader.DisplayImage(oneim, im);
			txtListChildimg.addView(im);
		}
        // Count choices run from 0 up to the availability count; for 3 rooms the array is
        // "0","1","2","3".
        spinnerarray = new String[vo.getAvailabilityCount()+1];
        for (i = 0; i <= vo.getAvailabilityCount(); i++) {
			 spinnerarray[i] = i+"";
		}
      adapter = new ArrayAdapter<String>(
	       		_context, android.R.layout.simple_spinner_item,spinnerarray);
	       adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
	     SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(_context);
			 // Screen size is stored as strings in the default preferences. A non-numeric value
			 // makes parseInt throw, and a missing one gives 0.
			 int screenWidth = Integer.parseInt(prefs1.getString("screenWidth", "0"));
			 int screenheight = Integer.parseInt(prefs1.getString("screenheight", "0"));
			 GridLayout.LayoutParams  param = new GridLayout.LayoutParams();
        	 // The gallery spans the full width and a third of the height; for example, 1080 by
        	 // 1920 gives 1080 by 640.
        	 param.height = screenheight/3;
        	 param.width = screenWidth;
        	 thumbVideos.setLayoutParams(param);
			 PreferenceManager.getDefaultSharedPreferences(_context);
			 // The ThumbAdapter takes mImageUrl as it stands at construction, so this must follow
			 // the reassignment above.
			 thumbVideos.setAdapter(new ThumbAdapter(_context));
			 thumbVideos.setAnimationDuration(2000);
			
			// Set again after the adapter is attached; swipes stay blocked.
			thumbVideos.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			}); 
				thumbVideos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
			 txtListChild.setText(Html.fromHtml(st));
		
			
			 // The new adapter shows the first image. arrowleftd marks the first image and
			 // arrowrightd the last.
			 mPos = 0;
			 // mPos was just set to 0, so the first branch is taken: the left arrow is greyed and
			 // the right one enabled.
			 if(mPos==0){
			 imgPre.setBackgroundResource(R.drawable.arrowleftd);
			imgNext.setBackgroundResource(R.drawable.arrowright);
		}else if(mPos==mImageUrl.size()-1){
			imgNext.setBackgroundResource(R.drawable.arrowrightd);
			imgPre.setBackgroundResource(R.drawable.arrowleft);
		}
		else if(mImageUrl.size()==1){
			imgNext.setBackgroundResource(R.drawable.arrowrightd);
			imgPre.setBackgroundResource(R.drawable.arrowleftd);
		}
		
		       // The arrows move this row's own gallery, from the image it shows.
		       final Button imgPre = this.imgPre, imgNext = this.imgNext;
		       final Gallery thumbVideos = this.thumbVideos;
		       final List<String> mImageUrl = this.mImageUrl;
		       imgPre.setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						try {
							// The gallery's selected item is read on every click, so the mPos
							// field that all rows share holds no state between clicks.
							mPos = thumbVideos.getSelectedItemPosition();
							if (mPos > 0) {
								mPos = mPos - 1;
								
							}
							
							imgPre.setBackgroundResource(R.drawable.arrowleft);
							imgNext.setBackgroundResource(R.drawable.arrowright);
							// Moves without animation. At position 0 the left arrow is greyed and
							// the right one is re-enabled.
							thumbVideos.setSelection(mPos,false);
							if(mPos==0){
								imgPre.setBackgroundResource(R.drawable.arrowleftd);
								imgNext.setBackgroundResource(R.drawable.arrowright);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				});
				imgNext.setOnClickListener(new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						try {
							mPos = thumbVideos.getSelectedItemPosition();
							// Steps forward only while not at the last image. With 3 images at
							// position 1 it moves to 2, and the check below then greys the right
							// arrow.
							if (mPos < mImageUrl.size()-1) {
								mPos = mPos + 1;
								thumbVideos.setAnimationDuration(2000);
								thumbVideos.setSelection(mPos);
								thumbVideos.invalidate();
								imgPre.setBackgroundResource(R.drawable.arrowleft);
								imgNext.setBackgroundResource(R.drawable.arrowright);
							}
							if (mPos == mImageUrl.size()-1) {
								imgNext.setBackgroundResource(R.drawable.arrowrightd);
								imgPre.setBackgroundResource(R.drawable.arrowleft);

							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				});

		btnViewDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The room comes from the button's tag, set when the row was built.
				VORoom volist = (VORoom) arg0.getTag();
				String rID = volist.getRoomId();
			
				if(volist.getVisible()==0){
						// Flipping the flag and redrawing makes getChildView take the expanded
						// branch for this room.
						setVisibility(rID,1);
				
				notifyDataSetChanged();
				
				ImageLoader imageLoader = new ImageLoader(_context);
				
			}
			}
		});
		
		btnHideDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
			
				String rID = vo.getRoomId();
			
				
				
				if(vo.getVisible()==1){
					
					setVisibility(rID,0);
					
					// The facility text is emptied at once; the redraw then hides it through the
					// collapsed branch.
					txtListChild.setText(Html.fromHtml(""));
					notifyDataSetChanged();
					
					
			}
			}
		});
		
		// Final copy of this row's rate label, so Done updates the row whose dialog was opened
		// even after ratename points to another row.
		final TextView rowratename = ratename;
		pop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		         	// Each GlobalData rate list is indexed first by group and then by rate. All of
		         	// them need at least as many rates as costselected for this group, because the
		         	// loop below reads each at index i.
		         	ArrayList < String > costselected = GlobalData.mainCostArray.get(groupPosition);
					 ArrayList < String > costnameselected = GlobalData.mainCostnameArray.get(groupPosition);
					 System.out.println(getGroup(groupPosition)+"lkl");
					 vo.getRoomFacility();
					 ArrayList<String> availablecostspinn = GlobalData.ArrRfnew.get(groupPosition);
					 ArrayList<String> availablebookable = GlobalData.ArrRfbookable.get(groupPosition);
					 ArrayList<String> optionroom = GlobalData.mainCostoptionArray.get(groupPosition);
					 ArrayList<String> minbooking = GlobalData.ArrRminbooking.get(groupPosition);
					 ArrayList<String> cancel = GlobalData.ArrRcancellation.get(groupPosition);
					list = new ArrayList<String>(20);
					// Appends one "0" per group to mylistadd on every opening. Done's set(tagval,
					// ...) relies on mylistadd already reaching this group's index, and the extra
					// zeros add nothing to sum1.
					for(int i=0;i<GlobalData.mainCostArray.size();i++){
						GlobalData.mylistadd.add("0");
						list.add("0");
					}
					final Dialog dialog = new Dialog(_context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.cost_item);
	
					Typeface font = Typeface.createFromAsset(_context.getAssets(), "TREBUCBD.TTF");
					Typeface fontnormal = Typeface.createFromAsset(_context.getAssets(), "TREBUC.TTF");
					// Leaves costnameselection at this group's last rate name until a spinner pick
					// replaces it.
					for (int i = 0; i < costnameselected.size(); i++) {
							costnameselection = costnameselected.get(i);
				}
					
					dialog.setContentView(R.layout.cost_item);
					LinearLayout lv2 = (LinearLayout) dialog
							.findViewById(R.id.textcost);
					RelativeLayout rlay = (RelativeLayout) dialog.findViewById(R.id.relate);
					rlay.setBackgroundColor(Color.parseColor("#C0C0C0"));
					dialog.setCanceledOnTouchOutside(false);
					close = (Button) dialog.findViewById(R.id.closedialog);
					done = (Button) dialog.findViewById(R.id.donebutton);
					done.setText("DONE");
					done.setTypeface(font);
					done.setTextColor(Color.WHITE);
					
					sroll = (ScrollView) dialog.findViewById(R.id.ScrollView01);
					sroll.setBackgroundColor(Color.parseColor("#C0C0C0"));
					lv2.setBackgroundColor(Color.parseColor("#C0C0C0"));
					
					
					
					// Restarts the spinner index so that tag f matches rate i in this dialog.
					f =0;
					for (int i = 0; i < costselected.size(); i++) {
						System.out.println(costselected.size()+"LENGTH");
						s = costselected.get(i);
						sname = costnameselected.get(i);
						soption = optionroom.get(i);
						
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
						int screenWidth = Integer.parseInt(prefs.getString("screenWidth", "0"));
						int screenheight = Integer.parseInt(prefs.getString("screenheight", "0"));
	
						
						String spcost = availablecostspinn.get(i);
					    // Available count for this rate. A non-numeric string makes parseInt
					    // throw, and the dialog is not shown.
					    ans1 = Integer.parseInt(spcost);
					    
						String bookable = availablebookable.get(i);
						String mindate = minbooking.get(i);
						String cancelation = cancel.get(i);
					    spinnerarraynew = new String[ans1+1];
						// Items read count(total) with the total as a Float. For a cost of "150"
						// and 2 rooms this gives "0(0.0)", "1(150.0)", "2(300.0)". A cost that
						// isn't a number makes Float.valueOf throw.
						for (int j = 0; j <=ans1; j++) {
							
							Float ans = Float.valueOf(s) * j;
							spinnerarraynew[j] = j + "(" + ans+ ")";
							ArrayList < ArrayList < String > > costlabelname = new ArrayList<ArrayList < String >>();
							costlabelname.add(costnameselected);	
						}
						adapter = new ArrayAdapter<String>(
						_context, android.R.layout.simple_spinner_item,spinnerarraynew);
						GridLayout.LayoutParams  param = new GridLayout.LayoutParams();
			        	 param.width = screenWidth/3;
						LinearLayout costlay=new LinearLayout(_context);
						costlay.setOrientation(LinearLayout.VERTICAL);
						costlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			       		LinearLayout vertic=new LinearLayout(_context);
						vertic.setOrientation(LinearLayout.HORIZONTAL);
						GridLayout.LayoutParams param2 = new GridLayout.LayoutParams();
						param2.width = (screenWidth/2);
						LinearLayout standard = new LinearLayout(_context);
						standard.setOrientation(LinearLayout.VERTICAL);
						standard.setGravity(Gravity.LEFT);
						standard.setLayoutParams(param);
						standard.setPadding(10, 10, 10, 1);
						
						TextView cost = new TextView(_context);
						cost.setTextColor(Color.BLACK);
						cost.setText("AED "+ s);
						cost.setPadding(10, 10, 20, 10);
						cost.setGravity(Gravity.LEFT);
						cost.setTypeface(font);
						TextView minimum = new TextView(_context);
						TextView costlabel = new TextView(_context);
						costlabel.setText(sname);
						costlabel.setTypeface(fontnormal);
						costlabel.setPadding(10, 10, 20, 20);
						TextView cancelable = new TextView(_context);
						cancelable.setText("Free cancellation upto "+cancelation+" days");
						new ArrayAdapter<String>(
								_context, android.R.layout.simple_list_item_1, arrfesco);
						
						standard.addView(cost);
						standard.addView(costlabel);
						vertic.addView(standard);
						GridLayout.LayoutParams param1 = new GridLayout.LayoutParams();
			        	 param1.width = screenWidth/3;
			        	 GridLayout.LayoutParams  params1 = new GridLayout.LayoutParams();
			        	LinearLayout spinnlay = new LinearLayout(_context);
						spinnlay.setOrientation(LinearLayout.VERTICAL);
						spinnlay.setGravity(Gravity.RIGHT);
						spinnlay.setPadding(4, 10, 50, 10);
						spinnlay.setLayoutParams(params1);
						availableroom = new Spinner(_context);
						// The tag is read back in onItemSelected as an Integer index into
						// costnameselected.
						availableroom.setTag(f);
						availableroom.setId(f);
						f++;
						soldout = new ImageView(_context);
						lastchance = new TextView(_context);
						// Cases are checked in order. One item (no rooms) shows only the sold-out
						// image. A rate that is not bookable shows only the minimum-booking text.
						// Three or more items (two or more rooms) show the spinner and the
						// cancellation note. Exactly two items (one room) show the spinner and the
						// last-chance note. A sold-out rate therefore shows as sold out even when
						// it is also not bookable.
						if(spinnerarraynew.length==1){
							minimum.setVisibility(View.GONE);
							availableroom.setVisibility(View.GONE);
							lastchance.setVisibility(View.GONE);
							cancelable.setVisibility(View.GONE);
						}else if(bookable.equals("false")){
							bookablestring = "Minimum booking is"+mindate+" days";
							availableroom.setVisibility(View.GONE);
							cancelable.setVisibility(View.GONE);
							lastchance.setVisibility(View.GONE);
							soldout.setVisibility(View.GONE);
						}
						else if(spinnerarraynew.length>2){
							
							soldout.setVisibility(View.GONE);
							lastchance.setVisibility(View.GONE);
							minimum.setVisibility(View.GONE);
						}else{
							minimum.setVisibility(View.GONE);
							soldout.setVisibility(View.GONE);
							cancelable.setVisibility(View.GONE);
						}
						minimum.setText(bookablestring);
						soldout.setLayoutParams(param);
						lastchance.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						lastchance.setText("Last chance!We have 1 room left!");
						lastchance.setTypeface(fontnormal);
						lastchance.setTextColor(Color.parseColor("#FF6600"));
						soldout.setBackgroundResource(R.drawable.soldout);
					
						ArrayAdapter<String> modeAdapter1 =
								   new ArrayAdapter<String>(_context,
								     android.R.layout.simple_spinner_item, spinnerarraynew);
						
						availableroom.setBackgroundResource(R.drawable.back);
						    modeAdapter1.setDropDownViewResource(
						      android.R.layout.simple_spinner_dropdown_item);
						    availableroom.setAdapter(modeAdapter1);
						    availableroom.setGravity(Gravity.RIGHT);
						    availableroom.setPadding(20, 30, 30, 20);
						   
                        // The group position at which Done writes into mylistadd and
                        // mylistselectio.
                        final int tagval = groupPosition;
                        
                        GridLayout.LayoutParams  paramlay = new GridLayout.LayoutParams();
			        	 paramlay.width = screenWidth/2 -50;
			        	 
			        	 
			        	 
						// Column order: sold-out image, spinner, last-chance note, cancellation
						// note, minimum-booking text. Views set to GONE take no space.
						spinnlay.addView(soldout);
						spinnlay.setLayoutParams(paramlay);
						spinnlay.addView(availableroom);
						spinnlay.addView(lastchance);
						spinnlay.addView(cancelable);
						vertic.addView(spinnlay);
						spinnlay.addView(minimum);
						costlay.addView(vertic);
						
						LinearLayout optionlay = new LinearLayout(_context);
						optionlay.setOrientation(LinearLayout.HORIZONTAL);
						TextView opttitle = new TextView(_context);
						opttitle.setText(soption);
						opttitle.setLayoutParams(param);
						opttitle.setTypeface(fontnormal);
						opttitle.setPadding(10, 10, 20, 20);
						opttitle.setGravity(Gravity.LEFT);
						optionlay.addView(opttitle);
						View sep = new View(_context);
						sep.setBackgroundResource(R.drawable.menusep);
						sep.setPadding(0, 20, 0, 0);
						// A rate with no option text gets no option line; a null option would make
						// equals throw.
						if(soption.equals("")){
							optionlay.setVisibility(View.GONE);
						}
						costlay.addView(optionlay);
						costlay.addView(sep);
						final ArrayList<String> costlabelname = new ArrayList<String>();
						// A spinner reports its initial item once laid out, so this also runs when
						// the dialog opens. The "0(0.0)" check keeps that from booking anything,
						// but the Done handler is still attached.
						availableroom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								 System.out.println("tagvalues"+tagval);
								 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
								 // Stored in a field, so whichever spinner fired last decides what
								 // Done records.
								 adl =parent.getItemAtPosition(position).toString().trim();
								 System.out.println("adidata"+adl);
								 // Matches only the zero item, whose total is 0.0 for any cost.
								 if(!adl.equals("0(0.0)")){
									 GlobalData.rID = vo.getRoomId();
									 GlobalData.rateid = vo.getRateId();
									 GlobalData.roomim = vo.getRoomImage();
									 GlobalData.roomname = vo.getRoomType();
									// The rate name is picked by the spinner's tag, which is the
									// rate's index within this group.
									GlobalData.ratemname = costnameselection = costnameselected.get((Integer) parent.getTag());
									GlobalData.selectedaditional = vo.getAditional();
									GlobalData.selectedaditionalcost = vo.getAditionalCost();
									GlobalData.selectedaditionalmax = vo.getAditionalMax();
									GlobalData.selectedaditionalid = vo.getAditionalId();
									GlobalData.availabledates = vo.getAvailadledateId();
									GlobalData.selectedBed = vo.getBedname();
									System.out.println("vo.getBedname() = " + groupPosition +", "+ vo.getBedname());
									GlobalData.selectedBedid = vo.getBedId();
									ArrayList<String> bpref = new ArrayList<String>();
									ArrayList<String> bprefid = new ArrayList<String>();
									// Bed names and bed IDs are deduplicated with first-seen order
									// kept, e.g. [King, Twin, King] becomes [King, Twin]. The two
									// lists are deduplicated separately, so their positions need
									// not line up.
									for (String string : GlobalData.selectedBed) {
										if(!bpref.contains(string)){
											bpref.add(string);
										}
									}
									for (String string : GlobalData.selectedBedid) {
										if(!bprefid.contains(string)){
											bprefid.add(string);
										}
									}
									GlobalData.bedpreference = vo.getbedpref();
									System.out.println(getGroup(groupPosition)+"hghhh");
									ArrayList<ArrayList<String>> word = new ArrayList<ArrayList<String>>();
									 System.out.println("advalueset"+adl);
									 System.out.println("tagvalueset"+tagval);
									 word.add(list);
								 	 String[] stockArr = new String[list.size()];
								 	 stockArr = list.toArray(stockArr);
								 	// Takes the total between the brackets: "2(300.0)" gives
								 	// "300.0", so aa becomes "300.0".
								 	String answer = adl.substring(adl.indexOf("(")+1, adl.indexOf(")"));
								 	System.out.println("answer = " +answer + ", = "+ adl);
								 	Float sum = Float.valueOf(answer);
								 	aa = Float.toString(sum);
								 	System.out.println("answer_aa"+aa);
								
								 System.out.println("TAGVALUE-FINAL"+aa);
								
									// Each non-zero selection replaces this room type's entry in
									// every selected* list, kept in group order.
									int at = dropRoom(GlobalData.rID);
									// Each of the 13 booking lists gets one insertion at the same
									// index, which keeps them parallel with roomtypeid as dropRoom
									// requires.
									GlobalData.selectedroomimage.add(at, GlobalData.roomim);
									GlobalData.selectedroomname.add(at, GlobalData.roomname);
									GlobalData.selectedratename.add(at, GlobalData.ratemname);
									GlobalData.bedprefselected.add(at, GlobalData.bedpreference);
									costlabelname.add(costnameselection);
									GlobalData.selectedadd.add(at, GlobalData.selectedaditional);
									GlobalData.selectedaddcost.add(at, GlobalData.selectedaditionalcost);
									GlobalData.selectedaddmax.add(at, GlobalData.selectedaditionalmax);
									GlobalData.selectedbedname.add(at, bpref);
									GlobalData.selectedbedids.add(at, bprefid);
									GlobalData.selectedaddid.add(at, GlobalData.selectedaditionalid);
									GlobalData.selectedavail.add(at, GlobalData.availabledates);
									GlobalData.selectedrateid.add(at, GlobalData.rateid);
									GlobalData.roomtypeid.add(at, GlobalData.rID);
									// sum1 is rebuilt from mylistadd as it stands now, and that
									// list still holds this group's previous total until Done
									// writes the new one.
									GlobalData.sum1 = 0f;
									
									

									for(int i=0;i<GlobalData.mylistadd.size();i++){
										GlobalData.sum1 +=Float.valueOf(GlobalData.mylistadd.get(i));
							        }System.out.println(getGroup(groupPosition)+"hghhh");
								 }
								 
								
							
								// Attached again on each selection. The handler keeps this
								// spinner's tagval and collected rate names, and reads adl and aa
								// from the fields when pressed.
								done.setOnClickListener(new View.OnClickListener() {
									
										@Override
										public void onClick(View v) {
											System.out.println("value"+adl);
										
											// The count before the bracket: "2(300.0)" gives "2".
											final String answer = adl.substring(0, adl.indexOf("("));
											 // A zero count takes the room type out of the booking.
											 if (answer.equals("0")) {
												 aa = "0";
												 dropRoom(vo.getRoomId());
											 }
											 // tagval is the group position, so mylistadd keeps
											 // one total per group, in group order.
											 GlobalData.mylistadd.set(tagval, aa);
											 // Stores "count:roomId", e.g. "2:" followed by an ID.
											 // The ID comes from GlobalData.rID, set by the last
											 // non-zero pick, not from vo.
											 GlobalData.mylistselectio.set(tagval, answer.equals("0") ? "0" : answer +":"+GlobalData.rID);
											 System.out.println("tagval_done:"+tagval+":"+aa);
											 System.out.println("aa_done"+answer);
											 String[] stockArr = new String[list.size()];
											 stockArr = list.toArray(stockArr);
											 
											 // The chosen item has the form "count(total)"
											 String[] data = adl.split("\\(");
											 // For "2(300.0)", data[1] is "300.0)". Dropping its
											 // last character gives "300.0", so the row's price
											 // reads "AED 300.0" after notifyDataSetChanged
											 // redraws it.
											 vo.setRoomcostNew("AED "+data[1].trim().substring(0, data[1].length()-1));
											 
											 notifyDataSetChanged();
											
											 String[] stockArrname = new String[costlabelname.size()];
											 stockArrname = costlabelname.toArray(stockArrname);
								
											 // costnameselection holds the chosen rate's name, shown
											 // on this row. Square brackets are stripped, so
											 // "[Standard]" shows as "Standard".
											 rowratename.setText(costnameselection.replaceAll("\\[|\\]", ""));
											 System.out.println("costnameselection"+costnameselection);
											 dialog.dismiss();
											
											
										}
									});
								
					
							}
							
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								}
								
							});	
						
						lv2.addView(costlay);
						
					}
					// Shown only after every rate row has been added to lv2.
					dialog.show();

					// Closing writes nothing to mylistadd or mylistselectio, but entries the
					// spinners already inserted into the booking lists stay there.
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			}

			
		});
		
        return convertView;
    }

    /** The booking lists that hold one entry per chosen room type. */
    private static ArrayList<?>[] bookingLists() {
        // Returns the same 13 shared lists on every call. The constructor clears them and dropRoom
        // removes one index from each, so they must stay equal in length.
        return new ArrayList<?>[] { GlobalData.selectedroomimage, GlobalData.selectedroomname,
                GlobalData.selectedratename, GlobalData.bedprefselected, GlobalData.selectedadd,
                GlobalData.selectedaddcost, GlobalData.selectedaddmax, GlobalData.selectedbedname,
                GlobalData.selectedbedids, GlobalData.selectedaddid, GlobalData.selectedavail,
                GlobalData.selectedrateid, GlobalData.roomtypeid };
    }

    /**
     * Takes a room type's entries out of the booking lists and returns the index where its entries
     * belong, so the lists follow the groups' order as mylistselectio does.
     */
    private int dropRoom(String roomId) {
        // The booking lists run parallel to roomtypeid, so the room's index there is its index in
        // every one of them.
        int at = GlobalData.roomtypeid.indexOf(roomId);
        if (at >= 0)
            for (ArrayList<?> booked : bookingLists())
                booked.remove(at);
        at = 0;
        // Counts the remaining booked rooms whose groups come earlier. Example: keys [A, B, C],
        // booked [A, C]; for B the group is 1 and only A comes before it, so B goes in at 1,
        // giving [A, B, C]. A room ID that is not among the keys gives group -1 and index 0.
        int group = _listDataHeaderKey.indexOf(roomId);
        for (String id : GlobalData.roomtypeid)
            if (_listDataHeaderKey.indexOf(id) < group)
                at++;
        return at;
    }

    private void setVisibility(String ID, int i) {
    	
    	VORoom vo = _listDataChild.get(ID);
    	// A room ID missing from the table returns null here, and setVisible then throws.
    	vo.setVisible(i);
    	_listDataChild.put(ID, vo);
	}

	@Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group: the room row.
        return 1;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
            // Header text is the group's title; the layout is reused when a recycled view is
            // passed in.
            headerTitle = (String) getGroup(groupPosition);
           
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.available_group, null);
        }
 
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        
        lblListHeader.setText(headerTitle);
 
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, so they are not stable across data changes.
        return false;
    }
   
    @SuppressWarnings("unused")
	private void setThumb() {
		
	}

  
    
    @Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
    
	/**
	 * Feeds the Gallery from the image list of the row it was made for.
	 */
	public class ThumbAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Taken when this adapter is constructed, so a row that later reassigns the outer field
		 * does not change the images this gallery shows.
		 */
		private List<String> mImageUrl = AvailabilityExpandableListAdapter.this.mImageUrl;

		public ThumbAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			// The count follows the row's image list. getView builds a new layout on every call
			// and ignores convertView.
			return mImageUrl.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.LEFT);
			ImageLoader imageLoader = new ImageLoader(context);
			layout.setPadding(0, 0, 0, 0);
			
			im = new ImageView(context);
			im.setScaleType(ImageView.ScaleType.FIT_XY);
			 imageLoader.DisplayImage(mImageUrl.get(position), im);
			System.out.println("imagurl+"+mImageUrl.get(position));
			
			TextView tv = new TextView(context);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			 int screenWidth = Integer.parseInt(prefs.getString("screenWidth", "0"));
			 int	screenheight = Integer.parseInt(prefs.getString("screenheight", "0"));
			// Each image fills the screen width and a third of the height, the same size
			// getChildView gives the gallery.
			im.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,screenheight/3));
			tv.setTypeface(null, Typeface.BOLD);
			tv.setPadding(2,2,10,10);
			layout.addView(im);
			layout.addView(tv);

			return layout;

		}

	}
	
	@Override
	public boolean onMenuItemClick(MenuItem arg0) {
		// Returning false leaves menu clicks unhandled by this adapter.
		return false;
    }

	
	
}
