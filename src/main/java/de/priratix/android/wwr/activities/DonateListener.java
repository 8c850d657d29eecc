/*
 * Opens a web page in whatever app handles view intents; the page address is fixed when the
 * listener is built.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the donation page.
 */
class DonateListener implements View.OnClickListener {
    final ASupportUs owner;
    private final String url;

    /**
     * Uses the default page; subclasses pass their own.
     */
    DonateListener(ASupportUs pOwner) {
        this(pOwner, "https://donate.example/");
    }

    DonateListener(ASupportUs pOwner, String pUrl) {
        this.owner = pOwner;
        this.url = pUrl;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
