package com.belsanex.cn.ganga.offline.basic;

/**
 * Builds big-endian binary data: records and config files.
 */
public interface IPW {
	void write(byte[] data, int offset, int length);

	byte[] toByteArray();

	void writeI16(int value);

	void writeI32(int value);

	void writeU32(long value);

	void writeI64(long value);

	/**
	 * Writes the UTF-8 length as an unsigned number of lengthBytes bytes, then the bytes.
	 */
	void writeUTF8WithLength(String text, int lengthBytes);

	/**
	 * Overwrites the four bytes at offset, which must already be written.
	 */
	void writeI32At(int value, int offset);

	int getLength();
}
