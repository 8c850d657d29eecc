/*
 * Shows the four answers of the current quiz question as buttons and drives their colors. The
 * layout is built once at construction, either a column or a 2x2 grid depending on orientation and
 * screen size. displayQuestion fills text and enabled state from the Moderator's shuffled answers.
 * displayResult and markCorrectAnswerAndCallNextState post numbered messages to an
 * AnswerBoxHandler, and resetAndAdvance clears the buttons and advances the Moderator. Buttons are
 * matched to answers only by comparing their text.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.Serializable;

import de.priratix.android.wwr.support.AppUtils;
import net.renriren.quiz.framework.Answer;
import net.renriren.quiz.framework.Moderator;
import net.renriren.quiz.framework.Question;

public class AnswerBox extends LinearLayout implements Serializable {
	
	AnswerButton answerButton1;
	AnswerButton answerButton2;
	AnswerButton answerButton3;
	AnswerButton answerButton4;
	/**
	 * Duration passed to startTransition for the pressed-to-selected animation; it stays 0 in the
	 * layout editor.
	 */
	int transitionDuration;

	/**
	 * resetButtons clears it and isSolving exposes it.
	 */
	boolean solving;
	
	Handler handler = new AnswerBoxHandler(this);
	
	public AnswerBox(Context context) {
		super(context);
		initView();
	}
	
	public AnswerBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	/**
	 * Field initialisers run after super() and before the constructor body, so this listener
	 * exists before initView attaches it to the buttons.
	 */
	private OnTouchListener touchListener = new AnswerBoxTouchListener(this);
	
	private void initView() {
		// Skips AppUtils in the layout editor preview, which leaves transitionDuration at 0.
		if (!isInEditMode()) {
			transitionDuration = AppUtils.getClickReactTime(this.getContext());
		}
		
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT));

		answerButton1 = new AnswerButton(this.getContext());
		answerButton2 = new AnswerButton(this.getContext());
		answerButton3 = new AnswerButton(this.getContext());
		answerButton4 = new AnswerButton(this.getContext());
		
		answerButton1.setOnTouchListener(touchListener);
		answerButton2.setOnTouchListener(touchListener);
		answerButton3.setOnTouchListener(touchListener);
		answerButton4.setOnTouchListener(touchListener);
		
		answerButton1.setPadding(4,4,4,4);
		answerButton2.setPadding(4,4,4,4);
		answerButton3.setPadding(4,4,4,4);
		answerButton4.setPadding(4,4,4,4);
        
		// Portrait screens taller than 500 or wider than 400 pixels stack the buttons in a column.
		// For example, 480x800 portrait gets a column and 320x480 portrait gets the grid;
		// landscape always gets the grid.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			
			if (height > 500 || width > 400) {
				layoutVertical();
			} else {
				layoutGrid();
			}
		} else {
			layoutGrid();
		}
		
		resetButtons();
	}
	
	/**
	 * Replaces the button's background with a transition from the pressed colors to the selected
	 * colors, running for transitionDuration.
	 */
	void animateButton(AnswerButton b) {
		Drawable backgrounds[] = new Drawable[2];
		backgrounds[0] = b.createBackground(AnswerButton.colorPressed);
		backgrounds[1] = b.createBackground(AnswerButton.colorSelected);
		AnswerTransitionDrawable trans = new AnswerTransitionDrawable(this, b, backgrounds);
		b.setBackgroundDrawable(trans);
		trans.startTransition(transitionDuration);
	}
	
	/**
	 * Cancels only backgrounds that are still AnswerTransitionDrawables; buttons already set to a
	 * plain shape are skipped.
	 */
	void stopTransitions(AnswerButton... buttons) {
		for (AnswerButton b : buttons) {
			Drawable d = b.getBackground();
			if (d instanceof AnswerTransitionDrawable) {
				((AnswerTransitionDrawable) d).cancel();
			}
		}
	}
	
	/**
	 * Compares screen coordinates with exclusive bounds, so a point exactly on an edge counts as
	 * outside. x and y must be screen coordinates, not view-local ones.
	 */
	boolean isTouchInside(float x, float y, View v) {
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		return x > loc[0] && x < loc[0] + v.getWidth() && 
			   y > loc[1] && y < loc[1] + v.getHeight();
	}

	private void layoutVertical() {
		this.setOrientation(VERTICAL);
 		// Height 0 with weight 1 splits the height equally. The first three buttons share one
 		// params object with a bottom margin, while the last gets its own without a margin so no
 		// gap follows it.
 		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1);
 		lp.bottomMargin = AppUtils.getScaledSize(getContext(), 0.01f);
 		
  		answerButton1.setLayoutParams(lp);
		answerButton2.setLayoutParams(lp);
		answerButton3.setLayoutParams(lp);
 		
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1);
 		answerButton4.setLayoutParams(lp);
		
 		this.addView(answerButton1);
 		this.addView(answerButton2);
 		this.addView(answerButton3);
 		this.addView(answerButton4);
	}
	
	/**
	 * Builds two equally weighted rows of two equally weighted cells, with margins only on inner
	 * edges: button 1 right and bottom, button 2 bottom, button 3 right, and button 4 none.
	 */
	private void layoutGrid() {
 		this.setOrientation(VERTICAL);
 		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1);
  		
  		LinearLayout row1 = new LinearLayout(getContext());
  		LinearLayout row2 = new LinearLayout(getContext());
  		
  		row1.setLayoutParams(lp);
 		row2.setLayoutParams(lp);
  		
  		row1.setOrientation(HORIZONTAL);
  		row2.setOrientation(HORIZONTAL);
  		lp = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
  		lp.rightMargin = AppUtils.getScaledSize(getContext(), 0.01f);
  		lp.bottomMargin = AppUtils.getScaledSize(getContext(), 0.01f);
 		LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
		lp11.bottomMargin = AppUtils.getScaledSize(getContext(), 0.01f);
 		LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
		lp12.rightMargin = AppUtils.getScaledSize(getContext(), 0.01f);
  		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
 		
		answerButton1.setLayoutParams(lp);
		answerButton2.setLayoutParams(lp11);
		answerButton3.setLayoutParams(lp12);
 		answerButton4.setLayoutParams(lp2);
		
		row1.addView(answerButton1);
 		row1.addView(answerButton2);
 		row2.addView(answerButton3);
 		row2.addView(answerButton4);
		
 		this.addView(row1);
 		this.addView(row2);
	}
	
	/**
	 * If the Moderator instance is null, only the buttons are reset.
	 */
	final void resetAndAdvance() {
		resetButtons();
		Moderator m = Moderator.getInstance(getContext());
		if (m != null) {
			m.advanceState();
		}
	}
	
	private void resetButtons() {
		solving = false;
		
		answerButton1.setBackground(AnswerButton.colorNormal);
		answerButton2.setBackground(AnswerButton.colorNormal);
		answerButton3.setBackground(AnswerButton.colorNormal);
		answerButton4.setBackground(AnswerButton.colorNormal);
		
		answerButton1.setEnabled(true);
		answerButton2.setEnabled(true);
		answerButton3.setEnabled(true);
		answerButton4.setEnabled(true);
	}
	
	/**
	 * Matches each button's text against the correct answer's text, checking buttons 1 to 4 in
	 * order, so the first match wins. Returns null when none matches, for example when
	 * setEnabled(false) has cleared that button's text.
	 */
	final AnswerButton getCorrectButton() {
		String correctAnswer = Moderator.getInstance(getContext()).getCurrentQuestion().getCorrect().getText();
		
		if (answerButton1.getText().toString().equals(correctAnswer)) {
			return answerButton1;
		} else if (answerButton2.getText().toString().equals(correctAnswer)) {
			return answerButton2;
		} else if (answerButton3.getText().toString().equals(correctAnswer)) {
			return answerButton3;
		} else if (answerButton4.getText().toString().equals(correctAnswer)) {
			return answerButton4;
		} else {
			Log.w("wwr_logs", "Could not find correct answerbutton.");
			return null;
		}
	}

	/**
	 * Returns the button for the first logged-in answer, in shuffled order, whose text matches a
	 * button. Returns null if no answer is logged in or none matches.
	 */
	final AnswerButton getSelectedButton() {
		Answer[] answers = Moderator.getInstance(getContext()).getCurrentQuestion().getShuffledAnswers();

		for (Answer a : answers) {
			if (a.isLoggedIn()) {
				if (answerButton1.getText().toString().equals(a.getText())) {
					return answerButton1;
				} else if (answerButton2.getText().toString().equals(a.getText())) {
					return answerButton2;
				} else if (answerButton3.getText().toString().equals(a.getText())) {
					return answerButton3;
				} else if (answerButton4.getText().toString().equals(a.getText())) {
					return answerButton4;
				}
			}
		}

		return null;
	}
	
	/**
	 * Expects at least four shuffled answers. Text is set before the enabled state because
	 * setEnabled(false) clears the text, so a disabled answer shows as an empty button.
	 */
	public void displayQuestion() {
		resetButtons();
		Answer[] answers = Moderator.getInstance(getContext()).getCurrentQuestion().getShuffledAnswers();
		answerButton1.setText(answers[0].getText());
		answerButton2.setText(answers[1].getText());
		answerButton3.setText(answers[2].getText());
		answerButton4.setText(answers[3].getText());
		
		answerButton1.setEnabled(answers[0].isEnabeled());
		answerButton2.setEnabled(answers[1].isEnabeled());
		answerButton3.setEnabled(answers[2].isEnabeled());
		answerButton4.setEnabled(answers[3].isEnabeled());
	}
	
	public void displayResult() {
		// nothing to show while the question is still open
		if (Moderator.getInstance(getContext()).getCurrentQuestion().getState() != Question.OPEN) {
			if (Moderator.getInstance(getContext()).getCurrentQuestion().getState() == Question.CORRECT) {
				handler.sendMessage(handler.obtainMessage(0));
			} else {
				handler.sendMessage(handler.obtainMessage(1));
			}
			
			handler.sendMessageDelayed(handler.obtainMessage(2), AppUtils.getSolveWaitTime(getContext()));
		}
	}

	/**
	 * Returns a new array on each call, in layout order 1 to 4.
	 */
	public AnswerButton[] getAnswerButtons() {
		return new AnswerButton[] {answerButton1, answerButton2, answerButton3, answerButton4};
	}

	public boolean isSolving() {
		return solving;
	}

	/**
	 * Sends message 0 at once and message 4 after a fixed 1500 ms, independent of the solve wait
	 * time that displayResult uses.
	 */
	public void markCorrectAnswerAndCallNextState() {
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessageDelayed(handler.obtainMessage(4), 1500);
	}
}
