/*
 * A horizontal bar of three joker buttons (fifty-fifty, hint, skip), built in code with background
 * images and accessibility descriptions. No click handling is attached here; callers reach the
 * buttons through the getters and wire them up themselves.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import de.priratix.android.wwr.R;

public class GameMenu extends LinearLayout {

	private Button joker5050Button;
	private Button jokerHintButton;
	private Button jokerNewButton;
	/**
	 * One LayoutParams object is shared by all three addView calls. Its weight of 1 therefore
	 * applies to every button, and each takes an equal third of the width.
	 */
	private LayoutParams layoutParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	public GameMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Buttons are added in a fixed order, so from left to right they are fifty-fifty, hint and
	 * skip.
	 */
	private void init() {
		joker5050Button = new Button(getContext());
		jokerHintButton = new Button(getContext());
		jokerNewButton = new Button(getContext());
		joker5050Button.setBackgroundResource(R.drawable.fifty);
		jokerHintButton.setBackgroundResource(R.drawable.hint);
		jokerNewButton.setBackgroundResource(R.drawable.skip);
		joker5050Button.setContentDescription(getContext().getResources()
                .getString(R.string.game_menu_btn_5050));
		jokerHintButton.setContentDescription(getContext().getResources()
                .getString(R.string.game_menu_btn_hint));
		jokerNewButton.setContentDescription(getContext().getResources()
                .getString(R.string.game_menu_btn_skip));
        setOrientation(LinearLayout.HORIZONTAL);
        //Alle Elemente werden gleichmaessig verteilt
        layoutParams.weight=1.0f;
        addView(joker5050Button,layoutParams);
        addView(jokerHintButton,layoutParams);
        addView(jokerNewButton,layoutParams);
	}

	public Button getJoker5050Button() {
		return joker5050Button;
	}

	public Button getJokerHintButton() {
		return jokerHintButton;
	}

	public Button getJokerNewButton() {
		return jokerNewButton;
	}

}
