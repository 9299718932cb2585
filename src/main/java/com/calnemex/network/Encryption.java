/*
 * Turns request parameters into SHA-1 signature strings and offers SHA-1, MD5, Unicode-escape and
 * AES helpers. getSignCode and getSignCodeToUrl concatenate their arguments and pass the text to
 * encodeSHA1ToString, which chains encodeSha1 into bytes2Hex; encodeMD5ToString does the same with
 * encodeMD5. The AES methods delegate to the AESOperator singleton and turn any exception into an
 * empty result. All members are static and share no state.
 */
package com.calnemex.network;

import com.calnemex.commonmodule.utils.safety.AESOperator;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>
 *     描述 加密类
 * </p>
 */

public class Encryption {

   public static String getSignCode(Object ...objs){
        StringBuilder stringBuilder=new StringBuilder();
        // A null varargs array yields an empty string instead of a digest.
        if(null==objs){
            return "";
        }
        // Each argument is appended in its string form, and a null element is appended as "null";
        // for ("a", 1) the hashed text is "a1".
        for(int i=0;i<objs.length;i++){
            stringBuilder.append(objs[i]);
        }
        return encodeSHA1ToString(stringBuilder.toString());

    }
    /**
     * Produces the same digest as getSignCode for the same arguments.
     */
    public static String getSignCodeToUrl(Object ...objs){
        StringBuilder stringBuilder=new StringBuilder();
        if(null==objs){
            return "";
        }
        for(int i=0;i<objs.length;i++){
            stringBuilder.append(objs[i]);
        }
        return encodeSHA1ToString(stringBuilder.toString());
    }

    /**
     * 加密sha1
     */
    public static byte[] encodeSha1(String str) {
        byte[] SHA1Encrypt = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

            // Hashing the UTF-8 bytes gives the same digest for non-ASCII text on every platform;
            // on an exception the stack trace is printed and null is returned.
            SHA1Encrypt = messageDigest.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return SHA1Encrypt;
    }
    /**
     * 加密md5
     */
    public static byte[] encodeMD5(String str){
        byte[] MD5Encrypt=null;
        MessageDigest messageDigest=null;
        try {
            messageDigest=MessageDigest.getInstance("MD5");
            MD5Encrypt=messageDigest.digest(str.getBytes("UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return MD5Encrypt;
    }
    /**
     * unicode编码汉字
     */
    public static String stringToUnicode(String str) {

        char[] utfBytes = str.toCharArray();

        String unicodeBytes = "";

        for (int i = 0; i < utfBytes.length; i++) {

            if (utfBytes[i] > 255) {
                unicodeBytes = unicodeBytes + "\\u" + Integer.toHexString(utfBytes[i]);

            } else {

                unicodeBytes = unicodeBytes + "\\" + Integer.toHexString(utfBytes[i]);

            }

        }

        return unicodeBytes;

    }



    public static String encodeMD5ToString(String base) {
        return bytes2Hex(encodeMD5(base));
    }

    public static String encodeSHA1ToString(String base) {
        return bytes2Hex(encodeSha1(base));
    }

    /**
     * 加密转字符串
     */
    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp;
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF maps signed bytes to 0–255, so -1 becomes ff; a single digit such
            // as a is padded to 0a, giving 40 chars for SHA-1 and 32 for MD5.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }


    public static String encodeAES(String content,String key,String iv){
        String result="";
        try {
            // Any failure from the cipher is printed and leaves the result as an empty string.
            result = AESOperator.getInstance().encrypt(content,key,iv);
        }catch (Exception e){
            e.printStackTrace();

        }
        return result;
    }



    public static String decodeAES(String content,String key,String iv){
        String result="";
        try {
            result = AESOperator.getInstance().decrypt(content,key,iv);
        }catch (Exception e){
            e.printStackTrace();

        }
        return result;
    }
}
