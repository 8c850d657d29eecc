/*
 * OK button of the level-unlocked screen. setResult must come before finish so that RESULT_OK
 * reaches the activity that started this screen.
 */
package de.priratix.android.wwr.activities;

import android.app.Activity;
import android.view.View;

class LevelUnlockedOkListener implements View.OnClickListener {
    final ALevelUnlocked owner;

    LevelUnlockedOkListener(ALevelUnlocked pOwner) {
        super();
        this.owner = pOwner;
    }

    public void onClick(View v) {
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }
}
