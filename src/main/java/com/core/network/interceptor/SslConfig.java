/*
 * Builds the TLS pieces the default client uses, based on the platform's trusted certificate
 * authorities. The constructor first gets the system X509 trust manager, then a TLS socket factory
 * initialised with that same manager, so the two passed to OkHttp agree. Hostname checks use the
 * platform default verifier.
 */
package com.core.network.interceptor;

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

/**
 * SSL Config
 */

public class SslConfig {

    private X509TrustManager trustManager;
    private SSLSocketFactory socketFactory;

    public SslConfig() {
        trustManager = createSystemTrustManager();
        socketFactory = createSocketFactory(trustManager);
    }

    /**
     * Returns the platform's default X509 trust manager.
     */
    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509 trust manager found is returned. If none exists or setup throws, the
            // error is printed and null is returned.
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
        return null;
    }

    private static SSLSocketFactory createSocketFactory(TrustManager trustManager) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and the single trust
            // manager decides which servers are accepted.
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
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
