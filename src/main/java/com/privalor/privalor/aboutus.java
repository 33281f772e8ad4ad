/*
 * Shows the stored hotel titles in a list and, on a tap, reads the same position from five
 * parallel stored lists to hand that hotel's contact entries to contactus. The footer's buttons
 * switch to the dashboard or booking screen in a fresh task and close this one.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.privalor.preferences.Preference;

import java.util.ArrayList;

/**
 * Lists the hotels that MainActivity stored; a tap opens contactus with that hotel's contacts.
 */
public class aboutus extends Activity {
	private Preference prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		// The about button sits inside the footer include; giving it the selected background marks
		// this as the current screen.
		ImageButton aboutButton = (ImageButton) findViewById(R.id.footerabt).findViewById(R.id.about);
		aboutButton.setBackgroundResource(R.drawable.aboutusselect);
		prefs = new Preference(this);
		ArrayList<String> titles = new ArrayList<String>();
		// Each stored entry has the form "id:title"
		for (String hotel : prefs.getStringArrayPref(this, "hotelnames")) {
			// Only the text after the first colon is shown, so "3:Sea View" shows "Sea View"; each
			// entry must contain a colon for index 1 to exist.
			titles.add(hotel.split(":")[1]);
		}
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(aboutus.this, contactus.class);
				// The list position indexes every parallel list, so all five must be stored in the
				// same order and at least as long as hotelnames.
				i.putExtra("number", stored("hotelnumber", position));
				i.putExtra("mail", stored("hotelmail", position));
				i.putExtra("face", stored("hotelfacebook", position));
				i.putExtra("you", stored("hotelyoutube", position));
				i.putExtra("insta", stored("hotelinstagram", position));
				startActivity(i);
			}
		});
	}

	/**
	 * Reads and parses the whole stored list again on each call; a list shorter than position + 1
	 * throws.
	 */
	private String stored(String key, int position) {
		return prefs.getStringArrayPref(this, key).get(position);
	}

	public void footerClick(View v) {
		Intent i;
		// Called with the tapped footer view; the two other screens start in a cleared task and
		// this one finishes, so back never returns here.
		switch (v.getId()) {
		case R.id.dashboard:
			i = new Intent(this, hotellist.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			break;
		case R.id.info:
			i = new Intent(this, booknow.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			break;
		case R.id.about:
			// Already on this screen, so the tap does nothing.
			break;
		default:
			throw new RuntimeException("Unknow button ID");
		}
	}
}
