/*
 * Chooses a TLS trust setup from raw certificate resource ids: an empty array gives
 * platform-default trust, and any other array trusts those certificates as well as the platform's.
 */
package ru.dortavo.components.network

import android.content.Context
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface TLSProvider {
    fun getSSLSocketFactory(): SSLSocketFactory
    fun getTrustManager(): X509TrustManager

    companion object {
        fun getInstance(context: Context, certificatesRaw: Array<Int>): TLSProvider? {
            return if (certificatesRaw.isEmpty()) TLSProviderStubImpl() else TLSProviderImpl(context, certificatesRaw)
        }
    }
}
