package app.attribution

import android.app.Activity

/**
 * Stand-in for the ad SDKs (not rebuilt here): initSdks sets nothing up, showGripAd shows no ad,
 * and there is no advertising id, as there is no ad service.
 */
object King {
    val advertisingId: String = ""

    fun initSdks() {}

    fun showGripAd(activity: Activity) {}
}
