/*
 * Immutable, serializable record of a promotion's type, numeric id and name. Equality and hashing
 * use only type and id, so promos differing only in name are treated as the same.
 */
package com.zaldenia.playads.api;

import java.io.Serializable;

public class PlayAdsPromo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final PlayAdsType type;
	private final int id;
	private final String name;

	public PlayAdsPromo(PlayAdsType type, int id, String name) {
		this.type = type;
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		boolean checked = false;
		if (o != this) {
			if (o instanceof PlayAdsPromo) {
				PlayAdsPromo promo = (PlayAdsPromo) o;
				if (type == promo.type && id == promo.id) {
					checked = true;
				}
			}
		} else {
			checked = true;
		}
		return checked;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public PlayAdsType getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Combines type then id with multiplier 31, matching the fields equals compares; type must
		// be non-null or this throws NullPointerException.
		return (31 + type.hashCode()) * 31 + id;
	}

	@Override
	public String toString() {
		return "PlayAdsPromo [type=" + type + ", id=" + id + ", name=" + name + "]";
	}
}
