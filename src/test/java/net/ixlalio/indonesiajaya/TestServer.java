package net.ixlalio.indonesiajaya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import comicserver.ComicServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import net.ixlalio.indonesiajaya.utils.Config;

/** Starts the comic server stand-in on a free port, points the app's settings at it, and waits. */
public final class TestServer {
    private TestServer() {
    }

    public static ComicServer start() throws IOException {
        ComicServer server = ComicServer.start(0);
        Config.BASE_URL = server.base;
        Config.API_URL = server.base + "/api?";
        Config.configUrl = server.base + "/config";
        Config.reportUrl = server.base + "/report";
        return server;
    }

    /** Volley, Glide and AsyncTask answer on the paused main looper from their own threads: idle it until done. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
