/*
 * Button listener on the high-score screen that starts the Facebook login activity with an
 * explicit intent.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.view.View;

class OpenFacebookLoginListener implements View.OnClickListener {
    final AHighScore owner;

    OpenFacebookLoginListener(AHighScore pOwner) {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(owner, AFacebookLogin.class);
        owner.startActivity(myIntent);
    }
}
