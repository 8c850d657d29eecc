/*
 * Shows the current level from the LevelManager singleton in a window sized to its content: icon,
 * name, description and required progress formatted by AppUtils.formatMoney. The continue button
 * is handled by LevelUnlockedOkListener. Activity results carrying request code 64206 are passed
 * to the active Facebook Session.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.Level;
import de.priratix.android.wwr.support.LevelManager;

public class ALevelUnlocked extends TrackedActivity {
    private Button continueButton;
    private Button hiddenButton;
    private Level level;
    private ImageView levelImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only for this request code and only while a Session is active.
        // Every other result gets just the superclass handling.
        if (64206 == requestCode) {
            if (null != Session.getActiveSession()) {
                Session.getActiveSession().onActivityResult(this, requestCode,
                        resultCode, data);
            }
        }
    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        //Setup
        this.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // The window was set to wrap its content before this layout is inflated, so the layout
        // decides the window's size.
        setContentView(R.layout.lules);

        //Initialize Views
        this.hiddenButton = (Button) findViewById(R.id.lulesPreventDismissButton);
        // INVISIBLE keeps the button's space in the layout while hiding it and stopping it from
        // receiving touches.
        this.hiddenButton.setVisibility(View.INVISIBLE);

        this.continueButton = (Button) findViewById(R.id.lulesContinueButton);
        this.continueButton.setOnClickListener(new LevelUnlockedOkListener(this));

        this.levelImage = (ImageView) findViewById(R.id.lulesImage);
        // The icon is read from getCurrentLevel() here and again for the texts below. Both calls
        // go to the same LevelManager singleton, so they describe one level unless it changes in
        // between.
        this.levelImage.setImageDrawable(this.getResources().getDrawable(
                LevelManager.getInstance(this).getCurrentLevel().getIcon()));

        this.level = LevelManager.getInstance(this).getCurrentLevel();

        ((TextView) findViewById(R.id.lulesTitle)).setText(this.level.getName());
        ((TextView) findViewById(R.id.lulesDesc)).setText(this.level.getDescription());
        ((TextView) findViewById(R.id.lulesProgressView)).setText(" "
                + AppUtils.formatMoney(this.level.getRequiredProgress()));

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.g();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.h();
        }
    }
}
