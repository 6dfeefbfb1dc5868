/*
 * Wraps an OkHttp WebSocket to one fixed wss URL, relays its callbacks to an IWebSocketListener
 * and tracks a connection state using the Java-WebSocket READYSTATE enum. The connection starts
 * inside the private constructor reached through getInstance, so each call opens a new socket.
 * send and close act on that socket afterwards. OkHttp's listener callbacks update readystate and
 * forward open, text and binary messages, close and failure to the listener. close clears the
 * socket field, so it must be the last call made on an instance.
 */
package ru.dortavo.net.websocket;

import android.os.Build;
import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.java_websocket.WebSocket;

import ru.dortavo.logix.LocalStorage;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.utils.UtilSecurity;

public class WebSocketOkhttp extends WebSocketListener {

    private okhttp3.WebSocket webSocket;
    private IWebSocketListener listener;
    /**
     * Starts at NOT_YET_CONNECTED and changes only in the OkHttp callbacks (OPEN, CLOSING,
     * CLOSED); close() itself does not change it.
     */
    private WebSocket.READYSTATE readystate;

    /**
     * Nothing is cached: every call builds a fresh instance and starts another connection.
     */
    public static WebSocketOkhttp getInstance(IWebSocketListener listener) {
        return new WebSocketOkhttp(listener);
    }

    private WebSocketOkhttp(IWebSocketListener listener) {
        Log.d("WebSocketOkhttp", "WebSocketOkhttp: constructor " + hashCode());

        this.listener = listener;
        readystate = WebSocket.READYSTATE.NOT_YET_CONNECTED;

        String url = "wss://service.example/ws/";

        OkHttpClient client;

        try {
            // Trust managers come from the platform default store, since a null KeyStore selects
            // the system defaults. Key managers are built from the AndroidCAStore keystore loaded
            // with no password.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(keyStore, null);
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new java.security.SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder b = new OkHttpClient.Builder();
            // The 10-second ping keeps the connection alive; connect, read and write timeouts use
            // the same 10 seconds.
            b.pingInterval(10000, TimeUnit.MILLISECONDS);
            b.connectTimeout(10000, TimeUnit.MILLISECONDS);
            b.readTimeout(10000, TimeUnit.MILLISECONDS);
            b.writeTimeout(10000, TimeUnit.MILLISECONDS);
            // OkHttp needs the X509TrustManager together with a custom socket factory, so the
            // first trust manager is cast to that type.
            b.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
            client = b.build();

        } catch (Exception e) {
            e.printStackTrace();

            // If any TLS setup step throws, the client is built with the same ping and timeouts
            // but with OkHttp's default TLS configuration.
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            b.pingInterval(10000, TimeUnit.MILLISECONDS);
            b.connectTimeout(10000, TimeUnit.MILLISECONDS);
            b.readTimeout(10000, TimeUnit.MILLISECONDS);
            b.writeTimeout(10000, TimeUnit.MILLISECONDS);
            client = b.build();
        }



        Request.Builder builder = new Request.Builder();

        // The stored device_uid is only compared with the current id so that a change can be
        // logged. The header always carries the current id from UtilSecurity.
        String android_id = LocalStorage.getInstance(MtsApplication.getInstance()).getStringValue("device_uid");
        String deviceID = UtilSecurity.getCurrentDeviceId();

        if(UtilSecurity.deviceIdIsChanged(android_id)){
            Log.d("WebSocketOkhttp", "DEVICE_ID changes. Old: "+android_id+", New: "+deviceID);
        }

        // The device header has the form android/sdk<API level>_<device>/<release>, for example
        // android/sdk28_<device>/9.
        builder.addHeader("Synapps-Device", "android/sdk" + Build.VERSION.SDK_INT + "_" + Build.DEVICE + "/" + android.os.Build.VERSION.RELEASE);
        builder.addHeader("Synapps-Device-UID", deviceID);
        builder.addHeader("Synapps-Version", "1.0");
        builder.url(url);

        Request request = builder.build();

        try {
            // newWebSocket starts connecting asynchronously and returns at once; results arrive
            // through the callbacks below. If it throws, the error goes to YandexMetrica and
            // webSocket stays null.
            webSocket = client.newWebSocket(request,this);
        } catch (Exception e) {
            e.printStackTrace();
            YandexMetrica.reportError("WebSocketOkhttp",e);
        }

    }

    public void send(byte[] data) {
        Log.d("WebSocketOkhttp", "send: "+hashCode());
        // The bytes go out as one binary frame.
        webSocket.send(ByteString.of(data));
    }

    public void close () {
        Log.d("WebSocketOkhttp", "close: "+hashCode());
        // 1001 is the standard "going away" close code. cancel right afterwards drops the
        // connection without waiting for the server's close reply.
        webSocket.close(1001, "");
        webSocket.cancel();
        webSocket = null;
    }

    public WebSocket.READYSTATE getReadyState() {
        return readystate;
    }
    
    @Override
    public void onOpen(okhttp3.WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        Log.d("WebSocketOkhttp", "onOpen: "+hashCode());
        readystate = WebSocket.READYSTATE.OPEN;
        if (listener!=null) {
            // OkHttp's Response is not a ServerHandshake, so listeners always receive null here.
            listener.onOpen(null);
        }
    }

    @Override
    public void onMessage(okhttp3.WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        Log.d("WebSocketOkhttp", "onMessage: "+text);
        if (listener!=null) {
            listener.onMessage(text);
        }
    }

    @Override
    public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        Log.d("WebSocketOkhttp", "onMessage: "+hashCode());
        if (listener!=null) {
            // The binary payload is copied into a byte array and wrapped as a ByteBuffer for the
            // listener.
            listener.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
        }
    }

    @Override
    public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // The listener is not told about closing; it only hears of the close in onClosed.
        readystate = WebSocket.READYSTATE.CLOSING;
        Log.d("WebSocketOkhttp", "onClosing: "+hashCode());
    }

    @Override
    public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        readystate = WebSocket.READYSTATE.CLOSED;
        Log.d("WebSocketOkhttp", "onClosed: "+hashCode()+" reason "+reason);
        if (listener!=null) {
            // remote is always passed as true, whichever side started the close.
            listener.onClose(code, reason, true);
        }
    }

    @Override
    public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // A failure also ends in CLOSED. The Throwable is wrapped because the listener accepts
        // only Exception.
        readystate = WebSocket.READYSTATE.CLOSED;
        t.printStackTrace();
        Log.d("WebSocketOkhttp", "onFailure: "+hashCode()+t.getMessage());
        if (listener!=null) {
            listener.onError(new Exception(t));
        }
    }
}
