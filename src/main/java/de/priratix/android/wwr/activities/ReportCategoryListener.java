/*
 * Shows the part of the report form that matches the chosen report category.
 */
package de.priratix.android.wwr.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import de.priratix.android.wwr.R;

class ReportCategoryListener implements AdapterView.OnItemSelectedListener {
    final AReport owner;

    ReportCategoryListener(AReport pOwner) {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {

        final LinearLayout questView = (LinearLayout) owner.findViewById(R.id.qview);
        final LinearLayout focusView = (LinearLayout) owner
                .findViewById(R.id.focusView);
        // Both panels are hidden first, so position 0 shows the focus panel, positions 1 and 2
        // show the question panel, and any other position shows neither.
        questView.setVisibility(View.INVISIBLE);
        focusView.setVisibility(View.INVISIBLE);

        if (pos == 0) {
            focusView.setVisibility(View.VISIBLE);
        }
        if (pos == 1 || pos == 2) {
            questView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
