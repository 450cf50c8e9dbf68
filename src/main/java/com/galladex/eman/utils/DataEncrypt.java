/*
 * Encodes text reversibly: its UTF-8 bytes are XORed with the repeating bytes of KEY, then
 * Base64-encoded without line breaks, and getDecrypt reverses these steps. XOR with the same key
 * twice restores each byte, so getDecrypt(getEncryptStr(s)) returns s; null gives null.
 */
package com.galladex.eman.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DataEncrypt {

    private static final byte[] KEY = "com.galladex.eman".getBytes(StandardCharsets.UTF_8);

    public static String getEncryptStr(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String getDecrypt(String text) {
        if (text == null) {
            return null;
        }
        return new String(xor(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // Byte i uses KEY[i % KEY.length], so the key repeats; the array is changed in place
            // and returned.
            data[i] ^= KEY[i % KEY.length];
        }
        return data;
    }
}
