/*
 * One parsed high-score row, holding the name, the score, the rank as text starting at 1, and the
 * Facebook id.
 */
package de.priratix.android.wwr.activities;

class HighscoreEntry {
    final HighscoreFragment owner;
    String name;
    long score;
    String rank;
    String fbId;

    HighscoreEntry(HighscoreFragment pOwner) {
        super();
        this.owner = pOwner;
    }

}
