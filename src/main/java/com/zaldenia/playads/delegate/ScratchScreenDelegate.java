/*
 * Shows a scratch-card promo: a front image over a BackPromoView for the game, which fades away to
 * reveal the promo text once half of it is scratched. init shows the loading screen and loads both
 * images through countingListener; when loading is done, a background thread checks the scratched
 * share every second and posts the reveal to the UI handler. The thread is stopped on pause and on
 * init, and restarted on resume and when loading finishes.
 */
package com.zaldenia.playads.delegate;

import android.view.View;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.ui.anim.AnimationHelper;
import com.zaldenia.playads.ui.widget.BackPromoView;
import com.zaldenia.playads.ui.widget.ScratchImageView;
import com.zaldenia.playads.util.Res;

import org.droidparts.concurrent.thread.BackgroundThread;

public class ScratchScreenDelegate extends AbstractDelegate {

	ScratchImageView mScratchView;
	final Promo mGame;

	private ScratchCheckThread scratchCheckThread;
	private BackPromoView scratchBackView;

	public ScratchScreenDelegate(PlayAdsActivity act, Settings settings,
			Promo game) {
		super(act, settings);
		this.mGame = game;
	}

	/**
	 * Runs on the UI thread through handler; fades the front over 500 ms.
	 */
	final void autoCompleteScratching() {
		AnimationHelper.fadeOut(mScratchView, 500);
		scratchBackView.showPromoText();
	}

	/**
	 * Also re-run on rotate; stopping the check thread first keeps auto-complete from firing while
	 * images load again.
	 */
	private void init() {
		act.showLoading(true);
		setScratchCheckTaskRunning(false);

		scratchBackView
				.init(imageFetcher, settings, mGame, countingListener,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								showInPlayStore(mGame);
							}
						});
		// The extra count covers the front image attached next, so loading is not done until it
		// also arrives.
		countingListener.incrementCount(1);
		imageFetcher.attachUnscaled(imgUrlUtil.getScratchFrontImgUrl(),
				mScratchView, countingListener);
	}

	/**
	 * Starting always stops the previous thread first, so at most one checker runs; stopping
	 * interrupts it, which ends its sleep.
	 */
	private void setScratchCheckTaskRunning(boolean run) {
		if (run) {
			setScratchCheckTaskRunning(false);
			scratchCheckThread = new ScratchCheckThread();
			scratchCheckThread.start();
		} else if (scratchCheckThread != null) {
			scratchCheckThread.interrupt();
			scratchCheckThread = null;
		}
	}

	@Override
	protected String getContentLayoutName() {
		return "al_delegate_scratch_screen";
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.SCRATCH_SCREEN;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mScratchView = (ScratchImageView) findViewById("view_scratch");
		int holeRadius = Res.dpPxSize(act, "al_scratch_screen_hole_radius");
		mScratchView.setHoleRadiusPx(holeRadius);
		scratchBackView = (BackPromoView) findViewById("view_scratch_back");
		init();
	}

	@Override
	protected void onLoadingDone() {
		super.onLoadingDone();
		setScratchCheckTaskRunning(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		setScratchCheckTaskRunning(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		setScratchCheckTaskRunning(true);
	}

	@Override
	public void onRotate() {
		super.onRotate();
		init();
	}

	class ScratchCheckThread extends BackgroundThread {

		private static final int A_LITTLE = 1000;

		public ScratchCheckThread() {
			super("ScratchCheckThread");
		}

		@Override
		public void run() {
			// An interrupt during the sleep ends the loop; the break after posting means each
			// thread reveals at most once.
			while (!isInterrupted()) {
				try {
					Thread.sleep(A_LITTLE);
					if (mScratchView.isScratchedPercent(50)) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								autoCompleteScratching();
							}
						});
						break;
					}
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}
}
