/*
 * Builds a three-tab host in which each tab runs its screen as an embedded activity.
 */
package com.privalor.privalor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The hotel's page: tabs for its description, its rooms and its photos, each started with the
 * "id" and "name" extras that hotellist passes.
 */
public class tabactiv extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		addTab(tabHost, "HOTEL", HotelDesc.class);
		addTab(tabHost, "ROOMS", GalleryActivity.class);
		addTab(tabHost, "GALLERY", gallery.class);
	}

	private void addTab(TabHost tabHost, String label, Class<?> screen) {
		Intent intent = new Intent(this, screen);
		// Copies all extras of this screen's intent, so every tab receives the same id and name
		// this page was opened with.
		intent.putExtras(getIntent());
		tabHost.addTab(tabHost.newTabSpec(label).setIndicator(label).setContent(intent));
	}
}
