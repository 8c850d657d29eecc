/*
 * Receives the outcome of the purchase flow that BillingManager.upgrade launches. A failed result
 * or a purchase rejected by verifyPurchase ends it early; otherwise a "noad" purchase sets the
 * "noad" preference to true.
 */
package de.priratix.android.wwr.billing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

class PurchaseFinishedListener implements PurchaseListener {

	final BillingManager billing;
	
	PurchaseFinishedListener(BillingManager billing) {
		this.billing = billing;
	}
	
    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) 
    {
        Log.d("wwrinapp", "Purchase finished: " + result + ", purchase: " + purchase);

        if (result.isFailure()) {
            Log.e("wwrinapp", "Error purchasing: " + result);
            return;
        }
        if (!billing.verifyPurchase(purchase)) {
            Log.d("wwrinapp", "Error purchasing. Authenticity verification failed.");
            return;
        }

        Log.d("wwrinapp", "Purchase successful.");

        // Only the preference is written here. The adFree field is left unchanged, since the
        // inventory listener is what sets it.
        if (purchase.getSku().equals("noad")) {
            // bought the noad upgrade!
            SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(billing.activity);
    	        SharedPreferences.Editor editor = spref.edit();
    	        editor.putBoolean("noad", true);
    	        editor.commit();
        }
    }
}
