/*
 * Downloads a picture on a shared pool of background threads, decodes it into a Bitmap and posts
 * it to the main thread to set on the ImageView. getInstance lazily creates one shared loader; the
 * Context given to the constructor is not kept.
 */
package com.privalor.privalor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a picture off the main thread and sets it on an ImageView. A null or failing URL leaves
 * the view as it is.
 */
public class ImageLoader {
	private static ImageLoader instance;
	/**
	 * Static, so every loader shares the same two threads: at most two downloads run at once and
	 * the rest queue in order.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Bound to the main looper, so setImageBitmap always runs on the UI thread whichever pool
	 * thread posts it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader(null);
		return instance;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		if (url == null || url.length() == 0)
			return;
		executor.execute(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// decodeStream gives null for data it can't decode, and the view is then left
					// unchanged.
					if (bitmap != null)
						handler.post(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
