/*
 * Builds a button background as a state list of gradient round rectangles, one per AnswerButton
 * colour set. Every constructor also sets the text colour, font and shadow.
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
 * Layout button with the look of the {@link AnswerButton}s: the same gradient shape and colour
 * sets, with pressed, focused and disabled looks until {@link #setBackground(int[])} fixes one.
 * Unlike an AnswerButton it keeps its text when disabled.
 */
public class WBRButton extends Button {

	/** Colours of a step that is done (green). */
	public static final int[] correctColors = AnswerButton.colorCorrect;

	public WBRButton(Context context) {
		super(context);
		initStyle();
	}

	public WBRButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	public WBRButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
	}

	private void initStyle() {
		// Replaces any background taken from the layout's attributes, since the super constructor
		// has already applied them.
		setBackgroundDrawable(getSelector());
		this.setTextColor(this.getResources().getColor(R.color.queston_normal_text));
		// The layout editor runs in edit mode, where the AppUtils font loading is skipped.
		if (!this.isInEditMode()) {
			this.setTypeface(AppUtils.getNormalFont(this.getContext()));
		}
		// Black shadow with a 4 px radius, offset 3 px right and down.
		this.setShadowLayer(4, 3, 3, Color.BLACK);
	}

	private StateListDrawable getSelector() {
		StateListDrawable stdraw = new StateListDrawable();
		// A state list uses the first entry whose states all match. A pressed, enabled button
		// therefore gets the selected colours, even though it also matches the later enabled-only
		// entry.
		stdraw.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed },
				createBackground(AnswerButton.colorSelected));
		stdraw.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused },
				createBackground(AnswerButton.colorFocused));
		stdraw.addState(new int[] { android.R.attr.state_enabled },
				createBackground(AnswerButton.colorNormal));
		// The empty state set matches everything, so it must come last; every disabled button
		// falls through to it.
		stdraw.addState(new int[0], createBackground(AnswerButton.colorDisabled));
		return stdraw;
	}

	public Drawable createBackground(int colors[]) {
		ShapeDrawable button;
		// Compared by reference, so only the shared colorFocused array gets the stroke; an equal
		// copy would not.
		if (colors == AnswerButton.colorFocused) {
			button = new StrokeShapeDrawable(ButtonShape.create(), this.getResources().getColor(
					R.color.queston_selected_background));
		} else {
			button = new ShapeDrawable(ButtonShape.create());
		}
		button.setShaderFactory(new AnswerButtonShaderFactory(this, colors));
		return button;
	}

	public void setBackground(int colors[]) {
		this.setBackgroundDrawable(createBackground(colors));
	}
}
