package com.zalvabex.newkeypad.lock.screen;

import com.sun.net.httpserver.HttpServer;

import helpers.ads.NetworkUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The ad-config backend on this machine for tests: answers each path (without its query) with the
 * bytes put for it, 404 otherwise, and points NetworkUtils at itself until closed.
 */
public class TestServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /** The last request's path and query, e.g. /turnoff.php?id=... */
    public volatile String lastRequest;
    private volatile CountDownLatch hold;
    /** A held request waited out its 5 s: its caller waited for the answer on the test's thread. */
    public volatile boolean waitedOut;

    public TestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastRequest = exchange.getRequestURI().toString();
            CountDownLatch latch = hold;
            try {
                waitedOut |= latch != null && !latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = bodies.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkUtils.SERVER_PROPERTY, url("/"));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public TestServer put(String path, String body) {
        return put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public TestServer put(String path, byte[] body) {
        bodies.put(path, body);
        return this;
    }

    /** Requests from now on wait for release(), for 5 s at most. */
    public TestServer hold() {
        hold = new CountDownLatch(1);
        return this;
    }

    public void release() {
        hold.countDown();
    }

    @Override
    public void close() {
        System.clearProperty(NetworkUtils.SERVER_PROPERTY);
        server.stop(0);
    }
}
