/*
 * Hashes a string with MD5 to build request signatures.
 */
package com.chinamobile.ysx.auther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures.
 */
public class Sign {

    /**
     * MD5 of the UTF-8 bytes, as 32 upper-case hex digits.
     */
    public static String getMD5Str(String str) {
        try {
            // Encoding as UTF-8 explicitly gives the same hash whatever the device's default
            // charset; a null str throws here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255, and %02X pads it to two digits: byte -1
                // gives FF, byte 10 gives 0A.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this unchecked wrap saves callers from catching
            // a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
