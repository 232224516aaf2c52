/*
 * Checks that CrashHandler writes an uncaught exception to a crash log in filesDir before passing
 * the same exception on to the handler that was the default when it was initialized. The test
 * installs a recording lambda as the default handler, then calls init. It throws from a worker
 * thread and joins it. The lambda snapshots the log at the moment it is called, so the snapshot
 * proves the file was already complete when the exception was passed on.
 */
package com.valmevex.baofengtrade.appbase.crush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** An uncaught exception is written to crash_*.bflog in filesDir, then handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    /**
     * JUnit builds a fresh instance for each test, so this holds the default handler in place
     * before the test replaces it. restore() puts it back for later tests.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void uncaughtExceptionIsSavedToCrashLogAndChained() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> chained = new AtomicReference<>();
        AtomicReference<String> logWhenChained = new AtomicReference<>();
        // Reading the log inside the handler, not after join, is what checks the order: a log
        // written only after chaining leaves logWhenChained null and fails the assertNotNull
        // below.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            logWhenChained.set(crashLog(context));
            chained.set(e);
        });
        // Called after the lambda is installed, so the lambda is the default handler at the moment
        // CrashHandler is initialized.
        CrashHandler.getInstance().init(context);

        // The exception must be uncaught on another thread to reach the default handler. Thrown on
        // the test thread, it would just fail the test.
        Thread worker = new Thread(this::explode);
        worker.start();
        // The uncaught handler runs on the dying worker thread before it terminates, so after join
        // both references are set or never will be.
        worker.join();
        assertEquals("boom", chained.get().getMessage());

        // the log is written before the default handler (on a device, the process's end) runs
        String log = logWhenChained.get();
        assertNotNull("no crash log in filesDir when handed on", log);
        assertTrue(log.contains("BRAND="));
        assertTrue(log.contains("boom"));
        // Matches the stack frame of explode, for example
        // "com.valmevex.baofengtrade.appbase.crush.CrashHandlerTest.explode".
        assertTrue(log.contains(CrashHandlerTest.class.getName() + ".explode"));
    }

    /** The one crash log in filesDir once it holds the stack trace, else null. */
    private static String crashLog(Context context) {
        File[] files = context.getFilesDir().listFiles((d, n) -> n.startsWith("crash_") && n.endsWith(".bflog"));
        // listFiles gives null if the directory cannot be read. Two or more matching files also
        // give null, so a leftover log from another run would fail the test.
        if (files == null || files.length != 1) return null;
        try {
            String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            // A file that does not yet contain the stack trace counts as not written, giving null
            // rather than a partial log.
            return text.contains("explode") ? text : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void explode() {
        throw new IllegalStateException("boom");
    }
}
