/*
 * Stand-in for the reporting library's request envelope: the JSON payload with its time stamp,
 * request type and an MD5 signature of the three, as the form fields the servers take.
 */
package com.app.util.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProtocolParams {
    public static Map<String, String> buildParams(String data, long timeStamp, int type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("time_stamp", String.valueOf(timeStamp));
        params.put("data", data);
        params.put("sign", md5(type + "|" + timeStamp + "|" + data));
        return params;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
