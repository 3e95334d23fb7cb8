/*
 * Builds the TLS pieces OkHttp needs for a custom socket factory: an X509 trust manager from the
 * platform's default trust store and an SSLSocketFactory initialized with that same manager, plus
 * the platform default hostname verifier. Everything is created once in the constructor and handed
 * out by the getters.
 */
package com.core.glide.okhttp;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SslConfig {

    private X509TrustManager trustManager;
    private SSLSocketFactory socketFactory;

    public SslConfig() {
        trustManager = createTrustManager();
        // Runs after the trust manager exists because the socket factory must be built from it;
        // OkHttp expects the pair passed to sslSocketFactory to match.
        socketFactory = createSocketFactory(trustManager);
    }

    // Trust manager backed by the platform's default trust store
    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Returns the first X509 manager found; other manager types are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // Reached when no X509 manager exists or either exception was caught above.
        throw new IllegalStateException("No default X509TrustManager available");
    }

    private static SSLSocketFactory createSocketFactory(TrustManager trustManager) {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            // No key managers are supplied, so no client certificate is offered during handshakes.
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return context.getSocketFactory();
    }


    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
