package com.lorvario.dungeon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
