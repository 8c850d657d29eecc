/*
 * A LinearLayout that forces itself square, using the smaller of the two offered sizes as its
 * side, and then measures its children with exact specs.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// Example: width 500 and height 300 give 300 by 300, and width 300 and height 500 give the
		// same. Spec sizes are used whatever their mode, so an unspecified height of 0 gives 0 by
		// 0.
		if(width > (int)(height*1+0.5)){
			width = (int)(height*1+0.5);
		}else{
			height = (int)(width/1+0.5);
		}
		
		super.onMeasure(
	        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
	        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
	    );
	}
}
