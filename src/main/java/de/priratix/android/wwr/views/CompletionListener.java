package de.priratix.android.wwr.views;

/**
 * Told when a view's animation has reached its middle.
 */
public interface CompletionListener {
	public abstract void onComplete();
}
