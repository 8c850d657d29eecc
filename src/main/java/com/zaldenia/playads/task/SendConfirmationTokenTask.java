package com.zaldenia.playads.task;

import android.content.Context;

import com.zaldenia.playads.http.HttpClient;
import com.zaldenia.playads.model.http.ServerResponse;
import com.zaldenia.playads.test.Event;
import com.zaldenia.playads.test.EventLogger;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SendConfirmationTokenTask extends AbstractServerTask<ServerResponse> {
    private final String token;

    public SendConfirmationTokenTask(Context context, String token,
                                     AsyncTaskResultListener<ServerResponse> listener) {
        super(context, listener);
        this.token = token;
    }

    /**
     * A response that is not ok throws from checkResponse. The end event is then skipped and
     * nothing is returned.
     */
    @Override
    public ServerResponse onExecute() throws Exception {
        EventLogger.logEvent(Event.SEND_CONFIRMATION_TOKEN, true);
        ServerResponse sr = HttpClient.getInstance(getContext()).postConfirmationToken(token);
        checkResponse(sr);
        EventLogger.logEvent(Event.SEND_CONFIRMATION_TOKEN, false);
        return sr;
    }
}
