/*
 * A button whose background is a ShapeDrawable built from ButtonShape, with its shader produced by
 * AnswerButtonShaderFactory from a four-color palette. The static arrays hold one palette per
 * look, and setBackground installs one as a fixed background. initStyle sets text color, font,
 * shadow and a text size chosen by screen size. setEnabled also toggles clicking and focus, and
 * clears the text when disabling.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

/**
 * Answer button with custom graphics
 */
public class AnswerButton extends Button {
	
	/**
	 * Each palette has four colors for AnswerButtonShaderFactory. colorNormal, colorPressed and
	 * colorFocused hold equal values, and colorDisabled is colorNormal with an 80 alpha prefix,
	 * about half opacity.
	 */
	public final static int[] colorNormal = new int[] {Color.parseColor("#a4a3a5"), Color.parseColor("#484748"), Color.parseColor("#343334"), Color.parseColor("#1c1c1d")};
	public final static int[] colorPressed = new int[] {Color.parseColor("#a4a3a5"), Color.parseColor("#484748"), Color.parseColor("#343334"), Color.parseColor("#1c1c1d")};
	public static final int[] colorDisabled = new int[] {Color.parseColor("#80a4a3a5"), Color.parseColor("#80484748"), Color.parseColor("#80343334"), Color.parseColor("#801c1c1d")};
	public static final int[] colorFocused = new int[] {Color.parseColor("#a4a3a5"), Color.parseColor("#484748"), Color.parseColor("#343334"), Color.parseColor("#1c1c1d")};
	public static final int[] colorSelected = new int[] {Color.parseColor("#ffdeaa"), Color.parseColor("#f8a911"), Color.parseColor("#f0a511"), Color.parseColor("#e2ac20")};
	public static final int[] colorWrong = new int[] {Color.parseColor("#edb3b6"), Color.parseColor("#d86263"), Color.parseColor("#d45050"), Color.parseColor("#cb2e2c")};
	public static final int[] colorCorrect = new int[] {Color.parseColor("#bbddbe"), Color.parseColor("#5bb76e"), Color.parseColor("#49af5c"), Color.parseColor("#119f34")};
	
	public AnswerButton(Context context) {
		super(context);
		initStyle();
	}

	public AnswerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
	}
	
	public AnswerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	private void initStyle() {
		setBackground(colorNormal);
		this.setTextColor(this.getResources().getColor(R.color.queston_normal_text));
		if (!this.isInEditMode()) {
			this.setTypeface(AppUtils.getNormalFont(this.getContext()));
		}
		this.setShadowLayer(4, 3, 3, Color.BLACK);
		// setTextSize(float) uses scaled pixels, so this gives 30sp on large screens and 15sp
		// otherwise.
		if (AppUtils.isLargeScreen(this.getContext())) {
			this.setTextSize(30);
		} else {
			this.setTextSize(15);
		}
	}
	
	private StateListDrawable getSelector() {
		StateListDrawable stdraw  = new StateListDrawable();
		int[] state = { android.R.attr.state_enabled, android.R.attr.state_focused };
		stdraw.addState(state, createBackground(colorFocused));
		int[] state1 = { android.R.attr.state_enabled };
		stdraw.addState(state1, createBackground(colorNormal));
		int[] state2 = { android.R.attr.state_enabled, android.R.attr.state_pressed };
		stdraw.addState(state2, createBackground(colorPressed));
		int[] stateA = { -android.R.attr.state_enabled };
		stdraw.addState(stateA, createBackground(colorDisabled));
		return stdraw;
	}
	
	public Drawable createBackground(int colors[]) {
		AnswerButtonShaderFactory sf = new AnswerButtonShaderFactory(this, colors);
		ShapeDrawable button;
		
		// Compares array references, not contents. Only the colorFocused field itself gets the
		// stroked shape, even though colorNormal holds the same values.
		if (colors == AnswerButton.colorFocused) {
			button = new StrokeShapeDrawable(ButtonShape.shape, this.getResources().getColor(R.color.queston_selected_background));
		} else {
			button = new ShapeDrawable(ButtonShape.shape);
		}
		
		button.setShaderFactory(sf);
		return button;
	}
	
	public void setBackground(int colors[]) {
		this.setBackgroundDrawable(createBackground(colors));
	}
	
	/**
	 * Disabling also turns off clicking and focus and clears the text. A caller that re-enables a
	 * button must set its text again, which is why displayQuestion sets the text before the
	 * enabled state.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		super.setClickable(enabled);
		super.setFocusable(enabled);
		
		if (!enabled) {
			this.setText("");
		}
	} 

}
