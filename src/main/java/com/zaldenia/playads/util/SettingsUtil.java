/*
 * Builds shuffled lists of ad types enabled for random rotation, one for any network and one for
 * mobile, and hands them out round-robin. The cursors are static, so they are shared by all
 * instances and carry over when a new instance is built from fresh settings.
 */
package com.zaldenia.playads.util;

import android.util.Pair;

import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.model.settings.TypeSpec;

import java.util.ArrayList;
import java.util.Collections;

public class SettingsUtil {

	private final Settings settings;
	private final ArrayList<PlayAdsType> randomTypes = new ArrayList<PlayAdsType>();
	private final ArrayList<PlayAdsType> randomMobileTypes = new ArrayList<PlayAdsType>();
	private static int randomIdx = 0;
	private static int randomMobileIdx = 0;

	public SettingsUtil(Settings settings) {
		this.settings = settings;
		for (TypeSpec typeSpec : settings.typeSpecs) {
			if (typeSpec.randomEnabled) {
				randomTypes.add(typeSpec.type);
			}
			if (typeSpec.randomMobileEnabled) {
				randomMobileTypes.add(typeSpec.type);
			}
		}
		Collections.shuffle(randomTypes);
		Collections.shuffle(randomMobileTypes);
	}

	/**
	 * Returns the type at idx, wrapping to 0 once idx reaches the end, paired with the next cursor
	 * value, or null for an empty list; e.g. size 3 and idx 3 gives element 0 and cursor 1.
	 */
	private static Pair<PlayAdsType, Integer> getAndIncrement(
			ArrayList<PlayAdsType> typeList, int idx) {
		Pair<PlayAdsType, Integer> pair = null;
		if (!typeList.isEmpty()) {
			if (idx >= typeList.size()) {
				idx = 0;
			}
			PlayAdsType t = typeList.get(idx);
			pair = Pair.create(t, idx + 1);
		}
		return pair;
	}

	public PlayAdsType getNextRandomType(boolean isMobile) {
		PlayAdsType nextType = null;
		if (isMobile) {
			Pair<PlayAdsType, Integer> pair = getAndIncrement(randomMobileTypes,
					randomMobileIdx);
			if (pair != null) {
				randomMobileIdx = pair.second;
				nextType = pair.first;
			}
		} else {
			Pair<PlayAdsType, Integer> pair = getAndIncrement(randomTypes,
					randomIdx);
			if (pair != null) {
				randomIdx = pair.second;
				nextType = pair.first;
			}
		}
		return nextType;
	}

	/**
	 * A type counts as enabled when any type spec names it, regardless of its random flags.
	 */
	public boolean isTypeEnabled(PlayAdsType type) {
		boolean enabled = false;
		for (TypeSpec typeSpec : settings.typeSpecs) {
			if (typeSpec.type == type) {
				enabled = true;
				break;
			}
		}
		return enabled;
	}

}
