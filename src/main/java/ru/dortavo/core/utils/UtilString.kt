/*
 * Extension helpers for strings, numbers and Android text. They cover mask-based phone formatting,
 * digit extraction, email checks, removing link underlines, size and duration text built from
 * string-array resources, MD5 hex, HTML parsing chosen by SDK level, and null or blank guards.
 * Query encoding and decoding both walk the shared safeQueryParams table.
 */
package ru.dortavo.core.utils

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.URLSpan
import android.util.Log
import android.widget.EditText

import androidx.annotation.ArrayRes

import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Pairs each character with its escaped form. The pairs are applied one after another in array
 * order, and decoding matches only the exact replacement strings written here.
 */
private val safeQueryParams = arrayOf(
    Pair(" ", "%20"),
    Pair("!", "%21"),
    Pair("\"", "%22"),
    Pair("#", "%23"),
    Pair("\$", "%24"),
    Pair("&", "%26"),
    Pair("'", "%27"),
    Pair("(", "%28"),
    Pair(")", "%29"),
    Pair("*", "%2a"),
    Pair("+", "%2b"),
    Pair(",", "%2c"),
    Pair("-", "%2d"),
    Pair(".", "%2e"),
    Pair("/", "%2f"),
    Pair(":", "%3a"),
    Pair(";", "%3b"),
    Pair("<", "%3c"),
    Pair("=", "%3d"),
    Pair(">", "%3e"),
    Pair("?", "%3f"),
    Pair("@", "%40"),
    Pair("[", "%5b"),
    Pair("\\", "%5c"),
    Pair("]", "%5d"),
    Pair("^", "%5e"),
    Pair("_", "%5f"),
    Pair("`", "%60"),
    Pair("{", "%7b"),
    Pair("|", "%7c"),
    Pair("}", "%7d"),
    Pair("~", "%7e")
)

fun String.toPhoneFormat(pattern: String) = formatPhoneMask(pattern)

/**
 * Whole values print without decimals and others print with two, so 3.0f gives "3" and 3.456f
 * gives "3.46". The separator follows the default locale.
 */
fun Float.toPrint(): String = if (this % 1 == 0.0f) String.format("%.0f", this) else String.format("%.2f", this)

/**
 * Only afterTextChanged forwards to the block, which runs with the EditText as receiver after
 * every edit.
 */
fun EditText.afterTextChanged(block: EditText.() -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        block()
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

})

fun String.getDigits() = replace("\\D".toRegex(), "")
/**
 * Each run of non-digits becomes one delimiter, so "a1-b2" becomes ",1,2".
 */
fun String.getDigitsWithDelimiter(delimiter: String = ",") = replace("\\D+".toRegex(), delimiter)
/**
 * The whole string must match. The domain needs at least one dot part, so "a@b" fails.
 */
fun String.isEmailValid() =
    matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex())

fun CharSequence.removeUnderline(): SpannableString {
    val result = SpannableString.valueOf(this)

    // Each URLSpan is swapped for a URLSpanNoUnderline with the same URL and the same start and
    // end.
    val urlSpans = result.getSpans<URLSpan>(0, result.length, URLSpan::class.java)

    urlSpans.forEach {
        val start = result.getSpanStart(it)
        val end = result.getSpanEnd(it)
        result.removeSpan(it)
        result.setSpan(URLSpanNoUnderline(it.url), start, end, 0)
    }

    return result
}

/**
 * The units array is read in the order bytes, kilobytes, megabytes, gigabytes. For example, 2048
 * gives "2" plus a non-breaking space and the second unit. A missing or blank unit leaves the
 * number alone.
 */
fun Long.formatBytesToPrint(context: Context, @ArrayRes stringsId: Int): String {
    val units = context.resources.getStringArray(stringsId)
    val readableSize = getDataSizeAndUnit(toFloat(), units)
    val formatter = DecimalFormat("##.##")
    return "${formatter.format(readableSize.first)}${if (readableSize.second.isNotBlank()) {"\u00a0${readableSize.second}"} else ""}"
}

/**
 * The limits are inclusive, so 1024 stays in bytes. Each step divides by 1024 once more.
 */
private fun getDataSizeAndUnit(size: Float, units: Array<String>): Pair<Float, String> {
    return when {
        size <= 1024 -> Pair(size, units.getOrNull(0) ?: "") //bytes
        size / 1024F <= 1024 -> Pair(size / 1024F, units.getOrNull(1) ?: "") //kbytes
        size / 1024F / 1024F <= 1024 -> Pair(size / 1024F / 1024F, units.getOrNull(2) ?: "") //mbytes
        else -> Pair(size / 1024F / 1024F / 1024F, units.getOrNull(3) ?: "") //gbytes
    }
}

