/*
 * Returns a new US-locale SimpleDateFormat on every call, using a pattern that StringDecoder
 * produces.
 */
package app.storage

import java.text.SimpleDateFormat
import java.util.Locale
import util.StringDecoder

object DateFormatProvider : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.US)
    }
}
