/*
 * A single-line text field whose hint shows the player name stored under "playername" in the
 * default shared preferences, falling back to the statistics_player string when nothing is stored.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.EditText;

import de.priratix.android.wwr.R;

/**
 * Diese View zeigt bei der Angabe des Spielnamens den im Speicher gehaltenen Namen
 * als Hint an.
 */
public class EditTextPlayerName extends EditText {

    public EditTextPlayerName(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHint();
    }

    public EditTextPlayerName(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHint();
    }

    /**
     * Runs from both constructors and reads the preference only once, so a name saved later shows
     * only in a newly created view.
     */
    private void initHint() {
        setSingleLine();
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        String hint = sp.getString("playername",getResources().getString(R.string.statistics_player));
        setHint(hint);
    }

}
