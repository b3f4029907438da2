/*
 * Shared by the Robolectric tests. One helper wires ApiClient to a fresh local server, and the
 * other pumps the paused main looper while real threads finish their work.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import common.ApiClient;
import server.VideoServer;

/**
 * Starts the server stand-in on a free port and points the app at it, and runs the main looper on
 * while the app waits for the server or a player.
 */
public final class AppTestSupport {

    public static VideoServer startServer() throws IOException {
        // Pointing baseUrl at the new server makes ApiClient build a new client on its next use.
        VideoServer server = new VideoServer(0, new File("stubs/server/data.json"));
        ApiClient.baseUrl = server.url();
        return server;
    }

    /** Runs the main looper on, 10 ms of its clock at a time, until the condition holds. */
    public static void loopUntil(BooleanSupplier condition) throws InterruptedException {
        // The 20 second deadline is measured in wall-clock time, because the server and the player
        // run on real threads.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            // The short sleep gives those threads time to post their results to the looper.
            Thread.sleep(2);
        }
    }
}
