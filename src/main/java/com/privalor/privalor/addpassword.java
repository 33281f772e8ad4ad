/*
 * Lets a guest choose a password before the discount screen, or skip that step. onCreate copies
 * the booking extras into fields, shows the amount and the dates, and wires Skip and Proceed. Both
 * buttons build the same bundle and open discount: Skip sends an empty "password", and Proceed
 * sends the confirmed one. Proceed opens nothing and only shows a toast unless both fields are
 * non-empty after trimming and match exactly. Back empties the GlobalData collections and restarts
 * booknow as a new task, and the footer opens hotellist or aboutus.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.GlobalData;

public class addpassword extends Activity {
	EditText pass,conpwd,discountcard;
	Button proceed, skipbutton;
	
	TextView trns,breakfast, bedprf, aedd, serv, chekindate, chekoutdate, first, dates,dates1, number, tax, total, details, cost;
	ImageView titleim;
	/**
	 * Filled from the extras in onCreate under the keys addcomment sends, such as "fname" and
	 * "comments"; they stay null when there are no extras.
	 */
	String ids, logo, in, out, title, fname, lname, phone, mail, address, country, amount, audlt, child, comment,WEBSITE;
	String phonenbr, email, youtube, facebook, instagram, personalnumber, cardnum;
	String country1, credit, creditmonth, credittype, credityear, email1, phone1, titlename1;
	private ProgressDialog progressDialog;
