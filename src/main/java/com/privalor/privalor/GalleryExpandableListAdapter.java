/*
 * Builds an expandable list where each group is a room title and its single child is a detail
 * panel with description, nightly rate, an image gallery stepped by arrow buttons, a facility
 * list, and buttons to show details, hide details or book. A group's room is found by taking the
 * key at the same position in the key list and looking it up in the room table. Description and
 * rate come from shared global lists indexed by group position. The show and hide buttons flip the
 * room's visible flag in the table and call notifyDataSetChanged, so the list redraws and
 * getChildView lays out the panel from that flag.
 */
package com.privalor.privalor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalor.utils.GlobalData;
import com.privalor.vo.VORoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class GalleryExpandableListAdapter extends BaseExpandableListAdapter {
	ImageView im;
	private HashMap<String, List<String>> _listDataChildStr;
	/**
	 * Refilled on each show-details click with facility icon URLs, matched by index to the
	 * facility names.
	 */
	private List<String> iconUrl = new ArrayList<String>();	
	TextView txtListChild;
	LinearLayout txtListChildimg;
	/**
	 * Gallery index shared by all children: reset to 0 on every child bind and reloaded from the
	 * gallery's selection on each arrow click.
	 */
	private int mPos=0;
	Gallery thumbImgGallery;
	
	/**
	 * Image URLs of the child bound most recently; a ThumbAdapter keeps the reference it finds
	 * here when it is constructed.
	 */
	private List<String> mImageUrl = new ArrayList<String>();
	private Context _context;
	private List<String> _listDataHeader;
	/**
	 * Room per header key; setVisibility writes the visible flag back into this table.
	 */
	private Hashtable<String, VORoom> _listDataChild;
	/**
	 * Runs parallel to the header list: the key at a group position names that group's room.
	 */
	private List<String> _listDataHeaderKey;

	/**
	 * Scratch array, replaced with one sized to the facility count each time it is filled.
	 */
	private String[] arrfes=new String[20];
	Typeface font;
int countView = 1;
	Button imgNext;
	Button imgPre; 
	TextView DISC;
	String disc;
	Button btnViewDetails;
	Button btnHideDetails;
	Button btnBook;
	private ArrayList<String> restImage = new ArrayList<String>();
	/**
	 * Only the first inner list is read, indexed by group position, as each room's description.
	 */
	ArrayList<ArrayList> discarr=GlobalData.discription;
	/**
	 * Starting rate per group position.
	 */
	ArrayList<String> standardratearr=GlobalData.standardratearr;

	/**
	 * Keeps the given lists and table themselves, so the caller's later changes and
	 * setVisibility's writes are seen here.
	 */
	public GalleryExpandableListAdapter(Context context, List<String> listDataHeader,
			Hashtable<String, VORoom> hashtableList, List<String> _listDataHeaderKey) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = hashtableList;
		this._listDataHeaderKey = _listDataHeaderKey;

	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// childPosition is ignored, so each group returns its one room, or null when the key is
		// absent from the table.
		VORoom vo= this._listDataChild.get(this._listDataHeaderKey.get(groupPosition));
		return vo;

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	/**
	 * With an ID not in the table, get returns null and setVisible throws NullPointerException;
	 * put stores the same object back under the same key.
	 */
	private void setVisibility(String ID,int visible){

		VORoom vo= this._listDataChild.get(ID);
		vo.setVisible(visible);
		this._listDataChild.put(ID, vo);
	}

	/**
	 * Each group has exactly one child, which shows the room's description, rate, image gallery,
	 * facilities and buttons. Views and buttons are stored in fields, and the click listeners keep
	 * this child's own views and images, so they act on the child they belong to.
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A recycled view keeps whatever the last bind left, so everything below resets
		// visibility, text and arrow backgrounds instead of assuming defaults.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.gallery_item, null);
		}
		final VORoom vo=(VORoom) getChild(groupPosition, childPosition);

		if(vo!=null){
			btnViewDetails= (Button) convertView.findViewById(R.id.btnViewDetails);
			
			// A global list shorter than the group count throws IndexOutOfBoundsException here or
			// at the description below.
			String rate=standardratearr.get(groupPosition);
			TextView tv11 = (TextView) convertView.findViewById(R.id.standardrate);
			 
			// For example, rate "450" shows "from AED450/ Night".
			tv11.setText("from AED"+rate+"/ Night");  
			
			btnHideDetails=(Button) convertView.findViewById(R.id.btnHideDetails);   
			btnHideDetails.setTextColor(Color.WHITE); 
			
			btnViewDetails.setTextColor(Color.WHITE); 
			btnBook=(Button) convertView.findViewById(R.id.btBookNow);  
			btnBook.setTextColor(Color.WHITE); 
			
			// The view-details listener reads the room back from this tag instead of from a
			// captured variable.
			btnViewDetails.setTag(vo);
			DISC= (TextView) convertView.findViewById(R.id.discr);
			ArrayList<String> singlearr=discarr.get(0);
			disc=singlearr.get(groupPosition);
			DISC.setText(disc); 
		// Each child gets its own image list, which its ThumbAdapter and arrows keep.
		mImageUrl = new ArrayList<String>();
		for(int i=0;i<vo.getGalleryImages().size();i++){
			mImageUrl.add(vo.getGalleryImages().get(i));
		}
			
		txtListChild = (TextView) convertView.findViewById(R.id.lblListItemS);
		txtListChildimg = (LinearLayout) convertView.findViewById(R.id.lblimgS);

		thumbImgGallery = (Gallery)convertView.findViewById(R.id.gallery1); 
		imgPre = (Button) convertView.findViewById(R.id.imgPre);
		imgNext = (Button) convertView.findViewById(R.id.imgNext);
		
		// A flag of 0 hides the facility text, icons, description and hide button; any other value
		// shows them and hides the view-details button.
		if(vo.getVisible()==0){ 
			txtListChild.setVisibility(View.GONE);  
			txtListChildimg.setVisibility(View.GONE);
			DISC.setVisibility(View.GONE);
			btnHideDetails.setVisibility(View.GONE);
			btnViewDetails.setVisibility(View.VISIBLE);
		} 
		else{ 
			DISC.setVisibility(View.VISIBLE);
			txtListChild.setVisibility(View.VISIBLE);
			txtListChildimg.setVisibility(View.VISIBLE);
			btnHideDetails.setVisibility(View.VISIBLE);
			btnViewDetails.setVisibility(View.GONE);
		}
		}
		// The new adapter set below shows the first image.
		mPos = 0;
		if(mPos==0){
			imgPre.setBackgroundResource(R.drawable.arrowleftd);
			imgNext.setBackgroundResource(R.drawable.arrowright);
		}

		// With zero or one image there is nowhere to step, so both arrows get the disabled
		// drawables; with two or more, the left arrow stays disabled and the right enabled.
		if(mImageUrl.size() == 0){
			imgNext.setBackgroundResource(R.drawable.arrowrightd);
			imgPre.setBackgroundResource(R.drawable.arrowleftd);
		}
		else if(mImageUrl.size() == 1){
			imgNext.setBackgroundResource(R.drawable.arrowrightd);
			imgPre.setBackgroundResource(R.drawable.arrowleftd);
		}
		else if(mPos == (mImageUrl.size() - 1)){ 

			imgNext.setBackgroundResource(R.drawable.arrowrightd);
			imgPre.setBackgroundResource(R.drawable.arrowleft);
		}  	
		// The next bind overwrites the fields, so the listeners below capture these finals.
		final Button imgPre = this.imgPre, imgNext = this.imgNext;
		final Gallery thumbImgGallery = this.thumbImgGallery;
		final List<String> mImageUrl = this.mImageUrl;
		final TextView txtListChild = this.txtListChild;
		final LinearLayout txtListChildimg = this.txtListChildimg;
			imgPre.setOnClickListener(new OnClickListener() { 
			public void onClick(View arg0) { 
			// Reads the position from this gallery rather than trusting mPos, which another bind
			// may have reset; for example, with 3 images and item 2 selected it moves to 1 without
			// animation, and only at 0 is the left arrow disabled again.
			mPos = thumbImgGallery.getSelectedItemPosition();
			if(mPos>0){
				mPos--;
				
			}
			imgPre.setBackgroundResource(R.drawable.arrowleft);
			imgNext.setBackgroundResource(R.drawable.arrowright);
			thumbImgGallery.setSelection(mPos, false);
			if(mPos==0){
				
				imgPre.setBackgroundResource(R.drawable.arrowleftd);
				imgNext.setBackgroundResource(R.drawable.arrowright);
			}
			
			}
			});

		imgNext.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
			mPos = thumbImgGallery.getSelectedItemPosition();

			// For example, with 3 images and item 1 selected it animates over 2000 ms to 2, and
			// since 2 equals size minus 1, the right arrow is disabled.
			if(mPos<(mImageUrl.size() - 1)){
				mPos=mPos+1;
				thumbImgGallery.setAnimationDuration(2000);
				thumbImgGallery.setSelection(mPos);  
				thumbImgGallery.invalidate();       
				imgPre.setBackgroundResource(R.drawable.arrowleft);
				imgNext.setBackgroundResource(R.drawable.arrowright);
			} 
			
			
			if(mPos == (mImageUrl.size() - 1)){
				imgNext.setBackgroundResource(R.drawable.arrowrightd);
				imgPre.setBackgroundResource(R.drawable.arrowleft);
			}
			}
			});
		SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(_context);
		// A missing key gives "0", so the size becomes 0, and a non-numeric stored value throws
		// NumberFormatException; a height of 1920 gives a gallery 640 high.
		int screenWidth=Integer.parseInt(prefs1.getString("screenWidth", "0"));
		int screenheight=Integer.parseInt(prefs1.getString("screenheight", "0"));
		GridLayout.LayoutParams param = new GridLayout.LayoutParams(); 
	    param.height = screenheight/3;   
	    param.width = screenWidth;  
	    thumbImgGallery.setLayoutParams(param); 
	    
		// Swallow touches so the gallery only moves through the arrow buttons
		thumbImgGallery.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});   
		
		// The field still holds this child's list at this point, so the new adapter keeps this
		// child's URLs.
		thumbImgGallery.setAdapter(new ThumbAdapter(_context));

		font = Typeface.createFromAsset(_context.getAssets(), "TREBUC.TTF");
		txtListChild.setTypeface(font, Typeface.NORMAL);
		String st ="";
		// arrfes holds one slot per facility of the room.
		arrfes = new String[vo.getRoomFacility().size()];
		for(int i=0;i<vo.getRoomFacility().size();i++)
		{
			arrfes[i]=vo.getRoomFacility().get(i);
			// Names are joined with <br> for Html.fromHtml, so ["Wi-Fi","TV"] becomes
			// "Wi-Fi<br>TV<br>", one line each.
			st+=arrfes[i]+"<br>";

		}
		txtListChild.setText(Html.fromHtml(st));

		  
		btnViewDetails.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {


				Object obj=view.getTag();
				VORoom vo=(VORoom)obj;
				String rID=vo.getRoomId();
				// Acts only while details are hidden; it clears old icons, then adds one 70x50
				// image per facility loaded from the icon list at the same index, which must have
				// at least as many entries as facilities.
				if(vo.getVisible()==0){

					iconUrl.clear();
					String st ="";
					txtListChildimg.removeAllViews();
					arrfes = new String[vo.getRoomFacility().size()];
					for(int i=0;i<vo.getRoomFacility().size();i++)
					{

						arrfes[i]=vo.getRoomFacility().get(i);
						st+=arrfes[i]+"<br>";
						iconUrl.add(vo.getRoomFacilityIMG().get(i));

						ImageLoader imageLoader = new ImageLoader(_context);
						ImageView im = new ImageView(_context);
						im.setScaleType(ImageView.ScaleType.FIT_XY);
						im.setPadding(2, 5, 2, 5); 
                           
						String oneim=iconUrl.get(i);
						SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(_context);
						GridLayout.LayoutParams para = new GridLayout.LayoutParams(); 
					     para.height = 50;   
					     para.width = 70;
					    im.setLayoutParams(para); 
						imageLoader.DisplayImage(oneim, im);
						        
						txtListChildimg.addView(im);


					}     
					txtListChild.setText(Html.fromHtml(st));

					// The icons live only in this container: the redraw's getChildView refills the
					// text and shows the panel but adds no icons itself.
					setVisibility(rID, 1);	    
					notifyDataSetChanged();
				}

			}

			});

		  
			btnHideDetails.setOnClickListener(new OnClickListener() {

				public void onClick(View view) {

					// Uses the room captured at bind, unlike the view-details listener, which uses
					// the tag.
					String rID=vo.getRoomId();
					if(vo.getVisible()==1){
					setVisibility(rID, 0);

					// The next bind refills this text from the facilities but leaves it hidden
					// while the flag is 0.
					txtListChild.setText(Html.fromHtml(""));
					notifyDataSetChanged();
				}

			}
		});
			  
			btnBook.setOnClickListener(new OnClickListener() {

				public void onClick(View view) {

					// The intent carries no extras, so the booking screen gets no room identity
					// from it.
					Intent bookbtnplease = new Intent(_context,        
			        		       booknow.class);     
			     		
		                 _context.startActivity(bookbtnplease);

				}

				});

		return convertView;
	}

	@Override
	public int getChildrenCount(int arg0) {
		// One detail panel per room.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		// The key list and global lists need at least this many entries.
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.gallery_group, null);
		}

		// The bold style set just below is replaced by this asset font, so the header ends up in
		// this typeface.
		font = Typeface.createFromAsset(_context.getAssets(), "TREBUCBD.TTF");
		SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(_context);
		int screenWidth=Integer.parseInt(prefs1.getString("screenWidth", "0"));
		int screenheight=Integer.parseInt(prefs1.getString("screenheight", "0"));
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null,Typeface.BOLD);
		lblListHeader.setTypeface(font);     
		lblListHeader.setText(headerTitle); 
		lblListHeader.setPadding(80, 20,10, 20);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {

		return true;


	}

	private void setThumb(){
	}
	
	public class ThumbAdapter extends BaseAdapter{
		private Context context;
		/**
		 * Keeps the outer list's value at construction, so the next bind reassigning the outer
		 * field does not change this gallery's images.
		 */
		private List<String> mImageUrl = GalleryExpandableListAdapter.this.mImageUrl;
	   

	    public ThumbAdapter(Context c)
	    {
	        context = c;
	    }

	    //---returns the number of images---
	    public int getCount() {
	    	
	        return mImageUrl.size();
	    }

	    //---returns the ID of an item---
	    public Object getItem(int position) {
	        // Returns the position itself, not the URL.
	        return position;
	    }

	    public long getItemId(int position) { 
	        return position;
	    }

	    /**
	     * Ignores convertView and builds a fresh layout each call: a screen-wide image a third of
	     * the screen high, stored in the outer im field, plus an empty 200x75 text view below it.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) { 
	    	LinearLayout layout = new LinearLayout(this.context);
			layout.setOrientation(LinearLayout.VERTICAL);
			
			ImageLoader imageLoader = new ImageLoader(context);
			
			layout.setPadding(0, 0, 0, 0);  

			im= new ImageView(this.context);  
			im.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.DisplayImage(mImageUrl.get(position), im); 
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			int screenWidth=Integer.parseInt(prefs.getString("screenWidth", "0"));
			int screenheight=Integer.parseInt(prefs.getString("screenheight", "0"));
		    im.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenheight/3));
			   
		    TextView tv = new TextView(this.context);
		      tv.setLayoutParams(new Gallery.LayoutParams(200, 75));
		      tv.setTypeface(null, Typeface.BOLD);
		      tv.setPadding(10, 2, 10, 10);
			layout.addView(im);
		    layout.addView(tv);
	    		return layout;

	    }
	}

}
