package com.zaldenia.playads;

public final class R$bool {
    public static final int seven_inch=0x7f0c0004;

        public static final int ten_inch=0x7f0c0005;
    }
