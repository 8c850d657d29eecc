/*
 * Settings screen for the quiz. setupWidgets fills two delay sliders (0 to 1500 ms) and an
 * animation checkbox from the default shared preferences, and onPause writes them back. Buttons
 * open the credits screen or a question-language dialog, which stores the chosen radio-button id
 * and starts a DBLoader. The purchase observer decides whether the remove-ads button is shown. It
 * refreshes that button's enabled state from the "wwr_prefs" file, and after a successful restore
 * it sets the flag that checkPreviousTransActions reads to skip restoring again.
 */
package de.priratix.android.wwr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import de.priratix.android.wwr.billing.BillingService;
import de.priratix.android.wwr.billing.Consts;
import de.priratix.android.wwr.billing.PurchaseObserver;

import java.util.Locale;

/**
 * The activity is its own click and seek-bar listener, so one instance dispatches all three
 * buttons and both sliders.
 */
public class APreference extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener  {

	private String mItemName;
	private String mSku;
	private BillingService mBillingService;
	private WWRPurchaseObserver mDungeonsPurchaseObserver;
	private Handler mHandler;

	private Button bt_ChangeLanguage;
	private Button bt_ShowCredits;
	private Button bt_removeAds;
	
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	private SeekBar seeker1;
	private SeekBar seeker2;
	private TextView seeker1value;
	private TextView seeker2value;
	private CheckBox cb_animated;

	
	private static final String TAG = "APreferences";
	
