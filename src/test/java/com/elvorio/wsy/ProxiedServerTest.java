/*
 * Base for tests that talk to a MockWebServer. start sets the dispatcher, starts the server and
 * points the proxy properties at it. waitFor pumps the main looper until a condition holds, and
 * stopServer shuts the server down after each test.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;

/**
 * Runs a local server that the JVM's HTTP proxy settings send the app's requests to, so the
 * app's own URLs stay as written.
 */
public abstract class ProxiedServerTest {
    protected final MockWebServer server = new MockWebServer();

    protected void start(Dispatcher dispatcher) throws IOException {
        server.setDispatcher(dispatcher);
        server.start();
        // The port is known only once the server has started, so the proxy is set after start.
        proxyTo(server.getPort());
    }

    public static void proxyTo(int port) {
        // These system properties set the JVM's default proxy for plain http URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Idles the main looper, where answers arrive, until done holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs queued main-thread work, such as delivered answers; the sleep gives the
            // network threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }
}
