/*
 * Turns a text into its MD5 digest, written as lower-case hex. The text is encoded as UTF-8 first,
 * so the same text gives the same hash on every device.
 */
package com.torvavel.press.biz.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text, as lower-case hex: hashes passwords before they are sent and signs requests.
 */
public final class PasswordHasher {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, and %02x pads it to two
                // digits. For example -1 gives "ff" and 10 gives "0a", so 16 bytes always make 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is always available on the platform, so this branch becomes an unchecked
            // exception rather than a checked one that every caller would have to handle.
            throw new IllegalStateException(e);
        }
    }
}
