package com.zaldenia.playads;

public final class R$layout {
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
