/*
 * Collects debug lines in memory and writes them to a "vpn" log file when flushed. Both steps do
 * nothing unless GlobalConfig.showLog was true when this class loaded. HeartManager and
 * VpnConnector append lines, and HeartManager flushes them.
 */
package com.sylenix.vpn.manager.connection;

import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.utils.show.FL;

public class LogBuffer {

    private static LogBuffer instance;

    public static LogBuffer getInstance() {
        if (instance == null) {
            synchronized (LogBuffer.class) {
                if (instance == null) {
                    instance = new LogBuffer();
                }
            }
        }
        return instance;
    }

    /**
     * Read once at class load; later changes to GlobalConfig.showLog do not affect this buffer.
     */
    private static final boolean logEnabled = GlobalConfig.showLog;

    private StringBuffer buffer = new StringBuffer();


    public void appendLog(Object... message) {
        if (logEnabled) {
            if (message == null) return;
            StringBuilder builder = new StringBuilder();
            for (Object item : message) {
                builder.append(item).append(",");
            }
            // An empty argument list leaves the builder empty and adds nothing. Otherwise the
            // items are comma-joined, the trailing comma is dropped, and the line ends with CRLF.
            if (builder.length() == 0) return;
            buffer.append(builder.substring(0, builder.length() - 1)).append("\r\n");
            int length = buffer.length();
            // Past 30000 characters, keeps the first 3000 and the last 7000. For example, length
            // 30500 deletes the range 3000 to 23500, leaving 10000.
            if (length > 30000) {
                buffer.delete(3000, 3000 + length - 10000);
            }
        }
    }

    public void flushToFile() {
        if (logEnabled) {
            if (buffer.length() > 0) {
                // Writes the whole buffer and keeps it afterwards, so each flush includes earlier
                // lines.
                FL.writeLogToFile("vpn", buffer.toString(), false);
            }
        }
    }
}
