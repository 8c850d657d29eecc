package de.priratix.android.wwr.views;

import android.view.MotionEvent;
import android.view.View;

import net.renriren.quiz.framework.Moderator;

/**
 * Touches on the answer buttons. A touch on an enabled button while the question waits for its
 * answer starts the button's transition (see {@link AnswerTransitionDrawable}) and blocks further
 * touches; sliding off the button, or lifting the finger outside it, cancels the transition.
 */
class AnswerBoxTouchListener implements View.OnTouchListener {

	private final AnswerBox box;
	private AnswerButton touched;

	AnswerBoxTouchListener(AnswerBox box) {
		this.box = box;
	}

	public boolean onTouch(View v, MotionEvent event) {
		final AnswerButton b = (AnswerButton) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!box.solving && b.isEnabled() && isWaitingForAnswer()) {
				box.solving = true;
				touched = b;
				box.animateButton(b);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (b == touched && !box.isTouchInside(event.getRawX(), event.getRawY(), b)) {
				box.stopTransitions(b);
				touched = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifted on the button, the transition runs on to its end
			if (b == touched && !box.isTouchInside(event.getRawX(), event.getRawY(), b))
				box.stopTransitions(b);
			touched = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (b == touched) {
				box.stopTransitions(b);
				touched = null;
			}
			break;
		default:
			break;
		}
		return true;
	}

	private boolean isWaitingForAnswer() {
		final Moderator moderator = Moderator.getInstance(box.getContext());
		return moderator.getCurrentQuestion() != null
				&& moderator.getSessionState().getCurrentState() == Moderator.STATE_WAITING;
	}
}
