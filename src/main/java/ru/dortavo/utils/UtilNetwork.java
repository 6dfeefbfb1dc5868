/*
 * Reports the active network's state through the ConnectivityManager reached via the application
 * context held by Logix. It also builds an OkHttpClient that allows modern TLS or cleartext
 * connections. Each status check calls getNetworkInfo afresh, so nothing is cached and every
 * answer reflects the moment of the call. A failure to reach the service reads as no network.
 */
package ru.dortavo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import ru.dortavo.logix.Logix;

public class UtilNetwork {

    /**
     * Returns the same value as isConnected, but also writes the null check and the connected flag
     * to the debug log.
     */
    public static boolean isNetworkConnected() {

        NetworkInfo activeNetworkInfo = getNetworkInfo();

        Log.d("UtilNetwork", "activeNetworkInfo != null" + (activeNetworkInfo != null));
        if (activeNetworkInfo != null) {
            Log.d("UtilNetwork", "activeNetworkInfo.isConnected()" + activeNetworkInfo.isConnected());
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static NetworkInfo getNetworkInfo() {
        NetworkInfo result = null;

        try {
            // If Logix has no usable context, the resulting exception is caught and null is
            // returned, which every caller below reads as disconnected.
            ConnectivityManager cm = (ConnectivityManager) Logix.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            result = cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception ex) {
            //skip
        }

        return result;
    }

    public static boolean isConnected() {
        boolean result = false;

        NetworkInfo networkInfo = getNetworkInfo();
        result = networkInfo != null && networkInfo.isConnected();

        return result;
    }

    /**
     * Unlike isConnected, this is also true while the active network is still being set up.
     */
    public static boolean isConnecting() {
        boolean result = false;

        NetworkInfo networkInfo = getNetworkInfo();
        result = networkInfo != null && networkInfo.isConnectedOrConnecting();

        return result;
    }

    /**
     * True only for a connected cellular network; Wi-Fi or any other type gives false.
     * UtilLocation relies on this to decide which fixes to accept.
     */
    public static boolean isConnectedMobile() {
        boolean result = false;

        NetworkInfo networkInfo = getNetworkInfo();
        result = networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

        return result;
    }

    /**
     * Trust comes from the platform default trust managers, and key managers are built from the
     * "AndroidCAStore" keystore loaded without a password. The first trust manager is cast to
     * X509TrustManager because OkHttp takes it together with the socket factory. Any exception is
     * logged and null is returned, so callers must handle a null client.
     */
    public static OkHttpClient getOkHttpClientForAnyRequest() {
        OkHttpClient result = null;

        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        connectionSpecs.add(ConnectionSpec.MODERN_TLS);
        connectionSpecs.add(ConnectionSpec.CLEARTEXT);

        try {
            // system default trust store validates server certificates
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(keyStore, null);
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectionSpecs(connectionSpecs);
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            result = builder.build();
        } catch (Exception e) {
            Log.e("UtilNetwork", e.getMessage());
        }

        return result;
    }

}
