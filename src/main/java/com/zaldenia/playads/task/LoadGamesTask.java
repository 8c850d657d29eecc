package com.zaldenia.playads.task;

import android.content.Context;
import android.util.Pair;

import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.http.HttpClient;
import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.PromoData;
import com.zaldenia.playads.model.http.PromoServerResponse;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.test.Event;
import com.zaldenia.playads.test.EventLogger;
import com.zaldenia.playads.util.ImgUrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.http.RESTClient;
import org.droidparts.net.http.worker.HTTPInputStream;
import org.droidparts.util.IOUtils;

public class LoadGamesTask extends AbstractServerTask<Pair<String, PromoData>> {
    private final PlayAdsType type;
    private final boolean confirm;
    private final Settings settings;

    public LoadGamesTask(Context context, PlayAdsType type, Settings settings,
                         boolean confirm,
                         AsyncTaskResultListener<Pair<String, PromoData>> listener) {
        super(context, listener);
        this.type = type;
        this.settings = settings;
        this.confirm = confirm;
    }

    /**
     * Fetches each URL that ImgUrlUtil picks for this type and settings before the result is
     * delivered. Any failure propagates and fails the whole task.
     */
    private void cacheImages(List<Promo> promos) throws Exception {
        ImageFetcher imageFetcher = new ImageFetcher(getContext());
        for (String url : new ImgUrlUtil(getContext(), settings).getImgUrlsToPrefetch(type, promos)) {
            imageFetcher.getImage(url);
        }
    }

    /**
     * Downloads only when the promo's cache file does not exist yet, so repeated loads reuse an
     * earlier download. The download goes to a side file that takes the cache file's name only
     * once it is complete.
     */
    private void cacheVideo(Promo promo) throws IOException {
        File cacheVideo = promo.getVideoCacheFile(getContext());
        if (!cacheVideo.exists()) {
            HTTPInputStream is =
                    new RESTClient(getContext()).getInputStream(promo.getVideoUrl()).inputStream;
            File partVideo = new File(cacheVideo.getPath() + ".part");
            FileOutputStream os = new FileOutputStream(partVideo);
            try {
                IOUtils.readToStream(is, os);
            } finally {
                IOUtils.silentlyClose(is, os);
            }
            partVideo.renameTo(cacheVideo);
        }
    }

    @Override
    public Pair<String, PromoData> onExecute() throws Exception {
        // The true/false pair of events brackets the promo request in the event log.
        EventLogger.logEvent(Event.GET_PROMOS, this.type, true);
        PromoServerResponse psr = HttpClient.getInstance(getContext()).getPromos(this.type, this.confirm);
        checkResponse(psr);
        EventLogger.logEvent(Event.GET_PROMOS, this.type, false);

        // An empty list fails the task. This also guards the get(0) below.
        if (psr.promos.isEmpty()) {
            throw new IllegalArgumentException("At least one promo required.");
        }

        EventLogger.logEvent(Event.CACHE_IMAGES, this.type, true);
        cacheImages(psr.promos);
        // Only the first promo's video is downloaded, and only for VIDEO.
        if (this.type == PlayAdsType.VIDEO) {
            cacheVideo(psr.promos.get(0));
        }
        // This end event also covers the video download.
        EventLogger.logEvent(Event.CACHE_IMAGES, this.type, false);

        // When confirm is set, the pair's first element is null. Otherwise it carries the server's
        // confirmation token.
        String token = confirm ? null : psr.confirmationToken;
        Promo[] promos = psr.promos.toArray(new Promo[psr.promos.size()]);
        return Pair.create(token, new PromoData(promos, null));
    }
}
