package de.priratix.android.wwr.activities;

import android.app.Dialog;
import android.view.View;

class GameRestartListener implements View.OnClickListener {
    final AGame owner;

    private final Dialog dialog;

    GameRestartListener(AGame pOwner, Dialog pDialog) {
        super();
        this.owner = pOwner;
        this.dialog = pDialog;
    }

    public void onClick(View v) {
        // The dialog closes first, and then the owner shows the lost screen (state 6).
        dialog.dismiss();
        this.owner.onStateChanged(6);
    }
}
