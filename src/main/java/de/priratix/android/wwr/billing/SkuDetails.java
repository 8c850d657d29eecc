/*
 * Parses one product-detail JSON string into fields and keeps the raw JSON for toString; Inventory
 * indexes instances by getProductId.
 */
package de.priratix.android.wwr.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	String json;
	String sku;
	String itemType;
	String type;
	String price;
	String title;
	String description;

	public SkuDetails(String itemType, String json) throws JSONException {
		this.itemType = itemType;
		this.json = json;
		JSONObject o = new JSONObject(this.json);
		// optString yields an empty string for absent keys, so only malformed JSON throws, from
		// the JSONObject constructor.
		sku = o.optString("productId");
		this.type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}
	
	public String getProductId() {
		return sku;
	}
	
	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}
