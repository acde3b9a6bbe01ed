package com.lorvario.dungeon;

public final class Manifest$permission {
    /**
     * Permission name prefixed with the app package, for JPush messages.
     */
    public static final String JPUSH_MESSAGE = "com.lorvario.dungeon.permission.JPUSH_MESSAGE";
}
