/*
 * Static coordinator that loads settings, fetches promo data for one ad type at a time and shows
 * it in PlayAdsActivity, reporting each step to registered listeners. init must run first: it
 * stores the context and starts the settings load. cache and show set wipType and go through
 * doCache, which either waits for settings or calls settingsResultListener directly; that starts
 * LoadGamesTask, whose result reaches gamesResponseListener. That listener stores the response in
 * InMem and, if a show is pending, launches the promo activity. All state sits in static fields
 * and InMem, so only one type is in progress at a time.
 */
package com.zaldenia.playads.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsListener;
import com.zaldenia.playads.api.PlayAdsPromo;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.PromoData;
import com.zaldenia.playads.model.http.ServerResponse;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.persist.InMem;
import com.zaldenia.playads.task.ClearCacheTask;
import com.zaldenia.playads.task.LoadGamesTask;
import com.zaldenia.playads.task.LoadSettingsTask;
import com.zaldenia.playads.task.SendConfirmationTokenTask;
import com.zaldenia.playads.task.SubmitAlreadyInstalledPromosTask;
import com.zaldenia.playads.task.SubmitAllInstalledAppsTask;
import com.zaldenia.playads.test.Event;
import com.zaldenia.playads.test.EventLogger;
import com.zaldenia.playads.util.ConnectivityUtil;
import com.zaldenia.playads.util.ScreenUtil;
import com.zaldenia.playads.util.SettingsUtil;
import com.zaldenia.playads.util.Watchdog;

