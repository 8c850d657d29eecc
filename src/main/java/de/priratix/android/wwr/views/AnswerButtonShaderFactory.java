package de.priratix.android.wwr.views;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

/**
 * Vertical gradient of a button from four colours: the upper half from colours 0 to 1, a hard
 * step, the lower half from colours 2 to 3.
 */
class AnswerButtonShaderFactory extends ShapeDrawable.ShaderFactory {

	private static final float[] POSITIONS = new float[] { 0.0f, 0.5f, 0.5f, 1.0f };

	private final int[] colors;

	/**
	 * @param button the button the background is for
	 * @param colors four colours, top to bottom
	 */
	AnswerButtonShaderFactory(View button, int[] colors) {
		this.colors = colors;
	}

	@Override
	public Shader resize(int width, int height) {
		return new LinearGradient(0, 0, 0, height, colors, POSITIONS, Shader.TileMode.CLAMP);
	}
}
