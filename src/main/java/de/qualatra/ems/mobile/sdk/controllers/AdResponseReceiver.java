package de.qualatra.ems.mobile.sdk.controllers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * {@link ResultReceiver} class for adview synchronization
 * 
 */
public class AdResponseReceiver extends ResultReceiver {
	private Receiver receiver;

	/**
	 * Public constructor used only for interfacing with {@link ResultReceiver}
	 * 
	 * @param handler
	 */
	public AdResponseReceiver(Handler handler) {
		// With a non-null handler, ResultReceiver delivers onReceiveResult on that handler's
		// thread.
		super(handler);
	}

	/**
	 * Override of {@link ResultReceiver} to define the result delegation to the
	 * interfacing class
	 */
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		// Results that arrive while no receiver is set are dropped, not queued for a later
		// setReceiver.
		if (receiver != null) {
			receiver.onReceiveResult(resultCode, resultData);
		}
	}

	/**
	 * A {@link ResultReceiver} interface
	 * 
	 */
	public interface Receiver {
		public void onReceiveResult(int resultCode, Bundle resultData);
	}

	/**
	 * Assign receiver implementation
	 * 
	 * @param receiver
	 */
	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}
}