import java.util.WeakHashMap;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class PlayAdsWorker {

	/**
	 * Started before LoadGamesTask and stopped on its success or on any error; if neither happens
	 * within 10000 ms it reports a timeout through onException, which also closes the loading
	 * screen when a show is pending.
	 */
	static final Watchdog watchdog = new Watchdog(10000,
			new Runnable() {

				@Override
				public void run() {
					String msg = String.format(
							"Launch timed out after %dms.", 10000);
					PlayAdsWorker.onException(new Exception(msg));
				}
			});

	/**
	 * Application context set by init; every task and activity start uses it, so init must come
	 * before any other call.
	 */
	static Context ctx;
	static boolean callingActivityIsFullScreen;

	/**
	 * Type whose load is in progress; cleared once its response is stored, and compared with
	 * InMem.responseType to decide whether a stored response can be reused.
	 */
	public static PlayAdsType wipType;

	/**
	 * randomCalled makes a finished settings load continue with random selection; showCalled
	 * decides whether a finished load launches the activity or only reports it cached;
	 * loadingSettings keeps a second LoadSettingsTask from starting.
	 */
	static boolean randomCalled, showCalled, loadingSettings;
	private static boolean cacheCalled;
	public static PlayAdsType randomType;
	/**
	 * Cleared after the first successful settings load submits, so later loads skip it unless
	 * submitInstalledAppList(true) sets it again.
	 */
	static boolean submitInstalledAppList = true;

	private static final boolean CONFIRM_ON_DIRECT_SHOW = false;

	/**
	 * Weak keys let a listener be collected even if removeListener is never called; the Void value
	 * is unused.
	 */
	private static final WeakHashMap<PlayAdsListener, Void> listeners = new WeakHashMap<PlayAdsListener, Void>();
	private static final AsyncTaskResultListener<Settings> settingsResultListener = new AsyncTaskResultListener<Settings>() {

		@Override
		public void onAsyncTaskFailure(Exception e) {
			loadingSettings = false;
			onException(e);
		}

		@Override
		public void onAsyncTaskSuccess(Settings settings) {
			loadingSettings = false;
			InMem.settings = settings;
			// A pending specific type takes priority over a pending random request; random
			// selection picks a type and comes back here through doCache.
			if (wipType != null) {
				watchdog.start();
				new LoadGamesTask(ctx, wipType, InMem.settings, CONFIRM_ON_DIRECT_SHOW,
						gamesResponseListener).execute();
			} else if (randomCalled) {
				PlayAdsWorker.doCacheRandom();
			}
			if (submitInstalledAppList) {
				submitInstalledAppList = false;
				SubmitAllInstalledAppsTask.submitIfNeeded(ctx,
						settings.appListSubmit, settings.appSubmitFrequencyDays);
			}
		}
	};

	static final AsyncTaskResultListener<Pair<String, PromoData>> gamesResponseListener = new AsyncTaskResultListener<Pair<String, PromoData>>() {

		@Override
		public void onAsyncTaskFailure(Exception e) {
			onException(e);
		}

		@Override
		public void onAsyncTaskSuccess(Pair<String, PromoData> resp) {
			// Runs for every response, including a stored one replayed by doShow.
			new SubmitAlreadyInstalledPromosTask(ctx,
					resp.second.promos, null).execute();
			if (wipType != null) {
				watchdog.stop();
				// True only when the stored response already matches wipType during a show, that
				// is a replay from doShow, so onCached is not sent again for data that was already
				// reported.
				boolean doShow = wipPromoCached() && showCalled;
				if (!doShow) {
					notifyOnCached(wipType);
				}
				InMem.responseType = wipType;
				InMem.responseConfirmationToken = resp.first;
				InMem.responsePromoData = resp.second;
				// Clearing wipType ends the in-progress state before anything is launched.
				wipType = null;
				if (showCalled) {
					showLoading(false);
					notifyOnShown(InMem.responseType);
					// With confirmation on direct show off, the token is sent here when shown; if
					// that send fails, submitConfirmationTokenListener closes the activity.
					if (!CONFIRM_ON_DIRECT_SHOW
							&& InMem.responseConfirmationToken != null) {
						new SendConfirmationTokenTask(
								ctx,
								InMem.responseConfirmationToken,
								submitConfirmationTokenListener).execute();
					}
					// Reads the InMem response fields and then clears them, so one response cannot
					// be shown twice.
					launchPromoActivity();
				}
			}
		}
	};

	static final AsyncTaskResultListener<ServerResponse> submitConfirmationTokenListener = new AsyncTaskResultListener<ServerResponse>() {

		@Override
		public void onAsyncTaskFailure(Exception e) {
			notifyOnError(e);
			Intent finishIntent = PlayAdsActivity.getFinishIntent(ctx,
					callingActivityIsFullScreen);
			ctx.startActivity(finishIntent);
		}

		@Override
		public void onAsyncTaskSuccess(ServerResponse resp) {
		}
	};

	private PlayAdsWorker() {
		// static
	}

	public static void addListener(PlayAdsListener listener) {
		listeners.put(listener, null);
	}

	/**
	 * Prefetches without showing; with showCalled false the result only triggers onCached.
	 */
	public static void cache(PlayAdsType type) {
		EventLogger.logEvent(Event.CACHE, type, true);
		randomCalled = false;
		cacheCalled = true;
		showCalled = false;
		doCache(type);
	}

	public static void cacheRandom() {
		// randomType is cleared so a new type is chosen; showRandom later uses the one picked
		// here.
		EventLogger.logEvent(Event.CACHE, "RANDOM", true);
		randomCalled = true;
		cacheCalled = true;
		showCalled = false;
		randomType = null;
		doCacheRandom();
	}

	/**
	 * After this a late task result finds wipType null and stores or shows nothing.
	 */
	public static void cancel() {
		EventLogger.logEvent(Event.CANCEL);
		watchdog.stop();
		randomCalled = cacheCalled = showCalled = false;
		wipType = null;
		resetResponseData();
	}

	private static void doCache(PlayAdsType type) {
		wipType = type;
		// Without settings the request waits and settingsResultListener resumes it from wipType;
		// with settings an enabled type goes straight into the same success path as a fresh load.
		if (InMem.settings == null) {
			loadSettingsIfNotAlreadyLoading();
		} else {
			SettingsUtil sUtil = new SettingsUtil(InMem.settings);
			boolean enabled = sUtil.isTypeEnabled(type);
			if (enabled) {
				settingsResultListener.onAsyncTaskSuccess(InMem.settings);
			} else {
				onException(new Exception("Type " + type + " disabled."));
			}
		}
	}

	/**
	 * Picks the next random type based on whether the connection is mobile; with no settings yet,
	 * the settings load comes back here because randomCalled is set.
	 */
	static void doCacheRandom() {
		if (InMem.settings == null) {
			loadSettingsIfNotAlreadyLoading();
		} else {
			boolean mobile = ConnectivityUtil.isMobile(ctx);
			SettingsUtil sUtil = new SettingsUtil(InMem.settings);
			randomType = sUtil.getNextRandomType(mobile);

			if (randomType != null) {
				doCache(randomType);
			} else {
				onException(new Exception("No random type available."));
			}
		}
	}

	/**
	 * Returns false only when nothing is stored for the type and no forced load was asked; a
	 * stored response is replayed synchronously through gamesResponseListener.
	 */
	private static boolean doShow(PlayAdsType type, boolean forceLoadIfNotCached) {
		wipType = type;
		boolean show = true;
		if (wipPromoCached()) {
			gamesResponseListener.onAsyncTaskSuccess(Pair.create(
					InMem.responseConfirmationToken, InMem.responsePromoData));
		} else if (forceLoadIfNotCached) {
			showLoading(true);
			doCache(type);
		} else {
			show = false;
			EventLogger.logEvent(Event.SHOW_CANCELLED_NOT_CACHED, wipType);
		}
		return show;
	}

	public static void init(Context ctx, int appId, String appSecret) {
		EventLogger.logEvent(Event.INIT, "appId: " + appId);

		// The application context is kept so the static field holds no Activity.
		PlayAdsWorker.ctx = ctx.getApplicationContext();
		InMem.appId = appId;
		InMem.appSecret = appSecret;
		// Resetting settings and the loading flag makes a repeat init always start a fresh
		// settings load.
		InMem.settings = null;
		loadingSettings = false;

		loadSettingsIfNotAlreadyLoading();
		new ClearCacheTask(ctx).execute();
	}

	static void launchPromoActivity() {
		// The intent is built before resetResponseData because that clears the fields it reads.
		Intent intent = PlayAdsActivity.getShowPromosIntent(ctx,
				callingActivityIsFullScreen, InMem.responseType,
				InMem.settings, InMem.responsePromoData);

		resetResponseData();
		if (InMem.settings == null) {
			throw new IllegalStateException("Null settings");
		}
		ctx.startActivity(intent);
	}

	private static void loadSettingsIfNotAlreadyLoading() {
		if (!loadingSettings) {
			loadingSettings = true;
			new LoadSettingsTask(ctx, settingsResultListener).execute();
		}
	}

	static void notifyOnCached(PlayAdsType type) {
		EventLogger.logEvent(Event.CACHE, type, false);
		for (PlayAdsListener l : listeners.keySet()) {
			l.onCached(type);
		}
	}

	static void notifyOnClosed(PlayAdsType type) {
		EventLogger.logEvent(Event.CLOSED, type);
		for (PlayAdsListener l : listeners.keySet()) {
			l.onClosed(type);
		}
	}

	static void notifyOnError(Exception e) {
		EventLogger.logEvent(Event.ERROR, e);
		for (PlayAdsListener l : listeners.keySet()) {
			l.onError(e);
		}
	}

	static void notifyOnShown(PlayAdsType type) {
		EventLogger.logEvent(Event.SHOW, type, false);
		for (PlayAdsListener l : listeners.keySet()) {
			l.onShown(type);
		}
	}

	static void notifyOnTapped(PlayAdsType type, Promo promo) {
		PlayAdsPromo pr = new PlayAdsPromo(type, promo.getId(), promo.getName());
		EventLogger.logEvent(Event.TAPPED, pr);
		for (PlayAdsListener l : listeners.keySet()) {
			l.onTapped(pr);
		}
	}

	/**
	 * Shared error path for all tasks and the watchdog; clearing showCalled makes only the first
	 * error of a pending show send the finish intent.
	 */
	static void onException(Exception e) {
		notifyOnError(e);
		watchdog.stop();

		if (showCalled) {
			showCalled = false;
			Intent intent = PlayAdsActivity.getFinishIntent(ctx,
					callingActivityIsFullScreen);
			ctx.startActivity(intent);
		}
	}

	public static void removeListener(PlayAdsListener listener) {
		listeners.remove(listener);
	}

	private static void resetResponseData() {
		InMem.responseType = null;
		InMem.responseConfirmationToken = null;
		InMem.responsePromoData = null;
	}

	public static boolean show(Activity hostActivity,
			boolean forceLoadIfNotCached, PlayAdsType type) {
		EventLogger.logEvent(Event.SHOW, type, true);
		// Recorded so the loading, promo and finish activities all match the host's fullscreen
		// state.
		callingActivityIsFullScreen = ScreenUtil.isFullScreen(hostActivity);
		randomCalled = false;
		cacheCalled = false;
		showCalled = true;
		return doShow(type, forceLoadIfNotCached);
	}

	static void showLoading(boolean reset) {
		Intent intent = PlayAdsActivity.getShowLoadingIntent(ctx,
				callingActivityIsFullScreen, reset);
		ctx.startActivity(intent);
	}

	public static boolean showRandom(Activity hostActivity,
			boolean forceLoadIfNotCached) {
		EventLogger.logEvent(Event.SHOW, "RANDOM", true);
		// Uses the type picked by an earlier cacheRandom and clears it, so the next random call
		// picks again; with none picked and a forced load, a new type is chosen behind the loading
		// screen.
		PlayAdsType type = PlayAdsWorker.randomType;
		callingActivityIsFullScreen = ScreenUtil.isFullScreen(hostActivity);
		randomCalled = true;
		cacheCalled = false;
		showCalled = true;
		PlayAdsWorker.randomType = null;
		boolean show = true;
		if (type != null) {
			show = doShow(type, forceLoadIfNotCached);
		} else if (forceLoadIfNotCached) {
			showLoading(true);
			doCacheRandom();
		} else {
			show = false;
			EventLogger.logEvent(Event.SHOW_CANCELLED_NOT_CACHED, "RANDOM");
		}
		return show;
	}

	public static void submitInstalledAppList(boolean doSubmit) {
		PlayAdsWorker.submitInstalledAppList = doSubmit;
	}

	static boolean wipPromoCached() {
		// The type in progress counts as cached when the stored response has the same type; null
		// on both sides also compares equal.
		return InMem.responseType == wipType;
	}
}
