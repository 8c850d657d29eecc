package de.priratix.android.wwr.views;

/**
 * Told when a view's animation has run to its end.
 */
public interface StateListener {
	public abstract void onStateChanged();
}
