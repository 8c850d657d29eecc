/*
 * Parameterless callback run after LevelManager rechecks unlocks on a points update.
 */
package de.priratix.android.wwr.support;

public interface ProgressListener {
	public abstract void onProgressChanged();
}
