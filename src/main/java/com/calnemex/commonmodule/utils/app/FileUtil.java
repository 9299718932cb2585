/*
 * Text and stream file helpers that use UTF-8 and share one 8 KB copy loop. Reading returns null
 * instead of throwing for a null path, a missing or non-regular file, or an I/O error, and
 * writeText reports failure as false.
 */
package com.calnemex.commonmodule.utils.app;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class FileUtil {

    public static String readText(String path) {
        return path == null ? null : readTextFromFile(new File(path));
    }

    public static String readTextFromFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeText(String path, String text) {
        try {
            File file = new File(path);
            // Creates missing parent directories; an existing file is overwritten.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void createFileFormInputStream(InputStream in, String path) throws IOException {
        // Closes the caller's input stream along with the output once copying ends or fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            copy(input, out);
        }
    }

    public static String formatFileSize(long bytes) {
        // Values below 1024, negatives included, print as plain bytes: 512 gives "512B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        // Example: 1536 is divided once to 1.5 with unit 0, giving "1.50KB". The unit index stops
        // at 3, so sizes beyond a terabyte stay in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device language is.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
