/*
 * Measures round-trip time to a host by resolving its address, running the system ping binary with
 * four packets, and taking the first "time=" value from its output. fetchPing wraps this in a
 * Single that always succeeds and uses -1 as the failure value. The work blocks on whatever thread
 * subscribes, until ping exits.
 */
package ru.dortavo.components.utils

import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.regex.Pattern

object UtilNetwork {

	fun fetchPing(host: String): Single<Int> =
			Single.create { emitter ->
				val inetAddress = try {
					// An unresolvable host becomes an empty string, so no ping is started.
					InetAddress.getByName(host)?.hostAddress ?: ""
				} catch (e: UnknownHostException) {
					e.printStackTrace()
					""
				}
				var res = -1
				if (inetAddress.isNotEmpty()) {
					val ping = pingUtil(inetAddress)
					// "0" means the ping failed or its time was not found
					if (ping != "0" && ping != null) {
						// Only whole milliseconds are kept, so "time=23.4 ms" yields 23; a real 0
						// ms reading also ends up as -1.
						res = ping.toIntOrNull() ?: -1
					}
				}
				emitter.onSuccess(res)
			}

	private fun pingUtil(ipAddress: String): String? {
		val pingArgs = " -c 4 "
		val BUF_SIZE = 4096

		return try {
			// The command runs without a shell, and reading its output blocks until ping closes
			// stdout.
			val process = Runtime.getRuntime().exec("/system/bin/ping$pingArgs$ipAddress")

			val stdout = try {
				BufferedReader(InputStreamReader(process.inputStream))
						.use { it.reading(BUF_SIZE) }
			} finally {
				// The streams are closed and the process is destroyed even when reading throws.
				process.errorStream.close()
				process.outputStream.close()
				process.destroy()
			}
			val pingTime = "time=(\\d+)\\.?\\d* ms"
			val pattern = Pattern.compile(pingTime)
			val matcher = pattern.matcher(stdout)
			// Only the first match counts, so the result is the first reply's time, not an
			// average.
			if (matcher.find()) matcher.group(1) else "0"
		} catch (e: IOException) {
			"0"
		}
	}

	private fun BufferedReader.reading(defaultBufferSize:Int): CharSequence =
            StringBuilder().also {
				val buf = CharArray(defaultBufferSize)
				var n: Int
				// Reads until read returns -1 at the end of the stream, appending only the n
				// characters each chunk filled.
				while (this.read(buf).also { n = it } > 0) {
					it.append(buf, 0, n)
				}
			}
}
