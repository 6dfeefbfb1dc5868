// Stand-in for AppMetrica Push SDK (com.yandex.android:mobmetricapushlib), which the Maven
// registry here does not serve. Push delivery needs the remote service, so this stand-in never
// obtains a push token.
package com.yandex.metrica.push;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class YandexMetricaPush {

    private YandexMetricaPush() {
    }

    public static void init(Context context) {
    }

    /** Push tokens by provider name; empty, as no token is ever received. */
    public static Map<String, String> getTokens() {
        return Collections.emptyMap();
    }
}
