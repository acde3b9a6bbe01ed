/*
 * Holds one fixed public byte array; nothing in this file reads it or interprets it.
 */
package com.belsanex.cn.ganga.offline.downjoy.meta;

public final class Constants {
    public static final byte[] data = new byte[] { 99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 111, 102, 102, 108, 105, 110, 101, 46, 100, 111, 119, 110, 106, 111, 121, 46, 115, 116, 117, 98, 46, 83, 70, 67, 104, 97, 110, 110, 101, 108, 65, 100, 97, 112, 116, 101, 114 };

}
