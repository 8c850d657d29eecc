/*
 * Lists eight raw resource IDs, 0x7f060000 to 0x7f060007, under type byte 0x06 in alphabetical
 * order; values of this kind are what Resources.openRawResource(int) takes.
 */
package de.priratix.android.wwr;

/** Holds references to resources defined in this application
 */
public final class R$raw {
	public static final int bgmusic1=0x7f060000;
	public static final int bgmusic2=0x7f060001;
	public static final int bgmusic5=0x7f060002;
	public static final int clicked=0x7f060003;
	public static final int correct=0x7f060004;
	public static final int infonline_lib_config=0x7f060005;
	public static final int joker=0x7f060006;
	public static final int wrong=0x7f060007;

}
