/*
 * Edits general settings kept in the default SharedPreferences. These are two delay seek bars,
 * sound and music boxes packed into one soundsettings int, a vibration flag, a quest language
 * dialog and a reset confirmation. onCreate assigns prefs and then calls loadSettingsViews, which
 * copies each stored value into its view. onPause writes every view back and commits, so leaving
 * the screen saves the settings with no explicit save step. Dialog buttons are handled by separate
 * listener classes that receive this activity.
 */
package de.priratix.android.wwr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

import java.util.Locale;

public class APrefGen extends TrackedActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Default for soundsettings when nothing is stored; 0 means both sound and music on.
     */
    private final int baseValue = 0;
    private SeekBar clickReactSeekBar;
    private TextView clickReactValue;
    private Button languageButton;
    private SeekBar solveWaitSeekBar;
    private TextView solveWaitValue;
    private CheckBox soundBox;
    private CheckBox musicBox;
    private CheckBox vibrationBox;

    private Button resetButton;

    private SharedPreferences prefs;


    /**
     * Reads through prefs, so it depends on onCreate assigning prefs first.
     */
    private void loadSettingsViews() {
        this.clickReactValue = (TextView) this
                .findViewById(R.id.prefClickReactionValue);
        this.solveWaitValue = (TextView) this
                .findViewById(R.id.prefSolveDelayValue);
        this.clickReactSeekBar = (SeekBar) this
                .findViewById(R.id.prefClickReactionSeekBar);
        this.clickReactSeekBar.setOnSeekBarChangeListener(this);
        this.solveWaitSeekBar = (SeekBar) this
                .findViewById(R.id.prefSolveDelaySeekBar);
        this.solveWaitSeekBar.setOnSeekBarChangeListener(this);
        // The maximums are set before the stored progress so a stored value up to the new maximum
        // is not clamped to the default maximum of 100. Both bars run from 0 to 1500 ms: twice the
        // click default of 750 and four times the solve-wait default of 375.
        this.clickReactSeekBar.setMax(750 * 2);
        this.solveWaitSeekBar.setMax(375 * 4);
        // setProgress reports a changed value to onProgressChanged, which writes the ms labels, so
        // the labels and listener are assigned before this.
        this.clickReactSeekBar
                .setProgress(this.prefs.getInt("clickreact", 750));
        this.solveWaitSeekBar.setProgress(this.prefs.getInt("solvewaittime",
                375));

        //DE: Sprache
        //EN: Language
        //FR: Langue
        this.languageButton = (Button) this
                .findViewById(R.id.prefQuestLangButton);
        this.languageButton.setOnClickListener(this);

        this.soundBox = (CheckBox) this.findViewById(R.id.prefSoundBox);
        this.musicBox = (CheckBox) this.findViewById(R.id.prefMusicBox);
        // Same encoding as onPause: 0 both on, 1 music off, 2 sound off, 3 both off. Any other
        // stored value leaves both boxes as the layout sets them.
        switch (this.prefs.getInt("soundsettings", baseValue)) {
            case 0:
                this.soundBox.setChecked(true);
                this.musicBox.setChecked(true);
                break;
            case 2:
                this.soundBox.setChecked(false);
                this.musicBox.setChecked(true);
                break;
            case 1:
                this.soundBox.setChecked(true);
                this.musicBox.setChecked(false);
                break;
            case 3:
                this.soundBox.setChecked(false);
                this.musicBox.setChecked(false);
                break;
        }
        this.vibrationBox = (CheckBox) this.findViewById(R.id.prefVibrationBox);
        // onPause writes the same key, so its spelling must match in both places. With no stored
        // value, vibration defaults to on.
        this.vibrationBox.setChecked(this.prefs.getBoolean("vibratortmeepmeep",
                true));
        this.resetButton = (Button) this.findViewById(R.id.prefResetButton);
        this.resetButton.setOnClickListener(this);
    }


    /**
     * Builds the quest language dialog. A stored questlang_str picks the preselected radio button;
     * with none stored, the device language does. The RadioGroup goes to LanguageSelectListener
     * for the OK button, and Cancel goes to PrefDismissListener.
     */
    private void showLanguageDialog() {
        Context mContext = this.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.lang_select_dialog,
                (ViewGroup) this.findViewById(R.id.language_select_layout_root));
        RadioGroup group = (RadioGroup) layout
                .findViewById(R.id.language_select_group);

        // getLanguage gives the bare language code, and Locale.GERMAN.toString() is "de". So a
        // de_DE device matches German, a fr_CA device matches French, and any other device, such
        // as Spanish, keeps English.
        String localLanguage = Locale.getDefault().getLanguage();

        int preselect = R.id.language_select_button_en;
        if (localLanguage.equals(Locale.GERMAN.toString())) {
            preselect = R.id.language_select_button_de;
        }
        if (localLanguage.equals(Locale.FRENCH.toString())) {
            preselect = R.id.language_select_button_fr;
        }
        // This reads a fresh handle on the default preferences rather than this.prefs; both refer
        // to the same stored values.
        String strValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("questlang_str", null);

        // Kein Auswahl getroffen
        if (null == strValue) {
            // With no stored choice, the button chosen from the device language is used.
            group.check(preselect);
        } else {
            // Each known stored code selects its button, and any other string falls back to
            // English whatever the device language is. For example, "it-beta" selects Italian,
            // while an unknown "pt" selects English even on a German device.
            if (strValue.equals("de")) {
                preselect = R.id.language_select_button_de;
            }

            else if (strValue.equals("en")) {
                preselect = R.id.language_select_button_en;
            }

            else if (strValue.equals("fr")) {
                preselect = R.id.language_select_button_fr;
            }
            
            else if (strValue.equals("es-beta")){
            	preselect = R.id.language_select_button_es;
            }

            else if (strValue.equals("it-beta")){
            	preselect = R.id.language_select_button_it;
            }

            else if (strValue.equals("sv")){
            	preselect = R.id.language_select_button_sv;
            }
            else {
                preselect = R.id.language_select_button_en;
            }
			group.check(preselect);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        // Not cancelable, so back or an outside touch do not close it; only the two buttons do,
        // each through its listener.
        builder.setCancelable(false)
                .setPositiveButton(this.getString(R.string.language_select_ok),
                        new LanguageSelectListener(this, group))
                .setNegativeButton(this.getString(R.string.language_select_cancel),
                        new PrefDismissListener(this));
        builder.show();
    }


    @Override
    public void onClick(View view) {
        // Only the language and reset buttons register this activity as their click listener.
        if (view == this.languageButton) {
            this.showLanguageDialog();
        } else if (view == this.resetButton) {
            // Id 0 is the reset confirmation built in onCreateDialog. The managed dialog is
            // created on the first call and reused on later ones.
            this.showDialog(0);
        }
    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.g();
        }

        this.setContentView(R.layout.prefs);
        // Must be assigned before loadSettingsViews, which reads every value through it.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this
                .getBaseContext());
        this.loadSettingsViews();
    }


    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = null;
        // Only id 0 is built here: yes goes to PrefResetListener, no to PrefCloseListener. Any
        // other id is left to the superclass.
        switch (id) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(this.getResources().getString(
                        R.string.dialog_pref_reset_yes),
                        new PrefResetListener(this))
                        .setNegativeButton(
                                this.getResources().getString(
                                        R.string.dialog_pref_reset_no),
                                new PrefCloseListener(this))
                        .setMessage(
                                this.getResources().getString(
                                        R.string.dialog_pref_reset_message));
                dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // This is the only place these settings are saved; each pause writes all five values,
        // changed or not.
        SharedPreferences.Editor edit = PreferenceManager
                .getDefaultSharedPreferences(this.getBaseContext()).edit();
        edit.putInt("clickreact", this.clickReactSeekBar.getProgress());
        edit.putInt("solvewaittime", this.solveWaitSeekBar.getProgress());
        // Uses the same encoding loadSettingsViews reads: 0 both on, 1 music off, 2 sound off, 3
        // both off. The four branches cover every pair of box states, so mode always ends in 0 to
        // 3. For example, sound unchecked with music checked gives 2.
        int mode = 0;
        if (this.soundBox.isChecked() && this.musicBox.isChecked()) {
            // both enabled: mode stays 0
        } else if (!this.soundBox.isChecked() && this.musicBox.isChecked()) {
            mode = 2;
        } else if (this.soundBox.isChecked() && !this.musicBox.isChecked()) {
            mode = 1;
        } else if (!this.soundBox.isChecked() && !this.musicBox.isChecked()) {
            mode = 3;
        }
        edit.putBoolean("vibratortmeepmeep", this.vibrationBox.isChecked());
        edit.putInt("soundsettings", mode);
        // commit writes synchronously and returns a success flag, which is not checked.
        edit.commit();
    }


    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
            final boolean fromUser) {
        // Both bars share this callback, which also fires for programmatic changes because
        // fromUser is not checked. The label shows the raw progress, so 750 becomes "750ms".
        if (seekBar == this.clickReactSeekBar) {
            this.clickReactValue.setText(progress + "ms");
        } else if (seekBar == this.solveWaitSeekBar) {
            this.solveWaitValue.setText(progress + "ms");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.h();
        }
    }


    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
