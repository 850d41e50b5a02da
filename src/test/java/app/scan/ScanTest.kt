/*
 * Drives the scan page under Robolectric from two inputs: an image file passed to
 * HomeFrag.scanImage, and a synthetic camera frame passed to the preview controller's onFrame.
 * YuvFrame builds that frame from a ZXing QR matrix, and qrMatrix is shared with PublicPiecesTest.
 * Decoding finishes on another thread, so each test polls with awaitStarted for the RackDisplayAct
 * intent that a scan produces. showScanPage gives each test, and each round of the rotation loop,
 * a fresh page.
 */
package app.scan

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import android.provider.MediaStore
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import app.scan.ui.HomeFrag
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.obrorix.scan.blitz.RackDisplayAct
import com.obrorix.scan.blitz.RackMainAct
import com.obrorix.scan.blitz.idle
import com.obrorix.scan.blitz.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer

/**
 * Encodes the text as a QR matrix at least side pixels on each edge, quiet zone included.
 */
fun qrMatrix(text: String, side: Int): BitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)

/** A camera frame in YUV 420 whose luminance holds [matrix] centred on white, as the device would hand it over. */
class YuvFrame(matrix: BitMatrix, private val w: Int, private val h: Int, private val rotation: Int,
               private val format: Int = ImageFormat.YUV_420_888) : ImageProxy {
    // Luminance starts all white (byte -1 is 255), and dark modules are set to 0, so the code is
    // black on white.
    private val y = ByteArray(w * h) { -1 }.also { bytes ->
        val left = (w - matrix.width) / 2
        val top = (h - matrix.height) / 2
        for (row in 0 until matrix.height) for (col in 0 until matrix.width) {
            if (matrix.get(col, row)) bytes[(top + row) * w + left + col] = 0
        }
    }
    // Volatile because close is called on the scan's thread while the test thread polls the flag.
    @Volatile var closed = false
    override fun close() { closed = true }
    override fun getFormat() = format
    override fun getWidth() = w
    override fun getHeight() = h
    // Three planes: full-size luminance with row stride w, then two quarter-size chroma planes at
    // 128 (byte -128), neutral colour, with stride w/2.
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane(y, w), plane(ByteArray(w * h / 4) { -128 }, w / 2),
        plane(ByteArray(w * h / 4) { -128 }, w / 2))
    override fun getImageInfo() = ImageInfo { rotation }
    // An Image that reports the frame's size and YUV_420_888, but has no planes and a zero
    // timestamp.
    override fun getImage(): Image = object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = emptyArray()
        override fun close() {}
    }

    private fun plane(bytes: ByteArray, rowStride: Int) = object : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        // Each call wraps the array afresh, so every reader gets a buffer positioned at 0.
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates an instance for each test method, so no two tests share a page.
     */
    private var home = showScanPage()

    /** HomeFrag on the main screen: its view is bound, then onStart asks for a hidden permission and stops (StartTest). */
    private fun showScanPage(): HomeFrag {
        val controller = Robolectric.buildActivity(RackMainAct::class.java).create()
        val page = HomeFrag()
        // commitNow attaches the page synchronously, so home.binding exists when this returns.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertThrows(IllegalArgumentException::class.java) { controller.start() }
        return page
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds, calling idle before each check.
     * Returns the first started activity's intent, or null.
     */
    private fun awaitStarted(): Intent? {
        repeat(100) {
            idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Writes the bitmap as a PNG in the cache directory and returns a file URI for scanImage.
     */
    private fun imageFile(bitmap: Bitmap): Uri {
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun pickedImageWithCodeOpensResultScreenWithItsText() {
        // Clicking the image view must launch the image picker for a result.
        home.binding.imageView.performClick()
        val picker = shadowOf(home.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
        // Clears the recorded starts so that awaitStarted later sees only the result screen.
        shadowOf(app).clearNextStartedActivities()
        // the picker's answer reaches HomeFrag only once started; the picked image is then scanned:

        val matrix = qrMatrix("picked text", 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Copies the 300 by 300 matrix pixel by pixel in pure black and white.
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        home.scanImage(imageFile(bitmap))

        val opened = awaitStarted()!!
        assertEquals(RackDisplayAct::class.java.name, opened.component!!.className)
        // start returns the launched activity, which is cast to RackDisplayAct so its binding can
        // be read.
        val display = start(opened) as RackDisplayAct
        assertEquals("picked text", display.binding.showText.text.toString())
        // Tapping the card copies the label; the clipboard's first item must hold the same text.
        display.binding.cardLayout.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("picked text", clip.getItemAt(0).text.toString())
        assertFalse(display.isFinishing) // saving to history fails at the hidden database name, and is logged
    }

    @Test
    fun pickedImageWithoutCodeShowsToastAndOpensNothing() {
        // A plain white bitmap holds no code, so the scan must fail.
        val blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        home.scanImage(imageFile(blank))
        // Waits up to about five seconds for a toast, sleeping and idling only while none has
        // appeared.
        repeat(100) { if (ShadowToast.getLatestToast() == null) { Thread.sleep(50); idle() } }
        assertNotNull(ShadowToast.getLatestToast())
        // No activity start was recorded, so the failed scan opens nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cameraFrameOpensResultScreenAtEitherRotation() {
        for ((rotation, text) in listOf(0 to "frame at 0", 90 to "frame at 90")) {
            // A 240 by 160 frame, wider than tall, with the 140-pixel code centred. With rotation
            // 90, the scan must still find the code when the frame reports itself turned.
            val frame = YuvFrame(qrMatrix(text, 140), 240, 160, rotation)
            // Feeds the frame straight to the preview controller, as the camera would.
            home.binding.scanPreview.controller!!.onFrame(frame)
            val opened = awaitStarted()!!
            // The decoded text must arrive as a string extra on the opened intent.
            assertEquals(text, opened.getStringExtra(""))
            // Up to 100 checks 20 ms apart, about two seconds, for the frame to be closed.
            repeat(100) { if (!frame.closed) Thread.sleep(20) } // closed on the scan's thread after the start
            assertTrue(frame.closed)
            // Each rotation runs against a fresh page.
            home = showScanPage()
        }
    }
}
