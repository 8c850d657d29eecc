/*
 * A cover-flow gallery with negative spacing so neighbouring covers overlap, plus a factory for
 * cover images sized by screen class.
 */
package com.zaldenia.playads.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zaldenia.playads.ui.widget.coverflow.CoverFlow;
import com.zaldenia.playads.util.ScreenUtil;

import org.droidparts.util.ResourceUtils;

public class CoverFlowGallery extends CoverFlow {

    private static final int W_DP = 128;
    private static final float GAP_K = -6.4f;

    public CoverFlowGallery(Context context) {
        super(context);
        init(context);
    }

    public CoverFlowGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoverFlowGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context cx) {
        // Spacing of minus 20 dp makes each child overlap its neighbour by that amount.
        setSpacing(ResourceUtils.dpToPx(cx, -20));
    }

    /**
     * Width is 128 dp on ordinary screens, 192 dp on 7-inch screens and 256 dp on 10-inch screens;
     * it is turned into pixels and height is 1.5 times that pixel width, so at a density where 128
     * dp is 256 px the cover is 256 by 384 px.
     */
    public static ImageView newView(Context context) {
        ImageView img = new ImageView(context);
        int width;
        if (ScreenUtil.is10Inch(context)) {
            width = W_DP * 2;
        } else if (ScreenUtil.is7Inch(context)){
            width = (int) (W_DP * 1.5);
        } else {
            width = W_DP;
        }
        width = ResourceUtils.dpToPx(context, width);
        int height = (int) (width * 1.5);
        img.setLayoutParams(new Gallery.LayoutParams(width, height));

        return img;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // Invalidating each child whenever the gallery asks for its transformation makes the child
        // redraw with the transform computed for its current position.
        child.invalidate();
        return super.getChildStaticTransformation(child, t);
    }

    @Override
    public void setAnimationDuration(int animationDurationMillis) {
        super.setAnimationDuration(animationDurationMillis);
    }
}
