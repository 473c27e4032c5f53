/*
 * Holds process-wide hooks through which the application can supply the TLS socket factory, trust
 * manager, hostname verifier and certificate pinner used when HTTP clients are built. register
 * stores a listener in a static field, and create or createPinner ask that listener for a fresh
 * object each time they are called. Registration has to happen before a client is built, since a
 * client built earlier keeps the settings it received.
 */
package com.calvofen.sdk.authent.injector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

/**
 * SSLSocketInjectionFactory are injectable through a registered Listener
 * to provide any SSLSocket or TrustManager service.
 *
 * create() will return the SSLSocketAndX509Holder that were provided using the proper listener.
 */
public final class SSLSocketInjectionFactory {
    public static final SSLSocketInjectionFactory instance = new SSLSocketInjectionFactory();
    /**
     * Static, so one registration applies to every client built afterwards; a later register call
     * replaces the earlier listener.
     */
    private static Listener listener = null;
    private static ListenerCertificatePinner listenerCertificatePinner;

    /**
     * Returns null both when no listener is registered and when the listener throws, so callers
     * cannot tell these cases apart and fall back to defaults.
     */
    public static SSLSocketAndX509Holder create() {
        try {
            if (null != listener)
            {
                return listener.create();
            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }

    /**
     * Same contract as create: any Throwable from the listener is swallowed and null is returned.
     */
    public static CertificatePinner createPinner() {
        try
        {
            if (null != listenerCertificatePinner) {
                return listenerCertificatePinner.create();
            }

            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private SSLSocketInjectionFactory() {
    }

    /**
     * Helper static class to hold SSLSocket and X509TrustManager
     */
    public static class SSLSocketAndX509Holder {
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private HostnameVerifier hostNameVerifier;

        private SSLSocketAndX509Holder() {
        }

        public HostnameVerifier hostNameVerifier() {
            return hostNameVerifier;
        }

        public SSLSocketFactory sslSocketFactory() {
            return sslSocketFactory;
        }

        public X509TrustManager trustManager() {
            return trustManager;
        }

        public SSLSocketAndX509Holder(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = socketFactory;
            this.trustManager = trustManager;
        }

        /**
         * The two-argument constructor leaves the hostname verifier null, which callers treat as
         * keeping the default verifier.
         */
        public SSLSocketAndX509Holder(SSLSocketFactory socketFactory, X509TrustManager trustManager, HostnameVerifier verifier) {
            this(socketFactory, trustManager);

            this.hostNameVerifier = verifier;
        }

    }

    public static void register(Listener listener) {
        SSLSocketInjectionFactory.listener = listener;
    }

    public static void register(ListenerCertificatePinner listener) {
        SSLSocketInjectionFactory.listenerCertificatePinner = listener;
    }

    /**
     * Listener that can be registered using the SSLSocketInjectionFactory.register, providing
     * a create method that actually creates and return the SSLSocketAndX509Holder object.
     */
    public interface Listener {
        SSLSocketAndX509Holder create();
    }

    public interface ListenerCertificatePinner {
        CertificatePinner create();
    }
}
