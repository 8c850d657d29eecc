/*
 * Abstract base for image reshapers that caches every image in the PNG format and reports zero
 * width and height hints.
 */
package com.zaldenia.playads.http.image.reshaper;

import android.graphics.Bitmap;
import android.util.Pair;

import org.droidparts.net.image.AbstractImageReshaper;

public abstract class ImageReshaper extends AbstractImageReshaper {

	@Override
	public Pair<Bitmap.CompressFormat, Integer> getCacheFormat(String imageUrl) {
		return PNG;
	}
	
	@Override
	public int getImageWidthHint() {
		return 0;
	}
	
	@Override
	public int getImageHeightHint() {
		return 0;
	}
	

}
