package de.priratix.android.wwr.views;

import android.content.res.Resources;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * The rounded rectangle of the answer buttons.
 */
final class ButtonShape {

	/**
	 * Shared by the answer buttons, which all have the same size. A ShapeDrawable sizes its
	 * shape to its own bounds, so buttons of other sizes take their own from {@link #create()}.
	 */
	static final Shape shape = create();

	private ButtonShape() {
	}

	static Shape create() {
		final float r = 8 * Resources.getSystem().getDisplayMetrics().density;
		return new RoundRectShape(new float[] { r, r, r, r, r, r, r, r }, null, null);
	}
}
