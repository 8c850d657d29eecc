package de.qualatra.ems.mobile.sdk.controllers;

/**
 * Interface used to attach an AdView inside an activity. The ids defined here
 * will be used to grab parameters needed for sync an ad besides the obligatory
 * ones.
 * 
 */
public interface IAdViewConfiguration {

	/**
	 * Id for the view containing the siteid parameter. This view should be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getSiteIdId();

	/**
	 * Id for the view containing the zoneid parameter. This view should be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getZoneIdId();

	/**
	 * Id for the view containing the backfill site id parameter. This view
	 * should be an AutoCompleteTextView containing a list of previously
	 * inserted values
	 * 
	 * @return
	 */
	int getBackfillSiteIdId();

	/**
	 * Id for the view containing the backfill zone id parameter. This view
	 * should be an AutoCompleteTextView containing a list of previously
	 * inserted values
	 * 
	 * @return
	 */
	int getBackfillZoneIdId();

	/**
	 * Id for the view containing the google pulblisher. This view should be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getGooglePublisherIdId();

	/**
	 * Id for the view containing keywords. This view should be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getKeywordsId();

	/**
	 * Id for the view containing keywords with substitution. This view should
	 * be an AutoCompleteTextView containing a list of previously inserted
	 * values
	 * 
	 * @return
	 */
	int getNKeywordsId();

	/**
	 * Id for the view containing the latitude coordinate. This view should be
	 * an AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getLatId();

	/**
	 * Id for the view containing the logitude coordinate. This view should be
	 * an AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getLonId();

	/**
	 * Id for the view containing the geo hashed coordinate. This view should be
	 * an AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getGeoId();

	/**
	 * Id for the view containing the uuid. This view should be an
	 * AutoCompleteTextView containing a list of previously inserted values.
	 * There is a good chance that this field is never entered but rather used
	 * to pre send the desired uuid used to retrieved about targeting
	 * information
	 * 
	 * @return
	 */
	int getUuidId();

	/**
	 * Id of the view displaying the empty message. This view must be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getEmptyListenerId();

	/**
	 * Id of the view displaying any error message. This view must be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getErrorListenerId();

	/**
	 * Id of the view displaying any sucess. This view must be an
	 * AutoCompleteTextView containing a list of previously inserted values
	 * 
	 * @return
	 */
	int getSuccessListenerId();

}
