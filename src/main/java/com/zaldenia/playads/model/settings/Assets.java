/*
 * Groups the image asset lists from the settings JSON. Each list is built by parsing one required
 * JSON array into Asset objects and is then wrapped as unmodifiable, so these lists cannot be
 * changed later.
 */
package com.zaldenia.playads.model.settings;

import com.zaldenia.playads.model.JSONModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Assets extends JSONModel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key must hold a JSON array; if it is missing or holds another type, JSONException
	 * propagates. Items keep the array's order, so an array of three objects gives Assets at
	 * indexes 0 to 2, and an empty array gives an empty list.
	 */
	private static final List<Asset> getList(JSONObject rootJson, String key) throws JSONException {
		JSONArray listJson = rootJson.getJSONArray(key);
		List<Asset> list = new ArrayList<Asset>(); 
		for (int i = 0; i < listJson.length(); i++) {
			Asset asset = new Asset(listJson.getJSONObject(i));
			list.add(asset);
		}
		// Wrapping the list keeps callers from adding or removing assets through the public final
		// fields.
		list = Collections.unmodifiableList(list);
		return list;
	}
	
	public final List<Asset> gamesListBackgroundImages;
	
	public final List<Asset> gamesListLeftPaddingImages;
	
	public final List<Asset> gamesListRightPaddingImages;
	
	public final List<Asset> giftWrapOverlays;
	
	public final List<Asset> headerBarLogos;
	
	public final List<Asset> gameListLeftPaddingImages;
	
	public final List<Asset> gameListRightPaddingImages;
	
	public final List<Asset> memoryCardImages;
	
	/**
	 * The constructor is package-private, so only code in the settings package can build Assets.
	 */
	Assets(JSONObject json)
			throws JSONException {
		super(json);
		gamesListBackgroundImages = getList(json, "games_list_background_images");
		gamesListLeftPaddingImages = getList(json, "games_list_left_padding_images");
		gamesListRightPaddingImages = getList(json, "games_list_right_padding_images");
		giftWrapOverlays = getList(json, "gift_wrap_overlays");
		headerBarLogos = getList(json, "header_bar_logos");
		gameListLeftPaddingImages = getList(json, "games_list_left_padding_images");
		gameListRightPaddingImages = getList(json, "games_list_right_padding_images");
		memoryCardImages = getList(json, "memory_card_images");
	}
	

}
