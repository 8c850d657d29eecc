/*
 * Moves the report's category view to the next category and updates the arrows. For example,
 * stepping from 14 to 15 disables the forward button, and the back button is enabled after every
 * step.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class ReportNextListener implements View.OnClickListener {
    final AReport owner;

    ReportNextListener(AReport pOwner) {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v) {
        int i = owner.categoryView.getSelectedCategory();
        owner.categoryView.selectCategory(++i);
        if (i >= 15) {
            owner.levelUpButton.setEnabled(false);
        }
        owner.levelDownButton.setEnabled(true);
    }

}
