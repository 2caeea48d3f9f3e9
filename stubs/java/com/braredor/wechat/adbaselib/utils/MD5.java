/*
 * Stand-in for the maker's ad library (com.braredor.wechat.adbaselib), which can't be had: its MD5
 * helper, a real MD5 of the text's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.braredor.wechat.adbaselib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
