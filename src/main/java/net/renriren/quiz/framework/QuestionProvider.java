package net.renriren.quiz.framework;

/**
 * Source of questions. The app hands one to {@link Moderator#setQuestionProvider(QuestionProvider)}.
 */
public abstract class QuestionProvider {

	/**
	 * @param difficulty 1..15
	 * @return a question of that difficulty, never null
	 */
	public abstract Question getQuestion(int difficulty);
}
