/*
 * Gives platform-default TLS trust with no extra certificates: the trust manager comes from a
 * factory initialised with a null key store, and each getSSLSocketFactory call builds a fresh
 * SSLContext around it.
 */
package ru.dortavo.components.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSProviderStubImpl : TLSProvider {
    override fun getTrustManager(): X509TrustManager =  defaultTrustManager()

    override fun getSSLSocketFactory(): SSLSocketFactory {
        val trustManagers: Array<TrustManager> = arrayOf<TrustManager>(getTrustManager())
        val sslContext: SSLContext =
            SSLContext.getInstance("TLS")

        sslContext.init(null, trustManagers, SecureRandom())
        return sslContext.getSocketFactory()
    }

    private fun defaultTrustManager(): X509TrustManager {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(null as KeyStore?)
        // Takes the first X509TrustManager the factory returns; first throws
        // NoSuchElementException if there is none.
        return tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }
}
