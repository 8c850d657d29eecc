package de.priratix.android.wwr.activities;

/**
 * Opens the donation page for Germany, with the ways to give that only work there.
 */
class GermanDonateListener extends DonateListener {

    GermanDonateListener(ASupportUs pOwner) {
        super(pOwner, "https://donate.example/de/");
    }
}
