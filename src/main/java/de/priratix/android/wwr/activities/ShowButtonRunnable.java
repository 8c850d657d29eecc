/*
 * Runnable that BillingManager runs once it is ready. It makes the welcome screen's donate button
 * visible only when ads are enabled; otherwise the button stays hidden.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

import de.priratix.android.wwr.support.AppUtils;

class ShowButtonRunnable
    implements Runnable
{
    ShowButtonRunnable(AWelcomeScreen welcomeScreenIn) {
        welcomeScreen = welcomeScreenIn;
    }

    @Override
    public void run()
    {
        if(welcomeScreen.donateButton != null && AppUtils.isAdEnabled(welcomeScreen))
            welcomeScreen.donateButton.setVisibility(View.VISIBLE);
    }

    final AWelcomeScreen welcomeScreen;
}
