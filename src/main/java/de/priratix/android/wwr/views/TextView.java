/*
 * A TextView that sets the app's normal font from AppUtils in every constructor, except in the
 * layout editor's edit mode; classes in this package that import android.widget.TextView, such as
 * QuestionBox and RankProgressBar, get the platform class instead.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.util.AttributeSet;

import de.priratix.android.wwr.support.AppUtils;

public class TextView extends android.widget.TextView {

	public TextView(Context context) {
		super(context);
		init();
	}

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (isInEditMode() == false) {
			setTypeface(AppUtils.getNormalFont(getContext()));
		}
	}

}
