/*
 * Signs a parameter map: it joins the entries in key order as key=value text separated by & and
 * hashes the text with MD5 into lowercase hex.
 */
package cn.com.jt11.trafficnews.common.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class SignUtils {

    /**
     * 按键名排序后的 key=value&... 的MD5（32位小写）
     */
    public static String sign(Map map) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts by natural key order, so keys must be non-null and comparable with each
        // other; for example, {b=2, a=1} becomes a=1&b=2.
        for (Object entry : new TreeMap<Object, Object>(map).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
