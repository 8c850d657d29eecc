/*
 * Records app IDs in one comma separated global value, appending an ID only when it is not listed
 * yet.
 */
package com.taltator.addapptr.d;

import java.util.Scanner;

/**
 * Keeps a comma separated list of app IDs in the global preferences.
 */
public class AppIds {
    private final static String APP_IDS_FILE = "AppIds";

    public static String getAppIDs() {
        return GlobalPreferences.readGlobalValue(APP_IDS_FILE);
    }

    public static void setAppID(String appID) {
        String currentIds = getAppIDs();
        Scanner appIDsScanner = new Scanner(currentIds);
        appIDsScanner.useDelimiter(",");

        // An exact match against any listed ID returns early, so the stored value is left
        // unchanged.
        while (appIDsScanner.hasNext()) {
            String id = appIDsScanner.next();
            if (id.equals(appID)) {
                return;
            }
        }

        String newIds;
        // An empty list gets no leading comma: "" plus "c" gives "c", while "a,b" plus "c" gives
        // "a,b,c".
        if (currentIds.equals("")) {
            newIds = currentIds + appID;
        } else {
            newIds = currentIds + "," + appID;
        }

        GlobalPreferences.writeGlobalValue(APP_IDS_FILE, newIds, true);
    }
}
