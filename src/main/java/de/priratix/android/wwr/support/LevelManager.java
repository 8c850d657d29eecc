package de.priratix.android.wwr.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import de.priratix.android.wwr.R;

/**
 * Singleton that reads level definitions from XML resources and stores progress in shared
 * preferences. The listener lists are static, so they are shared across instances.
 */
public class LevelManager {
	private static LevelManager instance = null;
	private Level currentLevel;
	private Level nextLevel;
	private LinkedList<Level> levels;
	private Resources resources;
	private SharedPreferences prefs;
	private Context context;
	private static List<LevelListener> listeners = new LinkedList<LevelListener>();
	private static List<ProgressListener> progressListeners = new LinkedList<ProgressListener>();

	public static LevelManager getInstance(Context context) {
		if (instance == null) {
			instance = new LevelManager(context.getApplicationContext());
		}
		return instance;
	}

	private LevelManager(Context context) {
		levels = new LinkedList<Level>();
		currentLevel = null;
		nextLevel = null;
		this.context = context.getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		resources = this.context.getResources();
		
		// Sorts by required progress before the current and next levels are worked out below.
		loadLevels();
		
		for (Level level : levels) {
			level.setUnlocked(getProgress() >= level.getRequiredProgress());
		}
		// Unlocked levels form a prefix of the sorted list. Current becomes the last unlocked
		// level. Next is the level after it, or current itself when every level is unlocked. If no
		// level is unlocked, both stay null.
		for (int i = 0; i < levels.size(); i++) {
			Level level = levels.get(i);
			
			if (level.isUnlocked() == true) {				
				currentLevel = level;
				if (currentLevel == levels.getLast()) {
					nextLevel = currentLevel;
					break;
					
				} else if ( levels.get(i + 1).isUnlocked() == false ) {
					nextLevel = levels.get(i + 1);
					break;
				}
			}
		}
	}
	
