/*
 * Shows the hotels saved in preferences as a tappable list and opens the detail screen for the one
 * the user picks. onCreate reads the stored "id:title" strings and turns each into a VOHotel in
 * arrhotelList. That same list backs both the adapter and the click handler, so a row position
 * always matches its hotel. The footer and back key move to other screens and close this one.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privalor.preferences.Preference;
import com.privalor.vo.VOHotel;

import java.util.ArrayList;
import java.util.HashMap;

public class hotellist extends Activity{
	TextView tv;
	private ItemsAdapter itm;
	private ListView listView;
	ArrayList<String> arrhotelname=new ArrayList<String>();
	ArrayList<VOHotel> arrhotelList=new ArrayList<VOHotel>();
	private Preference prefs;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotellist);

		tv=(TextView)findViewById(R.id.SELECTHOTEL);
		tv.setPadding(25,0,0,0);
		Typeface font=Typeface.createFromAsset(getAssets(),"TREBUCBD.TTF");
		tv.setTypeface(font);
		listView=(ListView)findViewById(R.id.listView1);
		// The gradient fades from transparent to red and back across the row width; with a divider
		// height of 0 it takes up no space.
		listView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,new int[]{Color.TRANSPARENT,Color.RED,Color.TRANSPARENT}));
		listView.setDividerHeight(0);
		// prefs is still null when onCreate first runs, so a new Preference is always built here.
		if(prefs==null){
			prefs=new Preference(this);
		}
		arrhotelname=prefs.getStringArrayPref(getApplicationContext(),"hotelnames");

		// Each stored entry has the form "id:title"
		for(int i=0;i<arrhotelname.size();i++){
			// The limit of 2 splits only at the first colon, so the title may contain colons:
			// "7:Spa: Resort" gives id "7" and title "Spa: Resort". An entry without a colon
			// yields a single element, and reading index 1 then throws.
			String[] idHotels=arrhotelname.get(i).split(":", 2);
			VOHotel voh=new VOHotel();
			voh.setHotelId(idHotels[0]);
			voh.setHotelTitle(idHotels[1]);
			arrhotelList.add(voh);			
		}

		// Registers the row click listener before the adapter is attached; the listener reads
		// arrhotelList, which is already filled at this point.
		ListDrwaer();
		itm=new ItemsAdapter(this,R.layout.listrow,arrhotelList);
		listView.setAdapter(itm);
		// Marks the footer's dashboard button as the selected one, since this list is the
		// dashboard screen.
		ImageButton dashButton=(ImageButton) findViewById(R.id.fDash).findViewById(R.id.dashboard);
		dashButton.setBackgroundResource(R.drawable.dashbuttonselecter);
	}
	
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back opens MainActivity and finishes this activity, so returning never lands on this
			// list again.
			switch (keyCode){
				case KeyEvent.KEYCODE_BACK:
					Intent intenWelcome=new Intent(this,MainActivity.class);
					startActivity(intenWelcome);
					
					finish();
					break;

			}
			return super.onKeyDown(keyCode, event);
		}
	public void footerClick(View v)
	{
		Intent i;
		
		switch (v.getId())
		{
			// The dashboard button leads to this screen itself, so it does nothing.
			case R.id.dashboard:
				break;
			case R.id.info://Information button clicked
				
				i = new Intent(this, booknow.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
			break;
			case R.id.about://About button clicked
				
				i = new Intent(this, aboutus.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
				break;
			// footerClick must be wired only to the dashboard, info and about buttons; any other
			// view id throws.
			default:
				throw new RuntimeException("Unknow button ID");
		}
	}
	
	
	
	public void ListDrwaer() {
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes the same list the adapter shows, so the tapped row's id and
				// title go to tabactiv as the "id" and "name" extras.
				VOHotel hoteldetails=arrhotelList.get(position);
				String idhot=hoteldetails.getHotelId();
				String nmhot=hoteldetails.getHotelTitle();
				Intent ac=new Intent(hotellist.this, tabactiv.class);
				ac.putExtra("id", idhot);
				ac.putExtra("name",nmhot);
				startActivity(ac);
				finish();
			}
			
		});
	}
	private HashMap<String, String> createEmployee(String name, String id) {
		HashMap<String, String> employeeNameNo = new HashMap<String, String>();
		employeeNameNo.put(name, id);
		return employeeNameNo;
	}
	private class ItemsAdapter extends ArrayAdapter<VOHotel> {

		public ItemsAdapter(Context context, int textViewResourceId,
				ArrayList<VOHotel> items) {
			super(context, textViewResourceId, items);
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			View view= convertView;
			boolean imageSet=false;
			boolean textSet = false;
			// A recycled row view is reused as is; a new listrow is inflated only when none is
			// passed in.
			if (view == null) {

				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.listrow, null);
			}

			VOHotel hotel = getItem(position);


			if(imageSet==false){
				ImageView imgHotelImage=(ImageView) view.findViewById(R.id.imageView1);
				imageSet=true;
			}

			if(textSet==false){
				final TextView tvhotel=(TextView) view.findViewById(R.id.tvhotel);
				// The typeface is loaded from assets on every row bind and applied to both the
				// header and the row title.
				Typeface font=Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
				tv.setTypeface(font);
				tvhotel.setTypeface(font);
				tvhotel.setText(hotel.getHotelTitle());
				textSet = true;
			}

			return view;
		}
	}
}
