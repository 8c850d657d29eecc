// Stand-in for Google Play In-app Billing v3 (TrivialDrive's IabHelper): no store here, so nothing can be bought.
package de.priratix.android.wwr.billing;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Setup always succeeds. The inventory holds exactly the purchases in {@link #ownedPurchases},
 * which is empty unless test code in this package adds to it. A purchase flow fails at once with
 * "billing unavailable" and buys nothing. Every listener is called before the method returns.
 */
public class IabHelper {
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	/** Purchases owned on this device. No public method adds to it; tests in this package may. */
	static final List<Purchase> ownedPurchases = new ArrayList<Purchase>();

	private boolean debugLog = false;
	private boolean setupDone = false;

	/** With no store there is no signature to verify, so the key is not used. */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(SetupListener listener) {
		setupDone = true;
		logDebug("Setup done.");
		listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public void queryInventoryAsync(InventoryListener listener) {
		Inventory inventory = new Inventory();
		for (Purchase purchase : ownedPurchases)
			inventory.addPurchase(purchase);
		logDebug("Inventory: " + ownedPurchases.size() + " owned.");
		listener.onInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseListener listener, String extraData) {
		logDebug("Purchase of " + sku + " refused: no store.");
		listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
				"Billing unavailable: there is no store to buy " + sku + " from."), null);
	}

	/** No purchase flow ever starts an activity, so no result is ours. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
	}

	private void logDebug(String msg) {
		if (debugLog)
			Log.d("IabHelper", msg);
	}
}
