package com.zaldenia.playads;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.zaldenia.playads.api.PlayAdsListener;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.delegate.PlayAdsWorker;
import com.zaldenia.playads.http.Headers;

/**
 * The main class used to integrate PlayAds into your application.
 * <p/>
 * <pre>
 * In order to request ad, your application has to:
 * - initialize PlayAds with proper App Id.
 * - add listener to be notified once an ad is available.
 * - cache ads.
 * - show ad.
 *
 * @see PlayAdsListener
 * </pre>
 */
public class PlayAds {
	private static int lastAppId = -1;

	/**
	 * Add a listener, to be notified once an ad is available.
	 *
	 * @param listener to be notified
	 * @see PlayAdsListener
	 */
	public static void addListener(PlayAdsListener listener) {
		checkMainThread();
		PlayAdsWorker.addListener(listener);
	}

	/**
	 * Requests an ad to be filled.
	 */
	public static void cache() {
		checkMainThread();
		checkInitialized();
		PlayAdsWorker.cacheRandom();
	}

	/**
	 * Same as {@link PlayAds#cache()} with the difference, that this method will try to fill an ad of the specified {@link PlayAdsType} instead of a randomly chosen one.
	 *
	 * @param type to be requested.
	 */
	public static void cache(PlayAdsType type) {
		checkMainThread();
		checkInitialized();
		PlayAdsWorker.cache(type);
	}

	/**
	 * This checks if {@link PlayAds#init(android.content.Context, int, String)} has been called. An exception will be thrown if not.
	 *
	 * @throws IllegalStateException if {@link PlayAds#init(android.content.Context, int, String)} has not yet been called.
	 */
	private static void checkInitialized() {
		if (lastAppId == -1) {
			throw new IllegalStateException("PlayAds.init(...) has to be called first.");
		}
	}

	/**
	 * This checks if you are calling methods within the correct thread, the main thread. An exception will be thrown if not.
	 *
	 * @throws RuntimeException if {@link PlayAds} methods are called outside the main thread.
	 */
	private static void checkMainThread() {
		boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
		if (!isMainThread) {
			throw new RuntimeException("Has to be called on the main thread.");
		}
	}

	/**
	 * Initialize PlayAds with your app id on startup. Usually within an overriden {@link android.app.Application#onCreate()}
	 *
	 * @param context application context
	 * @param appId   your application's id
	 * @param oemId   the oem id of your device
	 * @throws RuntimeException if method has been called outside of UI thread.
	 */
	public static void init(Context context, int appId, String oemId) {
		checkMainThread();

		log("4.0.1");

		if (appId != lastAppId) {
			PlayAdsWorker.init(context, appId, oemId);
			lastAppId = appId;
		} else {
			log("Same id, skipping init.");
		}
	}

	/**
	 * Prints the given information as log.i(...)
	 *
	 * @param info info to be printed
	 */
	private static void log(String info) {
		Log.i("PlayAds", info);
	}

	/**
	 * Removes the given listener.
	 *
	 * @param listener to be removed
	 */
	public static void removeListener(PlayAdsListener listener) {
		checkMainThread();
		PlayAdsWorker.removeListener(listener);
	}

	/**
	 * Sets the OEM id string passed on to {@link Headers}.
	 *
	 * @param oemId oem identifier
	 */
	public static void setOEMId(String oemId) {
		Headers.setOEMId(oemId);
	}

	/**
	 * Show the ad on screen for the user to interact with it. </br> Has to be called on the UI thread.
	 *
	 * @param parent calling activity
	 * @return true if an ad was shown
	 */
	public static boolean show(Activity parent) {
		return show(parent, false);
	}

	/**
	 * Show an ad with the specified {@link PlayAdsType}, instead of the default randomly chosen one.
	 *
	 * @param parent calling activity
	 * @param type   ad format to be used
	 * @return true if an ad was shown
	 */
	public static boolean show(Activity parent, PlayAdsType type) {
		return show(parent, false, type);
	}

	/**
	 * Same as {@link #show(Activity)} with the option to force an ad request.
	 *
	 * @param parent       the main activity
	 * @param forceRequest will trigger an ad request if true
	 * @return true if an ad was shown
	 */
	public static boolean show(Activity parent, boolean forceRequest) {
		checkMainThread();
		checkInitialized();
		return PlayAdsWorker.showRandom(parent, forceRequest);
	}

	/**
	 * @param parent       the main activity
	 * @param forceRequest will trigger an ad request if true
	 * @param type         ad format to be used
	 * @return true if an ad was shown
	 */
	public static boolean show(Activity parent, boolean forceRequest, PlayAdsType type) {
		checkMainThread();
		checkInitialized();
		return PlayAdsWorker.show(parent, forceRequest, type);
	}

	/**
	 * If the user has given his approval, the list of all the installed apps is submitted.
	 *
	 * @param userApproval true If user agreed to submit app list data.
	 */
	public static void submitInstalledAppList(boolean userApproval) {
		PlayAdsWorker.submitInstalledAppList(userApproval);
	}
}
