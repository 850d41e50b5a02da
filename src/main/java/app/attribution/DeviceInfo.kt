/*
 * Reads the app's version name, the device locale's language and the SIM operator code through
 * Rack.instance, keeping each in its own file-level cache. The public properties call the getters,
 * which look a value up only while its cache is empty and return the cached value if the lookup
 * throws. A failed or empty lookup therefore returns the empty string and is tried again on the
 * next call.
 */
package app.attribution

import android.telephony.TelephonyManager
import com.obrorix.scan.blitz.Rack
import util.StringDecoder

private var languageCache = ""
private var simOperatorCache = ""
private var versionNameCache = ""

val appVersionName: String
    get() = getVersionName()

val appLanguage: String
    get() = getLanguage()

val appSimOperator: String
    get() = getSimOperator()

fun getVersionName(): String {
    return try {
        if (versionNameCache.isEmpty()) {
            val context = Rack.instance
            versionNameCache = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
        }
        versionNameCache
    } catch (e: Exception) {
        e.printStackTrace()
        versionNameCache
    }
}

fun getLanguage(): String {
    return try {
        if (languageCache.isEmpty()) {
            languageCache = Rack.instance.resources.configuration.locale.language.replace(
                StringDecoder.decode(byteArrayOf(-87), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        languageCache
    } catch (e: Exception) {
        e.printStackTrace()
        languageCache
    }
}

fun getSimOperator(): String {
    return try {
        if (simOperatorCache.isEmpty()) {
            // The service name is decoded at runtime and the result is cast to TelephonyManager; a
            // failed cast throws ClassCastException, which the catch turns into the cached value.
            simOperatorCache = (Rack.instance.getSystemService(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )) as TelephonyManager).simOperator
        }
        simOperatorCache
    } catch (e: Exception) {
        e.printStackTrace()
        simOperatorCache
    }
}
