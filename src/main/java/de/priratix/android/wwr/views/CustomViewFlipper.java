package de.priratix.android.wwr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that can be named in layouts and built by code with an AttributeSet.
 */
public class CustomViewFlipper extends ViewFlipper {

	public CustomViewFlipper(Context context) {
		super(context);
	}

	public CustomViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
