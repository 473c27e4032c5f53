package belvitec.engVarta.app;

import backend.StubBackend;

/**
 * The stub backend the tests share: one server for the whole test run, named to the app through the
 * system property {@code backend.url}. Call {@link #get()} from a {@code @BeforeClass}, before anything
 * loads the app's URLs class, which reads the property once.
 */
public final class TestBackend {
    private static StubBackend server;

    private TestBackend() {
    }

    public static synchronized StubBackend get() {
        if (server == null) {
            server = StubBackend.start();
            System.setProperty("backend.url", server.baseUrl());
        }
        return server;
    }
}
