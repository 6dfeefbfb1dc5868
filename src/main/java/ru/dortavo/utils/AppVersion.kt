/*
 * Compares dot-separated numeric version strings part by part, while equality and hashing use the
 * raw string.
 */
package ru.dortavo.utils

class AppVersion(private val version: String) : Comparable<AppVersion> {
	override fun compareTo(other: AppVersion): Int {
		if (version == other.version) {
			return 0
		}

		val leftParts: List<Int?> = version.split(".").map { it.toIntOrNull() }
		val rightParts: List<Int?> = other.version.split(".").map { it.toIntOrNull() }

		// A non-numeric part on either side yields -1 whatever the order, so "1.a" against "2"
		// gives -1.
		if (rightParts.contains(null) || leftParts.contains(null)) {
			return -1
		}

		leftParts.take(rightParts.size).forEachIndexed { index, left ->
			val leftValue = left ?: return -1
			val right = rightParts[index] ?: return -1

			if (leftValue < right) {
				return -1
			}
			if (leftValue > right) {
				return 1
			}
		}
		// All shared parts are equal here, so the longer version is greater: "1.2.1" against "1.2"
		// gives 1.
		return leftParts.size.compareTo(rightParts.size)
	}

	override fun equals(other: Any?): Boolean {
		return if (other is AppVersion) version == other.version else false
	}

	override fun hashCode(): Int {
		return version.hashCode()
	}
}
