package app.attribution

import android.os.Build
import com.obrorix.scan.blitz.Rack
import util.StringDecoder

data class InstallAttribution(
    @field:n5.c_2("gaze")
    val build: String = Build.ID,
    @field:n5.c_2("smuggle")
    val referrerUrl: String,
    @field:n5.c_2("dire")
    val installVersion: String,
    @field:n5.c_2("glycine")
    val userAgent: String = try {
        System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
    } catch (e: Exception) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    },
    @field:n5.c_2("bewilder")
    val lat: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
    @field:n5.c_2("sift")
    val referrerClickTimestampSeconds: Long,
    @field:n5.c_2("myrtle")
    val installBeginTimestampSeconds: Long,
    @field:n5.c_2("rudyard")
    val referrerClickTimestampServerSeconds: Long,
    @field:n5.c_2("convolve")
    val installBeginTimestampServerSeconds: Long,
    @field:n5.c_2("eocene")
    val installFirstSeconds: Long = try {
        val context = Rack.instance
        context.packageManager
            .getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        0L
    },
    @field:n5.c_2("slogan")
    val lastUpdateSeconds: Long = try {
        val context = Rack.instance
        context.packageManager
            .getPackageInfo(context.packageName, 0).lastUpdateTime
    } catch (e: Exception) {
        0L
    }
)