@Override
protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		setContentView(R.layout.passwordlayout);
		
		titleim=(ImageView)findViewById(R.id.icon);
		Typeface fontnormal = Typeface.createFromAsset(getAssets(),
				"TREBUC.TTF");
		
		skipbutton = (Button) findViewById(R.id.skip);
		skipbutton.setText("SKIP");
		skipbutton.setTypeface(font);

		pass=(EditText) findViewById(R.id.passfield);
		conpwd=(EditText) findViewById(R.id.cpassfield);
		cost = (TextView) findViewById(R.id.aed);
		
		proceed = (Button) findViewById(R.id.next);

		proceed.setTypeface(font);
		proceed.setText("PROCEED");

	

		// Footer implimentation
		View footer = findViewById(R.id.fDashbook);

		ImageButton infoButton = (ImageButton) footer
				.findViewById(R.id.info);
		infoButton.setBackgroundResource(R.drawable.infobook);

		// Extras are read only after the views are set up; without them every field stays null and
		// cost shows no text.
		Bundle extras = getIntent().getExtras(); 
		
		
		if(extras !=null)
		{
			ids=extras.getString("name");
			logo=extras.getString("logo");
			in=extras.getString("IN");
			out=extras.getString("out");
			title=extras.getString("gusttitle");
			// Names are read under "fname" and "lname", the keys addcomment forwards, not the
			// "gustname" and "lastname" keys it received itself.
			fname=extras.getString("fname");
			lname=extras.getString("lname");
			mail=extras.getString("mail");
			address=extras.getString("address");
			country=extras.getString("country");
			amount=extras.getString("amount");
			audlt=extras.getString("audlt");
			child=extras.getString("child");
		    email=extras.getString("email");
		    phonenbr=extras.getString("phone");
		    youtube=extras.getString("youtube");
		    facebook=extras.getString("facebook");
		    instagram=extras.getString("instagram");
		    personalnumber=extras.getString("phoneperson");
		    // The guest's comment is passed on to discount under the same "comments" key.
		    comment=extras.getString("comments");
		 	WEBSITE=extras.getString("website");
			
		}

		cost.setText(amount);

		ImageLoader imgLoader = new ImageLoader(getApplicationContext());

		imgLoader.DisplayImage(logo, titleim);
		// Skip validates nothing and sends no password, whatever the fields hold.
		skipbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle b = new Bundle();
				b.putString("name", ids);
				b.putInt("type", 0);
				b.putString("IN", in);
				b.putString("out", out);
				b.putString("logo", logo);
				b.putString("fname", fname);
				b.putString("lname", lname);

				b.putString("mail", mail);

				b.putString("address", address);
				b.putString("country", country);
				b.putString("amount", amount);
				b.putString("audlt", audlt);
				b.putString("child", child);
				b.putString("gusttitle", title);
				b.putString("email", email);
				b.putString("phone", phonenbr);
				b.putString("youtube", youtube);
				b.putString("facebook", facebook);
				b.putString("instagram", instagram);
				b.putString("phoneperson", personalnumber);
				b.putString("comments", comment);
				b.putString("password", "");
				b.putString("website", WEBSITE);
				

			

			// The confirmed-password path below opens this same discount screen.
			Intent booking = new Intent(addpassword.this, discount.class);

				booking.putExtras(b);

				startActivity(booking);
			
			
			}

		});
		
		proceed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String passw = pass.getText().toString().trim();
				String cpassword = conpwd.getText().toString().trim();
				// equalsIgnoreCase against "" is true only for the empty string, so this requires
				// both trimmed fields to be non-empty.
				if(!passw.equalsIgnoreCase("") && !cpassword.equalsIgnoreCase(""))
				{
					// The comparison is case-sensitive and uses the trimmed values, so "abc "
					// matches "abc" but "Abc" does not.
					if(!passw.equals(cpassword))
					{
						Toast.makeText(addpassword.this, "Password do not match, please check the password.", Toast.LENGTH_SHORT).show();
					}
					else
					{
				Bundle b = new Bundle();
				b.putString("name", ids);
				b.putInt("type", 0);
				b.putString("IN", in);
				b.putString("out", out);
				b.putString("fname", fname);
				b.putString("lname", lname);
				b.putString("mail",mail);
				b.putString("phone", phone);
				b.putString("address", address);
				b.putString("country", country);
				b.putString("logo", logo);
				b.putString("amount", amount);
				b.putString("audlt",audlt);
				b.putString("child", child);
				b.putString("comments", comment);
				b.putString("email",email);
				b.putString("phone",phonenbr);
				b.putString("youtube",youtube);
				b.putString("facebook",facebook);
				b.putString("instagram",instagram);
				b.putString("gusttitle", title);
				b.putString("phoneperson",personalnumber);
				b.putString("website", WEBSITE);
				// The trimmed password is sent, so any spaces the guest typed at the start or end
				// are dropped.
				b.putString("password", passw);
				
				Intent booking = new Intent(addpassword.this, discount.class);

				booking.putExtras(b);

				startActivity(booking);
					}
				}
				else
				{
					Toast.makeText(addpassword.this,
							"All Fields Required.",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		chekindate = (TextView) findViewById(R.id.textView2);
		chekoutdate = (TextView) findViewById(R.id.textView3);
		chekindate.setText(in);
		chekoutdate.setText(out);
		chekindate.setTypeface(fontnormal);
		chekoutdate.setTypeface(fontnormal);

		
		
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back empties the nine GlobalData collections, just as the comment screen does, before
	// booknow starts.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		GlobalData.mylistselectio.clear();
		GlobalData.mainCostArray.clear();
		GlobalData.mainCostnameArray.clear();
		GlobalData.mainCostoptionArray.clear();
		GlobalData.ArrRfnew.clear();
		GlobalData.ArrRfbookable.clear();
		GlobalData.ArrRminbooking.clear();
		GlobalData.ArrRcancellation.clear();
		GlobalData.mylistadd.clear();
		
		Intent i = new Intent(addpassword.this,booknow.class);
		// setFlags replaces any flags already on the intent, while footerClick uses addFlags; on a
		// freshly created intent both give the same two flags.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
               finish();
	}
	return super.onKeyDown(keyCode, event);
}


/**
 * Handles footer button clicks by view id: dashboard opens hotellist, info does nothing, and about
 * opens aboutus.
 */
public void footerClick(View v) {
	switch (v.getId()) {
	case R.id.dashboard:
		Intent i = new Intent(addpassword.this, hotellist.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		break;
	case R.id.info:

		break;

	case R.id.about:

		// About finishes this screen explicitly after starting aboutus.
		Intent e = new Intent(addpassword.this, aboutus.class);
		e.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(e);
		finish();
		
		
		break;
	default:
		// Any other view id routed to footerClick crashes the activity with this exception.
		throw new RuntimeException("Unknow button ID");
	}
}

}
