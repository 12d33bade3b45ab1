/*
 * Computes MD5 digests of text as lowercase hexadecimal. Callers get an empty string both for
 * empty input and when the digest cannot be produced.
 */
package com.quavavia.sdklib.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
    加密工具类
 */

public class EncryptUtils {

    /**
     * The MD5 of the text as 32 lowercase hex digits. Null or empty text gives an empty string.
     */
    public static String md5Encryption(String text){
        if (TextUtils.isEmpty(text))
            return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The byte is masked to 0–255 first, because a negative byte would otherwise
                // format as eight hex digits instead of two.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The failure is only printed, and control falls through to the empty string below.
            e.printStackTrace();
        }
        return "";
    }
}
