/*
 * Shows one promoted item as a back-screen card: its image, its name, a free label, a download
 * button and a promo text box that can fade in and out. The no-argument init wires views and click
 * handling at construction, and the second init must then fill them from settings and the promo.
 * The download tap goes to the caller's listener, while the info button and text box share a fade
 * toggle. A Handler delays the automatic reveal of the promo text.
 */
package com.zaldenia.playads.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.playads.http.image.CountingListener;
import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.ui.anim.AnimationHelper;
import com.zaldenia.playads.util.ImgUrlUtil;
import com.zaldenia.playads.util.Res;

import org.droidparts.util.Strings;
import org.droidparts.util.ui.ViewUtils;

public class BackPromoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Milliseconds that showPromoText waits before fading the promo text box in.
     */
    private static final int SHOW_INFO_DELAY = 3000;

    private ImageView imageView;
    TextView gameInfoBoxTv;
    private ImageView gameInfoButton;
    private TextView nameTxtView;
    private TextView freeTextView;
    private Button downloadBtn;

    /**
     * Created during construction on the constructing thread, so the delayed fade runs on that
     * thread's looper.
     */
    private Handler handler;

    private OnClickListener downloadListener;

    public BackPromoView(Context context) {
        super(context);
        init(context);
    }

    public BackPromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BackPromoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void cancelGameInfoTimer() {
        this.handler.removeMessages(0);
    }

    /**
     * The layout must be inflated into this view first, because every lookup below searches this
     * view's children by name.
     */
    private void init(Context con) {
        Res.inflate(con, "al_view_back_promo", this);
        this.handler = new Handler();
        imageView = (ImageView) Res.findViewById(this, "daily_game_image");
        gameInfoBoxTv = (TextView) Res.findViewById(this, "view_game_info_box");
        gameInfoButton = (ImageView) Res.findViewById(this, "btn_game_info");
        nameTxtView = (TextView) Res.findViewById(this, "daily_name");
        freeTextView = (TextView) Res.findViewById(this, "daily_free_label");
        downloadBtn = (Button) Res.findViewById(this, "btn_download");
        gameInfoButton.setOnClickListener(this);
        gameInfoBoxTv.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        // The download button pulses from construction on, before any promo data is set.
        Animation anim = Res.animation(con, "al_alpha_sine");
        downloadBtn.startAnimation(anim);
    }

    /**
     * Must run before the download button is tapped, because onClick calls downloadListener with
     * no null check.
     */
    public void init(ImageFetcher imageFetcher, Settings settings, Promo dailyPromo, CountingListener countingListener,
                     OnClickListener listener) {
        downloadListener = listener;
        freeTextView.setTextColor(settings.colors.gamesListPriceLabelText);
        freeTextView.setText(settings.strings.priceFree);
        downloadBtn.setBackgroundColor(settings.colors.downloadButton);
        downloadBtn.setText(settings.strings.downloadButton);
        gameInfoBoxTv.setText(dailyPromo.getPromoText());
        nameTxtView.setText(dailyPromo.getName());
        ImgUrlUtil urlUtil = new ImgUrlUtil(getContext(), settings);
        // The counter is raised by one before the image request is handed to the fetcher, which
        // receives the same listener, so the pending load is counted before it can finish.
        if (countingListener != null) {
            countingListener.incrementCount(1);
        }
        imageFetcher.attachUnscaled(urlUtil.getPromoBackImgUrl(dailyPromo), imageView, countingListener);
    }

    @Override
    public void onClick(View v) {
        // The info button and the text box behave alike: either tap toggles the box's visibility
        // with a 300 ms fade.
        if (v == gameInfoButton || v == gameInfoBoxTv) {
            cancelGameInfoTimer();
            AnimationHelper.toggleFade(gameInfoBoxTv, 300);
        } else if (v == downloadBtn) {
            this.downloadListener.onClick(v);
        }
    }

    /**
     * Does nothing when the promo text is empty; otherwise it shows the info button at once and
     * fades the text box in after SHOW_INFO_DELAY, so a promo with no text never shows the button.
     */
    public void showPromoText() {
        if (Strings.isNotEmpty(gameInfoBoxTv.getText())) {
            ViewUtils.setInvisible(false, gameInfoButton);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationHelper.fadeIn(gameInfoBoxTv, 300);
                }
            }, SHOW_INFO_DELAY);
        }
    }
}
