/*
 * Form for reporting a question. It shows the prize level of the Moderator's current question and
 * offers a category spinner, message and sender email fields, and level up and down buttons. Each
 * control is wired to its own listener class that is given this activity. The fields are
 * package-private, so those listeners can reach them. Send and cancel share one
 * ReportSubmitListener, which must tell the two buttons apart.
 */
package de.priratix.android.wwr.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.MoneyLevels;
import de.priratix.android.wwr.views.CategoryView;
import de.priratix.android.wwr.views.WBRButton;

import net.renriren.quiz.framework.Moderator;

public class AReport extends TrackedActivity {
    EditText emailField;
    Button sendButton;
    Button cancelButton;
    Spinner categorySpinner;
    EditText messageField;

    SharedPreferences prefs;

    View.OnClickListener buttonClickListener = new ReportSubmitListener(this);


    AdapterView.OnItemSelectedListener categorySelectedListener = new ReportCategoryListener(
            this);

    CategoryView categoryView;

    Button levelDownButton;
    Button levelUpButton;

    String subject;
    String body;
    String reporter;
    Long questionId;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        this.setContentView(R.layout.modgen);

        this.setTitle(R.string.modgen_teitle);

        // Result code 1 is what the caller receives unless a listener sets another code before
        // finishing.
        this.setResult(1);

        prefs = PreferenceManager.getDefaultSharedPreferences(this
                .getBaseContext());

        // Moderator.getInstance may return null, so each use is checked again. Difficulty is
        // 1-based: difficulty 1 reads MoneyLevels.values[0], and difficulty 15 reads index 14.
        if (Moderator.getInstance(this) != null)
            ((TextView) findViewById(R.id.youEarnedTitle)).setText(
                    this.getString(R.string.modgen_teitle_quote) + " "
                    + AppUtils.formatMoney(MoneyLevels.values[Moderator
                    .getInstance(this).getCurrentQuestion().getDifficulty() - 1]));

        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        messageField = (EditText) findViewById(R.id.messageEdit);
        emailField = (EditText) findViewById(R.id.senderEdit);

        categoryView = (CategoryView) findViewById(R.id.category_view);

        if (Moderator.getInstance(this) != null)
            categoryView.setPosition(Moderator.getInstance(this)
                    .getCurrentQuestion().getDifficulty());

        // Both views are cast to WBRButton but stored in Button fields.
        levelDownButton = (WBRButton) findViewById(R.id.levelDownButton);
        levelUpButton = (WBRButton) findViewById(R.id.levelUpButton);

        // Difficulty 1 disables down and 15 disables up, which keeps level moves within 1 to 15.
        // Without a Moderator, both buttons stay enabled.
        if (Moderator.getInstance(this) != null) {
            if (Moderator.getInstance(this).getCurrentQuestion()
                    .getDifficulty() == 1)
                levelDownButton.setEnabled(false);
            if (Moderator.getInstance(this).getCurrentQuestion()
                    .getDifficulty() == 15)
                levelUpButton.setEnabled(false);
        }

        levelUpButton.setOnClickListener(new ReportNextListener(this));
        levelDownButton.setOnClickListener(new ReportPrevListener(this));

        sendButton = (Button) findViewById(R.id.sendButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        // This fetches the same spinner already found above before its listener is attached.
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        categorySpinner.setOnItemSelectedListener(categorySelectedListener);
        // INVALID_POSITION is -1 and asks the spinner to start with nothing selected.
        categorySpinner.setSelection(AdapterView.INVALID_POSITION);

        sendButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);

        // Prefills the sender field from usermail, or leaves it empty when no value is stored.
        this.emailField.setText(prefs.getString("usermail", ""));
        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.g();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.h();
        }
    }
}
