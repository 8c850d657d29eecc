/*
 * Handles the asynchronous inventory query that setup starts. On success it sets the manager's
 * adFree flag from the "noad" purchase and stores the same flag under "noad" in the default shared
 * preferences. On failure it returns early and leaves both the flag and the stored value as they
 * were.
 */
package de.priratix.android.wwr.billing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

class InventoryFinishedListener implements InventoryListener {

	final BillingManager billing;
	
	InventoryFinishedListener(BillingManager billing) {
		this.billing = billing;
	}
	
    @Override
    public void onInventoryFinished(IabResult result, Inventory inventory)
    {
        Log.d("wwrinapp", "Query inventory finished.");
        
        // Is it a failure?
        if (result.isFailure()) {
        	Log.e("wwrinapp","Failed to query inventory: " + result);
            return;
        }

        Log.d("wwrinapp", "Query inventory was successful.");
        
        // Do we have the noad upgrade?
        Purchase premiumPurchase = inventory.getPurchase("noad");
        // A missing purchase gives false without calling verifyPurchase, because &&
        // short-circuits.
        billing.adFree = (premiumPurchase != null && billing.verifyPurchase(premiumPurchase));
        Log.d("wwrinapp", "User is " + (billing.adFree ? "adfree" : "NOT adfree"));
        
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(billing.activity);
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean("noad", billing.adFree);
        editor.commit();
    }
}
