/*
 * Screen that, when created, posts a single-field event, shows an ad through King and starts
 * WolfService.
 */
package com.obrorix.scan.blitz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.attribution.BaseEvent
import app.attribution.King
import com.obrorix.scan.blitz.pest.WolfService
import app.scan.HttpUtils

class BabyAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HttpUtils.postJsonAsync(BaseEvent.SingleFieldEvent.SingleFieldEventD())
        King
            .showGripAd(this)
        // Rack.instance is a lateinit set in Rack.onCreate, and reading it before that assignment
        // would throw.
        WolfService.start(Rack.instance)
    }
}
