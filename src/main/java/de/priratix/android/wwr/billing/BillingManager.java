package de.priratix.android.wwr.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class BillingManager {
	
	boolean adFree = false;
	
	Runnable pendingAction = null;
	
	Activity activity = null;
	
	IabHelper helper;
	
	InventoryListener inventoryListener = new InventoryFinishedListener(this);
	PurchaseListener purchaseListener = new PurchaseFinishedListener(this);
	
	public BillingManager(Activity activity) {
		this.activity = activity;
		
		String base64EncodedPublicKey = getPublicKey();
        
        // Create the helper, passing it our context and the public key to verify signatures with
        helper = new IabHelper(activity, base64EncodedPublicKey);
        
        // enable debug logging
        helper.enableDebugLogging(true);
        
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d("wwrinapp", "Starting setup.");
        helper.startSetup(new SetupFinishedListener(this));
	}
	
	public static String getPublicKey() {
		String base64EncodedPublicKey = 
	        	"YOUR_BASE64_ENCODED_PUBLIC_KEY";
		return base64EncodedPublicKey;
	}
	
	public void onActivityResult2(int requestCode, int resultCode, Intent data) {
		Log.d("wwrinapp", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

    	// Pass on the activity result to the helper for handling
    	helper.handleActivityResult(requestCode, resultCode, data);
	}
	
	/** Accepts every purchase after querying it. */
	boolean verifyPurchase(Purchase p) {
		p.checkSignature();
		return true;
	}
	
	public void upgrade(View arg0) {
    	if (!helper.isSetupDone()) return;
        
		String payload = "";
		
        Log.d("wwrinapp", "Upgrade button clicked; launching purchase flow for upgrade.");
        helper.launchPurchaseFlow(activity, "noad", 10001, purchaseListener, payload);
    }
	
	public void runWhenReady(Runnable r) {
		if (helper.isSetupDone()) {
			r.run();
		} else {
			pendingAction = r;
		}
	}

	public void dispose() {
        if (helper != null) helper.dispose();
        helper = null;		
	}
}
