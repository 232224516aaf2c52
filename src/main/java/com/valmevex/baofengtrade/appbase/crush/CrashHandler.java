/*
 * Saves crash reports to local files and uploads those files over FTP. After init, the singleton
 * becomes the default uncaught-exception handler and writes one crash file per crash into logDir.
 * The static upload methods scan logDir recursively for files ending in "bflog", fill two
 * index-aligned lists, and send each file through ftpUpload. Uploaded files are deleted locally,
 * so a later scan sends only new files.
 */
package com.valmevex.baofengtrade.appbase.crush;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static String tag = "CrashHandler";

    /**
     * Connection defaults for uploadLogs; uploadLogsTo reuses only ftpPort and ftpDir from these.
     */
    private static String ftpHost = "203.0.113.10";
    private static String ftpPort = "21";
    private static String ftpUser = "AppLogFtpUser";
    private static String ftpPassword = "FTP_PASSWORD";
    private static String ftpDir = "bfdata_android";

    /**
     * Starts as external storage but init replaces it with the app files directory, so scans and
     * crash files depend on whether init ran first.
     */
    private static File logDir = Environment.getExternalStorageDirectory();
    /**
     * Both lists are filled together by collectLogFiles, so index i in each refers to the same
     * file; both are cleared before every scan.
     */
    private static List<String> logPaths = new ArrayList<>();
    private static List<String> logNames = new ArrayList<>();

    /**
     * Scans logDir, then uploads each found file with the built-in server settings, one connection
     * per file.
     */
    public static void uploadLogs() {
        logPaths.clear();
        logNames.clear();
        CrashHandler.collectLogFiles(logDir.getPath(), "bflog", true);
        if (CrashHandler.logPaths == null || CrashHandler.logPaths.size() <= 0) return;
        Log.e(tag, CrashHandler.logPaths.toString());
        for (int i = 0; i < CrashHandler.logPaths.size(); i++) {
            CrashHandler.ftpUpload(ftpHost, ftpPort, ftpUser, ftpPassword, ftpDir, CrashHandler.logPaths.get(i), logNames.get(i));
        }
    }

    /**
     * Same scan-and-upload loop as uploadLogs but with a caller-supplied server; the remote
     * directory is still ftpDir.
     */
    public static void uploadLogsTo(String host, String user, String password) {
        logPaths.clear();
        logNames.clear();
        CrashHandler.collectLogFiles(logDir.getPath(), "bflog", true);
        if (CrashHandler.logPaths == null || CrashHandler.logPaths.size() <= 0) return;
        Log.e(tag, CrashHandler.logPaths.toString());
        // For example "h:2121" gives host "h" and port "2121", while plain "h" falls back to
        // ftpPort; any parts after the second are ignored.
        String[] hostPort = host.split(":"); // LogUrl 可带端口 "host:port"，否则用 21
        for (int i = 0; i < CrashHandler.logPaths.size(); i++) {
            CrashHandler.ftpUpload(hostPort[0], hostPort.length > 1 ? hostPort[1] : ftpPort, user, password, ftpDir, CrashHandler.logPaths.get(i), logNames.get(i));
        }
    }

    /**
     * Runs cmd and appends its standard output to file line by line; returns cmd itself whatever
     * the outcome, and IO errors are only printed.
     */
    private String runCommandToFile(String cmd, File file) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            FileOutputStream os = new FileOutputStream(file, true);
            try {
                // Only the first written line gets a leading newline, separating the command
                // output from what the file already holds.
                String output = "\n";
                String line;
                while ((line = reader.readLine()) != null) {
                    output = output + line + "\n";
                    os.write(output.getBytes());
                    output = "";
                }
                os.flush();
            } finally {
                os.close();
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return cmd;
    }

    /**
     * @param ftpHost     FTP server
     * @param ftpPort     FTP server port
     * @param ftpUser     The User id
     * @param ftpPassword password
     * @param path        save dir
     * @param filePath    The path of file which will be upload
     * @param filename    The name of file which will be upload
     * @return "1" if the file was sent, otherwise "0"
     * @description FTP upload
     */
    private static String ftpUpload(String ftpHost, String ftpPort, String ftpUser, String ftpPassword,
                                    String path, String filePath, String filename) {
        // Result stays "0" unless storeFile reports success.
        String success = "0";
        Log.e(tag, "执行 ftpUpload");
        FTPClient ftpClient = new FTPClient();
        try {
            ftpClient.connect(ftpHost, Integer.parseInt(ftpPort));
            boolean loggedIn = ftpClient.login(ftpUser, ftpPassword); // 登陆FTP服务器
            if (!loggedIn || !FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) { // 验证是否登陆成功
                Log.e(tag, "FTP上传失败：bugreport...");
            } else {
                // The makeDirectory result is ignored, so an existing remote directory does not
                // stop the upload.
                ftpClient.makeDirectory(path);
                ftpClient.changeWorkingDirectory(path);
                ftpClient.setBufferSize(1024);
                ftpClient.setControlEncoding("UTF-8");
                // Passive mode makes the client open the data connection itself.
                ftpClient.enterLocalPassiveMode();
                FileInputStream is = new FileInputStream(filePath);
                boolean stored;
                try {
                    stored = ftpClient.storeFile(filename, is); // 上传文件到Ftp服务器
                } finally {
                    is.close();
                }
                // Deleting the local copy only after a confirmed store means failed files remain
                // for the next upload run.
                if (stored) {
                    success = "1";
                    Log.e(tag, "FTP上传成功：bugreport...");
                    // 删除上传的日志文件
                    new File(filePath).delete();
                } else {
                    Log.e(tag, "FTP上传失败：bugreport...");
                }
            }
        } catch (IOException e) {
            Log.e(tag, "FTP客户端出错...");
            e.printStackTrace();
        } finally {
            // Disconnect runs even if connect or login failed, and its own errors are only logged.
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                Log.e(tag, "关闭FTP连接发生异常...");
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 获取目录下的所有文件名
     *
     * @param dirPath     目录路径
     * @param suffix      文件后缀
     * @param isSearchSub 是否搜索子目录
     */
    private static void collectLogFiles(String dirPath, String suffix, boolean isSearchSub) {
        // listFiles returns null for a missing or unreadable directory, which ends the walk here.
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        Log.e(tag, "执行 ftpUpload");
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isFile()) {
                // Compares the last suffix.length() characters of the path, so "crash_x.bflog"
                // matches "bflog" with or without a dot.
                String temp_suffix = file.getPath().substring(
                        file.getPath().length() - suffix.length());
                if (temp_suffix.equals(suffix)) {
                    logPaths.add(file.getPath());
                    logNames.add(file.getName());
                }
                // Without sub-directory search the loop stops after the first regular file,
                // matched or not.
                if (!isSearchSub) {
                    break;
                }
            } else if (file.isDirectory() && file.getPath().indexOf("/.") == -1) {
                collectLogFiles(file.getPath(), suffix, isSearchSub);
            }
        }
    }

    private CrashHandler() {
    }

    private static CrashHandler instance;

    /**
     * Lazily creates a single shared instance; init must still be called on it before crashes are
     * captured.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private Context context;

    /**
     * 保存崩溃日志
     *
     * @return always false, so the previous handler still runs
     */
    private boolean saveCrashLog(final Throwable throwable) {
        // Writes the crash file on a separate thread and waits for it; the result is always false.
        if (throwable == null) return false;
        final StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        final String message = throwable.getMessage();
        // Lets the crashing thread wait until the writer thread has finished the file.
        final CountDownLatch written = new CountDownLatch(1);
        new Thread() {
            @Override
            public void run() {
                // The writer thread prepares a Looper and ends in Looper.loop, which does not
                // return, so countDown must happen before it.
                Looper.prepare();
                // The file name uses UTC time with hyphens instead of colons, for example
                // crash_<date>T<HH-mm-ss>Z.bflog, and ends in "bflog" so the upload scan picks it
                // up.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                String logFilePath = "crash_" + sdf.format(System.currentTimeMillis()) + ".bflog";
                File file = new File(logDir, logFilePath);
                FileOutputStream fos = null;
                try {
                    // Sections are written in order: device info, message, stack frames, logcat,
                    // then memory info; an exception in any step stops the remaining sections.
                    fos = new FileOutputStream(file, true);
                    fos.write((DevicesCollector.collectDeviceInfo() + "\n\n").getBytes());
                    fos.write((message + "\n").getBytes());
                    for (int i = 0; i < stackTraceElements.length; i++) {
                        fos.write((stackTraceElements[i].toString() + "\n").getBytes());
                    }
                    fos.write(("\n\n" + LogcatCollector.collectLogcat(null)).getBytes());
                    fos.write(("\n\n" + DumpSysCollector.dumpMemInfo()).getBytes());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    Log.e(tag, "写入崩溃日志失败", e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // dumpstate output is appended to the same file after the stream is closed.
                runCommandToFile("dumpstate", file);
                written.countDown();
                Looper.loop();
            }
        }.start();
        try {
            // Waits at most 3000 ms; if writing takes longer, crash handling continues without it.
            written.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            //do nothing
        }
        return false;
    }

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Must run before a crash to take effect; it keeps the previous default handler so it can be
     * called later, and it moves logDir to internal files.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        logDir = this.context.getFilesDir();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Because saveCrashLog returns false, the previous handler runs whenever one exists; the
        // sleep-and-kill branch runs only when none was set.
        if (!saveCrashLog(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Gives the log writer time before the process is killed and exits with status 10.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                //do nothing
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
