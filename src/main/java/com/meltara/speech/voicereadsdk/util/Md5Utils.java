/*
 * Computes MD5 digests as lowercase 32-character hex text for files, UTF-8 strings and byte
 * arrays; failures yield null for the file forms and an empty string for the others.
 */
package com.meltara.speech.voicereadsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * <p>Md5工具类</p>
 */
public class Md5Utils
{
    /**
     * 获取文件MD5
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        // The file is streamed through the digest in 8192-byte chunks, so its size does not set
        // memory use.
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Sign 1 keeps the digest positive, and %032x restores leading zeros, so a digest
            // starting with byte 0x0a still gives 32 digits.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on success and on failure alike; an error while closing is only
            // printed.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取字符串MD5
     */
    public static String stringMd5(String string) {
        try {
            return bytesMd5(string.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取字节数组MD5
     */
    public static String bytesMd5(byte[] bytes) {
        // If no MD5 implementation is found the hash stays empty and the method returns an empty
        // string.
        byte[] hash = new byte[]{};
        try {
            hash = MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Each byte is masked to 0..255 and padded to two digits, so 0x0a becomes 0a and -1
            // becomes ff.
            if ((b & 255) < 16)
                hex.append("0");
            hex.append(Integer.toHexString(b & 255));
        }
        return hex.toString();
    }

    /**
     * 获取文件MD5
     */
    public static String filePathMd5(String filePath) {
        // A null path makes the File constructor throw, and that exception becomes a null result
        // here.
        try {
            return fileMd5(new File(filePath));
        } catch (Exception e) {
            return null;
        }
    }
}
