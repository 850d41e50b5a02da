/*
 * Shows one result text with its time and a code image from ScanUtils.generateQrCode, with copy,
 * share and save-to-gallery actions. The text comes either from a SessionData under EXTRA_SAVED
 * or, for a fresh scan, from a string extra stamped with the current time. Only a fresh scan is
 * then inserted into the database, so opening an entry from history does not duplicate it.
 */
package com.obrorix.scan.blitz

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ShowDetailBinding
import app.scan.ScanUtils
import app.storage.DateFormatProvider
import app.storage.SessionData
import app.storage.toRackEntity
import com.obrorix.scan.blitz.abc.RackRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.StringDecoder
import java.util.Date

/** The result screen: a scanned text, or a saved one opened from history. */
class RackDisplayAct : AppCompatActivity() {
    /**
     * Public and lazy: it is inflated on first use in onCreate and read afterwards by ScanTest.
     */
    val binding by lazy { ShowDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val saved = IntentCompat.getParcelableExtra(intent, EXTRA_SAVED, SessionData::class.java)
        // Without the saved extra, the time is now, and a missing text extra becomes an empty
        // label.
        val data = saved ?: SessionData(
            System.currentTimeMillis(),
            intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        )
        // May be null, which the download action checks; copy and share use the text instead.
        val qrCode = ScanUtils.generateQrCode(data.label)

        binding.showText.text = data.label
        binding.showTimeText.text = DateFormatProvider().format(Date(data.timestamp))
        binding.showImage.setImageBitmap(qrCode)
        binding.cardLayout.setOnClickListener { ScanUtils.copyToClipboard(this, data.label) }
        binding.shareLayout.setOnClickListener { ScanUtils.shareText(this, data.label) }
        binding.downloadLayout.setOnClickListener {
            // Saving the bitmap runs on the IO dispatcher, and a failure is logged rather than
            // shown to the user.
            if (qrCode != null) lifecycleScope.launch(Dispatchers.IO) {
                runCatching { ScanUtils.saveBitmapToGallery(this@RackDisplayAct, qrCode) }
                    .onFailure { Log.e(TAG, "code image not saved", it) }
            }
        }
        binding.backImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The insert runs in lifecycleScope; any exception, including one from opening
        // RackRoom.instance, is logged and the screen stays open.
        if (saved == null) {
            lifecycleScope.launch {
                try {
                    RackRoom.instance.rackDao().insert(toRackEntity(data))
                } catch (e: Exception) {
                    Log.e(TAG, "result not saved to history", e)
                }
            }
        }
    }

    companion object {
        const val TAG = "RackDisplayAct"

        /** A SessionData: a result from history, shown without being saved again. */
        const val EXTRA_SAVED = "saved"
    }
}
