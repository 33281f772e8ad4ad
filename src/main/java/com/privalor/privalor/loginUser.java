/*
 * Greets the user with a title built from the "name" extra of the launching Intent, upper-cased,
 * so "ann" becomes "WELCOME ANN". From here the user can open myProfile. Logging out clears every
 * stored "UserInfo" value and returns to MainActivity, while close returns to MainActivity and
 * keeps the stored profile.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class loginUser extends Activity {
	Button closebutton, loginbutton;
	String user,upper,welcome;
	TextView create, titletxt, myprofle, logoutbutton;
	Button book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_loginuser);

		closebutton = (Button) findViewById(R.id.close);
		titletxt = (TextView) findViewById(R.id.title);
		myprofle = (TextView) findViewById(R.id.profile);
		logoutbutton = (TextView) findViewById(R.id.logout);
		// loginActivity puts the first name under "name".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			user = extras.getString("name");
		}
		myprofle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(loginUser.this, myProfile.class);
				startActivity(i);

			}
		});
		logoutbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				SharedPreferences preferences = getSharedPreferences("UserInfo",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// clear removes every key, including the UserId that myProfile sends with edits.
				// commit writes the change synchronously before the screen finishes.
				editor.clear();
				editor.commit();
				finish();
				Intent i = new Intent(loginUser.this, MainActivity.class);
				startActivity(i);

			}		
		});
		upper=user.toUpperCase();
		welcome="WELCOME "+upper;
		titletxt.setText(welcome);

		closebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Unlike logout, this keeps the preferences and does not finish this screen.
				Intent i = new Intent(loginUser.this, MainActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_out, R.anim.push_out);

			}
		});

	}

}
