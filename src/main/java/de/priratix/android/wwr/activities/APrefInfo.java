/*
 * Info tab of the settings. While visible, a CustomViewFlipper cycles with slide animations; the
 * FAQ button swaps it for a WebView page. The support button opens an email intent prefilled with
 * device and app version details, and the version button starts AVersionInfo. The tracking box
 * follows AppUtils.isInfoOnline: onResume reads the flag into the box, and onPause writes the box
 * back with setInfoOnline. onStart brings the flipper back each time the screen becomes visible,
 * so an open FAQ page is hidden after returning.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.views.CustomViewFlipper;

public class APrefInfo extends TrackedActivity implements View.OnClickListener {
    private Button faqButton;
    private WebView faqView;
    private CustomViewFlipper flipper;

    private Button supportButton;
    private CheckBox trackingBox;
    private Button versionButton;

    /**
     * Y runs from 1.0 to 0.0 parent heights, so the view slides up from one full parent height
     * below into place over 500 ms, starting slowly and speeding up.
     */
    private Animation createSlideInAnimation() {
        final Animation a = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setDuration(500);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }


    /**
     * Y runs from 0.0 to -1.0 parent heights, so the outgoing view moves up out of the top while
     * the incoming one rises from below.
     */
    private Animation createSlideOutAnimation() {
        final Animation a = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        a.setDuration(500);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }


    @Override
    public void onClick(final View v) {
        if (v == this.faqButton) {

            // Flipping stops before the flipper is hidden; onStart shows it again and restarts it.
            this.flipper.stopFlipping();
            this.flipper.setVisibility(View.GONE);
            this.faqView.setVisibility(View.VISIBLE);
            // CustomViewClient was set in onCreate, so links followed from this page also load
            // inside the WebView.
            this.faqView.loadUrl("http://quizdb.example/faq.htm");


        } else if (v == this.supportButton) {
            final Intent email = new Intent(
                    android.content.Intent.ACTION_SEND);
            // The message/rfc822 type asks for apps that handle email messages.
            email.setType("message/rfc822");
            email.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{"support@quizmail.example"});
            email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "WBR Support");
            email.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    "\n\nDevice information:\n"
                            + "-----------------------------\nAndroid Version: "
                            + Build.VERSION.RELEASE + "\nModel: "
                            + Build.MODEL + "\n"
                            + "Who Becomes Rich Version: "
                            + this.getString(R.string.app_version));
            // If no installed app accepts this intent, startActivity throws
            // ActivityNotFoundException; a toast is shown instead.
            try {
                this.startActivity(email);
            } catch (final android.content.ActivityNotFoundException e) {
                Toast.makeText(this, "No e-mail app is installed.", Toast.LENGTH_LONG).show();
            }
        } else if (v == this.versionButton) {
            final Intent i = new Intent(this, AVersionInfo.class);
            this.startActivity(i);
        }
    }


    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.prefs_info);

        this.faqView = (WebView) this.findViewById(R.id.prefFAQWebview);
        this.flipper = (CustomViewFlipper) this.findViewById(R.id.prefFAQViewFlipper);
        this.faqButton = (Button) this.findViewById(R.id.prefFAQButton);
        this.supportButton = (Button) this.findViewById(R.id.prefSupportButton);
        this.versionButton = (Button) this.findViewById(R.id.prefVersionButton);
        this.trackingBox = (CheckBox) this.findViewById(R.id.prefTrackingBox);

        this.faqButton.setOnClickListener(this);
        this.supportButton.setOnClickListener(this);
        this.versionButton.setOnClickListener(this);

        this.faqView.setWebViewClient(new CustomViewClient());
        this.faqView.setBackgroundColor(Color.TRANSPARENT);

        this.flipper.setInAnimation(this.createSlideInAnimation());
        this.flipper.setOutAnimation(this.createSlideOutAnimation());

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.g();
        }
    }


    @Override
    protected void onPause() {

        super.onPause();

        // If the box is unchecked while tracking was on, the library call runs first, while
        // isInfoOnline still returns the old value. setInfoOnline below changes that value, so
        // this order matters.
        boolean checked = this.trackingBox.isChecked();
        if (!checked) {
            if (AppUtils.isInfoOnline(this)) {
                de.infonline.lib.a.i();
            }

        }
        // Stored on every pause, whether or not the box changed.
        AppUtils.setInfoOnline(this, checked);

    }


    @Override
    protected void onResume() {
        super.onResume();
        boolean enabled = AppUtils.isInfoOnline(this);

        // Read on each resume, so the box matches the stored flag even if it changed while this
        // screen was away.
        this.trackingBox.setChecked(enabled);
    }


    @Override
    protected void onStart() {
        super.onStart();
        this.faqView.setVisibility(View.GONE);
        this.flipper.setVisibility(View.VISIBLE);

        this.flipper.startFlipping();
    }


    @Override
    protected void onStop() {
        super.onStop();

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.h();
        }
    }

}
