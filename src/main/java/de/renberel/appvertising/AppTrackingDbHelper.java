/*
 * Opens the "renberel_appvertising" SQLite database at schema version 2 and creates the
 * AppTracking table, with one row per package id holding a timestamp, an update flag, a partner id
 * and a slot id. Any version upgrade drops and recreates the table, so all stored tracking rows
 * are lost.
 */
package de.renberel.appvertising;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class AppTrackingDbHelper extends SQLiteOpenHelper {
    
    final AppTrackingStore store;
    
    AppTrackingDbHelper(AppTrackingStore store, Context context) {
        super(context, "renberel_appvertising", null, 2);
        this.store = store;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists AppTracking (id text primary key, tst long, upd int, pid text, sid int);");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists AppTracking;");
        db.execSQL("create table if not exists AppTracking (id text primary key, tst long, upd int, pid text, sid int);");
    }
}
