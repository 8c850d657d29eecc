/*
 * Process-wide singleton that ties together the API client, the tracking store and a receiver for
 * package broadcasts. Construction scans the installed packages once. During that scan it records
 * whether the Play Store package is present and reports an INSTALLED event for each installed
 * package still held in the store. It then registers itself for package-added and package-replaced
 * broadcasts. onReceive reports INSTALLED only for packages that findTracking still knows.
 */
package de.renberel.appvertising;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

public class Appvertising extends BroadcastReceiver {

    private static Appvertising instance;

    /**
     * This is the context from the first getInstance call, and the receiver is registered on it.
     */
    protected final Context context;
    
    protected final AppvertisingClient apiClient;
    
    protected final AppTrackingStore store;
    
    /**
     * Computed only during construction, so a Play Store installed later is not noticed by this
     * instance.
     */
    protected final boolean playStoreInstalled;
    
    private Appvertising(final Context context) {
        this.context = context;
        this.apiClient = new AppvertisingClient(context);
        this.store = new AppTrackingStore(context);

        // getTrackedApps first prunes rows older than its two-day cutoff, so older clicks produce
        // no event here.
        HashMap<String, Object[]> trackedApps = this.store.getTrackedApps();
        boolean found = false;

        for (PackageInfo p : context.getPackageManager().getInstalledPackages(0)) {
            if (p != null && p.packageName != null) {
                String packageName = p.packageName;
                if (packageName.equals("com.android.vending")) {
                    found = true;
                }
                Object[] fields = trackedApps.get(packageName);
                if (fields != null) {
                    // The casts follow the getTrackedApps element order; fields[0] is the stored
                    // update flag.
                    EventTracker.startTracking("INSTALLED", packageName, (Boolean)fields[0], (String)fields[1], (Integer)fields[2], this);
                }
            }
        }
        
        this.playStoreInstalled = found;
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");

        context.registerReceiver(this, filter);
    }
    
    /**
     * Synchronized, so concurrent first calls build only one instance; the context arguments of
     * later calls are ignored.
     */
    protected synchronized static Appvertising getInstance(final Context context) {
        if (Appvertising.instance == null) {
            Appvertising.instance = new Appvertising(context);
        }
        return Appvertising.instance;
    }
    
    /**
     * {@inheritDoc}
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            Uri data = intent.getData();
            // For a "package:" URI the scheme-specific part is the package name itself.
            String packageName = data.getSchemeSpecificPart();
            // An update also sends ADDED with EXTRA_REPLACING; only its REPLACED is reported.
            boolean added = action.equals(Intent.ACTION_PACKAGE_ADDED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            boolean replaced = action.equals(Intent.ACTION_PACKAGE_REPLACED);
            if (added || replaced) {
                // findTracking applies a one-day cutoff, so an install more than a day after the
                // click is treated as untracked.
                Object[] fields = this.store.findTracking(packageName);
                if (fields == null) {
                    Log.d("Appvertising", "Received " + action + " for app " + packageName + "; app is *not* tracked.");
                    return;
                }

                String partnerId = (String)fields[0];
                int slotId = (Integer)fields[1];
                Log.d("Appvertising", "Received " + action + " for app " + packageName + "; app is tracked; partnerId = " + partnerId + "; slotId = " + slotId + "; tracking event...");

                // The replaced flag serves as the update value: a fresh install reports false and
                // an update reports true.
                EventTracker.startTracking("INSTALLED", packageName, replaced, partnerId, slotId, this);
            }
    }
}
