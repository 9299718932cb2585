/*
 * Encrypts and decrypts text through one shared instance, building a new cipher on each call from
 * the given key and IV strings. Text encrypted here comes back only when decrypt gets the same key
 * and IV pair.
 */
package com.calnemex.commonmodule.utils.safety;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over Base64 text. Key and IV strings are taken as UTF-8 and made 16 bytes
 * (padded with zero bytes or cut).
 */
public class AESOperator {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static AESOperator instance;

    private AESOperator() {
    }

    /**
     * Synchronized so that two threads calling this at the same time still end up with a single
     * instance.
     */
    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String content, String key, String iv) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line; the DEFAULT decoding in decrypt accepts it.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String content, String key, String iv) throws Exception {
        // A wrong key, a wrong IV or damaged input usually shows up as an exception from doFinal,
        // which goes to the caller.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(to16Bytes(key), "AES"), new IvParameterSpec(to16Bytes(iv)));
        return cipher;
    }

    private static byte[] to16Bytes(String s) {
        // Arrays.copyOf pads short input with zero bytes and truncates long input, so two keys
        // that differ only after their 16th UTF-8 byte act the same; 16 bytes makes it AES-128.
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }
}
