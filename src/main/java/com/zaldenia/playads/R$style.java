package com.zaldenia.playads;

public final class R$style {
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
