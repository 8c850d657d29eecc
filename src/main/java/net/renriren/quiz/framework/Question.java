package net.renriren.quiz.framework;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A question with one right and three wrong answers. The answers are shuffled once, when the
 * question is made, so {@link #getShuffledAnswers()} gives the same order on every call.
 */
public class Question implements Serializable {

	private static final long serialVersionUID = 1L;

	/** {@link #getState()}: not answered yet. */
	public static final int OPEN = 0;
	/** {@link #getState()}: answered right. */
	public static final int CORRECT = 1;
	/** {@link #getState()}: answered wrong. */
	public static final int WRONG = 2;

	private final Long id;
	private final int difficulty;
	private final String category;
	private final String text;
	private final String hint;
	private final String explanation;
	private final String source;
	private final Answer correct;
	private final Answer[] shuffledAnswers;
	private int state = OPEN;

	public Question(Long id, Integer difficulty, String category, String text, String right,
			String wrong1, String wrong2, String wrong3, String hint, String explanation,
			String source) {
		this.id = id;
		this.difficulty = difficulty == null ? 0 : difficulty.intValue();
		this.category = category;
		this.text = text;
		this.hint = hint;
		this.explanation = explanation;
		this.source = source;
		this.correct = new Answer(right, true);
		List<Answer> answers = Arrays.asList(correct, new Answer(wrong1, false),
				new Answer(wrong2, false), new Answer(wrong3, false));
		Collections.shuffle(answers);
		this.shuffledAnswers = answers.toArray(new Answer[4]);
	}

	public Long getId() {
		return id;
	}

	/**
	 * @return 1..15
	 */
	public int getDifficulty() {
		return difficulty;
	}

	public String getText() {
		return text;
	}

	public Answer getCorrect() {
		return correct;
	}

	/**
	 * @return the four answers, in the same order on every call
	 */
	public Answer[] getShuffledAnswers() {
		return shuffledAnswers.clone();
	}

	/**
	 * @return 0 while open, 1 when answered right, 2 when answered wrong
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return the explanation, or null
	 */
	public String getExplain() {
		return explanation;
	}

	String getHint() {
		return hint;
	}

	void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "Question[id=" + id + ", difficulty=" + difficulty + ", category=" + category
				+ ", text=" + text + ", source=" + source + "]";
	}
}
