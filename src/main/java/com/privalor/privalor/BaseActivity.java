package com.privalor.privalor;

import android.app.Activity;

/**
 * Abstract activity holding the shared {@link ImageLoader} instance.
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Assigned at construction, before onCreate runs, from ImageLoader.getInstance().
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();


}
