/*
 * Maps the names of views and other layout elements to fixed int resource IDs, so code can refer
 * to a widget by a constant instead of by a string. Each value follows the Android scheme
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x09 (shared by every constant in this class) and a
 * 16-bit entry index. For example, 0x7f090050 splits into package 0x7f, type 0x09 and entry
 * 0x0050. The constants are static final ints with literal initializers, so the Java compiler
 * copies their values into every class that uses them, and a changed value only takes effect in
 * classes recompiled against it.
 */
package de.priratix.android.wwr;

/** Holds references to resources defined in this application
 */
public final class R$id {
	/**
	 * The order of the listing does not follow numeric order. This first entry is 0x0050, while
	 * none, further down, is 0x0000, so a value cannot be found from its place in the list.
	 */
	public static final int AbsoluteLayout01_=0x7f090050;
	public static final int LanguageSelector=0x7f090053;
	public static final int TextView03=0x7f090052;
	public static final int TextView04=0x7f090054;
	/**
	 * The game-session IDs fill entries 0x0029 (root) to 0x0033 (answerbox) without gaps. Their
	 * names mix the prefixes activity_game_session_ and activity_gamesession_, so a search by one
	 * prefix misses part of the block.
	 */
	public static final int activity_game_session_divider=0x7f09002f;
	public static final int activity_game_session_header=0x7f09002a;
	public static final int activity_gamesession_adContainer=0x7f09002e;
	public static final int activity_gamesession_answerbox=0x7f090033;
	public static final int activity_gamesession_btn_complain=0x7f09002c;
	public static final int activity_gamesession_btn_game_menue=0x7f09002d;
	public static final int activity_gamesession_btn_vol=0x7f09002b;
	public static final int activity_gamesession_catview=0x7f090031;
	public static final int activity_gamesession_progressbar=0x7f090032;
	public static final int activity_gamesession_questionbox=0x7f090030;
	public static final int activity_gamesession_root=0x7f090029;
	/**
	 * Four of the activity_highscore_ entries are 0x0034 to 0x0037, but the _title entry directly
	 * below this one is 0x011c. The group therefore cannot be treated as one numeric range.
	 */
	public static final int activity_highscore_btnConnectWithFacebook=0x7f090035;
	public static final int activity_highscore_facebook_title=0x7f09011c;
	public static final int activity_highscore_fragment_container=0x7f090037;
	public static final int activity_highscore_frame_cnwithfb=0x7f090036;
	public static final int activity_highscore_title=0x7f090034;
	public static final int activity_welcomescreen_progressbar=0x7f090080;
	/**
	 * The actvity_ prefix is part of each of these three names and must be written exactly so.
	 * Their values 0x0026 to 0x0028 sit directly below the game-session block at 0x0029.
	 */
	public static final int actvity_facebook_login_btnBecomeFane=0x7f090028;
	public static final int actvity_facebook_login_btnLogin=0x7f090026;
	public static final int actvity_facebook_login_btnShare=0x7f090027;
	public static final int adView_mca_admob=0x7f090086;
	public static final int adheader=0x7f090127;
	public static final int adhint=0x7f090125;
	public static final int adkicker=0x7f090128;
	public static final int adthumb=0x7f090126;
	public static final int al_memory_game_grid=0x7f090095;
	public static final int al_memory_game_text=0x7f090096;
	/**
	 * Numerically the al_view_ entries run flipper 0x00ab, back 0x00ac, front 0x00ad, overlay
	 * 0x00ae, which differs from the alphabetical order they are listed in.
	 */
	public static final int al_view_back=0x7f0900ac;
	public static final int al_view_flipper=0x7f0900ab;
	public static final int al_view_front=0x7f0900ad;
	public static final int al_view_overlay=0x7f0900ae;
	public static final int animation=0x7f090016;
	/**
	 * ant0 to ant3 are consecutive entries 0x013e to 0x0141. Generated IDs can be renumbered
	 * whenever resources change, so only the names, not offsets from ant0, stay stable across
	 * builds.
	 */
	public static final int ant0=0x7f09013e;
	public static final int ant1=0x7f09013f;
	public static final int ant2=0x7f090140;
	public static final int ant3=0x7f090141;
	public static final int asdsdsaada=0x7f090020;
	public static final int auto=0x7f090014;
	public static final int book_now=0x7f090010;
	public static final int btn_buy_mug=0x7f090071;
	public static final int btn_close=0x7f090094;
	public static final int btn_download=0x7f09008b;
	public static final int btn_game_info=0x7f0900be;
	public static final int btn_go_2_market=0x7f090072;
	/**
	 * btn_update, btn_pullscore, btn_uninstall and btn_ok are consecutive entries 0x001b to
	 * 0x001e, while btn_send_report, btn_reset_app_data and btn_reinstall_app are 0x0023 to
	 * 0x0025. The btn_ prefix alone does not keep them in one numeric block.
	 */
	public static final int btn_ok=0x7f09001e;
	public static final int btn_pullscore=0x7f09001c;
	public static final int btn_reinstall_app=0x7f090025;
	public static final int btn_reset_app_data=0x7f090024;
	public static final int btn_send_report=0x7f090023;
	public static final int btn_spin=0x7f0900a5;
	public static final int btn_uninstall=0x7f09001d;
	public static final int btn_update=0x7f09001b;
	public static final int btn_version=0x7f0900c1;
	public static final int buddyuizbutton=0x7f09007c;
	public static final int buyButton=0x7f09000a;
	public static final int buy_now=0x7f09000f;
	public static final int buy_with_google=0x7f09000e;
	public static final int checkBox1=0x7f090138;
	public static final int classic=0x7f090011;
	/**
	 * The com_ picker and settings entries run from 0x00c5 to 0x00d9. search_box (0x00d5) and
	 * picker_subtitle (0x00d6) lack the prefix but sit inside the same run.
	 */
	public static final int com_facebook_login_activity_progress_bar=0x7f0900c7;
	public static final int com_facebook_picker_activity_circle=0x7f0900c6;
	public static final int com_facebook_picker_checkbox=0x7f0900c9;
	public static final int com_facebook_picker_checkbox_stub=0x7f0900cd;
	public static final int com_facebook_picker_divider=0x7f0900d1;
	public static final int com_facebook_picker_done_button=0x7f0900d0;
	public static final int com_facebook_picker_image=0x7f0900ca;
	public static final int com_facebook_picker_list_section_header=0x7f0900ce;
	public static final int com_facebook_picker_list_view=0x7f0900c5;
	public static final int com_facebook_picker_profile_pic_stub=0x7f0900cb;
	public static final int com_facebook_picker_row_activity_circle=0x7f0900c8;
	public static final int com_facebook_picker_title=0x7f0900cc;
	public static final int com_facebook_picker_title_bar=0x7f0900d3;
	public static final int com_facebook_picker_title_bar_stub=0x7f0900d2;
	public static final int com_facebook_picker_top_bar=0x7f0900cf;
	public static final int com_facebook_placepickerfragment_search_box_stub=0x7f0900d4;
	public static final int com_facebook_usersettingsfragment_login_button=0x7f0900d9;
	public static final int com_facebook_usersettingsfragment_logo_image=0x7f0900d7;
	public static final int com_facebook_usersettingsfragment_profile_name=0x7f0900d8;
	/**
	 * These four com_ entries are 0x0133 to 0x0136. They continue a run that starts with two
	 * entries at 0x0131 and 0x0132, listed further down without the com_ prefix.
	 */
	public static final int com_playhaven_android_view_Exit=0x7f090133;
	public static final int com_playhaven_android_view_Exit_button=0x7f090134;
	public static final int com_playhaven_android_view_LoadingAnimation=0x7f090135;
	public static final int com_playhaven_android_view_Overlay=0x7f090136;
	/**
	 * The complain_ entries fill 0x005c to 0x0069 without gaps. That run includes
	 * complaain_categorie_selector at 0x0065, which must be referenced under exactly that name.
	 */
	public static final int complaain_categorie_selector=0x7f090065;
	public static final int complain_btn_neg=0x7f090069;
	public static final int complain_btn_pos=0x7f090068;
	public static final int complain_catDecr=0x7f090066;
	public static final int complain_catIncr=0x7f090067;
	public static final int complain_categorieLayoutPanel=0x7f090062;
	public static final int complain_current_cat=0x7f090064;
	public static final int complain_editText_email=0x7f090061;
	public static final int complain_editText_specify=0x7f090060;
	public static final int complain_selectCat=0x7f090063;
	public static final int complain_spinner=0x7f09005d;
	public static final int complain_textLayoutPanel=0x7f09005e;
	public static final int complain_tv_spinner=0x7f09005c;
	public static final int complain_tv_title=0x7f09005f;
	public static final int container2=0x7f090115;
	public static final int containerYourScore=0x7f090103;
	public static final int cover_gallery=0x7f090088;
	/**
	 * The cqd_ entries start with cqd_radioGroup at 0x00de and continue to 0x00e7 in the numeric
	 * order en, en_US, en_UK, de, fr, de_DE, sv, es, it, which differs from the listing order.
	 */
	public static final int cqd_de=0x7f0900e2;
	public static final int cqd_de_DE=0x7f0900e4;
	public static final int cqd_en=0x7f0900df;
	public static final int cqd_en_UK=0x7f0900e1;
	public static final int cqd_en_US=0x7f0900e0;
	public static final int cqd_es=0x7f0900e6;
	public static final int cqd_fr=0x7f0900e3;
	public static final int cqd_it=0x7f0900e7;
	public static final int cqd_radioGroup=0x7f0900de;
	public static final int cqd_sv=0x7f0900e5;
	/**
	 * The four crosspromote_entry_ fields are 0x00da to 0x00dd in the order img, title, descr,
	 * action, while crosspromote_list is far lower at 0x0021.
	 */
	public static final int crosspromote_entry_action=0x7f0900dd;
	public static final int crosspromote_entry_descr=0x7f0900dc;
	public static final int crosspromote_entry_img=0x7f0900da;
	public static final int crosspromote_entry_title=0x7f0900db;
	public static final int crosspromote_list=0x7f090021;
	public static final int currLevelTitle=0x7f090111;
	public static final int currentScore=0x7f090104;
	public static final int daily_free_label=0x7f0900bb;
	public static final int daily_game_image=0x7f0900b6;
	public static final int daily_info_bot=0x7f0900b9;
	public static final int daily_info_top=0x7f0900b8;
	public static final int daily_name=0x7f0900ba;
	public static final int daily_price=0x7f0900bd;
	public static final int daily_tag=0x7f0900bc;
	public static final int description=0x7f09001a;
	public static final int dialog_exit_game_session_btn_no=0x7f0900ea;
	public static final int dialog_exit_game_session_btn_yes=0x7f0900e9;
	public static final int dialog_exit_game_session_tv_new_game=0x7f0900e8;
	public static final int dialog_game_over_scrollview=0x7f0900f8;
	public static final int dialog_game_won_btn_new_game=0x7f0900fd;
	public static final int dialog_game_won_edit_name=0x7f0900fb;
	public static final int dialog_game_won_tv_name_title=0x7f0900fa;
	public static final int dialog_game_won_tv_new_game=0x7f0900fc;
	/**
	 * These three similarly named progress-bar IDs have three distinct values: 0x0102, 0x0109 and
	 * 0x0108. findViewById returns null for an ID absent from the inflated view tree, so only the
	 * one the layout declares will find a view.
	 */
	public static final int dialog_levelubnlocked_progressbar=0x7f090102;
	public static final int dialog_levelunlocked_progressbar=0x7f090109;
	public static final int dialog_levelunlockedprogressbar=0x7f090108;
	public static final int dialog_orientation_btn_ok=0x7f09010b;
	public static final int dialog_orientation_infotext=0x7f09010a;
	public static final int difficultySelector=0x7f090055;
	public static final int dummy=0x7f090107;
	/**
	 * The emsInt entries occupy 0x0129 to 0x012f and the emsVid ones 0x0148 to 0x014d. The two
	 * groups are therefore separated by unrelated entries, despite sharing a prefix.
	 */
	public static final int emsIntCloseButton=0x7f09012d;
	public static final int emsIntCloseButton2=0x7f09012a;
	public static final int emsIntLayout=0x7f090129;
	public static final int emsIntProgBar=0x7f09012e;
	public static final int emsIntProgLayout=0x7f09012c;
	public static final int emsIntSpinner=0x7f09012f;
	public static final int emsIntSpinner2=0x7f09012b;
	public static final int emsVidIntButton=0x7f090149;
	public static final int emsVidIntLayout=0x7f090148;
	public static final int emsVidIntSndButton=0x7f09014d;
	public static final int emsVidIntSpinner=0x7f09014b;
	public static final int emsVideoText=0x7f09014c;
	public static final int emsVideoView=0x7f09014a;
	public static final int frag_levelstatus_progressbar=0x7f090114;
	/**
	 * The joker buttons are 0x0117 to 0x0119 in the order 5050, tip, new. The highscore tab
	 * entries follow at 0x011a to 0x011f, with an activity_highscore_ title at 0x011c between the
	 * friends pair and the global pair.
	 */
	public static final int frag_screen_menue_btn_joker_5050=0x7f090117;
	public static final int frag_screen_menue_btn_joker_new=0x7f090119;
	public static final int frag_screen_menue_btn_joker_tip=0x7f090118;
	public static final int frag_tab_highscore_facebook_friends_list=0x7f09011b;
	public static final int frag_tab_highscore_facebook_friends_pb=0x7f09011a;
	public static final int frag_tab_highscore_facebook_global_list=0x7f09011e;
	public static final int frag_tab_highscore_facebook_global_pb=0x7f09011d;
	public static final int frag_tab_highscore_localhost_list=0x7f09011f;
	public static final int fragefeld=0x7f09001f;
	public static final int game_title=0x7f090089;
	public static final int givenQuestion=0x7f090056;
	public static final int givenRight=0x7f090057;
	public static final int givenWrong1=0x7f090058;
	public static final int givenWrong2=0x7f090059;
	public static final int givenWrong3=0x7f09005a;
	public static final int grayscale=0x7f090012;
	public static final int header=0x7f090070;
	public static final int highscore_entry_name=0x7f090143;
	public static final int highscore_entry_score=0x7f090144;
	public static final int highscore_facebook_listentry_ivPic=0x7f090120;
	public static final int highscore_facebook_listentry_tvName=0x7f090122;
	public static final int highscore_facebook_listentry_tvRank=0x7f090121;
	public static final int highscore_facebook_listentry_tvScore=0x7f090123;
	public static final int highscore_row_centerPoint=0x7f090142;
	public static final int holo_dark=0x7f090005;
	public static final int holo_light=0x7f090006;
	public static final int hybrid=0x7f090004;
	public static final int ic_curentlevel=0x7f090112;
	public static final int ic_nextlevel=0x7f090113;
	public static final int icon=0x7f090130;
	public static final int iconcontainer=0x7f0900ff;
	public static final int info_btn_faq=0x7f090048;
	public static final int info_btn_info=0x7f09004a;
	public static final int info_btn_mail=0x7f090049;
	public static final int info_cb_infonline=0x7f09004b;
	public static final int info_creditsFlipper=0x7f09004d;
	public static final int info_webview=0x7f09004c;
	public static final int integratedad=0x7f090124;
	public static final int keepgoing_button=0x7f090106;
	public static final int large=0x7f090018;
	public static final int layout_root=0x7f090022;
	public static final int levelNames=0x7f090110;
	public static final int leveldiscription=0x7f090101;
	public static final int levelicon=0x7f090100;
	public static final int levelpicker_fragment=0x7f09006b;
	public static final int levelstatus_fragment=0x7f09006a;
	public static final int leveltitle=0x7f0900fe;
	public static final int list=0x7f090092;
	public static final int listView=0x7f09010f;
	/**
	 * The lost_dialog_ entries run from 0x00eb to 0x00f7 and resume at 0x00f9 for
	 * lost_dialog_explain, with dialog_game_over_scrollview at 0x00f8 between them.
	 */
	public static final int lost_dialog_btnHighscore=0x7f0900ed;
	public static final int lost_dialog_btn_complain=0x7f0900ee;
	public static final int lost_dialog_btn_container=0x7f0900ec;
	public static final int lost_dialog_btn_no=0x7f0900ef;
	public static final int lost_dialog_btn_yes=0x7f0900f0;
	public static final int lost_dialog_correct_answer_1=0x7f0900f5;
	public static final int lost_dialog_correct_answer_2=0x7f0900f6;
	public static final int lost_dialog_edit_name=0x7f0900f2;
	public static final int lost_dialog_explain=0x7f0900f9;
	public static final int lost_dialog_header=0x7f0900eb;
	public static final int lost_dialog_name_hint=0x7f0900f1;
	public static final int lost_dialog_question_1=0x7f0900f3;
	public static final int lost_dialog_question_2=0x7f0900f4;
	public static final int lost_dialog_tv_money_won=0x7f0900f7;
	public static final int main_btn_facebook=0x7f090082;
	public static final int main_btn_rmAds=0x7f090083;
	public static final int main_btn_share=0x7f090081;
	/**
	 * match_parent here is the positive int 0x7f09000c, whereas
	 * ViewGroup.LayoutParams.MATCH_PARENT is -1. The two cannot stand in for each other where a
	 * width or height is expected.
	 */
	public static final int match_parent=0x7f09000c;
	public static final int menu_container=0x7f090084;
	public static final int monochrome=0x7f090013;
	public static final int mug=0x7f090073;
	public static final int nextLevelScore=0x7f090116;
	public static final int nickName=0x7f090051;
	public static final int none=0x7f090000;
	public static final int normal=0x7f090001;
	public static final int ok=0x7f09010c;
	/**
	 * The opt_ entries, together with the info_ ones above, fill 0x0038 to 0x004f without gaps.
	 * The seek-bar labels and bars come first (0x0038 to 0x003e), then the checkboxes and buttons,
	 * then the orientation pair at 0x0046 and 0x0047.
	 */
	public static final int opt_bt_changeQuestLang=0x7f090042;
	public static final int opt_bt_credits=0x7f09004e;
	public static final int opt_bt_delHighscore=0x7f090043;
	public static final int opt_bt_remove_ads=0x7f09004f;
	public static final int opt_cb_animated=0x7f090044;
	public static final int opt_cb_mfx=0x7f09003f;
	public static final int opt_cb_newFont=0x7f090045;
	public static final int opt_cb_sfx=0x7f090040;
	public static final int opt_cb_vibr=0x7f090041;
	public static final int opt_seekBar_wait_answClick=0x7f09003b;
	public static final int opt_seekBar_wait_answSolve=0x7f09003e;
	public static final int opt_sp_orientation=0x7f090047;
	public static final int opt_tv_orientation_chooser=0x7f090046;
	public static final int opt_tv_seekBar_answClick=0x7f090038;
	public static final int opt_tv_seekBar_answClick_value=0x7f090039;
	public static final int opt_tv_seekBar_answSolve=0x7f09003c;
	public static final int opt_tv_seekBar_answSolve_value=0x7f09003d;
	public static final int opt_tv_title=0x7f09003a;
	public static final int optionsbutton=0x7f09007d;
	public static final int overlay=0x7f090015;
	public static final int picker_subtitle=0x7f0900d6;
	public static final int playBtns=0x7f090085;
	public static final int playhaven_activity_view=0x7f090131;
	public static final int playhaven_dialog_view=0x7f090132;
	public static final int production=0x7f090007;
	public static final int rank_progress_bar=0x7f090146;
	public static final int row_game_image=0x7f0900b0;
	public static final int row_game_name=0x7f0900b1;
	public static final int row_game_price=0x7f0900b2;
	public static final int row_game_root=0x7f0900af;
	public static final int sandbox=0x7f090008;
	public static final int satellite=0x7f090002;
	public static final int scorebutton=0x7f09007e;
	public static final int search_box=0x7f0900d5;
	public static final int selectionDetails=0x7f09000b;
	public static final int sendquestionbutton=0x7f09007f;
	public static final int shadow=0x7f0900b7;
	/**
	 * shape_game_name holds 0x014e, the highest entry in this class; the lowest is none at 0x0000.
	 */
	public static final int shape_game_name=0x7f09014e;
	public static final int share_button=0x7f090105;
	public static final int slider_header=0x7f090145;
	public static final int slots_info_bar=0x7f090099;
	public static final int small=0x7f090017;
	public static final int startbutton=0x7f09007b;
	public static final int stats_btn_ok=0x7f090078;
	public static final int stats_explanation=0x7f09007a;
	public static final int stats_icon=0x7f090075;
	public static final int stats_rank_status=0x7f090079;
	public static final int stats_rank_title=0x7f090076;
	public static final int stats_rank_value=0x7f090077;
	public static final int strict_sandbox=0x7f090009;
	public static final int submitButton=0x7f09005b;
	/**
	 * submitter_title, btn_back, btn_next and flipper take 0x006c to 0x006f. The two submitter_et_
	 * fields are 0x0137 and 0x0139, with checkBox1 at 0x0138 between them.
	 */
	public static final int submitter_btn_back=0x7f09006d;
	public static final int submitter_btn_next=0x7f09006e;
	public static final int submitter_et_answer_correct=0x7f090137;
	public static final int submitter_et_question=0x7f090139;
	public static final int submitter_flipper=0x7f09006f;
	public static final int submitter_title=0x7f09006c;
	public static final int tabsLayout=0x7f09013a;
	public static final int tabsText=0x7f09013b;
	public static final int terrain=0x7f090003;
	public static final int test_btn=0x7f09013d;
	public static final int test_tv=0x7f09013c;
	public static final int text=0x7f090074;
	public static final int title=0x7f090019;
	public static final int tv_rank_status=0x7f090147;
	public static final int versionstext=0x7f09010e;
	public static final int view_back_promo=0x7f0900a6;
	public static final int view_bg=0x7f090087;
	public static final int view_branding=0x7f0900b5;
	/**
	 * view_bulb_1 to view_bulb_8 are consecutive entries 0x009d to 0x00a4, directly after
	 * view_wheel_1 to view_wheel_3 at 0x009a to 0x009c and before btn_spin at 0x00a5.
	 */
	public static final int view_bulb_1=0x7f09009d;
	public static final int view_bulb_2=0x7f09009e;
	public static final int view_bulb_3=0x7f09009f;
	public static final int view_bulb_4=0x7f0900a0;
	public static final int view_bulb_5=0x7f0900a1;
	public static final int view_bulb_6=0x7f0900a2;
	public static final int view_bulb_7=0x7f0900a3;
	public static final int view_bulb_8=0x7f0900a4;
	public static final int view_column_1=0x7f0900b3;
	public static final int view_column_2=0x7f0900b4;
	public static final int view_count_down=0x7f0900a9;
	public static final int view_game_description=0x7f09008a;
	public static final int view_game_info_box=0x7f0900bf;
	public static final int view_header_banner_center=0x7f090090;
	public static final int view_header_banner_left=0x7f09008f;
	public static final int view_header_banner_right=0x7f090091;
	public static final int view_header_bar=0x7f09008c;
	public static final int view_header_bar_image=0x7f09008d;
	public static final int view_header_bar_tablet=0x7f09008e;
	public static final int view_image=0x7f090093;
	public static final int view_img=0x7f0900c4;
	public static final int view_progress_bar=0x7f0900c2;
	public static final int view_progress_text=0x7f0900c3;
	public static final int view_scratch=0x7f090098;
	public static final int view_scratch_back=0x7f090097;
	public static final int view_skip=0x7f0900aa;
	public static final int view_version=0x7f0900c0;
	public static final int view_video=0x7f0900a8;
	public static final int view_video_background=0x7f0900a7;
	public static final int view_wheel_1=0x7f09009a;
	public static final int view_wheel_2=0x7f09009b;
	public static final int view_wheel_3=0x7f09009c;
	public static final int whatsthat=0x7f09010d;
	/**
	 * Like match_parent, wrap_content is a plain ID, 0x7f09000d, and is unrelated to the
	 * platform's wrap-content size constant.
	 */
	public static final int wrap_content=0x7f09000d;

}
