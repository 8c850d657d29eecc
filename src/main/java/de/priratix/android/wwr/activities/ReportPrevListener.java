/*
 * Moves the report's category view to the previous category and updates the arrows. For example,
 * stepping from 2 to 1 disables the back button, and the forward button is enabled after every
 * step.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class ReportPrevListener implements View.OnClickListener {
    final AReport owner;

    ReportPrevListener(AReport pOwner) {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v) {
        int i = owner.categoryView.getSelectedCategory();
        owner.categoryView.selectCategory(--i);
        if (i <= 1) {
            owner.levelDownButton.setEnabled(false);
        }
        owner.levelUpButton.setEnabled(true);
    }

}
