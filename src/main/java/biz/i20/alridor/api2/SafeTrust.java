/*
 * Configures an OkHttp builder so its TLS connections trust the platform's default certificates,
 * using a trust manager from the default algorithm.
 */
package biz.i20.alridor.api2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * TLS for the app's clients with the platform's trusted certificates.
 */
final class SafeTrust {
    private SafeTrust() {
    }

    static void configure(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trust anchors.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Any security failure becomes an unchecked exception, so configure declares no
            // checked exceptions.
            throw new IllegalStateException("No TLS with the platform's certificates", e);
        }
    }
}
