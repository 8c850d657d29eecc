package de.priratix.android.wwr.support;

/**
 * Data type for one highscore entry
 */
public class HighscoreEntry implements Comparable<HighscoreEntry> {
	private String user;
	private int score;
	final HighscoreDbAdapter owner;

	/**
	 * Constructor
	 * 
	 * @param o
	 *            Owner
	 * @param user
	 *            Username
	 * @param score
	 *            Score
	 */
	public HighscoreEntry(HighscoreDbAdapter o, String user, int score) {
		this.owner = o;
		this.user = user;
		this.score = score;
	}

	/**
	 * Compares two score
	 * 
	 * @param other
	 *            HighscoreEntry to compare
	 * @return Difference of two scores
	 */
	public int compareByScore(HighscoreEntry other) {
		// Positive when the other entry scores higher, so ascending sorts put the highest score
		// first.
		return other.score - this.score;
	}

	public String getUser() {
		return this.user;
	}

	public int getScore() {
		return this.score;
	}

	public String getFormattedScore() {
		return AppUtils.formatMoney(score);
	}

	@Override
	public int compareTo(HighscoreEntry another) {
		return compareByScore(another);
	}
}
