/*
 * Does no work in onStartCommand and refuses binding by returning null from onBind. start only
 * wraps startService, which the platform can refuse while the app is in the background.
 */
package com.obrorix.scan.blitz.pest

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/** The app's background service: started by Rack and BabyAct, it keeps running (restarted if the system stops it). */
class WolfService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, WolfService::class.java))
        }
    }
}
