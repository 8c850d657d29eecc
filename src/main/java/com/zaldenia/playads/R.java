package com.zaldenia.playads;

public final class R {
    public static final class anim {
        public static final int al_alpha_sine=0x7f040000;
    }

    public static final class bool {
        public static final int seven_inch=0x7f0c0004;

        public static final int ten_inch=0x7f0c0005;
    }

    public static final class color {
        public static final int al_background=0x7f08001e;

        public static final int al_black=0x7f080019;

        public static final int al_light_grey=0x7f08001a;

        public static final int al_dark_grey=0x7f08001d;

        public static final int al_orange=0x7f080017;

        public static final int al_white=0x7f080018;

        public static final int al_white_transparent=0x7f08001b;

        public static final int al_black_alpha_60=0x7f08001c;

        public static final int al_btn_green=0x7f080021;

        public static final int al_shadow_dark=0x7f080020;

        public static final int al_shadow_normal=0x7f08001f;

        public static final int al_slots_text_color=0x7f080022;
    }

    public static final class dimen {
        public static final int al_slot_machine_button_bottom_margin=0x7f0d0009;

        public static final int al_game_row_padding=0x7f0d000d;

        public static final int al_memory_cell_size=0x7f0d000b;

        public static final int al_scratch_screen_hole_radius=0x7f0d000a;

        public static final int al_slot_machine_button_height=0x7f0d0008;

        public static final int al_slot_machine_button_width=0x7f0d0007;

        public static final int al_slot_machine_icon_size=0x7f0d0005;

        public static final int al_slot_machine_icon_spacing=0x7f0d0006;

        public static final int al_icon_corner_radius=0x7f0d000c;

        public static final int al_slot_machine_side_margin=0x7f0d0001;

        public static final int al_slot_machine_title_width=0x7f0d0002;

        public static final int al_slot_machine_top_margin=0x7f0d0000;

        public static final int al_slot_machine_wheel_spacing=0x7f0d0004;

        public static final int al_slot_machine_wheels_top_margin=0x7f0d0003;
    }

    public static final class drawable {
        public static final int al_btn_close=0x7f020003;
        public static final int al_btn_rounded=0x7f020004;

        public static final int al_btn_rounded_default=0x7f020005;

        public static final int al_btn_rounded_pressed=0x7f020006;

        public static final int al_bulb=0x7f020007;

        public static final int al_bulb_off=0x7f020008;

        public static final int al_bulb_on=0x7f020009;

        public static final int al_circular_progress=0x7f02000a;

        public static final int al_daily_footer=0x7f02000b;

        public static final int al_daily_info_button=0x7f02000c;

        public static final int al_dark_grey_box=0x7f02000d;

        public static final int al_game_name_shape=0x7f02000e;

        public static final int al_light_grey_box=0x7f02000f;

        public static final int al_memory_backgrnd=0x7f020010;

        public static final int al_play_store_icon_small=0x7f020011;

        public static final int al_rectangular_background=0x7f020012;

        public static final int al_shadow_box=0x7f020013;

        public static final int al_shape_tag=0x7f020014;

        public static final int al_slot_bckg_tile=0x7f020015;

        public static final int al_slot_machine_background=0x7f020016;

        public static final int al_slots_banana=0x7f020017;

        public static final int al_slots_cherry=0x7f020018;

        public static final int al_slots_frame=0x7f020019;

        public static final int al_slots_seven=0x7f02001a;

        public static final int al_slots_status_shape=0x7f02001b;

        public static final int al_wheel_bg=0x7f02001c;

        public static final int al_wheel_val=0x7f02001d;

        public static final int versioning_indicator=0x7f020100;

        public static final int versioning_indicator_stretch=0x7f020101;
    }

