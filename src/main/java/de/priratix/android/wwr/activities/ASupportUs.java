/*
 * Shows a general donate button and a German donate button, each with its own listener that
 * receives this activity. The German button is kept usable only when the device locale is exactly
 * German as used in Germany.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

import java.util.Locale;

public class ASupportUs extends TrackedActivity
{
	private Button donateButton;
	private Button germanButton;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    	
		setContentView(R.layout.support_us);
		
        donateButton = (Button) this.findViewById(R.id.bn_donate);
        germanButton = (Button) this.findViewById(R.id.bn_donate_german);
        
        // Locale.GERMANY is de_DE, so de_AT, for example, also hides the button. INVISIBLE keeps
        // its space in the layout, and disabling it stops clicks even though a listener is
        // attached below.
        if (! getResources().getConfiguration().locale.equals(Locale.GERMANY)){
            germanButton.setVisibility(View.INVISIBLE);
            germanButton.setEnabled(false);
        }
        
        germanButton.setOnClickListener(new GermanDonateListener(this));
        donateButton.setOnClickListener(new DonateListener(this));
        
    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.g();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.h();
    }
}
