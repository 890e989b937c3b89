package com.prilatec.linkgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilatec.backend.BackendServer;

import java.io.File;
import java.util.function.BooleanSupplier;

/** The backend stand-in for tests, and waiting for the app's background requests. */
public final class Backend {
    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/backend/data.json"), 0);
        System.setProperty("app.host", server.host());
        return server;
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
