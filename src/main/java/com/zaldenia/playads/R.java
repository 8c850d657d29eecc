package com.zaldenia.playads;

public final class R {
}
