package com.lorvario.dungeon;

/**
 * Holds no members; permission names are in Manifest$permission.
 */
public final class Manifest {
}
