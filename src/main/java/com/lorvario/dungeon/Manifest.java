package com.lorvario.dungeon;

/**
 * Holds no members of its own; permission names are in Manifest.permission.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name prefixed with the app package, for JPush messages.
         */
        public static final String JPUSH_MESSAGE = "com.lorvario.dungeon.permission.JPUSH_MESSAGE";
    }
}
