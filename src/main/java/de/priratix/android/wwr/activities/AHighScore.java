/*
 * Shows the high-score screen. onCreate binds the social button and an optional panel and attaches
 * one shared click listener. Each onResume puts a new fragment into the highscoreFragment
 * container and updates those views, using WWRApplication.isSocial() each time. When isSocial() is
 * true, the container gets a HighscoreFragment and the social views are hidden. Otherwise it gets
 * a QuestListFragment and they are shown, so a change made elsewhere appears when this activity
 * resumes.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.WWRApplication;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.views.WBRButton;

public class AHighScore extends FragmentActivity {
    /**
     * Created together with the activity, so the same listener instance is what socialButton
     * receives in onCreate.
     */
    private View.OnClickListener buttonClickListener = new OpenFacebookLoginListener(this);
    private WBRButton socialButton;
    private View socialPanel;


    /**
     * Uses socialButton, so it must run after onCreate has assigned it; onResume is its only
     * caller.
     */
    private void refreshSocialViews() {
        if (WWRApplication.isSocial()) {
            hideSocialViews();
        } else {
            showSocialViews();
        }
    }

    private void hideSocialViews() {
        socialButton.setVisibility(View.GONE);
        // The panel is looked up without a cast and may not exist in the layout, so it is
        // null-checked here and in showSocialViews; the button is not.
        if (socialPanel != null) {
            socialPanel.setVisibility(View.GONE);
        }
    }

    private void showSocialViews() {
        socialButton.setVisibility(View.VISIBLE);
        if (socialPanel != null) {
            socialPanel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Setup
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscore);

        //View
        socialPanel = findViewById(R.id.highscorePostPanel);
        socialButton = (WBRButton) findViewById(R.id.socialButton);
        socialButton.setOnClickListener(buttonClickListener );

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.g();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


        //Build a Fragment Transaction to show the Highscore
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        Fragment newFragment;

        if (WWRApplication.isSocial()) {
            newFragment = new HighscoreFragment();

        } else {
            newFragment = new QuestListFragment();
        }

        // replace removes whatever fragment the container held, so repeated resumes swap fragments
        // instead of stacking them.
        ft.replace(R.id.highscoreFragment, newFragment);
        ft.commit();

        refreshSocialViews();

    }


    @Override
    protected void onStop() {
        super.onStop();

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.h();
        }
    }
}
