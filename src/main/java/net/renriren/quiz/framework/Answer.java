package net.renriren.quiz.framework;

import java.io.Serializable;

/**
 * One of the four answers of a {@link Question}. Only the framework changes its flags: the
 * 50:50 joker disables it, {@link Moderator#logInAnswer(Answer)} logs it in.
 */
public class Answer implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;
	private final boolean correct;
	private boolean enabled = true;
	private boolean loggedIn = false;

	Answer(String text, boolean correct) {
		this.text = text;
		this.correct = correct;
	}

	public String getText() {
		return text;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * False once the 50:50 joker has taken this answer away.
	 */
	public boolean isEnabeled() {
		return enabled;
	}

	boolean isCorrect() {
		return correct;
	}

	void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
