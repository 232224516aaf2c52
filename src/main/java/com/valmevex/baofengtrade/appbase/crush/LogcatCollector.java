/*
 * Captures up to the newest 100 logcat lines of the current process by running the logcat command
 * and reading its output through IOUtils.readLines; if starting or reading the process throws
 * IOException, it logs the error and returns an empty string.
 */
package com.valmevex.baofengtrade.appbase.crush;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevex.baofengtrade.appbase.crush.crushTool.IOUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LogcatCollector {

    private static String tag = "LogcatCollector";
    private static final int MAX_LINES = 100;

    private LogcatCollector() {
    }

    /**
     * 读取本进程的 logcat，bufferName 为 null 时读默认缓冲区
     */
    @NonNull
    public static String collectLogcat(@Nullable String bufferName) {
        final List<String> command = new ArrayList<>();
        command.add("logcat");
        if (bufferName != null) {
            command.add("-b");
            command.add(bufferName);
        }
        // -d dumps what is already buffered and exits instead of streaming, and -t keeps only the
        // newest MAX_LINES entries.
        command.add("-d");
        command.add("-t");
        command.add(Integer.toString(MAX_LINES));
        // --pid limits output to lines logged by this app's own process id.
        command.add("--pid=" + android.os.Process.myPid());
        try {
            final Process process = Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
            return IOUtils.readLines(process.getInputStream(), s -> true, MAX_LINES);
        } catch (IOException e) {
            Log.e(tag, "LogcatCollector.collectLogcat could not retrieve data", e);
            return "";
        }
    }
}