    public static final class id {
        public static final int cover_gallery=0x7f090088;
        public static final int btn_spin=0x7f0900a5;
        public static final int slots_info_bar=0x7f090099;
        public static final int view_wheel_1=0x7f09009a;
        public static final int view_wheel_2=0x7f09009b;
        public static final int view_wheel_3=0x7f09009c;
        public static final int al_memory_game_grid=0x7f090095;
        public static final int al_memory_game_text=0x7f090096;
        public static final int btn_download=0x7f09008b;
        public static final int view_header_bar_tablet=0x7f09008e;
        public static final int view_header_bar_image=0x7f09008d;
        public static final int view_header_banner_left=0x7f09008f;
        public static final int list=0x7f090092;
        public static final int view_image=0x7f090093;
        public static final int btn_close=0x7f090094;
        public static final int al_view_flipper=0x7f0900ab;
        public static final int al_view_back=0x7f0900ac;
        public static final int al_view_front=0x7f0900ad;
        public static final int al_view_overlay=0x7f0900ae;
        public static final int game_title=0x7f090089;
        public static final int view_header_bar=0x7f09008c;
        public static final int view_header_banner_right=0x7f090091;
        public static final int row_game_root=0x7f0900af;
        public static final int row_game_image=0x7f0900b0;
        public static final int row_game_name=0x7f0900b1;
        public static final int row_game_price=0x7f0900b2;
        public static final int view_column_1=0x7f0900b3;
        public static final int view_column_2=0x7f0900b4;
        public static final int daily_free_label=0x7f0900bb;
        public static final int daily_tag=0x7f0900bc;
        public static final int daily_name=0x7f0900ba;
        public static final int daily_game_image=0x7f0900b6;
        public static final int daily_price=0x7f0900bd;
        public static final int view_header_banner_center=0x7f090090;
        public static final int daily_info_top=0x7f0900b8;
        public static final int daily_info_bot=0x7f0900b9;
        public static final int shadow=0x7f0900b7;
        public static final int view_game_description=0x7f09008a;
        public static final int view_game_info_box=0x7f0900bf;
        public static final int view_count_down=0x7f0900a9;
        public static final int view_version=0x7f0900c0;
        public static final int view_progress_bar=0x7f0900c2;
        public static final int view_progress_text=0x7f0900c3;
        public static final int view_img=0x7f0900c4;
        public static final int btn_version=0x7f0900c1;
        public static final int view_skip=0x7f0900aa;
        public static final int shape_game_name=0x7f09014e;
        public static final int btn_game_info=0x7f0900be;
        public static final int view_video=0x7f0900a8;
        public static final int view_video_background=0x7f0900a7;
        public static final int view_scratch_back=0x7f090097;
        public static final int view_scratch=0x7f090098;
        public static final int view_back_promo=0x7f0900a6;
        public static final int view_branding=0x7f0900b5;
        public static final int view_bg=0x7f090087;
        public static final int view_bulb_1=0x7f09009d;
        public static final int view_bulb_2=0x7f09009e;
        public static final int view_bulb_3=0x7f09009f;
        public static final int view_bulb_4=0x7f0900a0;
        public static final int view_bulb_5=0x7f0900a1;
        public static final int view_bulb_6=0x7f0900a2;
        public static final int view_bulb_7=0x7f0900a3;
        public static final int view_bulb_8=0x7f0900a4;
    }

    public static final class layout {
        public static final int al_delegate_cover_flow=0x7f030015;
        public static final int al_delegate_game_list=0x7f030016;
        public static final int al_delegate_light_weight=0x7f030017;
        public static final int al_delegate_memory_game=0x7f030018;
        public static final int al_delegate_scratch_screen=0x7f030019;
        public static final int al_delegate_slot_machine=0x7f03001a;
        public static final int al_delegate_video=0x7f03001b;
        public static final int al_dialog_loading=0x7f03001c;
        public static final int al_memory_game_cell=0x7f03001d;
        public static final int al_view_activity_overlay=0x7f030020;
        public static final int al_view_count_down=0x7f030023;
        public static final int al_view_back_promo=0x7f030021;
        public static final int al_view_branding=0x7f030022;
        public static final int al_row_game=0x7f03001e;
        public static final int al_row_game_2=0x7f03001f;
        public static final int al_view_slot_img=0x7f030024;
    }

    public static final class style {
        public static final int Theme_PlayAds=0x7f0b0009;
        public static final int _AL_DarkShadedTextStyle=0x7f0b000a;
        public static final int _AL_ShadedTextStyle=0x7f0b000b;
        public static final int AL_CurrentPriceStyle=0x7f0b000c;
        public static final int AL_DailyCurrentPrice=0x7f0b000d;
        public static final int AL_DailyTileText=0x7f0b000e;
        public static final int AL_TagTextStyle=0x7f0b000f;
        public static final int AL_DownloadButtonStyle=0x7f0b0010;
        public static final int AL_DailyInfoBox=0x7f0b0011;
    }
}
