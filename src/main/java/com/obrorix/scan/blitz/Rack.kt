/*
 * Application subclass that publishes itself as a static instance, then starts WolfService,
 * registers an activity tracker, initializes MMKV and the King SDKs, in that order.
 */
package com.obrorix.scan.blitz

import android.app.Application
import app.attribution.King
import com.obrorix.scan.blitz.pest.WolfService
import com.tencent.mmkv.MMKV
import tracking.ActivityTracker

open class Rack : Application() {
    override fun onCreate() {
        super.onCreate()

        // Assigned before the other calls so Rack.instance is already initialized while they run.
        instance = this

        WolfService.start(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
        MMKV.initialize(this)

        King.initSdks()
    }

    companion object {
        lateinit var instance: Rack
    }
}
