package com.zaldenia.playads;

public final class R$color {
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
