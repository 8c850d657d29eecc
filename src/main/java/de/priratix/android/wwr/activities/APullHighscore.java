/*
 * Has no UI. onCreate returns RESULT_OK with the current LevelManager progress and every stored
 * high score, then finishes at once.
 */
package de.priratix.android.wwr.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.priratix.android.wwr.support.HighscoreDbAdapter;
import de.priratix.android.wwr.support.HighscoreEntry;
import de.priratix.android.wwr.support.LevelManager;

import java.util.ArrayList;

public class APullHighscore extends Activity {

    private Intent buildResultIntent() {
        final Intent i = new Intent();
        i.putExtra("oldusermoney", LevelManager
                .getInstance(this).getProgress());
        final HighscoreDbAdapter scoreDb = new HighscoreDbAdapter(this);
        final HighscoreEntry[] entries = scoreDb.getScores();
        final ArrayList<String> items = new ArrayList<String>();
        for (int idx = 0; idx < entries.length; idx++) {
            final String user = entries[idx].getUser();
            final int score = entries[idx].getScore();
            items.add(user + "@@#!@@" + score);
        }
        i.putExtra("oldhighscore", items);
        return i;
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, this.buildResultIntent());
        finish();
    }
}