/**
 * The receiver is treated as seconds. The seconds part comes from a GMT calendar at receiver ×
 * 1000 ms, which equals the receiver mod 60. For example, 125 gives "2 <min> 5 <sec>", 120 gives
 * "2 <min>", and 45 gives "45 <sec>".
 */
fun Long.formatMinutesToPrint(context: Context, @ArrayRes stringsId: Int): String {
    val units = context.resources.getStringArray(stringsId)
    val secondsUnit = units.getOrNull(0) ?: ""
    val minutesUnit = units.getOrNull(1) ?: ""
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = Date(toMilliFromSeconds()) }
    val seconds = calendar.get(Calendar.SECOND)
    val minutes = this / 60
    return when {
        minutes > 0 && seconds > 0 -> "$minutes $minutesUnit $seconds $secondsUnit"
        minutes > 0 && seconds == 0 -> "$minutes $minutesUnit"
        else -> "$seconds $secondsUnit"
    }
}

/**
 * Hashes the UTF-8 bytes and writes two lowercase hex digits per byte, which gives 32 characters.
 * The result is also logged.
 */
fun String.getMD5() = try {
    val digest = MessageDigest.getInstance("MD5")
    digest.update(this.toByteArray())
    val messageDigest = digest.digest()
    val hexString = StringBuffer()
    messageDigest.forEach {
        hexString.append(String.format("%02x", it)) // конвертируем в hex формат
    }
    hexString.toString().also{ Log.d("UtilsString", "deviceid $it")}
} catch (e: Exception) {
    null!!
}

/**
 * Plain-function form for callers that can't use the extension.
 */
@JvmName("getMD5Of")
fun getMD5(text: String) = text.getMD5()

/**
 * Long multiplication wraps silently on overflow.
 */
fun Long.toMilliFromSeconds() = this * 1000

@JvmName("toMilliFromSecondsOf")
fun toMilliFromSeconds(seconds: Long) = seconds.toMilliFromSeconds()

/**
 * Integer division truncates, so 1999 gives 1.
 */
fun Long.toSecondsFromMilli() = this / 1000

fun String.toEncodedQuery() = getSafeQuery(true)

fun String.toDecodedQuery() = getSafeQuery(false)

/**
 * Each pair is replaced across the whole string before the next pair is applied.
 */
private fun String.getSafeQuery(toEncode: Boolean): String {
    var newValue = this
    safeQueryParams.forEach {
        newValue = newValue.replace(if (toEncode) it.first else it.second, if (toEncode) it.second else it.first)
    }
    return newValue
}

/**
 * The decimal separator is replaced, while grouping still follows the default locale. parse reads
 * the leading number, so "12,5" gives 12.5. Unparsable or empty text is logged and returns 0.0f.
 */
fun String.parseFloatWithCustomDivider(divider: Char = ','): Float {
    val decimalSymbols = DecimalFormatSymbols()
    decimalSymbols.decimalSeparator = divider
    val format = DecimalFormat()
    format.decimalFormatSymbols = decimalSymbols
    return try {
        format.parse(this).toFloat()
    } catch (e: Exception) {
        Log.e("parseFloatWithDivider", "Cannot parse float from $this, with custom divider $divider")
        0.0f
    }
}

@JvmName("parseFloatWithCustomDividerOf")
fun parseFloatWithCustomDivider(text: String, divider: Char = ','): Float = text.parseFloatWithCustomDivider(divider)

@Suppress("DEPRECATION")
fun String.formatHtml(mode: Int = Html.FROM_HTML_MODE_LEGACY): Spanned = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
    Html.fromHtml(this, mode)
} else {
    Html.fromHtml(this)
}
/**
 * Выполняет блок с подставлением значения, если строка не является null и пустой.
 */
inline fun <T> String?.ifNotNullOrBlank(block: (String) -> T): T? {
    // Blank covers empty and whitespace-only strings. The null check lets this be passed without
    // !!.
    if (!this.isNullOrBlank()) return block(this)
    return null
}

/**
 * Выполняет блок с подставлением значения, если строка не является null и не пустой.
 */
inline fun <T> String?.ifNotNullOrEmpty(block: (String) -> T): T? {
    // Whitespace-only strings still run the block, unlike in ifNotNullOrBlank.
    if (this.isNullOrEmpty().not()) return block(this!!)
    return null
}

/**
 * Выполняет блок, если [text] является null или пустом
 */
fun <T> ifNullOrEmpty(text: String?, block: () -> T): T? {
    // The check is isNullOrBlank, so whitespace-only text also runs the block.
    if (text.isNullOrBlank()) return block()
    return null
}

/**
 * Extension form that delegates to the function above.
 */
@JvmName("ifNullOrEmptyExt")
fun <T> String?.ifNullOrEmpty(block: () -> T): T? = ifNullOrEmpty(this, block)
