package de.qualatra.ems.mobile.sdk.controllers;

import de.qualatra.ems.mobile.sdk.controllers.adserver.IAdResponse;

import java.io.Serializable;

/**
 * The handler can be invoked asynchronously, success, error and empty calls are
 * forwarded to the attached AdView. The methods have to be as fast as possible
 * since the currently returned IAdResponse is the next one to be displayed.
 * Parsing or expensive view manipulations should be made rather in the UI thread.
 * 
 */
public interface IAdResponseHandler extends Serializable {

	/**
	 * Called in case of a success (invoked asynchronously)
	 * 
	 * @param ad
	 */
	void processResponse(IAdResponse ad);

	/**
	 * Is will be invoked if some error occurs (invoked asynchronously)
	 * 
	 * @param message
	 */
	public void processError(String message);

	/**
	 * Is will be invoked if some error occurs (invoked asynchronously)
	 * 
	 * @param message
	 */
	public void processError(String message, Throwable t);
}
