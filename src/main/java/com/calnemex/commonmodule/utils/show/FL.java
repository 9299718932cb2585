/*
 * Writes text to per-name log files under the app's files directory, which it reaches through the
 * application instance; getLogPath gives the path of the fixed default log.
 */
package com.calnemex.commonmodule.utils.show;

import com.calnemex.commonmodule.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File log: each name writes logs/<name>.log under the app's files directory.
 */
public class FL {

    private static final String NAME = "vpn";

    public static String getLogPath() {
        return getLogFile(NAME).getAbsolutePath();
    }

    public static void writeLogToFile(String name, String content, boolean append) {
        File file = getLogFile(name);
        // On the first write, mkdirs creates the logs folder; its result is ignored, and a folder
        // that is still missing shows up as the IOException below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            // String.valueOf turns null content into the text null instead of throwing.
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.d("FL", e);
        }
    }

    private static File getLogFile(String name) {
        return new File(new File(BaseApplication.getInstance().getFilesDir(), "logs"), name + ".log");
    }
}
