// Stand-in for Google Play In-app Billing v3 (TrivialDrive's Purchase): an owned item, with no store behind it.
package de.priratix.android.wwr.billing;

public class Purchase {
	private final String itemType;
	private final String sku;

	/** Only test code in this package makes purchases (see IabHelper.ownedPurchases). */
	Purchase(String itemType, String sku) {
		this.itemType = itemType;
		this.sku = sku;
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}

	/** No store signed this purchase, so it has no signature that could check out. */
	public boolean checkSignature() {
		return false;
	}

	@Override
	public String toString() {
		return "Purchase: " + itemType + " " + sku;
	}
}
