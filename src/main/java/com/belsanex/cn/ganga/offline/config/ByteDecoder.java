package com.belsanex.cn.ganga.offline.config;

/**
 * The data files' byte coding: each byte XOR the key. The same call encodes and decodes.
 */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static byte[] decode(byte[] data, int key) {
        byte[] result = new byte[data.length];
        for(int i = 0; i < data.length; ++i) {
            result[i] = (byte)(data[i] ^ key);
        }

        return result;
    }
}
