/*
 * Loads X.509 certificates from raw resources once at construction and builds a trust chain from
 * them. The platform's default trust manager is asked first, and a manager backed by the loaded
 * certificates is asked only when the default one throws a CertificateException. getTrustManager
 * assembles this chain anew on each call. getSSLSocketFactory wraps the chain in a TLS SSLContext
 * and keeps the resulting factory.
 */
package ru.dortavo.components.network

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSProviderImpl(context: Context, cartsRaw: Array<Int>) : TLSProvider {
    /**
     * Filled only in init; if no resource could be read it stays empty, and then no custom trust
     * manager is built.
     */
    private val trustedCertificates: MutableList<X509Certificate> = ArrayList()
    private var cachedSocketFactory: SSLSocketFactory? = null

    init {
        // The try encloses the whole loop, so a resource that fails to open or parse stops the
        // reading and only certificates read before it are kept; the error is logged, not thrown,
        // so construction does not fail here.
        try {
            val cf = CertificateFactory.getInstance("X.509")
            for (cartRaw in cartsRaw) {
                BufferedInputStream(context.resources.openRawResource(cartRaw)).use { caInput ->
                    // Generate the CA Certificate from the certificate file
                    val caCertificate = cf.generateCertificate(caInput)
                    trustedCertificates.add(caCertificate as X509Certificate)
                }
            }

        } catch (e: Exception) {
            Log.e("TLSProvider", "read certificates error", e)
        }
    }

    override fun getTrustManager(): X509TrustManager {
        val defaultTrustManager = provideTrustManager(null)
        val customTrustManager = provideCustomTrustManager(trustedCertificates)
        val wrappedTrustManagers = getWrappedTrustManagers(defaultTrustManager, customTrustManager)

        // getWrappedTrustManagers always returns a one-element array, so index 0 is the wrapping
        // manager.
        return wrappedTrustManagers[0] as X509TrustManager
    }

    override fun getSSLSocketFactory(): SSLSocketFactory {
        // After the first call stores a factory, every later call returns it, so the trust chain
        // built below stays fixed for this instance's lifetime.
        val localFactory = cachedSocketFactory

        if (localFactory != null) {
            return localFactory
        }

        val context: SSLContext = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(getTrustManager()), null)

        val factory = context.socketFactory
        cachedSocketFactory = factory

        return factory
    }

    private fun provideCustomTrustManager(additionalCertificates: List<X509Certificate>): X509TrustManager? {
        if (additionalCertificates.isEmpty()) {
            return null
        }

        // An empty in-memory key store of the platform's default type; load(null) initialises it
        // without reading any stream.
        val defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        defaultKeyStore.load(null)

        for (certificate in trustedCertificates) {
            // The subject name is used as the alias, so of two certificates with the same subject
            // only the later one stays in the store.
            val name = certificate.subjectX500Principal.name
            defaultKeyStore.setCertificateEntry(name, certificate)
        }

        return provideTrustManager(defaultKeyStore)
    }

    private fun provideTrustManager(keyStore: KeyStore?): X509TrustManager {
        val tmf: TrustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store makes the factory use the platform's default trusted certificates; a
        // given store makes it trust only that store's entries.
        tmf.init(keyStore)

        val trustManagers: Array<TrustManager> = tmf.getTrustManagers()

        return trustManagers[0] as X509TrustManager
    }

    // Falls back to the custom trust manager when the default one rejects the chain
    private fun getWrappedTrustManagers(commonTrustManager: X509TrustManager, customTrustManager: X509TrustManager?): Array<TrustManager> {
        return arrayOf(@SuppressLint("CustomX509TrustManager") object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                try {
                    commonTrustManager.checkClientTrusted(chain, authType)
                } catch (e: CertificateException) {
                    if (customTrustManager != null) {
                        customTrustManager.checkClientTrusted(chain, authType)
                    } else {
                        throw e
                    }
                }
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                try {
                    commonTrustManager.checkServerTrusted(chain, authType)
                } catch (e: CertificateException) {
                    if (customTrustManager != null) {
                        customTrustManager.checkServerTrusted(chain, authType)
                    } else {
                        throw e
                    }
                }
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                val issuers = ArrayList<X509Certificate>()
                // Reports the union of both managers' issuers, default ones first, without
                // removing duplicates.
                issuers.addAll(listOf(*commonTrustManager.acceptedIssuers))

                if (customTrustManager != null) {
                    issuers.addAll(listOf(*customTrustManager.acceptedIssuers))
                }

                return issuers.toTypedArray()
            }
        })
    }
}
