/*
 * Plays a promo's cached video fitted to the screen, with a countdown and a delayed skip option,
 * then swaps to a promo view. onCreate builds the MediaPlayer and registers for surface callbacks.
 * surfaceCreated hands the surface to the player and starts async preparation, and onPrepared
 * sizes the view and calls showVideo, which starts playback and the skip and countdown timers.
 * Completion, skip, a close click during playback and each error path end in showBackView, which
 * clears the timers, stops playback and reveals the close button.
 */
package com.zaldenia.playads.delegate;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.ui.widget.BackPromoView;
import com.zaldenia.playads.ui.widget.CountDownView;
import com.zaldenia.playads.util.ScreenUtil;

import java.io.FileDescriptor;
import java.io.RandomAccessFile;

import org.droidparts.util.ui.ViewUtils;

/**
 * Plays the promo's cached video on a SurfaceView. When playback completes, is skipped or fails, it
 * stops the player if it is playing and shows the back promo view with the close button.
 */
public class VideoDelegate extends AbstractDelegate implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

	final Promo promo;

	private SurfaceView videoView;
	private View videoBackgroundView;
	TextView skipView;
	CountDownView countDownView;
	private BackPromoView backPromoView;

	MediaPlayer mp;
	/**
	 * Set only when onPause paused a playing video, so onResume restarts playback only in that
	 * case.
	 */
	private boolean playerPaused;
	private boolean videoPrepared;

	/**
	 * Separate handler for the 200 ms countdown polling; resetHandlers clears both it and the base
	 * handler.
	 */
	Handler countHandler;

	public VideoDelegate(PlayAdsActivity act, Settings settings, Promo promo) {
		super(act, settings);
		this.promo = promo;
	}

	/**
	 * Scales the video by the smaller of the width and height ratios, so it fits the screen and
	 * keeps its aspect. A 1280x720 video on a 1080x1920 screen gives ratios 0.84375 and 2.67, so
	 * the view becomes 1080x607. Before preparation the player reports 0x0 and the size is left
	 * alone.
	 */
	private void adjustVideoViewSize() {
		int vidW = mp.getVideoWidth();
		int vidH = mp.getVideoHeight();
		if (vidW > 0 && vidH > 0) {
			float scaleW = (float) ScreenUtil.getScreenWidth(act) / vidW;
			float scaleH = (float) ScreenUtil.getScreenHeight(act) / vidH;
			float scale = Math.min(scaleW, scaleH);
			ViewGroup.LayoutParams params = videoView.getLayoutParams();
			params.width = (int) (vidW * scale);
			params.height = (int) (vidH * scale);
			videoView.setLayoutParams(params);
		}
	}

	/**
	 * Runs at creation and after rotation to refit the video and bind the back promo view, whose
	 * click opens the promo in the store.
	 */
	private void init() {
		adjustVideoViewSize();
		backPromoView.init(imageFetcher, settings, promo, null,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showInPlayStore(promo);
					}
				});
	}

	private void prepareVideo() {
		try {
			RandomAccessFile file = new RandomAccessFile(
					promo.getVideoCacheFile(act), "r");
			FileDescriptor fd = file.getFD();
			mp.setDataSource(fd);
			file.close();
			mp.prepareAsync();
		} catch (Exception e) {
			// On failure onPrepared never fires, so showVideo is not run; the back view with the
			// close button shows instead of the loading screen.
			ViewUtils.setInvisible(false, contentView);
			act.showLoading(false);
			showBackView();
			PlayAdsWorker.onException(e);
		}
	}

	private void resetHandlers() {
		// Runnables posted with post and postDelayed carry message code 0. This drops the pending
		// skip reveal and the next count update, along with any other code-0 message on the base
		// handler.
		handler.removeMessages(0);
		countHandler.removeMessages(0);
	}

	private void showBackView() {
		resetHandlers();
		// Stop is called only while playing, which covers the error paths where the player never
		// started.
		if (mp.isPlaying()) {
			mp.stop();
		}
		ViewUtils.setInvisible(true, skipView, countDownView, videoView,
				videoBackgroundView);
		ViewUtils.setInvisible(false, closeBtn);
		backPromoView.showPromoText();
	}

	private void showVideo() {
		ViewUtils.setInvisible(false, contentView);
		act.showLoading(false);
		mp.start();
		// The count loop starts right away, and the skip reveal waits for getVideoSkipTimeMs.
		handler.postDelayed(showSkipRunnable, settings.getVideoSkipTimeMs());
		countHandler.post(countUpdater);
	}

	@Override
	protected String getContentLayoutName() {
		return "al_delegate_video";
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.VIDEO;
	}

	@Override
	public void onActivityFinish() {
		super.onActivityFinish();
		mp.stop();
	}

	@Override
	public void onClick(View view) {
		if (view == skipView || view == countDownView) {
			showBackView();
		} else if (view == closeBtn && mp.isPlaying()) {
			showBackView();
		} else {
			super.onClick(view);
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		showBackView();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		countHandler = new Handler();
		mp = new MediaPlayer();
		// No error listener yet; it is set once the surface is created.
		mp.setOnCompletionListener(this);
		mp.setOnPreparedListener(this);
		videoBackgroundView = findViewById("view_video_background");
		videoView = (SurfaceView) findViewById("view_video");
		skipView = (TextView) findViewById("view_skip");
		skipView.setText(settings.strings.skipVideoButton);
		ViewUtils.setInvisible(true, skipView);
		countDownView = (CountDownView) findViewById("view_count_down");
		backPromoView = (BackPromoView) findViewById("view_back_promo");
		videoView.getHolder().addCallback(this);
		ViewUtils.setInvisible(true, closeBtn);
		init();

	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		// An error while preparing comes before showVideo, so the loading screen is replaced too.
		ViewUtils.setInvisible(false, contentView);
		act.showLoading(false);
		showBackView();
		String msg = String.format("MediaPlayer error:%d, extra:%d.",
				what, extra);
		PlayAdsWorker.onException(new Exception(msg));
		// Returning true marks the error as handled, so the player does not also call
		// onCompletion.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mp.isPlaying()) {
			playerPaused = true;
			mp.pause();
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		adjustVideoViewSize();
		showVideo();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playerPaused) {
			playerPaused = false;
			mp.start();
		}
	}

	@Override
	public void onRotate() {
		super.onRotate();
		init();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mp.setDisplay(holder);
		mp.setOnErrorListener(this);
		// The surface is created again when the screen returns from the background, and the
		// player keeps its data source, so the video is prepared only the first time.
		if (!videoPrepared) {
			videoPrepared = true;
			prepareVideo();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * Runs after the skip delay. The skip and countdown views have no click listener before this,
	 * so they cannot skip early.
	 */
	private final Runnable showSkipRunnable = new Runnable() {

		@Override
		public void run() {
			countDownView.setOnClickListener(VideoDelegate.this);
			skipView.setOnClickListener(VideoDelegate.this);
			ViewUtils.setInvisible(false, skipView);
		}
	};

	/**
	 * Polls duration and position every 200 ms and reschedules itself until resetHandlers removes
	 * it.
	 */
	private final Runnable countUpdater = new Runnable() {

		@Override
		public void run() {
			countDownView.setProgress(mp.getDuration(),
					mp.getCurrentPosition());
			countHandler.postDelayed(this, 200);
		}
	};

}
