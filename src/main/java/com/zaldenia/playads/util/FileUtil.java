/*
 * Returns the app cache subdirectory that holds cached videos, creating it first if absent.
 */
package com.zaldenia.playads.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

	private FileUtil() {

	}

	public static File getVideoCacheDir(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "playads_videos");
		dir.mkdirs();
		return dir;
	}

}
