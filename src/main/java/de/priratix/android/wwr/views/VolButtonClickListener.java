package de.priratix.android.wwr.views;

import android.view.View;

/**
 * Switches the sound of a {@link VolButton} on or off.
 */
class VolButtonClickListener implements View.OnClickListener {
	private final VolButton button;

	VolButtonClickListener(VolButton button) {
		this.button = button;
	}

	public void onClick(View v) {
		button.toggle();
	}
}
