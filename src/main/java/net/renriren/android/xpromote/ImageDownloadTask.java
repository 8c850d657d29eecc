/*
 * Downloads and decodes an image off the UI thread, then sets it on its one ImageView in
 * onPostExecute. A download or decode that throws is logged and returns null, which leaves the
 * view as it was.
 */
package net.renriren.android.xpromote;

import java.io.InputStream;
import java.net.URL;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

/**
 * Loads the promotion image from its URL and shows it in the cell; a failed load leaves the image
 * empty.
 */
public class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {

	private final Activity activity;
	private final ImageView image;
	private final String url;

	public ImageDownloadTask(Activity activity, ImageView image, String url) {
		this.activity = activity;
		this.image = image;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w("xpromote", "Could not load " + url);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null bitmap is skipped, and so is an activity that is already finishing, whose views
		// are no longer shown.
		if (bitmap != null && !activity.isFinishing()) {
			image.setImageBitmap(bitmap);
		}
	}
}
