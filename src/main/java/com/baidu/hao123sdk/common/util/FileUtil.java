/*
 * Repairs file names whose bytes were read as ISO-8859-1. Each char of the name is turned back
 * into one byte and checked for a UTF-8 byte pattern. If the pattern fails, the bytes are read
 * again as GBK. The file also reads a whole asset text file into one string.
 */
package com.baidu.hao123sdk.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class FileUtil {
	
	private static boolean isValidUtf8Wrapper(String texts) {
		byte buff[] = null;
		try {
			// ISO-8859-1 maps each char to one byte, so the byte array matches what the name was
			// decoded from.
			buff = texts.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e) {
			return true;
		}
		return isValidUtf8(buff, buff.length);
	}
	
	/**
	 * Treats bytes as signed values, so 0..127 pass alone. A lead byte from -64 to -3 (0xC0..0xFD)
	 * sets how many continuation bytes follow, and each of those must be below -64 (0x80..0xBF).
	 * For example, 0xE4 is -28, which is at least -32, so two continuation bytes are checked.
	 * Running out of bytes, or any other negative byte, returns false.
	 */
	private static boolean isValidUtf8(byte[] b, int aMaxCount) {
		int byteLen = b.length;
		int cFirstByte;
		int countOfSigBytes;
		int index = 0;
		int ix = 0;
		while (index < byteLen && ix < aMaxCount) {
			int ix2 = index;
			index++;
			cFirstByte = b[ix2];
			if (cFirstByte < 0) {
				if (cFirstByte >= -64 && cFirstByte <= -3)
				{/* Figures out how many bytes are used to form value */
					if (cFirstByte >= -4) {
						countOfSigBytes = 5;
					} else if(cFirstByte >= -8) {
						countOfSigBytes = 4;
					} else if(cFirstByte >= -16) {
						countOfSigBytes = 3;
					} else if(cFirstByte >= -32) {
						countOfSigBytes = 2;
					} else {
						countOfSigBytes = 1;
					}
					if (index +countOfSigBytes > byteLen) {
						return false;
					} else {
						for (int counter = 0; counter < countOfSigBytes;counter++, index++) {
							cFirstByte = b[index];
							if (cFirstByte >= -64) {
								return false;
							}
						}
					}
				} else {
					return false;
				}
			}
			ix++;
		}
		return true;
	}
	
	/**
	 * A null name gives "unknown file". A name that passes the UTF-8 check comes back unchanged.
	 */
	public static String tryDecordNameBase2Charset(String name) {
		if (name == null) {
			return "unknown file";
		}
		boolean isUtf8Enc = isValidUtf8Wrapper(name);
		byte[] reDecodeBuff;
		try {
			reDecodeBuff = name.getBytes("iso-8859-1");
		if (!isUtf8Enc) {
					return new String(reDecodeBuff, "GBK");
		}
			return name;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return name;
		}
	}
	
	public static String getFromAssets(Context context, String fileName){ 
		try { 
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName)); 
			BufferedReader bufReader = new BufferedReader(inputReader); 
			String line=""; 
			String Result=""; 
			while((line = bufReader.readLine()) != null) Result += line; 
			return Result; 
		}catch(Exception e){ 
			e.printStackTrace(); 
		}    
		return ""; 
	} 
}
