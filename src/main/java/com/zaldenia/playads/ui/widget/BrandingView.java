/*
 * Footer view showing a fixed version label that either the small button or the label itself
 * toggles with a 300 ms fade.
 */
package com.zaldenia.playads.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldenia.playads.ui.anim.AnimationHelper;
import com.zaldenia.playads.util.Res;

public class BrandingView extends LinearLayout implements View.OnClickListener {

    private TextView versionView;
    private ImageView versionBtn;
    public BrandingView(Context context) {
        super(context);
        init(context);
    }

    public BrandingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public BrandingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is inflated into this LinearLayout before the two views are looked up by name,
     * since the lookups search this view's children.
     */
    private void init(Context con) {
        LayoutInflater.from(con).inflate(Res.layoutId(con, "al_view_branding"), this);
        versionView = (TextView) Res.findViewById(this, "view_version");
        versionBtn = (ImageView) Res.findViewById(this, "btn_version");
        versionView.setText("PlayAds 4.0.1");
        versionBtn.setOnClickListener(this);
        versionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the button and the label toggle the label, so a tap on the label can hide it again.
        if (v == versionBtn || v == versionView) {
            AnimationHelper.toggleFade(versionView, 300);
        }
    }
}
