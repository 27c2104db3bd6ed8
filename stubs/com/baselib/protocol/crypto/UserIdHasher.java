/*
 * Stand-in for the reporting library's user id hash: the SHA-1 of the device id in hex, so the
 * device id itself is not sent.
 */
package com.baselib.protocol.crypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserIdHasher {
    public static String hash(String deviceId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
