/*
 * File IO helpers. readFileToString reads a whole file into a String. writeStringToFile creates
 * the parent directories and the file if needed before writing. Both close their streams through
 * closeQuietly, which ignores close errors.
 */
package com.meltara.speech.voicereadsdk.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * 读取文件
     */
    public static String readFileToString(File file) {
        // Returns null when the file is missing, cannot be opened or fails mid-read, and "" for an
        // empty file. Bytes are decoded with the platform default charset.
        byte[] results = null;
        if (file.exists()) {
            try {
                // The buffered stream and the copy buffer are each 512 KB, so every call allocates
                // about 1 MB of buffers.
                InputStream is = new BufferedInputStream(new FileInputStream(file), 512 * 1024);
                ByteArrayOutputStream bos = null;
                try {
                    bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[512 * 1024];
                    int len = 0;
                    while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    results = bos.toByteArray();
                } catch (IOException e) {
                } finally {
                    closeQuietly(is);
                    closeQuietly(bos);
                }
            } catch (FileNotFoundException e) {
            }
        }
        if (results != null) {
            return new String(results);
        }
        return null;
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 写入内容到文件中
     */
    public static boolean writeStringToFile(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        boolean isFileReady;
        if (!file.exists()) {
            // A new file needs a parent that already exists as a directory or is created by
            // mkdirs. A relative path with no parent, or a parent that is a regular file, fails.
            if (file.getParentFile() == null || !(file.getParentFile().exists() ? file.getParentFile().isDirectory() : file.getParentFile().mkdirs())) {
                isFileReady = false;
            } else {
                try {
                    isFileReady = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    isFileReady = false;
                }
            }
        } else {
            // An existing path is usable only if it is a regular file, not a directory.
            isFileReady = file.isFile();
        }
        if (!isFileReady) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }
        BufferedWriter bw = null;
        try {
            // append true adds to the end and false truncates; FileWriter uses the default
            // charset. Closing in finally also flushes the buffered text.
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(bw);
        }
    }


}
