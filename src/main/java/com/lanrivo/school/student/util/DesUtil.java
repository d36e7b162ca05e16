/*
 * Hashing helper with one static method that turns a string into its MD5 digest written as hex.
 */
package com.lanrivo.school.student.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class DesUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits.
     */
    public static String MD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        char[] hex = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // High nibble first; masking with 0x0f drops the sign extension, so byte 0xA7 (-89)
            // gives 'a' then '7'.
            hex[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            hex[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(hex);
    }
}
