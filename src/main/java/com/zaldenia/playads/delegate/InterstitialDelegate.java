/*
 * Shows one promo as a single image with a download button, and both open that promo through
 * showInPlayStore. init is called from onCreate and onRotate. It turns on the loading indicator
 * and raises the load counter by one before attaching the image.
 */
package com.zaldenia.playads.delegate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;

public class InterstitialDelegate extends AbstractDelegate {

	private final Promo game;
	private ImageView imgView;
	private Button downloadBtn;

	public InterstitialDelegate(PlayAdsActivity act, Settings settings, Promo game) {
		super(act, settings);
		this.game = game;
	}

	private void init() {
		act.showLoading(true);
		countingListener.incrementCount(1);
		imageFetcher.attachScaled(imgUrlUtil.getLightWeightImgUrl(game), imgView, countingListener);
	}

	@Override
	protected String getContentLayoutName() {
		return "al_delegate_light_weight";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		imgView = (ImageView) findViewById("view_image");
		imgView.setOnClickListener(this);

		downloadBtn = (Button) findViewById("btn_download");
		downloadBtn.setOnClickListener(this);
		downloadBtn.setBackgroundColor(settings.colors.downloadButton);
		downloadBtn.setText(settings.strings.downloadButton);

		init();
	}

	@Override
	public void onRotate() {
		super.onRotate();
		init();
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.INTERSTITIAL;
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other view fall through to the base class.
		if (v == imgView || v == downloadBtn) {
			showInPlayStore(game);
		} else {
			super.onClick(v);
		}
	}

}
