package util

/**
 * Stand-in for the app's hidden-string decoder, whose bytes are gone from this source.
 * It decodes nothing: it gives back the bytes it is handed as text, so the empty arrays
 * that every call passes give "". Every call site stays as it is (see README).
 */
class StringDecoder {
    companion object {
        val codec get() = this
        val cipher get() = this

        @JvmStatic
        fun decode(data: ByteArray, key: ByteArray): String = String(data)

        fun decrypt(data: ByteArray, key: ByteArray): String = decode(data, key)
    }
}
