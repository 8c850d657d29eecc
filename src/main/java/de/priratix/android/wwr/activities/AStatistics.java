/*
 * Shows a rank list and a rank info panel as two fragments on one screen and keeps them when the
 * activity is re-created. setupFragments reuses fragments stored by onSaveInstanceState under the
 * two tag keys, creates any that are missing and adds only those not yet attached.
 * onActivityResult forwards Facebook login results to the active session, and onStart and onStop
 * open and close the analytics session.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.facebook.Session;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.Analytics;
import de.priratix.android.wwr.support.AppUtils;

public class AStatistics extends FragmentActivity
{
	private transient String tagListKey = "tagList";
	private String tagStatusKey = "tagStatus";
	private Fragment listFragment = null;
	private Fragment statusFragment = null;
	
	/**
	 * On a fresh start both fragments are new. After a restore the saved instances come back, and
	 * the isAdded checks keep the commit from adding a fragment to its frame a second time.
	 */
	private void setupFragments(final Bundle savedInstanceState){
		FragmentManager fm = getSupportFragmentManager();
		
		if (savedInstanceState != null) {
			listFragment = fm.getFragment(savedInstanceState, tagListKey);
			statusFragment = fm.getFragment(savedInstanceState, tagStatusKey);
		}
		
		if (listFragment == null) listFragment = new RankListFragment();
		if (statusFragment == null) statusFragment = new RankInfoFragment();
		
		FragmentTransaction ft = fm.beginTransaction();
		if (!listFragment.isAdded()) ft.add(R.id.frame_list, listFragment);
		if (!statusFragment.isAdded()) ft.add(R.id.frame_offer, statusFragment);
		ft.commit();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
	    super.onActivityResult(requestCode, resultCode, data);

	    // request code of the Facebook login
	    if (64206 == requestCode && Session.getActiveSession() != null){
	    	Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	    }
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.statistics);
		setupFragments(savedInstanceState);

    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.g();
    }
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		FragmentManager fm = getSupportFragmentManager();
		// Stores the fragments attached in setupFragments; the keys must match those read back on
		// restore.
		fm.putFragment(outState, tagListKey, listFragment);
		fm.putFragment(outState, tagStatusKey, statusFragment);
	}

    @Override
	protected void onStart() {
    	super.onStart();
    	
    	Analytics.startSession(this);
	}
    
    @Override
	protected void onStop() {
    	super.onStop();
    	
    	Analytics.endSession(this);

    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.h();
    }
}
