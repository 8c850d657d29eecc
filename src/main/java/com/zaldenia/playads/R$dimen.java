package com.zaldenia.playads;

public final class R$dimen {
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
