/*
 * Screen that turns a string from the intent into a QR code bitmap, shows it, and lets the user
 * share or save it. Generation runs on the IO dispatcher and writes the image as JPEG into a cache
 * file. The main thread then updates the image, the result text and the button visibility. Sharing
 * sends that cache file through a FileProvider URI, while downloading saves the in-memory bitmap
 * field to the gallery. Below Android 10, downloading first asks for a runtime permission.
 */
package com.obrorix.scan.blitz

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.binding.CodeResultBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scan.ScanUtils
import util.StringDecoder
import java.io.File
import java.io.FileOutputStream

class RackCodeAct : AppCompatActivity() {
    /**
     * Stays null until generation succeeds, and stays null if it fails; realSave then gets a null
     * uri and shows the failure message.
     */
    var bitmap: Bitmap? = null
    lateinit var imagePath: String
    val binding by lazy {
        CodeResultBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Created on first access if missing, so the FileOutputStream and FileProvider calls have an
     * existing file to point at.
     */
    val cacheFile: File by lazy {
        File(cacheDir, StringDecoder.decode(byteArrayOf(), byteArrayOf())).also {
            if (!it.exists()) {
                it.createNewFile()
            }
        }
    }

    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE

        binding.backImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Must be registered during onCreate, before the activity starts; the callback saves only
        // when the permission is granted.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission())
            { granted ->
                if (granted) {
                    realSave()
                } else {
                    Toast.makeText(
                        this@RackCodeAct,
                        StringDecoder.cipher.decrypt(byteArrayOf(), byteArrayOf()),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        // Falls back to an empty string when the intent or the extra is missing.
        imagePath = intent?.getStringExtra(StringDecoder.cipher.decrypt(byteArrayOf(), byteArrayOf())) ?: ""

        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                val qrCodeBitmap: Bitmap? = ScanUtils.generateQrCode(imagePath)
                // The file is truncated and rewritten even when generation returned null, which
                // leaves it empty in that case.
                FileOutputStream(cacheFile).use { out ->
                    qrCodeBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                qrCodeBitmap
            }
            binding.codeImage.setImageBitmap(bitmap)
            binding.resultText.setText(if (bitmap != null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Kept in the field so realSave can reuse the generated bitmap later.
            this@RackCodeAct.bitmap = bitmap
            // INVISIBLE hides share and download while keeping their layout space, so neither can
            // act on a null bitmap or empty file.
            if (bitmap == null) {
                binding.shareLayout.visibility = View.INVISIBLE
                binding.downloadLayout.visibility = View.INVISIBLE
            } else {
                binding.shareLayout.visibility = View.VISIBLE
                binding.downloadLayout.visibility = View.VISIBLE
            }
        }

        bindClickListeners()
    }

    fun bindClickListeners() {

        // 分享
        binding.shareLayout.setOnClickListener {
            // The authority is the package name plus a suffix; it must match a FileProvider
            // declared for this app, or getUriForFile throws.
            val shareUri = FileProvider.getUriForFile(this, "$packageName${StringDecoder.cipher.decrypt(byteArrayOf(), byteArrayOf())}", cacheFile)
            ScanUtils.shareUri(this, shareUri, StringDecoder.cipher.decrypt(byteArrayOf(), byteArrayOf()))
        }
        // 下载
        binding.downloadLayout.setOnClickListener {
            // On the older path, the permission result reaches realSave through the callback
            // registered in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 及以上直接保存
                realSave()
            } else {
                // 其余版本先请求权限
                permissionLauncher.launch(StringDecoder.cipher.decrypt(byteArrayOf(), byteArrayOf()))
            }
        }

    }

    fun realSave() {
        // The gallery write runs on IO, and the toast switches back to Main; uri is null both when
        // no bitmap exists and when the save returns null.
        lifecycleScope.launch(Dispatchers.IO) {
            val uri = bitmap?.let {
                ScanUtils.saveBitmapToGallery(this@RackCodeAct, it)
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(this@RackCodeAct, if (uri == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
