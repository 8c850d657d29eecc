/*
 * Returns the device's last known location, trying GPS before the network provider. A fix is used
 * only if it is recent and accurate enough. init records which location permissions the app holds
 * and fetches the system location manager. Without init, getLocation logs an error and returns
 * null.
 */
package com.taltator.addapptr.d;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location utils class. Makes initialization and LocationProvider's queries. Provides last known location if such location meets
 * requirements regarding accuracy and time from last fix.
 */
public class LocationUtils {
    private static LocationManager locationManager = null;
    /**
     * Upper bound on reported accuracy, which Location gives in metres.
     */
    private final static float MINIMAL_ACCURACY = 100f;
    /**
     * Maximum fix age in milliseconds, which is two minutes.
     */
    private final static long MINIMAL_TIME_FROM_FIX = 120000;
    /**
     * Set only by init. A granted fine permission sets both flags.
     */
    private static boolean HasFineLocationPermission = false;
    private static boolean HasCoarseLocationPermission = false;

    /**
     * Get location from last fix however only if it isn't older than {@link #MINIMAL_TIME_FROM_FIX} and its accuracy is smaller than
     * {@link #MINIMAL_ACCURACY}.
     *
     * @return {@code Location} object or {@code null}.
     */
    public static Location getLocation() {
        // Logs but does not return; the null checks below make the method fall through to null.
        if (locationManager == null) {
            Logger.wtf(null, "LocationUtils not initialized");
        }
        if (locationManager != null && HasFineLocationPermission && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                // abs makes a fix time stamped in the future count by its distance from now as
                // well. For example, a 50 m fix taken 90 s ago is returned, while one taken 130 s
                // ago is rejected and the network provider is tried next.
                long timeFromFix = Math.abs(System.currentTimeMillis() - location.getTime());
                if (location.hasAccuracy() && location.getAccuracy() < MINIMAL_ACCURACY && timeFromFix < MINIMAL_TIME_FROM_FIX) {
                    return location;
                }
            }
        }

        // Reached when GPS is unavailable, not permitted, or its fix fails the accuracy or age
        // checks. The same checks apply here.
        if (locationManager != null && HasCoarseLocationPermission && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                long timeFromFix = Math.abs(System.currentTimeMillis() - location.getTime());
                if (location.hasAccuracy() && location.getAccuracy() < MINIMAL_ACCURACY && timeFromFix < MINIMAL_TIME_FROM_FIX) {
                    return location;
                }
            }
        }
        return null;
    }

    /**
     * Coarse permission is checked only when fine is not granted, since fine already covers both
     * providers.
     */
    public static void init(Application application) {
        if (application.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            HasFineLocationPermission = true;
            HasCoarseLocationPermission = true;
        }
        else if (application.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            HasCoarseLocationPermission = true;
        }
        locationManager = (LocationManager)application.getSystemService(Context.LOCATION_SERVICE);
    }
}
