/*
 * Callback given the new current level whenever progress unlocks one.
 */
package de.priratix.android.wwr.support;

public interface LevelListener {
	public abstract void onLevelChanged(Level level);
}
