/*
 * A slot-machine reel built on a wheel view: it shows two items, wraps around cyclically and
 * starts disabled, with a background drawable looked up by name.
 */
package com.zaldenia.playads.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaldenia.playads.delegate.adapter.SlotWheelViewAdapter;
import com.zaldenia.playads.ui.widget.kankan.WheelView;
import com.zaldenia.playads.util.Res;

public class SlotWheelView extends WheelView {

    public SlotWheelView(Context context) {
        super(context);
        init();
    }

    public SlotWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlotWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        setVisibleItems(2);
        setCyclic(true);
        // Starts disabled, so any spinning has to be started from code.
        setEnabled(false);
        int bg = Res.drawableId(getContext(), "al_wheel_bg");
        Res.drawableId(getContext(), "al_wheel_val");
        setResIds(bg, -1);
        setCenterHeightK(1f);
    }

    /**
     * The adapter set on this wheel has to be a SlotWheelViewAdapter, or this cast throws
     * ClassCastException.
     */
    @Override
    public SlotWheelViewAdapter getViewAdapter() {
        return (SlotWheelViewAdapter) super.getViewAdapter();
    }
}
