package com.zaldenia.playads;

public final class R$anim {
    public static final int al_alpha_sine=0x7f040000;
}
