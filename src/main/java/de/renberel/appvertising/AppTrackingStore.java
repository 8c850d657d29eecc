/*
 * Keeps per-package tracking rows in the AppTracking table, using one writable database that the
 * constructor opens through AppTrackingDbHelper. Each read and each save first deletes rows whose
 * stored millisecond timestamp is older than a cutoff, so rows expire only when these methods run.
 * saveTracking inserts a row or overwrites the existing row for the same package. getTrackedApps
 * and findTracking return untyped Object arrays that callers must cast by position.
 */
package de.renberel.appvertising;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class AppTrackingStore {
    
    private final AppTrackingDbHelper helper;
    private final SQLiteDatabase database;
    
    protected AppTrackingStore(Context context) {
        this.helper = new AppTrackingDbHelper(this, context);
        // Opening the writable database here runs onCreate or onUpgrade on the calling thread when
        // needed.
        this.database = this.helper.getWritableDatabase();
    }
    
    public HashMap<String, Object[]> getTrackedApps() {
        // This cutoff is twice the one used by saveTracking and findTracking, so this method can
        // return rows those methods would already discard.
        this.database.execSQL("DELETE FROM AppTracking WHERE tst < " + (System.currentTimeMillis() - 172800000) + ";"); // 2 Tage
        Cursor cursor = this.database.query(true, "AppTracking", new String[] { "id", "upd", "pid", "sid" }, null, null, null, null, null, null);
        HashMap<String, Object[]> result = new HashMap<>();
        if (cursor != null) {
            if(cursor.moveToFirst()) {
                while(!cursor.isAfterLast()) {
                    // Element order is [Boolean updated, String partnerId, Integer slotId]; upd is
                    // stored as 1 or 0, and any other value reads as false.
                    result.put(cursor.getString(0), new Object[] { cursor.getInt(1) == 1, cursor.getString(2), cursor.getInt(3) });
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return result;
    }
    
    public void saveTracking(String packageName, boolean updated, String partnerId, int slotId) {
        long now = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put("tst", now);
        contentValues.put("upd", updated ? 1 : 0);
        contentValues.put("pid", partnerId);
        contentValues.put("sid", slotId);
        // Update first; if no row matched, the id is added and the same values are inserted, which
        // gives one row per package.
        boolean updatedTracking = this.database.update("AppTracking", contentValues, "id=?", new String[] { String.valueOf(packageName) }) > 0;
        if(!updatedTracking) {
            contentValues.put("id", packageName);
            this.database.insert("AppTracking", null, contentValues);
        }
        this.database.execSQL("DELETE FROM AppTracking WHERE tst < " + (now - 86400000) + ";"); // 1 Tag
    }
    
    public Object[] findTracking(String packageName) {
        this.database.execSQL("DELETE FROM AppTracking WHERE tst < " + (System.currentTimeMillis() - 86400000) + ";"); // 1 Tag
        Object[] result = null;
        Cursor cursor = this.database.query(true, "AppTracking", new String[] { "pid", "sid" }, "id=?", new String[] { String.valueOf(packageName) }, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Order is [partnerId, slotId]; the result stays null when no row exists or the
                // row has just expired.
                result = new Object[] { cursor.getString(0), cursor.getInt(1) };
            }
            cursor.close();
        }
        return result;
    }
    
    public void deleteTracking(String packageName) {
        this.database.execSQL("DELETE FROM AppTracking WHERE id=?;", new Object[] { String.valueOf(packageName) });
    }
}
