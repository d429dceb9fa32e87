package com.cyrevex.www.raltadex;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the server stand-ins (stubs/server): stores an answer for a host and path, reads the request
 * log, and runs the main looper until a condition holds (the app's callbacks arrive there).
 */
public final class Server {

    private static final File BASE = new File(System.getProperty("basedir", "."));

    private Server() {
    }

    /** Stores the answer for a host and path (any method), e.g. answer("mallapi.shop.example", "/app/x", "{...}"). */
    public static void answer(String host, String path, String body) throws Exception {
        File file = new File(BASE, "target/server-data/" + host + path + ".json");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Empties the request log, removes every answer stored by answer(), so that a test starts from the committed data alone, cancels the
     * requests still under way, and lets
     * ButterKnife take clicks again: its click listeners ignore clicks until a runnable that the last click
     * posted has run, and a runnable of an earlier test's screen may never run.
     */
    public static void reset() throws Exception {
        delete(new File(BASE, "target/server-data"));
        // each test sees only the requests sent since it began
        new FileOutputStream(new File(BASE, "target/server.log")).close();
        // A request of an earlier test still under way would answer into this one; cancelled, it answers nothing.
        com.lzy.okgo.OkGo.getInstance().cancelAll();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Removes an answer stored by answer(). */
    public static void forget(String host, String path) {
        new File(BASE, "target/server-data/" + host + path + ".json").delete();
    }

    /** The log lines (METHOD URL BODY) of the requests whose line starts with the given prefix, oldest first. */
    public static List<String> requests(String prefix) throws Exception {
        List<String> out = new ArrayList<>();
        File log = new File(BASE, "target/server.log");
        if (log.isFile()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith(prefix)) {
                    out.add(line);
                }
            }
        }
        return out;
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 30 s");
    }
}
