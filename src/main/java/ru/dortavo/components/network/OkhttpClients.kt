package ru.dortavo.components.network

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Keeps up to 3 idle connections, each closed after 5 minutes unused. Clients sharing this pool
 * reuse its sockets.
 */
val defaultConnectionPool = ConnectionPool(3, 5, TimeUnit.MINUTES)

private val lConnectionSpecs: MutableList<ConnectionSpec> = mutableListOf<ConnectionSpec>(
  ConnectionSpec.MODERN_TLS,
  ConnectionSpec.CLEARTEXT
);

// Builds a client on the shared connection pool using the platform's certificate and host name checks
fun okHttpUnsafe(): OkHttpClient {
  val builder = OkHttpClient.Builder()

  try {
    builder.connectionPool(defaultConnectionPool)
  } catch (e: Exception) {
    Log.e("OkHTTP unsafe", e.message.toString())
  }

  return builder.build()
}
