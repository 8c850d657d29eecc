package de.priratix.android.wwr;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Memory cache of the online highscores' avatars, shared by all lists.
 */
public class ImgCache extends LruCache<String, Bitmap> implements ImageCache {
	private static ImgCache instance;

	private ImgCache() {
		// up to 50 avatars
		super(50);
	}

	public static synchronized ImgCache getInstance() {
		if (instance == null) {
			instance = new ImgCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
