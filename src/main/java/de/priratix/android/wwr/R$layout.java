/*
 * Gives each XML layout an int resource ID of the form 0x7f03EEEE, where type byte 0x03 is shared
 * by all constants here and EEEE is the entry index. Such a value is what
 * Activity.setContentView(int) and LayoutInflater.inflate(int, ViewGroup) accept. The entries rise
 * by one per field from 0x0000 to 0x0055, matching the alphabetical order of the names.
 */
package de.priratix.android.wwr;

/** Holds references to resources defined in this application
 */
public final class R$layout {
	/**
	 * activity_cleanwbrfree takes entry 0x0000, so its full value is 0x7f030000. Callers compiled
	 * earlier keep whichever value was inlined when they were built.
	 */
	public static final int activity_cleanwbrfree=0x7f030000;
	public static final int activity_credits=0x7f030001;
	public static final int activity_crosspromote=0x7f030002;
	public static final int activity_db_crash_reporter=0x7f030003;
	public static final int activity_facebook_login=0x7f030004;
	public static final int activity_game_session=0x7f030005;
	public static final int activity_highscore=0x7f030006;
	public static final int activity_pref_gen=0x7f030007;
	public static final int activity_pref_graph=0x7f030008;
	public static final int activity_pref_info=0x7f030009;
	public static final int activity_preferences=0x7f03000a;
	/**
	 * activity_preferences (0x000a) and activity_preferences_old (0x000b) are separate layouts.
	 * View IDs looked up after inflating one must be declared in that one.
	 */
	public static final int activity_preferences_old=0x7f03000b;
	public static final int activity_question_submitter=0x7f03000c;
	public static final int activity_report=0x7f03000d;
	public static final int activity_statistics=0x7f03000e;
	public static final int activity_submitter=0x7f03000f;
	public static final int activity_support_us=0x7f030010;
	public static final int activity_userstats=0x7f030011;
	public static final int activity_welcomescreen=0x7f030012;
	public static final int ad_admob_banner_guj_backfill=0x7f030013;
	public static final int ad_ems_banner=0x7f030014;
	public static final int al_delegate_cover_flow=0x7f030015;
	public static final int al_delegate_game_list=0x7f030016;
	public static final int al_delegate_light_weight=0x7f030017;
	public static final int al_delegate_memory_game=0x7f030018;
	public static final int al_delegate_scratch_screen=0x7f030019;
	public static final int al_delegate_slot_machine=0x7f03001a;
	public static final int al_delegate_video=0x7f03001b;
	public static final int al_dialog_loading=0x7f03001c;
	public static final int al_memory_game_cell=0x7f03001d;
	public static final int al_row_game=0x7f03001e;
	public static final int al_row_game_2=0x7f03001f;
	public static final int al_view_activity_overlay=0x7f030020;
	public static final int al_view_back_promo=0x7f030021;
	public static final int al_view_branding=0x7f030022;
	public static final int al_view_count_down=0x7f030023;
	public static final int al_view_slot_img=0x7f030024;
	/**
	 * The com_ layouts fill 0x0025 to 0x0031. Several of these names, such as the picker_checkbox
	 * and picker_title_bar ones, also appear in R$id, but there they have type 0x09 and different
	 * values, so the two constants are not interchangeable.
	 */
	public static final int com_facebook_friendpickerfragment=0x7f030025;
	public static final int com_facebook_login_activity_layout=0x7f030026;
	public static final int com_facebook_picker_activity_circle_row=0x7f030027;
	public static final int com_facebook_picker_checkbox=0x7f030028;
	public static final int com_facebook_picker_image=0x7f030029;
	public static final int com_facebook_picker_list_row=0x7f03002a;
	public static final int com_facebook_picker_list_section_header=0x7f03002b;
	public static final int com_facebook_picker_search_box=0x7f03002c;
	public static final int com_facebook_picker_title_bar=0x7f03002d;
	public static final int com_facebook_picker_title_bar_stub=0x7f03002e;
	public static final int com_facebook_placepickerfragment=0x7f03002f;
	public static final int com_facebook_placepickerfragment_list_row=0x7f030030;
	public static final int com_facebook_usersettingsfragment=0x7f030031;
	public static final int crosspromote_entry=0x7f030032;
	public static final int dialog_change_question_language=0x7f030033;
	public static final int dialog_exit_game_session=0x7f030034;
	public static final int dialog_game_over=0x7f030035;
	public static final int dialog_game_won=0x7f030036;
	public static final int dialog_levelunlocked=0x7f030037;
	public static final int dialog_orientation_info=0x7f030038;
	public static final int dialog_versioninfo=0x7f030039;
	public static final int frag_levellist=0x7f03003a;
	public static final int frag_levelstatus=0x7f03003b;
	public static final int frag_screen_menue=0x7f03003c;
	public static final int frag_tab_highscore_facebook_friends=0x7f03003d;
	public static final int frag_tab_highscore_facebook_global=0x7f03003e;
	public static final int frag_tab_highscore_localhost=0x7f03003f;
	public static final int highscore_facebook_listentry=0x7f030040;
	public static final int integrated_ad=0x7f030041;
	public static final int interstitial_noprogress=0x7f030042;
	public static final int interstitial_progress=0x7f030043;
	public static final int levelitem=0x7f030044;
	public static final int playhaven_activity=0x7f030045;
	public static final int playhaven_dialog=0x7f030046;
	public static final int playhaven_exit=0x7f030047;
	public static final int playhaven_loadinganim=0x7f030048;
	public static final int playhaven_overlay=0x7f030049;
	public static final int submitter_additional_info=0x7f03004a;
	public static final int submitter_answer_correct=0x7f03004b;
	/**
	 * submitter_answer_wrong1 to wrong3 are consecutive entries 0x004c to 0x004e, between
	 * submitter_answer_correct at 0x004b and submitter_question at 0x004f.
	 */
	public static final int submitter_answer_wrong1=0x7f03004c;
	public static final int submitter_answer_wrong2=0x7f03004d;
	public static final int submitter_answer_wrong3=0x7f03004e;
	public static final int submitter_question=0x7f03004f;
	public static final int tab_bg=0x7f030050;
	public static final int test=0x7f030051;
	public static final int var_answerbox=0x7f030052;
	public static final int var_highscore_row=0x7f030053;
	public static final int var_rank_bar=0x7f030054;
	/**
	 * video_interstitial is the last entry, 0x0055, giving 86 layout constants from 0x0000 through
	 * 0x0055.
	 */
	public static final int video_interstitial=0x7f030055;
}
