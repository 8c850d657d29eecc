package com.zaldenia.playads.persist;
