/*
 * Stores string values in files under a hidden directory on external storage and falls back to the
 * app's private shared preferences when no file exists or writing one fails. Global reads check
 * the file first and then a shared preference whose key is the file name. The JSON and plain key
 * methods use shared preferences only. Every shared preference access goes through the static
 * application set by init, so init must run before any of them.
 */
package com.taltator.addapptr.d;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class providing read/write access to global (across apps) preferences. This preferences are stored in file and if such file do not
 * exist in shared preferences of the app. Application context is required to access shared preferences so it needs to be initialized
 * with {@link #init(android.app.Application)} before usage.
 */
public class GlobalPreferences {
    private static final String SHARED_PREFERENCES_NAME = "com.taltator.addapptr";
    private static Application application;
    /**
     * Resolved once, when the class is loaded.
     */
    private static final String APP_DATA_DIRECTORY = Environment.getExternalStorageDirectory().toString() + "/.data/com.taltator.addapptr";

    /**
     * Joins all lines with no separators, so a file holding "a" and "b" on two lines reads as
     * "ab". A missing or unreadable file yields "".
     */
    private static String getDataFromFile(String fileName) {
        File dir = new File(APP_DATA_DIRECTORY);
        File file = new File(dir, fileName);

        if (!file.exists()) {
            return "";
        }

        // The file length in bytes only sizes the buffer's starting capacity.
        StringBuilder fileContents = new StringBuilder((int)file.length());
        String data;

        try {
            Scanner scanner = new Scanner(file);
            while (scanner.hasNextLine()) {
                fileContents.append(scanner.nextLine());
            }
            scanner.close();
            data = fileContents.toString();
        } catch (FileNotFoundException e1) {
            if (Logger.isLoggable(Log.ERROR)) {
                Logger.w(null, "Global Preferences: problem reading file.");
            }
            data = "";
        }

        return data;
    }

    public static void init(Application application) {
        GlobalPreferences.application = application;
    }

    /**
     * A missing key parses as "[]" and gives an empty array. Unparsable stored text is logged and
     * returns null, so callers must handle null.
     */
    public static JSONArray loadJSONArray(String key) {
        SharedPreferences preferences = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE);
        String arrayAsString = preferences.getString(key, "[]");
        JSONArray resultArray = null;
        try {
            resultArray = new JSONArray(arrayAsString);
        } catch (JSONException e) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w("GlobalPreferences", "Failed creating JSON array for key: " + key);
            }
        }
        return resultArray;
    }

    /**
     * A missing key gives an empty object. Malformed stored text throws JSONException to the
     * caller.
     */
    public static JSONObject loadJSONObject(String key) throws JSONException {
        SharedPreferences preferences = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE);
        String objectAsString = preferences.getString(key, "{}");
        return new JSONObject(objectAsString);
    }

    public static String readFromSharedPreferences(String key, String fallbackValue) {
        return readSharedPreferencesValue(SHARED_PREFERENCES_NAME, key, fallbackValue);
    }

    /**
     * An existing file takes precedence even if a shared preference with the same key exists.
     * Otherwise a missing key falls back to "", so neither path returns null.
     */
    static String readGlobalValue(String fileName) {
        String value;
        File globalFile = new File(APP_DATA_DIRECTORY, fileName);
        if (globalFile.exists()) {
            if (Logger.isLoggable(Log.DEBUG)) {
                Logger.log("GlobalPreferences", "Reading " + fileName + " from file.");
            }
            value = getDataFromFile(fileName);
        } else {
            if (Logger.isLoggable(Log.DEBUG)) {
                Logger.log("GlobalPreferences", "Reading " + fileName + " from shared preferences.");
            }
            value = readSharedPreferencesValue(SHARED_PREFERENCES_NAME, fileName, "");
        }

        return value;
    }

    private static String readSharedPreferencesValue(String name, String key, String fallbackValue) {
        SharedPreferences preferences = application.getSharedPreferences(name, Activity.MODE_PRIVATE);
        return preferences.getString(key, fallbackValue);
    }

    /**
     * Acts only on shared preferences; a file with the same name is left as it is. The editor is
     * committed only when the key is present.
     */
    public static void remove(String key) {
        SharedPreferences preferences = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE);
        if (preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Creates the directory chain first. The string is encoded with the platform default charset.
     * The stream is closed in finally even when writing throws.
     */
    private static void saveDataToFile(String data, String fileName, boolean overwrite) throws IOException {
        File dir = new File(APP_DATA_DIRECTORY);
        dir.mkdirs();
        File config = new File(dir, fileName);
        if (config.exists() && overwrite) {
            config.delete();
        }
        FileOutputStream out = new FileOutputStream(config);
        try {
            out.write(data.getBytes());
            out.flush();
        } finally {
            out.close();
        }
    }

    public static void saveJSONArray(String key, JSONArray data) {
        writeSharedPreferences(SHARED_PREFERENCES_NAME, key, data.toString());
    }

    public static void saveJSONObject(String key, JSONObject data) {
        writeSharedPreferences(SHARED_PREFERENCES_NAME, key, data.toString());
    }

    public static void saveToSharedPreferences(String key, String value) {
        writeSharedPreferences(SHARED_PREFERENCES_NAME, key, value);
    }

    /**
     * On IOException the data goes to shared preferences under the file name as key.
     * readGlobalValue finds that copy only while no file of that name exists. The debug message is
     * logged only after a successful save.
     */
    static void writeGlobalValue(String fileName, String data, boolean overwrite) {
        try {
            saveDataToFile(data, fileName, overwrite);
            if (Logger.isLoggable(Log.DEBUG)) {
                Logger.log("GlobalPreferences", "Trying to save " + fileName + " to file.");
            }
        } catch (IOException exception) {
            if (Logger.isLoggable(Log.DEBUG)) {
                Logger.log("GlobalPreferences", "Saving " + fileName + " to file failed, saving to shared preferences");
            }
            writeSharedPreferences(SHARED_PREFERENCES_NAME, fileName, data);
        }
    }

    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    private static void writeSharedPreferences(String name, String key, String value) {
        SharedPreferences preferences = application.getSharedPreferences(name, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
