/*
 * Shows the splash layout for SPLASH_MILLIS, 1.5 seconds, then starts RackMainAct and finishes
 * itself, so going back does not return here.
 */
package com.obrorix.scan.blitz

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.binding.SplashBinding

/** The launcher: shows the splash, then hands over to the main screen. */
class SplashAct : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        handler.postDelayed({
            startActivity(Intent(this, RackMainAct::class.java))
            finish()
        }, SPLASH_MILLIS)
    }

    override fun onDestroy() {
        // Drops the pending hand-over, so leaving the splash early neither starts the main screen
        // nor finishes an activity that is already destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
