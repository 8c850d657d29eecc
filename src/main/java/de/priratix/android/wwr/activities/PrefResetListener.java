/*
 * Dialog button that deletes the stored scores by calling clearScores on a new HighscoreDbAdapter.
 * Nothing further is asked before the scores are deleted.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

import de.priratix.android.wwr.support.HighscoreDbAdapter;

class PrefResetListener implements DialogInterface.OnClickListener {
    final APrefGen owner;

    PrefResetListener(APrefGen pOwner) {
        super();
        this.owner = pOwner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        HighscoreDbAdapter dbAdapter = new HighscoreDbAdapter(owner);
        dbAdapter.clearScores();
    }
}
