package com.zaldenia.playads.task;

import android.content.Context;

import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.util.FileUtil;

import java.io.File;

import org.droidparts.concurrent.task.SimpleAsyncTask;

public class ClearCacheTask extends SimpleAsyncTask<Void> {
    private static boolean enabled = true;

    public ClearCacheTask(Context context) {
        super(context, null);
    }

    /**
     * The flag is static, so setEnabled(false) turns every later execution of any instance into a
     * no-op.
     */
    public static void setEnabled(boolean enabled) {
        ClearCacheTask.enabled = enabled;
    }

    @Override
    protected Void onExecute() {
        if (enabled) {
            new ImageFetcher(getContext()).clearCacheOlderThan(0);
            // Only the video directory's direct entries are deleted. The directory itself stays.
            for (File file : FileUtil.getVideoCacheDir(getContext()).listFiles()) {
                file.delete();
            }
        }
        return null;
    }
}
