/*
 * Holds the results of an inventory query in two maps keyed by SKU, one for owned purchases and
 * one for product details; a later entry with the same key replaces the earlier one.
 */
package de.priratix.android.wwr.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
	Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();
	
	Inventory() {
	}
	
	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}
	
	void addPurchase(Purchase p) {
		purchaseMap.put(p.getSku(), p);
	}
	
	void addSkuDetails(SkuDetails details) {
		skuDetailsMap.put(details.getProductId(), details);
	}
	
	/**
	 * Scans only owned purchases, so a SKU with details but no purchase is left out, and the order
	 * follows the HashMap.
	 */
	List<String> getSkusOfType(String type) {
		List<String> skus = new ArrayList<String>();
		
		for (Purchase p : purchaseMap.values()) {
			if (p.getItemType().equals(type)) {
				skus.add(p.getSku());
			}
		}
		
		return skus;
	}
}
