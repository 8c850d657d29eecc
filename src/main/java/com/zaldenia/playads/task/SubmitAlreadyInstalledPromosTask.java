package com.zaldenia.playads.task;

import android.content.Context;
import android.net.Uri;

import com.zaldenia.playads.http.HttpClient;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.http.ServerResponse;
import com.zaldenia.playads.test.Event;
import com.zaldenia.playads.test.EventLogger;
import com.zaldenia.playads.util.InstalledAppLister;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Arrays2;

public class SubmitAlreadyInstalledPromosTask extends AbstractServerTask<ServerResponse> {
    private final Promo[] promos;

    public SubmitAlreadyInstalledPromosTask(Context context, Promo[] promos,
                                            AsyncTaskResultListener<ServerResponse> asyncTaskResultListener) {
        super(context, asyncTaskResultListener);
        this.promos = promos;
    }

    /**
     * The package to check is the "id" query parameter of each promo's direct link.
     */
    @Override
    protected ServerResponse onExecute() throws Exception {
        EventLogger.logEvent(Event.SUBMIT_ALREADY_INSTALLED_PROMOS, true);
        List<Integer> installedPromoIds = new ArrayList<>();
        for (Promo promo : promos) {
            String appId = Uri.parse(promo.getDirectLink()).getQueryParameter("id");
            if (InstalledAppLister.isInstalled(getContext(), appId)) {
                installedPromoIds.add(promo.getId());
            }
        }

        // The count is logged even when it is zero.
        EventLogger.logEvent(Event.SUBMIT_ALREADY_INSTALLED_PROMOS,
                String.format("Count: %d", installedPromoIds.size()));
        ServerResponse sr = null;
        // When no promo is installed, no request is sent and the task returns null. Listeners must
        // accept a null result.
        if (!installedPromoIds.isEmpty()) {
            int[] promoIds = Arrays2.toPrimitive(
                    installedPromoIds.toArray(new Integer[installedPromoIds.size()]));
            sr = HttpClient.getInstance(getContext()).postInstalledAppIds(promoIds);
            checkResponse(sr);
        }
        EventLogger.logEvent(Event.SUBMIT_ALREADY_INSTALLED_PROMOS, false);
        return sr;
    }
}
