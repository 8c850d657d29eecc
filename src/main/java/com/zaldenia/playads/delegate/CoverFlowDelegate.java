/*
 * Shows the promos in a cover-flow gallery over a background image, with a title and description
 * that follow the selected cover and a pulsing download button. onCreate finds the views, binds
 * the adapter to the gallery and starts on the middle item. Selecting an item updates the text.
 * Clicking an item or the download button opens that promo through showInPlayStore, and the button
 * does this by calling onItemClick with the gallery's selected position.
 */
package com.zaldenia.playads.delegate;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.delegate.adapter.CoverFlowGalleryAdapter;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.ui.widget.CoverFlowGallery;
import com.zaldenia.playads.util.Res;

import java.util.List;

import org.droidparts.util.Strings;
import org.droidparts.util.ui.ViewUtils;

public class CoverFlowDelegate extends AbstractDelegate implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {


	/**
	 * Kept as passed in and handed to the adapter in onCreate.
	 */
	private final List<Promo> promos;

	private TextView mGameTitle;

	private CoverFlowGalleryAdapter mGalleryAdapter;

	private CoverFlowGallery mCoverGallery;

	private Button mDownloadButton;

	private ImageView bgView;

	private TextView gameDescriptionView;

	public CoverFlowDelegate(PlayAdsActivity act, Settings settings, List<Promo> promos) {
		super(act, settings);
		this.promos = promos;
	}


	@Override
	protected String getContentLayoutName() {
		return "al_delegate_cover_flow";
	}

	@Override
	public void onClick(View v) {
		if (v == mDownloadButton) {
			// Tapping download acts as a click on the cover currently selected in the gallery.
			int pos = mCoverGallery.getSelectedItemPosition();
			onItemClick(mCoverGallery, null, pos, -1L);
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		bgView = (ImageView) findViewById("view_bg");
		mGameTitle = (TextView) findViewById("game_title");
		mCoverGallery = (CoverFlowGallery) findViewById("cover_gallery");
		gameDescriptionView = (TextView) findViewById("view_game_description");
		mDownloadButton = (Button) findViewById("btn_download");

		mGalleryAdapter = new CoverFlowGalleryAdapter(act, imageFetcher, countingListener);
		mGalleryAdapter.setContent(promos);

		// Raised by one for the single background load, which gets the same listener.
		countingListener.incrementCount(1);
		imageFetcher.attachUnscaled(imgUrlUtil.getCoverFlowBackgroundImgUrl(), bgView, countingListener);

		mCoverGallery.setAnimationDuration(1000);
		mCoverGallery.setOnItemClickListener(this);
		mCoverGallery.setOnItemSelectedListener(this);
		mCoverGallery.setAdapter(mGalleryAdapter);

		// Integer division centres the start: 5 promos give position 2, 4 promos give 2, and an
		// empty list gives 0.
		int position = mGalleryAdapter.getCount() / 2;
		// false makes the first selection jump without animating.
		mCoverGallery.setSelection(position, false);

		mDownloadButton.setOnClickListener(this);
		mDownloadButton.setBackgroundColor(settings.colors.downloadButton);
		mDownloadButton.setText(settings.strings.downloadButton);

		Animation animation = Res.animation(act, "al_alpha_sine");
		mDownloadButton.startAnimation(animation);
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.COVER_FLOW;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Promo g = mGalleryAdapter.getItem(pos);
		showInPlayStore(g);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		Promo g = mGalleryAdapter.getItem(pos);
		mGameTitle.setText(g.getName());
		String promoText = g.getPromoText();
		// An empty promo text hides the description but keeps its layout space, so the title does
		// not shift between covers.
		ViewUtils.setInvisible(Strings.isEmpty(promoText), gameDescriptionView);
		gameDescriptionView.setText(promoText);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Unlike the other delegates in this package, this one does not call super.onRotate() and
	 * rebuilds nothing.
	 */
	@Override
	public void onRotate() {
	}

}
