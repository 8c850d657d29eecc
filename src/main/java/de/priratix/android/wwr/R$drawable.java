/*
 * Holds the integer IDs of the app's drawable resources, one public constant per name, with no
 * methods, no mutable state and no call order. Each value packs three parts in the usual Android
 * resource ID layout: the 0x7f package byte, the 0x02 type byte and a 16-bit entry index. The
 * entry indexes run from 0 to 259 without a gap, one per constant, in the character-code order of
 * the names. Callers read a constant and hand it to Android APIs that take a drawable resource ID,
 * which resolve it to an image or drawable definition.
 */
package de.priratix.android.wwr;

/**
 * Every field is a static final int set from a literal, so Java treats it as a constant variable
 * and copies its value into each class that reads it at compile time. A value changed here
 * therefore reaches callers only after they are recompiled. The class is final and has only the
 * implicit constructor; the fields are read statically, so an instance carries nothing.
 */
public final class R$drawable {
    /**
     * Entry index 0, so this first name in sort order gets the base value 0x7f020000 exactly. Each
     * following line adds one: the constant on the next line is 0x7f020001.
     */
    public static final int ad_jstones = 0x7f020000;
    public static final int ad_wbr_ads_free = 0x7f020001;
    public static final int ad_wbr_ads_inactive = 0x7f020002;
    /**
     * Entry index 3 (0x7f020000 + 3). The al_ block continues through al_wheel_val at index 0x1d =
     * 29, and the order inside it is by character code: al_bulb (7) sorts before al_bulb_off (8)
     * because a name that is a prefix of another comes first.
     */
    public static final int al_btn_close = 0x7f020003;
    public static final int al_btn_rounded = 0x7f020004;
    public static final int al_btn_rounded_default = 0x7f020005;
    public static final int al_btn_rounded_pressed = 0x7f020006;
    public static final int al_bulb = 0x7f020007;
    public static final int al_bulb_off = 0x7f020008;
    public static final int al_bulb_on = 0x7f020009;
    public static final int al_circular_progress = 0x7f02000a;
    public static final int al_daily_footer = 0x7f02000b;
    public static final int al_daily_info_button = 0x7f02000c;
    public static final int al_dark_grey_box = 0x7f02000d;
    public static final int al_game_name_shape = 0x7f02000e;
    public static final int al_light_grey_box = 0x7f02000f;
    public static final int al_memory_backgrnd = 0x7f020010;
    public static final int al_play_store_icon_small = 0x7f020011;
    public static final int al_rectangular_background = 0x7f020012;
    public static final int al_shadow_box = 0x7f020013;
    public static final int al_shape_tag = 0x7f020014;
    public static final int al_slot_bckg_tile = 0x7f020015;
    public static final int al_slot_machine_background = 0x7f020016;
    public static final int al_slots_banana = 0x7f020017;
    public static final int al_slots_cherry = 0x7f020018;
    public static final int al_slots_frame = 0x7f020019;
    public static final int al_slots_seven = 0x7f02001a;
    public static final int al_slots_status_shape = 0x7f02001b;
    public static final int al_wheel_bg = 0x7f02001c;
    public static final int al_wheel_val = 0x7f02001d;
    /**
     * Entry index 0x1e = 30, the first name after the al_ block, because "ap" sorts after "al".
     * Nothing about the drawable's purpose is encoded in the number; only the name's sort position
     * decides it.
     */
    public static final int app_icon = 0x7f02001e;
    public static final int bg_session = 0x7f02001f;
    public static final int bg_welcomescreen = 0x7f020020;
    /**
     * Entry index 0x21 = 33, where the long btn_ run begins. Where names share the same stem, the
     * order follows the first differing character, so the selector, enabled and pressed variants
     * of one stem sit next to each other but not in any fixed suffix order.
     */
    public static final int btn_complain_bg_selector = 0x7f020021;
    public static final int btn_complain_enabled = 0x7f020022;
    public static final int btn_complain_enabled_pressed = 0x7f020023;
    /**
     * Index 0x24 = 36. The underscore has a lower character code than any lowercase letter, so
     * btn_exit (36) and btn_exit_enabled (37) come before btn_exitgame_bg_selector (39): at the
     * first differing position '_' (0x5F) beats 'g' (0x67).
     */
    public static final int btn_exit = 0x7f020024;
    public static final int btn_exit_enabled = 0x7f020025;
    public static final int btn_exit_enabled_pressed = 0x7f020026;
    public static final int btn_exitgame_bg_selector = 0x7f020027;
    public static final int btn_extras = 0x7f020028;
    public static final int btn_extras_bg_selector = 0x7f020029;
    public static final int btn_extras_enabled = 0x7f02002a;
    public static final int btn_extras_selected = 0x7f02002b;
    public static final int btn_facebook_bg_selector = 0x7f02002c;
    public static final int btn_facebook_enabled = 0x7f02002d;
    public static final int btn_facebook_enabled_focused = 0x7f02002e;
    public static final int btn_facebook_enabled_pressed = 0x7f02002f;
    public static final int btn_frame_bg_selector = 0x7f020030;
    public static final int btn_frame_gray = 0x7f020031;
    public static final int btn_frame_gray_pressed = 0x7f020032;
    public static final int btn_frame_green = 0x7f020033;
    public static final int btn_frame_yellow = 0x7f020034;
    public static final int btn_joker_bg_selector = 0x7f020035;
    public static final int btn_joker_enabled = 0x7f020036;
    public static final int btn_joker_enabled_pressed = 0x7f020037;
    public static final int btn_joker_used_bg_selector = 0x7f020038;
    public static final int btn_joker_used_enabled = 0x7f020039;
    public static final int btn_joker_used_enabled_pressed = 0x7f02003a;
    public static final int btn_jstones_enabled = 0x7f02003b;
    public static final int btn_jstones_enabled_pressed = 0x7f02003c;
    public static final int btn_jstones_selector = 0x7f02003d;
    public static final int btn_newgame_bg_selector = 0x7f02003e;
    public static final int btn_newgame_enabled = 0x7f02003f;
    public static final int btn_newgame_enabled_pressed = 0x7f020040;
    public static final int btn_playstore = 0x7f020041;
    public static final int btn_rmads_bg_selector = 0x7f020042;
    public static final int btn_rmads_enabled = 0x7f020043;
    public static final int btn_rmads_enabled_focused = 0x7f020044;
    public static final int btn_rmads_enabled_pressed = 0x7f020045;
    public static final int btn_score_enabled = 0x7f020046;
    public static final int btn_score_enabled_pressed = 0x7f020047;
    public static final int btn_share_enabled = 0x7f020048;
    public static final int btn_share_enabled_focused = 0x7f020049;
    public static final int btn_share_enabled_pressed = 0x7f02004a;
    public static final int btn_share_selector = 0x7f02004b;
    public static final int btn_sound_active_enabled = 0x7f02004c;
    public static final int btn_sound_enabled_pressed = 0x7f02004d;
    public static final int btn_sound_inactive_enabled = 0x7f02004e;
    public static final int btn_switch = 0x7f02004f;
    public static final int btn_text_selector = 0x7f020050;
    public static final int btn_ty_4_rmads = 0x7f020051;
    public static final int btn_vote_enabled = 0x7f020052;
    public static final int btn_vote_selected = 0x7f020053;
    public static final int btn_vote_selector = 0x7f020054;
    public static final int btn_welcomescreen_bg_selector = 0x7f020055;
    /**
     * Index 0x56 = 86. bubble follows the whole btn_ run because its second letter 'u' sorts after
     * the 't' of btn.
     */
    public static final int bubble = 0x7f020056;
    /**
     * Index 0x57 = 87. The same underscore rule orders this small group: close (87), close_button
     * (88) and its two variants (89 and 90), then closebox (91) and closebutton (92), since
     * "closebo" sorts before "closebu".
     */
    public static final int close = 0x7f020057;
    public static final int close_button = 0x7f020058;
    public static final int close_button_focus = 0x7f020059;
    public static final int close_button_pressed = 0x7f02005a;
    public static final int closebox = 0x7f02005b;
    public static final int closebutton = 0x7f02005c;
    public static final int com_facebook_button_check = 0x7f02005d;
    public static final int com_facebook_button_check_off = 0x7f02005e;
    public static final int com_facebook_button_check_on = 0x7f02005f;
    public static final int com_facebook_button_grey_focused = 0x7f020060;
    public static final int com_facebook_button_grey_normal = 0x7f020061;
    public static final int com_facebook_button_grey_pressed = 0x7f020062;
    public static final int com_facebook_close = 0x7f020063;
    public static final int com_facebook_icon = 0x7f020064;
    public static final int com_facebook_list_divider = 0x7f020065;
    public static final int com_facebook_list_section_header_background = 0x7f020066;
    public static final int com_facebook_loginbutton_blue = 0x7f020067;
    public static final int com_facebook_loginbutton_blue_focused = 0x7f020068;
    public static final int com_facebook_loginbutton_blue_normal = 0x7f020069;
    public static final int com_facebook_loginbutton_blue_pressed = 0x7f02006a;
    public static final int com_facebook_loginbutton_silver = 0x7f02006b;
    public static final int com_facebook_logo = 0x7f02006c;
    public static final int com_facebook_picker_item_background = 0x7f02006d;
    public static final int com_facebook_picker_list_focused = 0x7f02006e;
    public static final int com_facebook_picker_list_longpressed = 0x7f02006f;
    public static final int com_facebook_picker_list_pressed = 0x7f020070;
    public static final int com_facebook_picker_list_selector = 0x7f020071;
    public static final int com_facebook_picker_list_selector_background_transition = 0x7f020072;
    public static final int com_facebook_picker_list_selector_disabled = 0x7f020073;
    public static final int com_facebook_picker_top_button = 0x7f020074;
    public static final int com_facebook_place_default_icon = 0x7f020075;
    public static final int com_facebook_profile_default_icon = 0x7f020076;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f020077;
    public static final int com_facebook_profile_picture_blank_square = 0x7f020078;
    public static final int com_facebook_top_background = 0x7f020079;
    public static final int com_facebook_top_button = 0x7f02007a;
    public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02007b;
    /**
     * Index 0x7c = 124. This block has 24 names: twelve icon_ names (124 to 135) and then twelve
     * text_ names (136 to 147). Inside each half, disabled_dark comes before disabled_focus_dark
     * because 'd' sorts before 'f' after the shared "disabled_".
     */
    public static final int common_signin_btn_icon_dark = 0x7f02007c;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02007d;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02007e;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02007f;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020080;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020081;
    public static final int common_signin_btn_icon_focus_light = 0x7f020082;
    public static final int common_signin_btn_icon_light = 0x7f020083;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020084;
    public static final int common_signin_btn_icon_normal_light = 0x7f020085;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020086;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020087;
    public static final int common_signin_btn_text_dark = 0x7f020088;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020089;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02008a;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02008b;
    public static final int common_signin_btn_text_disabled_light = 0x7f02008c;
    public static final int common_signin_btn_text_focus_dark = 0x7f02008d;
    public static final int common_signin_btn_text_focus_light = 0x7f02008e;
    public static final int common_signin_btn_text_light = 0x7f02008f;
    public static final int common_signin_btn_text_normal_dark = 0x7f020090;
    public static final int common_signin_btn_text_normal_light = 0x7f020091;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020092;
    public static final int common_signin_btn_text_pressed_light = 0x7f020093;
    /**
     * Index 0x94 = 148. The five credits_ names are zero-padded, so they run 00 to 04 at indexes
     * 148 to 152 in numeric order as well as in character order.
     */
    public static final int credits_00 = 0x7f020094;
    public static final int credits_01 = 0x7f020095;
    public static final int credits_02 = 0x7f020096;
    public static final int credits_03 = 0x7f020097;
    public static final int credits_04 = 0x7f020098;
    /**
     * Index 0x99 = 153. ic_bq and ic_dollar come before the ic_joker_ names by their third letter.
     */
    public static final int ic_bq = 0x7f020099;
    public static final int ic_dollar = 0x7f02009a;
    /**
     * Index 0x9b = 155. The digit '5' (0x35) sorts before any letter, so all four ic_joker_50_50_
     * names (155 to 158) come before ic_joker_disabled at 159.
     */
    public static final int ic_joker_50_50_bg_selector = 0x7f02009b;
    public static final int ic_joker_50_50_disabled = 0x7f02009c;
    public static final int ic_joker_50_50_enabled = 0x7f02009d;
    public static final int ic_joker_50_50_pressed = 0x7f02009e;
    public static final int ic_joker_disabled = 0x7f02009f;
    public static final int ic_joker_new_question_bg_selector = 0x7f0200a0;
    public static final int ic_joker_new_question_disabled = 0x7f0200a1;
    public static final int ic_joker_new_question_enabled = 0x7f0200a2;
    public static final int ic_joker_new_question_pressed = 0x7f0200a3;
    public static final int ic_joker_tip_bg_selector = 0x7f0200a4;
    public static final int ic_joker_tip_disabled = 0x7f0200a5;
    public static final int ic_joker_tip_enabled = 0x7f0200a6;
    public static final int ic_joker_tip_pressed = 0x7f0200a7;
    public static final int ic_mug = 0x7f0200a8;
    public static final int ic_plusone_medium_off_client = 0x7f0200a9;
    public static final int ic_plusone_small_off_client = 0x7f0200aa;
    public static final int ic_plusone_standard_off_client = 0x7f0200ab;
    public static final int ic_plusone_tall_off_client = 0x7f0200ac;
    public static final int leftarrow = 0x7f0200ad;
    public static final int list_background = 0x7f0200ae;
    public static final int logo_renriren = 0x7f0200af;
    /**
     * Index 0xb0 = 176. The lvl_ numbers are not zero-padded, so they sort as text and not as
     * numbers: lvl_1 is 176 and lvl_10 is 177, and lvl_10 through lvl_19 all come before lvl_2.
     * Code that turns a level number into one of these IDs cannot add the level to the lvl_1
     * value.
     */
    public static final int lvl_1 = 0x7f0200b0;
    public static final int lvl_10 = 0x7f0200b1;
    public static final int lvl_11 = 0x7f0200b2;
    public static final int lvl_12 = 0x7f0200b3;
    public static final int lvl_13 = 0x7f0200b4;
    public static final int lvl_14 = 0x7f0200b5;
    public static final int lvl_15 = 0x7f0200b6;
    public static final int lvl_16 = 0x7f0200b7;
    public static final int lvl_17 = 0x7f0200b8;
    public static final int lvl_18 = 0x7f0200b9;
    public static final int lvl_19 = 0x7f0200ba;
    /**
     * Index 0xbb = 187, which is 11 past lvl_1 even though the level only goes up by one, because
     * lvl_10 to lvl_19 fill the ten places in between. In the same way, lvl_3 lands at 0xc6 = 198.
     */
    public static final int lvl_2 = 0x7f0200bb;
    public static final int lvl_20 = 0x7f0200bc;
    public static final int lvl_21 = 0x7f0200bd;
    public static final int lvl_22 = 0x7f0200be;
    public static final int lvl_23 = 0x7f0200bf;
    public static final int lvl_24 = 0x7f0200c0;
    public static final int lvl_25 = 0x7f0200c1;
    public static final int lvl_26 = 0x7f0200c2;
    public static final int lvl_27 = 0x7f0200c3;
    public static final int lvl_28 = 0x7f0200c4;
    public static final int lvl_29 = 0x7f0200c5;
    public static final int lvl_3 = 0x7f0200c6;
    public static final int lvl_30 = 0x7f0200c7;
    public static final int lvl_31 = 0x7f0200c8;
    public static final int lvl_32 = 0x7f0200c9;
    public static final int lvl_33 = 0x7f0200ca;
    public static final int lvl_34 = 0x7f0200cb;
    public static final int lvl_35 = 0x7f0200cc;
    public static final int lvl_36 = 0x7f0200cd;
    public static final int lvl_37 = 0x7f0200ce;
    public static final int lvl_38 = 0x7f0200cf;
    public static final int lvl_39 = 0x7f0200d0;
    public static final int lvl_4 = 0x7f0200d1;
    public static final int lvl_40 = 0x7f0200d2;
    public static final int lvl_41 = 0x7f0200d3;
    /**
     * Index 0xd4 = 212, one more than lvl_41 at 0xd3 = 211. The index goes up by one per declared
     * name, whatever number the name carries.
     */
    public static final int lvl_43 = 0x7f0200d4;
    public static final int lvl_44 = 0x7f0200d5;
    public static final int lvl_45 = 0x7f0200d6;
    public static final int lvl_46 = 0x7f0200d7;
    public static final int lvl_47 = 0x7f0200d8;
    public static final int lvl_48 = 0x7f0200d9;
    public static final int lvl_49 = 0x7f0200da;
    /**
     * Index 0xdb = 219. Single-digit names sit after all two-digit names that share their first
     * digit, so lvl_5 follows lvl_49 and comes before lvl_50.
     */
    public static final int lvl_5 = 0x7f0200db;
    public static final int lvl_50 = 0x7f0200dc;
    public static final int lvl_51 = 0x7f0200dd;
    public static final int lvl_52 = 0x7f0200de;
    public static final int lvl_53 = 0x7f0200df;
    public static final int lvl_54 = 0x7f0200e0;
    public static final int lvl_55 = 0x7f0200e1;
    public static final int lvl_6 = 0x7f0200e2;
    public static final int lvl_7 = 0x7f0200e3;
    public static final int lvl_8 = 0x7f0200e4;
    /**
     * Index 0xe5 = 229, the last lvl_ name. The 54 lvl_ constants span indexes 176 to 229.
     */
    public static final int lvl_9 = 0x7f0200e5;
    /**
     * Index 0xe6 = 230. The name mug is distinct from ic_mug at 0xa8 = 168. Every name in the
     * class has its own entry index, so two names never share a value even when they look alike.
     */
    public static final int mug = 0x7f0200e6;
    public static final int noad_clicked = 0x7f0200e7;
    public static final int noad_enabled = 0x7f0200e8;
    public static final int openfeint = 0x7f0200e9;
    public static final int pfeil = 0x7f0200ea;
    public static final int playhaven = 0x7f0200eb;
    public static final int playhaven_badge = 0x7f0200ec;
    public static final int playhaven_overlay = 0x7f0200ed;
    public static final int playstore = 0x7f0200ee;
    public static final int powered_by_google_dark = 0x7f0200ef;
    public static final int powered_by_google_light = 0x7f0200f0;
    public static final int rank_progressbar = 0x7f0200f1;
    public static final int refresh = 0x7f0200f2;
    public static final int rightarrow = 0x7f0200f3;
    public static final int shutter_frame = 0x7f0200f4;
    /**
     * Index 0xf5 = 245. sound_button_off (245) sorts before sound_button_on (246) because 'f' is
     * lower than 'n' after the shared "o".
     */
    public static final int sound_button_off = 0x7f0200f5;
    public static final int sound_button_on = 0x7f0200f6;
    public static final int spinner_bg = 0x7f0200f7;
    public static final int spinner_enabled = 0x7f0200f8;
    public static final int spinner_pressed = 0x7f0200f9;
    public static final int sprite_white_dot = 0x7f0200fa;
    /**
     * Index 0xfb = 251. tab_bg_selected comes before tab_bg_selector because at the first
     * difference 'e' sorts before 'o', and both come before tab_bg_unselected at 253.
     */
    public static final int tab_bg_selected = 0x7f0200fb;
    public static final int tab_bg_selector = 0x7f0200fc;
    public static final int tab_bg_unselected = 0x7f0200fd;
    public static final int tab_text_selector = 0x7f0200fe;
    public static final int thumb = 0x7f0200ff;
    public static final int versioning_indicator = 0x7f020100;
    public static final int versioning_indicator_stretch = 0x7f020101;
    public static final int wbr_txt = 0x7f020102;
    /**
     * Index 0x103 = 259, the last entry, so the class holds 260 constants, from 0x7f020000 to
     * 0x7f020103. Every value lies in that range and has the 0x7f02 high half.
     */
    public static final int wheel_val = 0x7f020103;
}