	public static final String KEY_FIRST_GAME = "firstgame";
	public static final String KEY_CLICK_WAIT_TIME = "clickreact";
	public static final String KEY_SOLVE_WAIT_TIME = "solvewaittime";
	public static final String KEY_QUESTION_ANIMATED = "questani";
	public static final String KEY_QUESTION_LANGUAGE = "questlang";
	/**
	 * Shared maximum of both sliders, so progress runs from 0 to 1500 and is shown in
	 * milliseconds.
	 */
	public static final int MAX_CLICK_REACTION_TIME = 1500 ;

		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate and setContentView so the inflated views pick
		// it up.
		super.setTheme(R.style.WWRTheme_Black);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);

		// setupWidgets looks up views, so it must run after setContentView.
		setupWidgets();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	/**
	 * Restores transactions only while ACCOUNT_INITIALIZED is false in this activity's private
	 * preferences. onRestoreTransactionsResponse sets it to true on RESULT_OK, so after one
	 * successful restore this does nothing.
	 */
	private void checkPreviousTransActions() {

			boolean isInitialised = getPreferences(MODE_PRIVATE).getBoolean(ACCOUNT_INITIALIZED, false);
	
				if (!isInitialised) {
					mBillingService.restoreTransactions();
				}

	}

	private void updateOwnedItems() {

		// The purchase flag lives in the separate "wwr_prefs" file, not in the default
		// preferences. A missing key counts as not bought, which leaves the button enabled.
		SharedPreferences prefs = getSharedPreferences("wwr_prefs", 0);
		boolean bought_adremove = prefs.getBoolean("state_of_ads"	, false );

			bt_removeAds.setEnabled(!bought_adremove);
	
	}
	

	
	@Override
	protected void onPause()
	{
		super.onPause();

		// Saves to the same default store that setupWidgets reads, so slider and checkbox changes
		// survive leaving the screen. commit writes synchronously.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_CLICK_WAIT_TIME, seeker1.getProgress());
		editor.putInt(KEY_SOLVE_WAIT_TIME, seeker2.getProgress());
		editor.putBoolean(KEY_QUESTION_ANIMATED, cb_animated.isChecked());
		editor.commit();		
	}
	
	@Override
	protected void onStop()
	{

		
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
    super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{

		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{

		
		super.onRestoreInstanceState(savedInstanceState);
	}
	

////////////////////////////////////////////////////////////////////////////
//////////////////////// PERMANENT MEMORY ///////////////////////////////////
	private static final String ACCOUNT_INITIALIZED = "db_initialized";
	
	
	
  
  
	/**
	 * Any id other than the two constants yields a null dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;

			switch (id) {
			case DIALOG_CANNOT_CONNECT_ID:
					dialog = createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
					break;
			case DIALOG_BILLING_NOT_SUPPORTED_ID:
					dialog = createDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
					break;
			default:
					break;
			}
			return dialog;
	}


	/**
	 * Both billing dialogs share this shape: not cancelable, OK just closes, and the second button
	 * opens the help URL in a viewer.
	 */
	private Dialog createDialog(int titleId, int messageId) {

			String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
			Log.i(TAG, helpUrl);
			// Parsed once and held as a final local so the anonymous listener can capture it.
			final Uri helpUri = Uri.parse(helpUrl);
			
	
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(titleId)
	    .setIcon(android.R.drawable.stat_sys_warning)
	    .setMessage(messageId)
	    .setCancelable(false)
	    .setPositiveButton(android.R.string.ok, null)
	    .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
	
	    	public void onClick(DialogInterface dialog, int which) {
		    	Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
		    	startActivity(intent);
				}
			});
	    
	    return builder.create();
	}


	/**
	 * Placeholders are filled from the default locale, lowercased. With German and Germany,
	 * "%lang%-%region%" becomes "de-de". Strings without placeholders come back unchanged.
	 */
	private String replaceLanguageAndRegion(String str) {
			// Substitute language and or region if present in string
			if (str.contains("%lang%") || str.contains("%region%")) {
				Locale locale = Locale.getDefault();
				str = str.replace("%lang%", locale.getLanguage().toLowerCase());
				str = str.replace("%region%", locale.getCountry().toLowerCase());
			}
			return str;
	}
	


	private void setupWidgets()
	{
		seeker1value = (TextView)findViewById(R.id.opt_tv_seekBar_answClick_value);
		seeker2value = (TextView)findViewById(R.id.opt_tv_seekBar_answSolve_value);
		// Both slider listeners are registered before setProgress below, so a stored value other
		// than the current one fires onProgressChanged and fills the value labels.
		seeker1 = (SeekBar)findViewById(R.id.opt_seekBar_wait_answClick);
		seeker1.setOnSeekBarChangeListener(this);
		seeker2 = (SeekBar)findViewById(R.id.opt_seekBar_wait_answSolve);
		seeker2.setOnSeekBarChangeListener(this);
		// The maximum is raised before setProgress, because SeekBar clamps progress to its current
		// maximum (100 by default).
		seeker1.setMax(MAX_CLICK_REACTION_TIME);
		seeker2.setMax(MAX_CLICK_REACTION_TIME);

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Defaults when nothing is stored yet: 750 ms after an answer click and 375 ms for the
		// solve wait.
		seeker1.setProgress(pref.getInt(KEY_CLICK_WAIT_TIME, 750));
		seeker2.setProgress(pref.getInt(KEY_SOLVE_WAIT_TIME, 375));
		cb_animated = (CheckBox)findViewById(R.id.opt_cb_animated);
		cb_animated.setChecked(pref.getBoolean(KEY_QUESTION_ANIMATED, true));
		
		bt_ShowCredits = (Button)findViewById(R.id.opt_bt_credits);
		bt_ChangeLanguage = (Button)findViewById(R.id.opt_bt_changeQuestLang);
		bt_removeAds = (Button)findViewById(R.id.opt_bt_remove_ads);

		bt_ShowCredits.setOnClickListener(this);
		bt_ChangeLanguage.setOnClickListener(this);
		bt_removeAds.setOnClickListener(this);


	}
	
	private void changeLanguage()
	{
	  LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  View layout = inflater.inflate(R.layout.dialog_change_question_language,
	                                 (ViewGroup) findViewById(R.id.layout_root));
	  final RadioGroup rgroup = (RadioGroup)layout.findViewById(R.id.cqd_radioGroup);

	  // The stored value is a radio-button view id, not a language code; the English button's id
	  // is the default.
	  int preSelected = PreferenceManager.getDefaultSharedPreferences(this).getInt(KEY_QUESTION_LANGUAGE, R.id.cqd_en);
	  rgroup.check(preSelected);
	
	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  builder.setView(layout);
	 	builder.setCancelable(false)
	 		.setPositiveButton(getString(R.string.options_button_update_now), 
	 		new DialogInterface.OnClickListener() {
	
	 			public void onClick(DialogInterface dialog, int id) {
	 				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	 				SharedPreferences.Editor editor = prefs.edit();
	 				// Stores the checked button's id (-1 if none is checked), then starts a
	 				// DBLoader with this activity as its context.
	 				int checkedID    = rgroup.getCheckedRadioButtonId();
	 				editor.putInt(KEY_QUESTION_LANGUAGE, checkedID);
	 				editor.commit();
	 				
	 				DBLoader loader = new DBLoader(APreference.this);
	 				loader.start();
				}
			})
			
	 		.setNegativeButton(getString(R.string.options_button_cancle), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
					}
			});

		builder.show();

	}

	
	@Override
	public void onClick(View v)
	{
		// Buttons are matched by reference against the fields set in setupWidgets.
		if(v == bt_removeAds)
		{
			
		}
		else if(v == bt_ShowCredits)
		{
			Intent i = new Intent(this,ACredits.class);
			startActivity(i);
		}
		else if(v == bt_ChangeLanguage)
			changeLanguage();
	}

	/**
	 * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
	 * messages to this application so that we can update the UI.
	 */
	private class WWRPurchaseObserver extends PurchaseObserver {
			public WWRPurchaseObserver(Handler handler) {
					super(APreference.this, handler);
			}

			/**
			 * Hides the remove-ads button entirely when billing is not supported.
			 */
			@Override
			public void onBillingSupported(boolean supported) {
					Log.i(TAG, "supported: " + supported);
					
							if (supported) {
									bt_removeAds.setVisibility(View.VISIBLE);
							} else {
									bt_removeAds.setVisibility(View.GONE);
							}

			}

			@Override
			public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
							int quantity, long purchaseTime, String developerPayload) {
					Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

					// Any purchase state change re-reads the stored purchase flag to enable or
					// disable the remove-ads button.
					updateOwnedItems();
			}

			@Override
			public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
					Log.d(TAG, request.mProductId + ": " + responseCode);

					if (responseCode == Consts.ResponseCode.RESULT_OK) {
							Log.i(TAG, "purchase was successfully sent to server");

					} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
							Log.i(TAG, "user canceled purchase");

					} else {
							Log.i(TAG, "purchase failed");
					}
			}

      @Override
      public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
          // Only a RESULT_OK response sets the flag, so a failed restore is attempted again the
          // next time checkPreviousTransActions runs.
          if (responseCode == Consts.ResponseCode.RESULT_OK) {
              Log.d(TAG, "completed RestoreTransactions request");
              // Update the shared preferences so that we don't perform
              // a RestoreTransactions again.
              SharedPreferences prefs = getPreferences(MODE_PRIVATE);
              SharedPreferences.Editor edit = prefs.edit();
              edit.putBoolean(ACCOUNT_INITIALIZED, true);
              edit.commit();

          } else {
              Log.d(TAG, "RestoreTransactions error: " + responseCode);
          }
      }
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Labels show the raw progress with a unit; progress 750 becomes "750ms".
		if(seekBar == seeker1)
			seeker1value.setText(""+progress+"ms");
		else if(seekBar == seeker2)
			seeker2value.setText(""+progress+"ms");
			
			
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
