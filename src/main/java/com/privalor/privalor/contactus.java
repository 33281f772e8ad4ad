/*
 * Shows a contact screen filled from the launching intent's extras: a phone number and an email
 * shown with "Phone:" and "Email:" prefixes, plus facebook, youtube and instagram links. The phone
 * row and its icon are hidden when the number is empty. Each social icon is hidden when its link
 * is empty; otherwise tapping it opens the link in a browser. footerClick routes the footer
 * buttons, and the about button gets its selected drawable.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class contactus extends Activity{
	 TextView head,disc,phonenbr,fax,mail;
	 ImageView face,you,insta;
	 /**
	  * Hold the "number", "mail", "face", "you" and "insta" extras; they stay null when the
	  * activity has no extras.
	  */
	 String nbr,ml,fb,yt,insg;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			  setContentView(R.layout.contactus);
			  
				// The about button is found inside the footerabt include and given the
				// aboutusselect drawable; footerClick's about case does nothing here.
				ImageButton aboutButton=(ImageButton) findViewById(R.id.footerabt).findViewById(R.id.about);
				aboutButton.setBackgroundResource(R.drawable.aboutusselect);
				head=(TextView) findViewById(R.id.textView1);
				disc=(TextView) findViewById(R.id.textView2);
				phonenbr=(TextView) findViewById(R.id.textView3);
				fax=(TextView) findViewById(R.id.textView4);
				mail=(TextView) findViewById(R.id.textView5);
				
				face=(ImageView) findViewById(R.id.imageView3);
				you=(ImageView) findViewById(R.id.imageView4);
				insta=(ImageView) findViewById(R.id.imageView5);

				Typeface font = Typeface.createFromAsset(getAssets(), "TREBUCBD.TTF");
				Typeface fontnormal = Typeface.createFromAsset(getAssets(), "TREBUC.TTF");
				head.setTypeface(font);
				disc.setTypeface(fontnormal);
				  Bundle extras = getIntent().getExtras();
	                if (extras != null) {
	                	nbr=extras.getString("number");
	              	  ml=extras.getString("mail");
	            	  fb=extras.getString("face");
	            	  yt=extras.getString("you");
	            	  insg=extras.getString("insta");
	            	
	                }
	                // An empty number hides both the text and its phone icon, and the prefixed
	                // text is still set afterwards.
	                if(nbr.equals("")){
	                	ImageView phoneim=(ImageView) findViewById(R.id.imageView2);
	                	phonenbr.setVisibility(View.GONE);
	                	phoneim.setVisibility(View.GONE);
	                }
	                phonenbr.setText("Phone:"+nbr);
	                mail.setText("Email:"+ml);
	                phonenbr.setTypeface(fontnormal);
	                fax.setTypeface(fontnormal);
	                mail.setTypeface(fontnormal);
	                
					// Each link opens with ACTION_VIEW and CATEGORY_BROWSABLE, and the handler
					// reads its field at tap time.
					if(fb.equals("")){
						face.setVisibility(View.GONE); 
					} else {
					face.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
					        intent.setAction(Intent.ACTION_VIEW);      
					        intent.addCategory(Intent.CATEGORY_BROWSABLE);
					        intent.setData(Uri.parse(fb));
					        startActivity(intent);
						}
					});
				}
					if(yt.equals("")){
						you.setVisibility(View.GONE); 
					} else {
					you.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
					        intent.setAction(Intent.ACTION_VIEW);      
					        intent.addCategory(Intent.CATEGORY_BROWSABLE);
					        intent.setData(Uri.parse(yt));
					        startActivity(intent);
						}
					});
					}
					if(insg.equals("")){
						insta.setVisibility(View.GONE); 
					} else {
					insta.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
					        intent.setAction(Intent.ACTION_VIEW);      
					        intent.addCategory(Intent.CATEGORY_BROWSABLE);
					        intent.setData(Uri.parse(insg));
					        startActivity(intent);
						}
					});
				}
			  }

	/**
	 * dashboard opens hotellist and info opens booknow, each as the root of a new task with this
	 * activity finished; about does nothing, and any unknown id throws a RuntimeException.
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
				Intent intent = new Intent(this,booknow.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        	 startActivity(intent);
	        	 finish();
				break;
			case R.id.about:
				
				break;

			default:
				throw new RuntimeException("Unknow button ID");
			
	    }
    }
}
