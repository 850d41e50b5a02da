/*
 * Holds one install-attribution record, and each property carries a FieldKey name for
 * serialization. Callers supply the referrer URL, the install version and four second-based
 * timestamps. The build ID, user agent, lat value and the package's first-install and last-update
 * times come from default expressions that run at construction unless the caller passes them.
 */
package app.attribution

import android.os.Build
import com.obrorix.scan.blitz.Rack
import serialization.FieldKey
import util.StringDecoder

data class InstallAttribution(
    @field:FieldKey("gaze")
    val build: String = Build.ID,
    @field:FieldKey("smuggle")
    val referrerUrl: String,
    @field:FieldKey("dire")
    val installVersion: String,
    @field:FieldKey("glycine")
    val userAgent: String = try {
        /**
         * Falls back to a decoded default both when the system property is absent and when reading
         * it throws.
         */
        System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
    } catch (e: Exception) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    },
    @field:FieldKey("bewilder")
    val lat: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
    @field:FieldKey("sift")
    val referrerClickTimestampSeconds: Long,
    @field:FieldKey("myrtle")
    val installBeginTimestampSeconds: Long,
    @field:FieldKey("rudyard")
    val referrerClickTimestampServerSeconds: Long,
    @field:FieldKey("convolve")
    val installBeginTimestampServerSeconds: Long,
    @field:FieldKey("eocene")
    val installFirstSeconds: Long = try {
        val context = Rack.instance
        // Any failure in this lookup, such as the package not being found, leaves this field at
        // 0L, and the same holds for lastUpdateSeconds.
        context.packageManager
            .getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        0L
    },
    @field:FieldKey("slogan")
    val lastUpdateSeconds: Long = try {
        val context = Rack.instance
        context.packageManager
            .getPackageInfo(context.packageName, 0).lastUpdateTime
    } catch (e: Exception) {
        0L
    }
)
