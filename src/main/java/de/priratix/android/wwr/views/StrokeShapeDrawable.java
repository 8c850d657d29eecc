/*
 * Fills its shape with the normal paint and shader, then outlines the same shape with an
 * anti-aliased stroke in the given colour.
 */
package de.priratix.android.wwr.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * ShapeDrawable with an outline in one colour drawn over its fill.
 */
class StrokeShapeDrawable extends ShapeDrawable {

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	StrokeShapeDrawable(Shape shape, int color) {
		super(shape);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The width is scaled by screen density, so 3 becomes 6 pixels at density 2.
		strokePaint.setStrokeWidth(3 * Resources.getSystem().getDisplayMetrics().density);
		strokePaint.setColor(color);
	}

	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		super.onDraw(shape, canvas, paint);
		// Drawn after the fill so the outline stays on top.
		shape.draw(canvas, strokePaint);
	}
}
