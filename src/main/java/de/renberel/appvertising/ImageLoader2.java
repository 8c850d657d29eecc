/*
 * Downloads images over HTTP one at a time on a single worker thread, decodes them into Bitmaps,
 * caches them by app id and calls redraw on each AppView that asked for that image. loadImage adds
 * or merges a queue entry and schedules run only when no run is active. run drains the queue,
 * keeping each entry queued until its download ends.
 */
package de.renberel.appvertising;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 * Loads images one after another on a background thread and caches them by app id.
 * Each queue entry is {appId, resource url, list of AppViews to redraw}.
 */
public class ImageLoader2 implements Runnable {

    private final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Set from when a run is scheduled until it ends; compareAndSet lets only one caller schedule
     * it.
     */
    private final AtomicBoolean running = new AtomicBoolean();
    private final ConcurrentLinkedQueue<Object[]> queue = new ConcurrentLinkedQueue<Object[]>();

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1; it does not close
     * inputStream.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byte[] bytes = byteBuffer.toByteArray();
        byteBuffer.close();

        return bytes;
    }

    public Bitmap getBitmap(String appId) {
        return bitmapCache.get(appId);
    }

    public void loadImage(String appId, String resource, AppView listener) {

        synchronized (queue) {

            boolean alreadyQueued = false;

            // An entry with this app id, queued or still downloading, takes the extra listener and
            // no second download starts; this call's resource URL is then ignored.
            for (Iterator<Object[]> it = queue.iterator(); it.hasNext();) {
                Object[] info = it.next();
                if (info[0].equals(appId)) {
                    alreadyQueued = true;
                    ((ArrayList<AppView>)info[2]).add(listener);
                    break;
                }
            }

            if (!alreadyQueued) {
                ArrayList<AppView> listeners = new ArrayList<AppView>();
                listeners.add(listener);
                queue.add(new Object[]{appId, resource, listeners});
            }
        }

        if (running.compareAndSet(false, true)) {
            executor.execute(this);
        }
    }

    @Override
    public void run() {
        
        HttpClient httpClient = null;

        try {
            httpClient = new DefaultHttpClient();

            // peek rather than poll leaves the entry in the queue during its download, which is
            // what lets loadImage merge into it; the finally block removes it.
            for (Object[] info; (info = queue.peek()) != null;) {

                HttpEntity entity = null;

                try {
                    // download image

                    String resource = (String)info[1];
                    HttpGet httpGet = new HttpGet(resource);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    int httpCode = httpResponse.getStatusLine().getStatusCode();
                    entity = httpResponse.getEntity();

                    // Only a 200 response with a body is decoded; if decodeByteArray cannot decode
                    // the bytes it returns null and that null is what gets cached.
                    if (httpCode == HttpStatus.SC_OK && entity != null) {

                        // read the whole body, then decode it
                        byte[] buffer = readBytes(entity.getContent());

                        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

                        synchronized (this) {

                            bitmapCache.put((String)info[0], bitmap);

                            for (Iterator<AppView> it2 = ((ArrayList<AppView>)info[2]).iterator(); it2.hasNext();) {
                                AppView listener = it2.next();
                                listener.redraw();
                            }
                        }

                    } else {
                          Log.e("Appvertising", "HTTP code " + httpCode + " while loading image");
                    }

                    if (entity != null) {
                        // Releases the response so the same client can run the next request.
                        entity.consumeContent();
                    }

                } catch (Exception e) {
                    Log.e("Appvertising", "Error loading image", e);

                } finally {
                    // Runs whether the download worked or not, so failures are not retried; a
                    // later loadImage for that app id queues a fresh entry.
                    synchronized (queue) {
                        ((ArrayList<AppView>)info[2]).clear();
                        queue.remove(info);
                    }
                }

            }

        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
            // Clearing the flag before the check matters: a loadImage that queued after the last
            // empty peek failed its compareAndSet while the flag was true, so this check
            // reschedules; a later one schedules itself.
            running.set(false);
            // An image queued after the last empty peek but before the reset started no run.
            if (!queue.isEmpty() && running.compareAndSet(false, true)) {
                executor.execute(this);
            }
        }
    }

}
