package net.renriren.android.xpromote;

/**
 * One stored cross-promotion: its slot, image URL, title, description and the promoted package.
 */
public class PromoInfo {
	public String slot;
	public String img;
	public String title;
	public String descr;
	public String pck;
}
