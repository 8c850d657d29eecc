/*
 * Immutable promo record built from one JSON object, with each field read from a fixed key when it
 * is constructed. Getters return those values unchanged. The only derived value is the video cache
 * file, whose name comes from a SHA-1 of the video URL and which sits in the shared video cache
 * directory.
 */
package com.zaldenia.playads.model;

import android.content.Context;

import com.zaldenia.playads.util.FileUtil;

import java.io.File;

import org.droidparts.util.Strings;
import org.json.JSONException;
import org.json.JSONObject;

public class Promo extends JSONModel {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String name;
	private final String link;
	private final String directLink;
	private final String iconUrl;
	private final String promoText;
	private final String promoImagePortrait;
	private final String imageLandscape;
	private final String lightweightImagePortrait;
	private final String lightweightImageLandscape;
	private final String videoUrl;
	
	/**
	 * Every key is read with a throwing getter, so a single missing field aborts construction with
	 * JSONException and no partial Promo is produced.
	 */
	public Promo(JSONObject json)
			throws JSONException {
		super(json);
		// The server's "game_id" key supplies the promo id.
		id = json.getInt("game_id");
		name = json.getString("name");
		link = json.getString("link");
		directLink = json.getString("direct_link");
		iconUrl = json.getString("icon_url");
		promoText = json.getString("promotional_text");
		promoImagePortrait = json.getString("promo_image_portrait_url");
		imageLandscape = json.getString("promo_image_landscape_url");
		lightweightImagePortrait = json.getString("lightweight_image_portrait_url");
		lightweightImageLandscape = json.getString("lightweight_image_landscape_url");
		videoUrl = json.getString("video_url");
	}

	public String getDirectLink() {
		return directLink;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public int getId() {
		return id;
	}
	
	public String getLandscapeImage() {
		return imageLandscape;
	}
	
	public String getLightweightLandscapeImage() {
		return lightweightImageLandscape;
	}
	
	public String getLightweightPortraitImage() {
		return lightweightImagePortrait;
	}
	
	public String getLink() {
		return link;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPortraitImage() {
		return promoImagePortrait;
	}
	
	public String getPromoText() {
		return promoText;
	}
	
	/**
	 * The same video URL always maps to the same file, so callers can test that file to see
	 * whether the video is already cached.
	 */
	public File getVideoCacheFile(final Context ctx) {
		// This Strings is the droidparts utility class, not the settings model class of the same
		// name.
		final String sha1 = Strings.getSHA1(getVideoUrl());
		return new File(FileUtil.getVideoCacheDir(ctx), sha1);
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}

}
