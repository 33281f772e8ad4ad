/*
 * Collects an optional guest comment and passes every booking value it was started with on to the
 * next screen as intent extras. onCreate copies the incoming extras into fields once and reads the
 * stored user name from the UserInfo preferences. It then wires two buttons whose handlers rebuild
 * the same bundle and branch on that name: an empty name opens addpassword, and any other name
 * opens discount. Proceed differs from Skip only in refusing an empty comment. Back and the footer
 * leave the booking flow, and Back also empties the GlobalData collections before booknow starts.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.utils.GlobalData;

public class addcomment extends Activity {
	EditText comment;
	Button proceed, skipbutton;
	TextView text1,text2,initialcost;
	TextView trns,breakfast, bedprf, aedd, serv, chekindate, chekoutdate, first, dates,dates1, number, tax, total, details, cost;
	Typeface fontnormal;
	ImageView titleim;
	/**
	 * Booking values copied from the incoming extras in onCreate; they stay null when the activity
	 * starts without extras, and both button handlers forward them unchanged.
	 */
	String ids, logo, in, out, title, fname, lname, phone, mail, address, country, amount, audlt, child, previous,WEBSITE;
	String phonenbr, email, youtube, facebook, instagram, personalnumber, cardnum;
	/**
	 * Profile values read from the UserInfo preferences; fn alone decides which screen the buttons
	 * open.
	 */
	String fn, ln, ml, nu, cty;

	private ProgressDialog progressDialog;
	/**
	 * Trimmed comment text, read again from the field on every button click before the bundle is
	 * built.
	 */
	String commentstring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
		fontnormal = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
		setContentView(R.layout.commentlayout);

		// Views can only be looked up after setContentView; before it, findViewById returns null.
		text1 = (TextView) findViewById(R.id.details);
		initialcost=(TextView)findViewById(R.id.aedTST1);
		
		text2 = (TextView) findViewById(R.id.head);
		text1.setTypeface(fontnormal);

		Bundle extras = getIntent().getExtras();
		text1.setTypeface(fontnormal);

		// Without extras every booking field stays null, so the views show no text and the next
		// screen receives null for each key.
		if (extras != null) {
			// First and last name arrive under "gustname" and "lastname", but both handlers
			// forward them under "fname" and "lname", the keys addpassword reads.
			ids = extras.getString("name");
			logo = extras.getString("logo");
			in = extras.getString("IN");
			out = extras.getString("out");
			title = extras.getString("gusttitle");
			fname = extras.getString("gustname");
			lname = extras.getString("lastname");
			mail = extras.getString("mail");
			address = extras.getString("address");
			country = extras.getString("country");
			amount = extras.getString("amount");
			audlt = extras.getString("audlt");
			child = extras.getString("child");
			WEBSITE=extras.getString("website");
			email = extras.getString("email");
			phonenbr = extras.getString("phone");
			youtube = extras.getString("youtube");
			facebook = extras.getString("facebook");
			instagram = extras.getString("instagram");
			personalnumber = extras.getString("phoneperson");
			previous = extras.getString("costprevious");
		}
		
		
		// A missing key yields "", and the branches in both button handlers compare fn against "".
		SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
		fn = settings.getString("Username", "").toString();
		// Logged-in users see the previous price struck through
		if(!"".equals(fn))
		{
			initialcost.setTextColor(Color.RED);
			initialcost.setTypeface(fontnormal);
			// previous is appended as is after the currency prefix, so a null value shows as "AED
			// null".
			initialcost.setText("AED "+previous);
			// OR-ing the flag keeps the paint flags the view already has and only adds the
			// strike-through line.
			initialcost.setPaintFlags(initialcost.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
		}
		else
		{
			// GONE, unlike INVISIBLE, also gives up the view's space in the layout.
			initialcost.setVisibility(View.GONE);
		}

		titleim = (ImageView) findViewById(R.id.icon);
		skipbutton = (Button) findViewById(R.id.skipbutton);
		skipbutton.setText("SKIP");
		skipbutton.setTypeface(font);
		comment = (EditText) findViewById(R.id.comment);
		// Lets the comment box scroll its own text when the comment is taller than the box.
		comment.setMovementMethod(new ScrollingMovementMethod());
	    cost = (TextView) findViewById(R.id.aed);

		proceed = (Button) findViewById(R.id.next);
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		   getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		   // The comment box is set to a third of the screen height in pixels, e.g. 640 on a
		   // display 1920 pixels tall.
		   int height = displaymetrics.heightPixels/3;
		   int width = displaymetrics. widthPixels;
		  comment.setHeight(height);
		
		
		
		proceed.setTypeface(font);
		proceed.setText("PROCEED");

		// Footer code
		View footer = findViewById(R.id.fDashbook);
		// The info button is looked up inside the footer view, not the whole layout, and given the
		// booking icon.
		ImageButton infoButton = (ImageButton) footer.findViewById(R.id.info);
		infoButton.setBackgroundResource(R.drawable.infobook);
		
		ln = settings.getString("Userlast", "").toString();
		ml = settings.getString("Usermail", "").toString();
		nu = settings.getString("Usernumber", "").toString();
		cty = settings.getString("Usercity", "").toString();
		cost.setText(amount);
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		imgLoader.DisplayImage(logo, titleim);
		// Skip does not check the comment, so any typed text is still forwarded under "comments";
		// only the stored name picks the target screen.
		skipbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentstring = comment.getText().toString().trim();
				// An empty stored name sends the flow to addpassword; a non-empty one goes
				// straight to discount.
				if ("".equals(fn)) {
					Log.e("Spusername != null", "-->" + fn);
					Bundle b = new Bundle();
					b.putString("name", ids);
					// type is always 0 in every bundle this screen builds.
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
					b.putString("comments", commentstring);
					b.putString("costprevious", previous);
					b.putString("website", WEBSITE);

					Intent booking = new Intent(addcomment.this,
							addpassword.class);

					booking.putExtras(b);

					startActivity(booking);
					

				} else {

					Bundle b = new Bundle();
					b.putString("name", ids);
					b.putInt("type", 0);
					b.putString("IN", in);
					b.putString("out", out);
					b.putString("logo", logo);
					b.putString("fname", fname);
					b.putString("lname", lname);
					b.putString("mail", mail);
					b.putString("phone", phone);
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
					b.putString("comments", commentstring);
					b.putString("website", WEBSITE);
					b.putString("costprevious", previous);
					
					

					Intent booking = new Intent(addcomment.this,
							discount.class);

					booking.putExtras(b);

					startActivity(booking);

				}

			}

		});

		// Proceed uses the same name-based branch as Skip, but only once a comment has been
		// entered.
		proceed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentstring = comment.getText().toString().trim();

				// The text was trimmed, so a comment of only spaces counts as empty; the toast is
				// shown and no screen opens.
				if(commentstring.equalsIgnoreCase(""))
				{
					Toast.makeText(addcomment.this,
							"Please add Your Comment.",
							Toast.LENGTH_SHORT).show();
				}
				else
				{
				if ("".equals(fn)) {

					Bundle b = new Bundle();
					b.putString("name", ids);
					b.putInt("type", 0);
					b.putString("IN", in);
					b.putString("out", out);
					b.putString("logo", logo);
					b.putString("comments", commentstring);
					
					b.putString("fname", fname);
					b.putString("lname", lname);
					b.putString("mail", mail);
					b.putString("phone", phone);
					b.putString("address", address);
					b.putString("country", country);
					b.putString("logo", logo);
					b.putString("amount", amount);
					b.putString("audlt", audlt);
					b.putString("child", child);
					b.putString("email", email);
					b.putString("phone", phonenbr);
					b.putString("youtube", youtube);
					b.putString("facebook", facebook);
					b.putString("instagram", instagram);
					b.putString("gusttitle", title);
					b.putString("phoneperson", personalnumber);
					b.putString("costprevious", previous);
					b.putString("website", WEBSITE);
					
					Intent booking = new Intent(addcomment.this,
							addpassword.class);
					

					booking.putExtras(b);

					startActivity(booking);

				}

				else {
					Bundle b = new Bundle();
					b.putString("name", ids);
					b.putInt("type", 0);
					b.putString("IN", in);
					b.putString("out", out);
					b.putString("logo", logo);
					b.putString("comments", commentstring);
					
					b.putString("fname", fname);
					b.putString("lname", lname);
					b.putString("mail", mail);
					b.putString("phone", phone);
					b.putString("address", address);
					b.putString("country", country);
					b.putString("logo", logo);
					b.putString("amount", amount);
					b.putString("audlt", audlt);
					b.putString("child", child);
					b.putString("email", email);
					b.putString("phone", phonenbr);
					b.putString("youtube", youtube);
					b.putString("facebook", facebook);
					b.putString("instagram", instagram);
					b.putString("gusttitle", title);
					b.putString("phoneperson", personalnumber);
					b.putString("costprevious", previous);
					b.putString("website", WEBSITE);

					Intent booking = new Intent(addcomment.this,
							discount.class);

					booking.putExtras(b);

					startActivity(booking);

					

				}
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
		// Back empties nine GlobalData collections, so booknow starts without the values collected
		// so far.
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
			Intent i = new Intent(addcomment.this, booknow.class);
			// NEW_TASK together with CLEAR_TASK removes the task's existing activities, leaving
			// booknow at the root of the task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
		}
		// Keys other than Back get only the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles footer button clicks, choosing the action by view id.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {
		case R.id.dashboard:
			// The same flag pair as Back restarts the task with hotellist at its root.
			Intent i = new Intent(addcomment.this, hotellist.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			break;
		case R.id.info:

			// Info does nothing on this screen.
			break;

		case R.id.about:

			// About starts aboutus and then finishes this screen as well.
			Intent e = new Intent(addcomment.this, aboutus.class);
			e.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(e);
			finish();

			break;
		default:
			// Any other view id routed to footerClick crashes the activity with this exception.
			throw new RuntimeException("Unknow button ID");
		}
	}
}
