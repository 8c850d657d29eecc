package com.zaldenia.playads.task;

import android.content.Context;

import com.zaldenia.playads.model.http.ServerResponse;

import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.concurrent.task.SimpleAsyncTask;
import org.droidparts.util.L;

public abstract class AbstractServerTask<Result> extends SimpleAsyncTask<Result> {
    public AbstractServerTask(Context context,
                              AsyncTaskResultListener<Result> listener) {
        super(context, listener);
    }

    /**
     * Throws with the server's message when response.ok is false, so the calling task fails
     * instead of returning a result. Successful responses are only logged.
     */
    protected static void checkResponse(ServerResponse response) throws Exception {
        if (!response.ok) {
            L.e("Response: %s", response);
            throw new Exception(response.message);
        } else {
            L.i("Response: %s", response);
        }
    }
}
