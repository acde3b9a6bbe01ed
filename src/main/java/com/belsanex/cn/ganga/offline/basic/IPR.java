package com.belsanex.cn.ganga.offline.basic;

import java.io.IOException;

/**
 * Reads big-endian numbers and length-prefixed UTF-8 strings from decoded config data.
 */
public interface IPR {
	long readU32() throws IOException;

	int readU16() throws IOException;

	int readI16() throws IOException;

	/**
	 * Reads an unsigned length of lengthBytes bytes, then that many bytes of UTF-8.
	 */
	String readUTF8AsStringWithLength(int lengthBytes) throws IOException;
}
