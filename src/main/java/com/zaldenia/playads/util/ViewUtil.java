package com.zaldenia.playads.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import org.droidparts.util.L;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class ViewUtil {

	public static void addTint(Drawable drawable, int color) {
		PorterDuff.Mode mode;
		// OVERLAY exists only from Honeycomb, hence the version check and the NewApi suppression.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mode = PorterDuff.Mode.OVERLAY;
		} else {
			mode = PorterDuff.Mode.MULTIPLY;
		}
		drawable.setColorFilter(color, mode);
	}

	/**
	 * Parks the pixels in a file-backed buffer so the source can be freed before the copy is
	 * allocated. Recycles imgIn, so callers must not use it afterwards.
	 */
	private static Bitmap hackConvertToMutable(Context ctx, Bitmap imgIn) {
		try {
			// this is the file going to use temporally to save the bytes.
			// This file will not be a image, it will store the raw image data.
			File file = new File(ctx.getCacheDir(), "temp.tmp");

			// Open an RandomAccessFile
			RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

			// get the width and height of the source bitmap.
			int width = imgIn.getWidth();
			int height = imgIn.getHeight();
			Bitmap.Config type = imgIn.getConfig();

			// Copy the byte to the file
			FileChannel channel = randomAccessFile.getChannel();
			// Sized as row bytes times height. A 100 px wide ARGB_8888 row takes 400 bytes, so 50
			// rows map 20000 bytes.
			MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0,
					imgIn.getRowBytes() * height);
			imgIn.copyPixelsToBuffer(map);
			// recycle the source bitmap, this will be no longer used.
			imgIn.recycle();
			System.gc();// try to force the bytes from the imgIn to be released

			// Create a new bitmap to load the bitmap again. Probably the
			// memory will be available.
			imgIn = Bitmap.createBitmap(width, height, type);
			// Rewind, because copyPixelsToBuffer moved the position past the data.
			map.position(0);
			// load it back from temporary
			imgIn.copyPixelsFromBuffer(map);
			// close the temporary file and channel , then delete that also
			channel.close();
			randomAccessFile.close();

			// delete the temp file
			file.delete();

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return imgIn;
	}

	public static Bitmap makeMutable(Context ctx, Bitmap imgIn) {
		Bitmap mutableBitmap;
		try {
			mutableBitmap = Bitmap.createBitmap(imgIn.getWidth(),
					imgIn.getHeight(), imgIn.getConfig());
			Canvas c = new Canvas(mutableBitmap);
			c.drawBitmap(imgIn, 0, 0, null);
		} catch (OutOfMemoryError e) {
			L.d(e);
			mutableBitmap = hackConvertToMutable(ctx, imgIn);
		}
		return mutableBitmap;
	}

	@SuppressWarnings("deprecation")
	public static void setBackground(View v, Drawable img) {
		v.setBackgroundDrawable(img);
	}

}
