/*
 * Saves the language picked in the dialog's radio group as the question language. It then clears
 * the stored per-category settings, commits the changes and starts a DatabaseUpdater.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.DatabaseUpdater;

class LanguageSelectListener implements DialogInterface.OnClickListener {
    final APrefGen owner;
    private final RadioGroup languageGroup;

    LanguageSelectListener(APrefGen pOwner, RadioGroup pLanguageGroup) {
        super();
        this.owner = pOwner;
        this.languageGroup = pLanguageGroup;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        SharedPreferences mPrefs = PreferenceManager
                .getDefaultSharedPreferences(owner.getBaseContext());
        SharedPreferences.Editor preferencesEditor = mPrefs.edit();

        // Any radio id not listed below falls back to "en", including -1, which
        // getCheckedRadioButtonId returns when nothing is checked.
        String value = "en";
        // determine selected language
        int selId = languageGroup.getCheckedRadioButtonId();
        if (selId == R.id.language_select_button_de) {
            value = "de";
        } else if (selId == R.id.language_select_button_en) {
            value = "en";
        } else if (selId == R.id.language_select_button_fr) {
            value = "fr";
        } else if (selId == R.id.language_select_button_es) {
            value = "es-beta";
        } else if (selId == R.id.language_select_button_it) {
            value = "it-beta";
        } else if (selId == R.id.language_select_button_sv) {
            value = "sv";
        } else {
            value = "en";
        }

        preferencesEditor.putString("questlang_str", value);

        // Clears keys qlcat1 through qlcat15. On a SharedPreferences editor, putting a null value
        // removes the key.
        for (int i = 1; i <= 15; i++) {
            preferencesEditor.putString("qlcat" + i, null);
        }

        // commit writes synchronously, so the new language and the cleared keys are saved before
        // the updater is started.
        preferencesEditor.commit();

        DatabaseUpdater updater = new DatabaseUpdater(
                owner.getApplicationContext());

        updater.execute("true");

    }
}
