package de.priratix.android.wwr.views;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import net.renriren.quiz.framework.Answer;
import net.renriren.quiz.framework.Moderator;

/**
 * Background of a touched answer button, fading from the pressed to the selected colours. When
 * the fade has run its time the button's answer is logged in and the Moderator advanced, which
 * evaluates it. {@link #cancel()} stops it first and gives the button back.
 */
class AnswerTransitionDrawable extends TransitionDrawable {

	private final AnswerBox box;
	private final AnswerButton button;
	private boolean running = false;

	AnswerTransitionDrawable(AnswerBox box, AnswerButton button, Drawable[] layers) {
		super(layers);
		this.box = box;
		this.button = button;
	}

	@Override
	public void startTransition(int durationMillis) {
		super.startTransition(durationMillis);
		running = true;
		box.handler.sendMessageDelayed(box.handler.obtainMessage(3, this), durationMillis);
	}

	/**
	 * Stops a running transition: the button gets its normal background, the box takes touches
	 * again.
	 */
	public void cancel() {
		if (!running)
			return;
		running = false;
		box.handler.removeMessages(3, this);
		release();
	}

	/**
	 * The transition has run its time: logs in the button's answer and advances the Moderator.
	 */
	void finishTransition() {
		if (!running)
			return;
		running = false;
		final Moderator moderator = Moderator.getInstance(box.getContext());
		final AnswerButton[] buttons = box.getAnswerButtons();
		if (moderator.getCurrentQuestion() != null) {
			final Answer[] answers = moderator.getCurrentQuestion().getShuffledAnswers();
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] == button && moderator.logInAnswer(answers[i])) {
					moderator.advanceState();
					return;
				}
			}
		}
		// The question no longer takes an answer
		release();
	}

	private void release() {
		button.setBackground(AnswerButton.colorNormal);
		box.solving = false;
	}
}
