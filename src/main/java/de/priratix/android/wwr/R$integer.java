package de.priratix.android.wwr;

/** Holds references to resources defined in this application
 */
public final class R$integer {
	/**
	 * This is a type 0x0a resource id, not the number itself; read the value with
	 * Resources.getInteger.
	 */
	public static final int google_play_services_version=0x7f0a0000;
	public static final int ems_location_maxage_ms=0x7f0a0001;
	public static final int ga_dispatchPeriod=0x7f0a0002;

}
