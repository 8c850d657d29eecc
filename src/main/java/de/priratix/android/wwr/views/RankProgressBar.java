/*
 * A horizontal progress bar overlaid by a centred label that shows the current rank name from
 * LevelManager and, after it, an underlined italic white details link in parentheses; the bar
 * shows the percentage progress. Tapping the bar or the label opens the AStatistics activity. The
 * children are created only outside edit mode, so updateDisplay expects progressBar and label to
 * exist.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.activities.AStatistics;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.LevelManager;

/**
 * Diese View zeigt dynamische Informationen zu den Dienstgraden an
 */
public class RankProgressBar extends FrameLayout implements
        View.OnClickListener {
    private ProgressBar progressBar;
    private TextView label;

    public RankProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            setOnClickListener(this);
            progressBar = new ProgressBar(context, attrs,
                    android.R.attr.progressBarStyleHorizontal);
            progressBar.setProgressDrawable(getContext().getResources()
                    .getDrawable(R.drawable.rankbar));
            label = new TextView(context, attrs);
            label.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            label.setGravity(Gravity.CENTER);
            // Setting the listener makes the label clickable too, so a tap on the text that covers
            // the bar still reaches onClick.
            label.setOnClickListener(this);
            boolean isTabletDevice = AppUtils.isLargeScreen(getContext());
            if (isTabletDevice)
                label.setTextSize(30);
            else
                label.setTextSize(15);
            progressBar.setId(1);
            label.setId(2);
            addView(progressBar);
            addView(label);
            // A maximum of 100 matches the percentage given by getProgressPercent.
            progressBar.setMax(100);
            updateDisplay();
        }
    }

    /**
     * Das Layout bei neuen Informationen aktualisieren
     */
    public void updateDisplay() {
        String progressText = "";
        // Without a context the rank name and progress are skipped, and the text starts with the
        // link part.
        if (getContext() != null) {
            LevelManager levelManager = LevelManager
                    .getInstance(getContext());
            progressText = levelManager.getCurrentLevel().getName();
            progressBar.setProgress(levelManager.getProgressPercent());
        }
        // The string is HTML for Html.fromHtml: the rank name, then a tab and "(", the
        // rank_details_btn text in white, italic and underlined, and ")".
        progressText += "<PRE>";
        // Tabulatoren einfügen (horizontal)
        progressText += "\t(";
        // Unterstreichen beginnen
        progressText += "<u>";
        // Kursiv schreiben
        progressText += "<i>";
        progressText += "<font color=\"#FFFFFF\">";
        progressText += getContext().getString(R.string.rank_details_btn);
        progressText += "</font>";
        progressText += "</i>";
        // Unterstreichen beenden
        progressText += "</u>";
        progressText += ")";
        progressText += "</PRE>";
        label.setText(Html.fromHtml(progressText));
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new AStatistics activity from this view's context.
        Intent infoIntent = new Intent(getContext(), AStatistics.class);
        getContext().startActivity(infoIntent);
    }

}
