package com.zaldenia.playads;

public final class R$drawable {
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
