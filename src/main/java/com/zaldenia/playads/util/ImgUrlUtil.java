/*
 * Picks image URLs from server settings and promotions, choosing portrait or landscape variants by
 * the current screen orientation, and gathers the set of URLs to prefetch for a given ad type.
 * Orientation is read on each call, so results can differ if the screen rotates between calls.
 */
package com.zaldenia.playads.util;

import android.content.Context;

import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Asset;
import com.zaldenia.playads.model.settings.Settings;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ImgUrlUtil {

	private final Context ctx;
	private final Settings settings;

	public ImgUrlUtil(Context ctx, Settings settings) {
		this.ctx = ctx;
		this.settings = settings;
	}

	private String getUrlForOrientation(Asset asset) {
		return isPortrait() ? asset.portraitUrl : asset.landscapeUrl;
	}

	private final boolean isPortrait() {
		return ScreenUtil.isPortrait(ctx);
	}

	/**
	 * Only the first configured asset is used here and in the padding getters; an empty list
	 * throws IndexOutOfBoundsException.
	 */
	public String getCoverFlowBackgroundImgUrl() {
		return getUrlForOrientation(settings.assets.gamesListBackgroundImages
				.get(0));
	}

	public String getGameListLeftPaddingImage() {
		return getUrlForOrientation(settings.assets.gameListLeftPaddingImages
				.get(0));
	}

	public String getGameListRightPaddingImage() {
		return getUrlForOrientation(settings.assets.gameListRightPaddingImages
				.get(0));
	}

	public Set<String> getImgUrlsToPrefetch(PlayAdsType type,
			Collection<Promo> promotions) {
		Set<String> urls = new HashSet<String>();
		// Requires a non-empty collection, since next() on an empty one throws
		// NoSuchElementException; only this first promotion supplies the back or lightweight
		// image.
		Promo p = promotions.iterator().next();
		// Icons are added for every promotion only for slot machine, game list, memory game and
		// cover flow; every other case clears this flag.
		boolean addAdIcons = true;
		switch (type) {
		case SLOT_MACHINE:
		case GAME_LIST:
			break;
		case SCRATCH_SCREEN:
			addAdIcons = false;
			urls.add(getScratchFrontImgUrl());
			urls.add(getPromoBackImgUrl(p));
			break;
		case MEMORY_GAME:
			urls.add(getMemoryGameCardBackImgUrl());
			break;
		case COVER_FLOW:
			urls.add(getCoverFlowBackgroundImgUrl());
			break;
		case VIDEO:
			addAdIcons = false;
			urls.add(getPromoBackImgUrl(p));
			break;
		case INTERSTITIAL:
			addAdIcons = false;
			urls.add(getLightWeightImgUrl(p));
			break;
		default:
			addAdIcons = false;
			break;
		}
		if (addAdIcons) {
			for (Promo promo : promotions) {
				// The HashSet drops duplicate URLs, so promotions sharing an icon yield a single
				// entry.
				urls.add(promo.getIconUrl());
			}
		}
		return urls;
	}

	public String getLightWeightImgUrl(Promo promo) {
		return (isPortrait() ? promo.getLightweightPortraitImage() : promo
				.getLightweightLandscapeImage());
	}

	public String getMemoryGameCardBackImgUrl() {
		// Always uses the portrait URL, whatever the orientation.
		return settings.assets.memoryCardImages.get(0).portraitUrl;
	}

	public String getPromoBackImgUrl(Promo promo) {
		return (isPortrait() ? promo.getPortraitImage() : promo
				.getLandscapeImage());
	}

	public String getScratchFrontImgUrl() {
		Asset asset = settings.assets.giftWrapOverlays.get(0);
		return (isPortrait() ? asset.portraitUrl : asset.landscapeUrl);
	}

}
