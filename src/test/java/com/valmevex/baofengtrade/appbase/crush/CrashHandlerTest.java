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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** B1: an uncaught exception is written to crash_*.bflog in filesDir, then handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void uncaughtExceptionIsSavedToCrashLogAndChained() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> chained = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.set(e));
        CrashHandler.getInstance().init(context);

        Thread worker = new Thread(this::explode);
        worker.start();
        worker.join();
        assertEquals("boom", chained.get().getMessage());

        String log = null;
        for (int i = 0; i < 100 && log == null; i++) {
            File[] files = context.getFilesDir().listFiles((d, n) -> n.startsWith("crash_") && n.endsWith(".bflog"));
            if (files != null && files.length == 1 && files[0].length() > 0) {
                String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
                if (text.contains("explode")) log = text;
            }
            if (log == null) Thread.sleep(50);
        }
        assertNotNull("no crash log in filesDir", log);
        assertTrue(log.contains("BRAND="));
        assertTrue(log.contains("boom"));
        assertTrue(log.contains(CrashHandlerTest.class.getName() + ".explode"));
    }

    private void explode() {
        throw new IllegalStateException("boom");
    }
}
