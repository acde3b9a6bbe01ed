/*
 * Each read consumes bytes from the front of the array, so fields must be read in the exact order
 * they were written.
 */
package com.belsanex.cn.ganga.offline.config;

import com.belsanex.cn.ganga.offline.basic.IPR;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads decoded config data: big-endian numbers and length-prefixed UTF-8 strings. Reading past
 * the end throws EOFException.
 */
public final class ConfigReader extends DataInputStream implements IPR {
    public ConfigReader(byte[] data) {
        super(new ByteArrayInputStream(data));
    }

    public byte readI8() throws IOException {
        return readByte();
    }

    public int readI16() throws IOException {
        return readShort();
    }

    public int readU16() throws IOException {
        return readUnsignedShort();
    }

    public int readI32() throws IOException {
        return readInt();
    }

    /**
     * Masks off the sign, so the bytes FF FF FF FF read as 4294967295, not -1.
     */
    public long readU32() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }

    public long readI64() throws IOException {
        return readLong();
    }

    public String readUTF8AsStringWithLength(int lengthBytes) throws IOException {
        int length = 0;
        // Builds the length big-endian from lengthBytes unsigned bytes: with 2, the bytes 0x00
        // 0x07 give 7.
        for(int i = 0; i < lengthBytes; ++i) {
            length = length << 8 | readUnsignedByte();
        }

        byte[] text = new byte[length];
        // Throws EOFException when fewer than length bytes remain.
        readFully(text);
        return new String(text, StandardCharsets.UTF_8);
    }
}
