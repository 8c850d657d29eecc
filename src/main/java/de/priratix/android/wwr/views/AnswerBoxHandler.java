package de.priratix.android.wwr.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Timed steps of an {@link AnswerBox}: 0 marks the correct answer, 1 marks the selected answer
 * wrong and the correct one right, 2 and 4 reset the buttons and advance the Moderator (after
 * the result and after the new-question joker), 3 ends the touch transition in obj (the answer
 * is logged in).
 */
class AnswerBoxHandler extends Handler {

	private final AnswerBox box;

	AnswerBoxHandler(AnswerBox box) {
		super(Looper.getMainLooper());
		this.box = box;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			final AnswerButton correct = box.getCorrectButton();
			if (correct != null)
				correct.setBackground(AnswerButton.colorCorrect);
		}
			break;
		case 1: {
			final AnswerButton selected = box.getSelectedButton();
			if (selected != null)
				selected.setBackground(AnswerButton.colorWrong);
			final AnswerButton correct = box.getCorrectButton();
			if (correct != null)
				correct.setBackground(AnswerButton.colorCorrect);
		}
			break;
		case 2:
		case 4:
			box.resetAndAdvance();
			break;
		case 3:
			((AnswerTransitionDrawable) msg.obj).finishTransition();
			break;
		default:
			break;
		}
	}
}
