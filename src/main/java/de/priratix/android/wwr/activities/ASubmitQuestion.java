/*
 * Sets up a step-by-step form held in a ViewFlipper, with next and back buttons whose listeners
 * receive this activity. setupViews binds the buttons and the flipper and gives the flipper slide
 * animations. onCreate sets the step counter and then calls setupViews after the layout is in
 * place, since the lookups need it.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

public class ASubmitQuestion extends TrackedActivity
{
	/* The flipper view that contains the local views. */
	ViewFlipper flipper;
	
	private Bundle savedState = new Bundle();
	private Button backButton;
	private Button nextButton;
	private int step = 0;
	
	private void initState(){
	}
	
	private void setupViews(){
		 nextButton = (Button) findViewById(R.id.bn_next);
		 nextButton.setOnClickListener(new NextClickListener(this));

		 backButton = (Button) findViewById(R.id.bn_back);
		 backButton.setOnClickListener(new PreviousClickListener(this));

		 flipper = (ViewFlipper) findViewById(R.id.vf_who_flipper);

		// flipper animations
		Animation inAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        // The incoming view slides in from one parent width to the right and the outgoing view
        // slides out one width to the left, so both move leftward together on a flip.
        Animation outAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        // Both animations last 350 ms and speed up as they go, so the two views stay side by side
        // during the flip.
        inAnim.setDuration(350);
        inAnim.setInterpolator(new AccelerateInterpolator());
        outAnim.setDuration(350); 
		outAnim.setInterpolator(new AccelerateInterpolator());

		flipper.setInAnimation(inAnim);
		flipper.setOutAnimation(outAnim);
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_question);
		
		// The step counter starts at 1 here rather than at its field default of 0.
		step = 1;
    	
		setupViews();
		initState();
		
		if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.g();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.h();
    }
}
