/*
 * Gives events two device identifiers: gaid, read from King.advertisingId on every access, and the
 * ANDROID_ID secure setting, or an empty string when it is absent.
 */
package app.attribution

import android.provider.Settings
import com.obrorix.scan.blitz.Rack

/** The device's identifiers that every event carries. */
object DeviceIds {
    val gaid: String
        get() = King.advertisingId

    fun androidId(): String =
        Settings.Secure.getString(Rack.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
