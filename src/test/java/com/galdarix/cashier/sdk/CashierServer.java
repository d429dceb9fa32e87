package com.galdarix.cashier.sdk;

import android.os.Looper;

import com.galdarix.cashier.sdk.http.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the cashier's requests: stores the server stand-in's answer for a cashier path
 * (production environment), reads back the body the stand-in received, and runs the main looper
 * until an answer has been delivered.
 */
public final class CashierServer {

    private static final File BASE = new File(System.getProperty("basedir", "."));
    private static final String HOST = "ccservice.cashier.example";
    private static final String PREFIX = "/ccservice";

    private CashierServer() {
    }

    /** Points the SDK at the production environment, as the app does. */
    public static void useProduction() {
        CashierConfig.getConfig().httpUrl = Environment.PRODUCTION.url;
    }

    public static void answer(String path, String json) throws Exception {
        File file = new File(BASE, "target/server-data/" + HOST + PREFIX + path + ".POST.json");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The body of the last request to the path, as the stand-in logged it. */
    public static String lastBody(String path) throws Exception {
        List<String> lines = Files.readAllLines(new File(BASE, "target/server.log").toPath(), StandardCharsets.UTF_8);
        String url = "POST https://" + HOST + PREFIX + path;
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(url + " ")) {
                return lines.get(i).substring(url.length() + 1);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no answer delivered");
    }
}