	/**
	 * Reads meta tags for title, description, icon name, required progress ("level:value") and
	 * url, and ignores og:image. Parse errors are logged, and the values read so far are kept;
	 * without a required progress the level is not made and NotFoundException is thrown.
	 */
	private Level parseLevel(int resourceId) {
		
		Long requiredProgress = null;
		String name = null;
		String description = null;
		Integer icon = null;
		String url = null;
		
		// Load XML Resource
		XmlResourceParser xrp = resources.getXml(resourceId);
		try {
			xrp.next();
		
			// Parse Contents of the XML File
			for ( int eventType = xrp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xrp.next() ) {
				if ( eventType == XmlPullParser.START_DOCUMENT ) {
					continue;
				} else if ( eventType == XmlPullParser.START_TAG ) {
					String eventName = xrp.getName();
					if (eventName.equals("meta")) {
						String eventProperty = xrp.getAttributeValue(null, "property");
						String eventContent = xrp.getAttributeValue(null, "content");
						// Ensure that the variables aren't null
						eventProperty=(eventProperty!=null)?eventProperty:new String();	
						eventContent=(eventContent!=null)?eventContent:new String();
						// Parse the element and it's content
						if (eventProperty.equals("og:title")) {
							name = eventContent;
						} else if (eventProperty.equals("og:description")) {
							description = eventContent;
						} else if (eventProperty.equals("android:icon")) {
							// Looks up the drawable by name. An unknown name gives 0, which Level
							// replaces with the nopic drawable.
							icon = resources.getIdentifier("drawable/" + eventContent , "id", context.getPackageName());
						} else if (eventProperty.equals("level:value")) {
							requiredProgress = Long.parseLong( eventContent );
						} else if (eventProperty.equals("og:image")) {
							// The image is not taken from the file
						} else if (eventProperty.equals("og:url")) {
							url = eventContent;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.w("wwr_logs", "Could not load level.");
		}
		xrp.close();
		// A level without a readable required progress cannot be ordered, so loadLevels skips it.
		if (requiredProgress == null)
			throw new NotFoundException("No level:value in level resource " + resourceId);
		
		// Set default name and description if they could not be loaded
		name = (name == null) ? "Could not load name." : name;
		description = (description == null) ? "Could not load name." : description;
		// Set default image if icon could not be found
		icon = (icon == null) ? R.drawable.nopic : icon;
		
		// Create new level from the XML contents
		Level level = new Level(this, name, requiredProgress, description, icon);
		
		// Check if the level is unlocked
		level.setUnlocked(getProgress() >= requiredProgress);
		// Clear imageUrl and set url
		level.setImageUrl(null);
		level.setUrl(url);
		
		return level;
	}
	
	/**
	 * Stores the new amount together with its hashProgress digest, then rechecks unlocks.
	 */
	private void saveProgress(long amount) {
		prefs.edit().putLong("imgettnrich", amount)
				.putString("imgettnrichhash", hashProgress(amount)).commit();
		updateUnlocks();
	}

	/**
	 * Hex MD5 of the amount followed by a fixed suffix, with two lowercase digits per byte. Adding
	 * 0x100 before formatting and dropping the first character keeps the leading zero: byte 0x0a
	 * gives "10a", then "0a".
	 */
	private String hashProgress(long amount) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		String input = amount + "YOUR_HASH_SALT";

		messageDigest.update(input.getBytes());

		byte[] resultByte = messageDigest.digest();

		StringBuffer strBuffer = new StringBuffer();

		for (int i = 0; i < resultByte.length; i++) {
			strBuffer.append(Integer.toString(
					(resultByte[i] & 0xff) + 0x100, 16).substring(1));
		}

		return strBuffer.toString();
	}
	
	/**
	 * Tries xml/lvl_1 through xml/lvl_55 and skips numbers that have no resource.
	 */
	private void loadLevels() {
		
		// Load levels from XML files
		for (int res_index = 1; res_index <= 55; res_index ++) {
			int resource_id = context.getResources().getIdentifier("xml/lvl_" + res_index, "id", context.getPackageName());
			
			if(resource_id != 0) {
				try {
					levels.add(parseLevel(resource_id));
				} catch (NotFoundException exception) {
					Log.e("wwr_logs", exception.getLocalizedMessage());
				}
			}
		}

		Collections.sort(levels);
	}
	
	private void notifyLevelListeners() {

		for (LevelListener listener : listeners) {
			listener.onLevelChanged(getCurrentLevel());
		}

		Analytics.trackLevelUnlocked(context);
	}
	
	/**
	 * Unlocks every level the progress now reaches. Each new unlock moves current and next forward
	 * and notifies level listeners once for that level. Progress listeners are notified on every
	 * call, even without an unlock.
	 */
	private void updateUnlocks() {
		for (Level level : levels) {
			boolean newUnlock = getProgress() >= level
					.getRequiredProgress();

			if (newUnlock && !level.isUnlocked()) {
				level.setUnlocked(true);
				currentLevel = level;
				if (currentLevel != levels.getLast())
					nextLevel = levels.get(levels.indexOf(currentLevel) + 1);
				else
					nextLevel = currentLevel;
				notifyLevelListeners();
			}
		}

		for (ProgressListener listener : progressListeners) {
			listener.onProgressChanged();
		}
	}

	/**
	 * Adding zero reads the count, but it also writes the count back, rechecks unlocks and
	 * notifies progress listeners.
	 */
	public long getFreeloaderPoints() {
		return addFreeloaderPoints(0);
	}

	public long addFreeloaderPoints(long amount) {
		long old = prefs.getLong("freeloader", 0);
		long freeloader = old + amount;

		prefs.edit().putLong("freeloader", freeloader).commit();

		updateUnlocks();

		return freeloader;
	}

	public void addProgress(int amount) {
		// A zero amount writes nothing and notifies no listener.
		if (amount != 0)
			saveProgress((getProgress() + amount));
	}

	public void addProgressListener(ProgressListener progressListener) {
		progressListeners.add(progressListener);
	}

	public void addLevelListener(LevelListener levelListener) {
		listeners.add(levelListener);
	}

	public long getProgress() {
		return prefs.getLong("imgettnrich", 0);
	}

	public void removeProgressListener(ProgressListener progressListener) {
		progressListeners.remove(progressListener);
	}

	public void removeLevelListener(LevelListener levelListener) {
		listeners.remove(levelListener);
	}

	/**
	 * Position between the current level's threshold and the next level's threshold, as a
	 * percentage. Example: thresholds 100 and 300 with progress 150 give 25. With every level
	 * unlocked (current and next are the same) it is 100.
	 */
	public int getProgressPercent() {
		if (getCurrentLevel() == getNextLevel())
			return 100;
		float curMax = getCurrentLevel().getRequiredProgress();
		float nextMin = getNextLevel().getRequiredProgress();
		float temp = ((getProgress() - curMax) / (nextMin - curMax)) * 100;
		return Float.valueOf(temp).intValue();
	}

	public List<Level> getLevels() {
		return levels;
	}

	public Level getCurrentLevel() {
		return currentLevel;
	}

	public Level getNextLevel() {
		return nextLevel;
	}
}
