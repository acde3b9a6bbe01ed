/*
 * Extends ByteArrayOutputStream, so each write appends to its growing buffer and toByteArray
 * returns a copy of what is written so far; every number goes through writeNumber, high byte
 * first.
 */
package com.belsanex.cn.ganga.offline.config;

import com.belsanex.cn.ganga.offline.basic.IPW;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds big-endian binary data, the counterpart of ConfigReader.
 */
public final class ByteArrayBuilder extends ByteArrayOutputStream implements IPW {
    /**
     * Writes the low `bytes` bytes of value, most significant first; write(int) keeps only the low
     * eight bits of each shift, so 0x1234 with 2 bytes gives 0x12 then 0x34.
     */
    private void writeNumber(long value, int bytes) {
        for(int i = bytes - 1; i >= 0; --i) {
            write((int)(value >>> (8 * i)));
        }
    }

    public void writeI16(int value) {
        writeNumber(value, 2);
    }

    public void writeI32(int value) {
        writeNumber(value, 4);
    }

    public void writeU32(long value) {
        writeNumber(value, 4);
    }

    public void writeI64(long value) {
        writeNumber(value, 8);
    }

    public void writeUTF8WithLength(String text, int lengthBytes) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        writeNumber(data.length, lengthBytes);
        write(data, 0, data.length);
    }

    /**
     * Patches buf in place and leaves size unchanged, so offset + 4 must not exceed getLength().
     */
    public void writeI32At(int value, int offset) {
        for(int i = 0; i < 4; ++i) {
            this.buf[offset + i] = (byte)(value >>> (24 - 8 * i));
        }
    }

    public int getLength() {
        return size();
    }
}
