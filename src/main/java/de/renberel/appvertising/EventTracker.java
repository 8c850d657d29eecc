/*
 * Reports one tracking event to the server on a thread of its own, sending event, app id, update
 * flag, partner id and slot id as named parameters through the Appvertising instance's apiClient.
 * IO failures are retried after a fixed sleep until the shared attempt limit is reached, while a
 * JSON failure ends the run at once. A successful INSTALLED report also deletes that app's
 * tracking entry from the store.
 */
package de.renberel.appvertising;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Background Thread, which reports a tracking event to the Appvertising server.
 *
 * Does up to {@link #maxAttempts} attempts in case of an IO error, waiting
 * {@link #retryDelayMillis} between two attempts.
 */
public class EventTracker implements Runnable {

	private final String event;
	private final String appId;
	private final boolean updated;
	private final String partnerId;
	private final int slotId;
        private final Appvertising appvertising;

        /**
         * Static and mutable, so changing either affects every tracker started afterwards. With 60
         * and 5000, a run makes at most 60 requests and sleeps 59 times, about 295 seconds in all.
         */
        public static int maxAttempts = 60;
        public static long retryDelayMillis = 5000;


	private EventTracker(String event, String appId, boolean updated,
			     String partnerId, int slotId, Appvertising appvertising) {
		this.event = event;
		this.appId = appId;
		this.updated = updated;
		this.partnerId = partnerId;
		this.slotId = slotId;
                this.appvertising = appvertising;
	}
	
	/**
         * Starts tracking in a Thread.
         */
        public static void startTracking(String event, String appId, boolean updated,
                                         String partnerId, int slotId, Appvertising appvertising) {
            EventTracker tracker = new EventTracker(event, appId, updated, partnerId, slotId, appvertising);
            // Each call starts a new thread that is never joined, so the caller returns before the
            // request is sent.
            new Thread(tracker).start();
	}

	@Override
	public void run() {

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("event", event));
		params.add(new BasicNameValuePair("appId", appId));
		params.add(new BasicNameValuePair("update", updated ? "1" : "0"));
		params.add(new BasicNameValuePair("client", partnerId));
		params.add(new BasicNameValuePair("slotId", String.valueOf(slotId)));

		Log.d("Appvertising", "Tracking event " + event + " - " + appId + " - " + updated + " - " +
			partnerId + " - " + slotId);

                int attempts = 0;
		do {
			try {

                            appvertising.apiClient.request("track-event", params);

                            // Reached only when the request threw nothing, so a failed INSTALLED
                            // report keeps its stored entry.
                            if (event.equals("INSTALLED")) {
                                // we remove the entry => work is done
                                appvertising.store.deleteTracking(appId);
                            }

		        } catch (IOException e) {
			    Log.e("EventTracker", "EventTracker -- Error", e);
                            // will reconnect
                            attempts++;
                            if (attempts < maxAttempts) {
                                try {
                                    Thread.sleep(retryDelayMillis);
                                } catch (InterruptedException interruptedException) {
                                    // do not care
                                }
                                // In this do-while(true), continue re-checks the always-true
                                // condition and retries the request with the same params.
                                continue;
                            }
                            Log.e("EventTracker", "Could not send event after several attempts", e);
                                
			} catch (JSONException ex) {
			    Log.e("EventTracker", "Error logging event", ex);
			}
                        break; // don't try again

		} while (true);

	}
}
