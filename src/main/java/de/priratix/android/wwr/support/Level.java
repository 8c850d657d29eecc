/*
 * Holds one level's display data and the progress threshold at which it unlocks. Levels order by
 * that threshold, so a sorted list runs from the lowest threshold to the highest. The unlocked
 * flag is only set from outside through setUnlocked.
 */
package de.priratix.android.wwr.support;

import de.priratix.android.wwr.R;

public class Level implements Comparable<Level> {
	private long requiredProgress;
	private boolean unlocked;
	final LevelManager manager;
	private String name;
	private String description;
	private int icon;
	private String imageUrl;
	private String url;

	/**
	 * Comparing with explicit tests avoids turning a long difference into an int result; equal
	 * thresholds give 0.
	 */
	public int compareTo(Level level) {
		if (getRequiredProgress() < level.getRequiredProgress())
			return -1;
		if (getRequiredProgress() > level.getRequiredProgress())
			return 1;
		return 0;
	}

	public Level(LevelManager levelManager, String name, long requiredProgress,
			String description, int icon) {
		this.manager = levelManager;
		// Initialize image url to default value
		imageUrl = "https://lh6.ggpht.com/lLdEHVafNv0V_CuBlX_lNqNlUoeipQ8DFhBHtYCbJ0z6tTM_Nn_cqVA8QZlNESlarg=w124";
		// Prepare icon
		icon = (icon == 0) ? R.drawable.nopic : icon;
		// Init level
		init(name, requiredProgress, description, icon);
	}

	private void init(String name, long requiredProgress, String description,
			int icon) {
		this.icon = icon;
		this.name = name;
		this.requiredProgress = requiredProgress;
		this.description = description;
	}

	public long getRequiredProgress() {
		return requiredProgress;
	}
	public void setImageUrl(String url) {
		imageUrl = url;
	}
	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
	public String getName() {
		return name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDescription() {
		return description;
	}

	public int getIcon() {
		return icon;
	}

	public boolean isUnlocked() {
		return unlocked;
	}
}
