// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp),
// which the Maven registry here does not serve. Its Factory makes HTTP data sources through
// ExoPlayer's own DefaultHttpDataSource (exoplayer-datasource), with the user agent, transfer
// listener and default request properties set on it; the OkHttp call factory is kept but the
// requests do not go through it.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import okhttp3.Call;

public final class OkHttpDataSource {

    private OkHttpDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {

        private final Call.Factory callFactory;
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        /** Null keeps ExoPlayer's default user agent. */
        public Factory setUserAgent(String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        /** Told about each transfer of the data sources made from now on (e.g. a bandwidth meter). */
        public Factory setTransferListener(TransferListener transferListener) {
            delegate.setTransferListener(transferListener);
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            delegate.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
