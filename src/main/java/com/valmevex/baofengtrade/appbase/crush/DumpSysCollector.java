/*
 * Captures this process's memory report by running "dumpsys meminfo <pid>" and returning its
 * output as text. The command is passed as an argument array, so the pid is a separate argument.
 * On an IOException it logs the error and returns an empty string, so callers can append the
 * result without a null check.
 */
package com.valmevex.baofengtrade.appbase.crush;

import android.util.Log;

import androidx.annotation.NonNull;

import com.valmevex.baofengtrade.appbase.crush.crushTool.IOUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DumpSysCollector {

    private static String tag = "DumpSysCollector";

    private DumpSysCollector() {
    }

    @NonNull
    public static String dumpMemInfo() {
        final StringBuilder buffer = new StringBuilder();
        try {
            final List<String> dumpCommand = new ArrayList<>();
            dumpCommand.add("dumpsys");
            dumpCommand.add("meminfo");
            dumpCommand.add(Integer.toString(android.os.Process.myPid()));
            final Process dumpMeminfoProcess = Runtime.getRuntime().exec(dumpCommand.toArray(new String[dumpCommand.size()]));
            buffer.append(IOUtils.readToString(dumpMeminfoProcess.getInputStream()));
        } catch (IOException e) {
            Log.e(tag, "DumpSysCollector.meminfo could not retrieve data", e);
        }
        return buffer.toString();
    }

}
