package belvitec.engVarta.app;

import backend.StubBackend;

/**
 * The stub backend the tests share: one server for the whole test run, named to the app through the
 * system property {@code backend.url} (and this machine as PingTest's host, {@code ping.host}). AppTestRunner calls
 * {@link #get()} before each test's application, before anything loads the app's URLs class, which reads the
 * property once; tests take the server from it too.
 */
public final class TestBackend {
    private static StubBackend server;

    private TestBackend() {
    }

    public static synchronized StubBackend get() {
        if (server == null) {
            server = StubBackend.start();
            System.setProperty("backend.url", server.baseUrl());
            System.setProperty("ping.host", "127.0.0.1"); // PingTest pings this machine, not the service's host
        }
        return server;
    }
}
