/*
 * Turns a request's parameter map into the encrypted text sent to the server. encryptAES does all
 * the work, and encryptAES2 forwards to it unchanged.
 */
package com.elmelio.colorful.util;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The param field: the map as Gson JSON, AES/ECB/PKCS5Padding under the 16 MD5 bytes of the key
 * string, Base64 without line breaks. The same map and key always give the same text.
 */
public class AESEncryptUtils {

    public static String encryptAES(Map<String, Object> map, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // MD5 always gives 16 bytes, so any key string, of any length, yields a valid AES-128
            // key.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // The JSON keys follow the map's iteration order. A TreeMap from ObjectPrinter
            // therefore gives sorted, repeatable JSON.
            byte[] encrypted = cipher.doFinal(new Gson().toJson(map).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors, such as a missing algorithm, become unchecked, so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The calls at the root of SERVER_URL2 use the same scheme with their own key.
     */
    public static String encryptAES2(Map<String, Object> map, String key) {
        return encryptAES(map, key);
    }
}
