/*
 * Collects stateless helpers for a QR scanning app, held in one object whose only state is a
 * lazily created QRCodeReader shared by every decode. Camera frames go through copyYuvPlanes into
 * a luminance buffer, which is rotated if needed, while picked images go through
 * decodeSampledBitmap into RGB pixels; both paths end in decodeLuminance. generateQrCode and
 * overlayCenter build images, and writeJpeg backs saveBitmapToGallery. The clipboard and share
 * helpers start system UI from a plain Context.
 */
package app.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy

import com.obrorix.scan.blitz.R

import util.StringDecoder

import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter

import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.WriterException

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

object ScanUtils {

    /**
     * Created on first use and then reused by decodeLuminance for all later scans.
     */
    val reader: QRCodeReader by lazy { QRCodeReader() }

    /**
     * Returns a copy of bitmap with overlay centred inside a white-bordered square whose side is
     * radiusRatio of the bitmap width. Example: a 400-wide bitmap and a 100x100 overlay at .2 give
     * scale 400*.2/100 = 0.8, an 80-pixel square and left = (400-80)/2 = 160. If any size is zero
     * or drawing throws, the input bitmap is returned unchanged.
     */
    fun overlayCenter(bitmap: Bitmap, overlay: Bitmap, radiusRatio: Float = .2f): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val ow = overlay.width
        val oh = overlay.height

        if (width == 0 || height == 0 || ow == 0 || oh == 0) return bitmap

        val side = minOf(ow, oh)
        val naturalW = if (side > 0) side.toFloat() else ow.toFloat()

        val scale = width.toFloat() * radiusRatio / naturalW

        return try {
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val squareSize = naturalW * scale
            val left = (width.toFloat() - squareSize) / 2f
            val top = (height.toFloat() - squareSize) / 2f
            val dstRect = RectF(left, top, left + squareSize, top + squareSize)

            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = Color.WHITE
                strokeWidth = 10f
            }
            // The stroke is drawn before the clip, so the half of it that lies outside dstRect
            // stays visible once the overlay is drawn on top.
            canvas.drawRect(dstRect, borderPaint)

            canvas.clipRect(dstRect)
            val matrix = Matrix().apply {
                setScale(scale, scale)
                // The offsets come from the scaled overlay size, so its centre lands on the bitmap
                // centre, the same centre as dstRect.
                val tx = (width - ow * scale) / 2f
                val ty = (height - oh * scale) / 2f
                postTranslate(tx, ty)
            }
            canvas.drawBitmap(overlay, matrix, null)
            output
        } catch (e: Exception) {
            bitmap
        }
    }

    /**
     * The copied text is also used as the clip label, and a short toast follows the copy.
     */
    fun copyToClipboard(context: Context, text: String) {
        val cm = context.getSystemService(ClipboardManager::class.java)

        cm.setPrimaryClip(ClipData.newPlainText(text, text))

        Toast.makeText(
            context, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Returns null when neither binarizer finds a code; decode exceptions are swallowed here and
     * are never passed to the caller.
     */
    fun decodeLuminance(source: LuminanceSource): Result? {
        var result: Result? = null
        try {
            result = reader.decode(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: Exception) {
        }

        // Falls back to the global histogram binarizer when the hybrid one finds nothing
        if (result == null) {
            try {
                result = reader.decode(BinaryBitmap(GlobalHistogramBinarizer(source)))
            } catch (e: Exception) {
            }
        }

        return result
    }

    /**
     * Encodes text at error-correction level H with a one-module margin, asking for a 400x400
     * matrix. It returns null instead of throwing when the writer rejects the input, such as empty
     * text.
     */
    fun generateQrCode(
        text: String,
    ): Bitmap? {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1,
        )

        val qrcode = try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints)
        } catch (_: IllegalArgumentException) {
            return null
        } catch (_: WriterException) {
            return null
        }

        val width = qrcode.width
        val height = qrcode.height
        val pixels = IntArray(width * height)

        // Fills a row-major ARGB array: set modules become black and unset ones become white.
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (qrcode.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)

        return result
    }

    /**
     * Throws IllegalArgumentException for any non-JPEG frame, with the format number appended to
     * the message.
     */
    fun extractJpegBytes(image: ImageProxy): ByteArray {
        if (image.format != ImageFormat.JPEG) {
            throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + image.format)
        }

        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.capacity())

        // Rewinding first means the copy always covers the whole plane from offset 0, whatever the
        // buffer position was.
        buffer.rewind()
        buffer.get(bytes)

        return bytes
    }

    /**
     * Reads the stream twice: first for bounds only, then for pixels. It returns null when either
     * side is under 40 pixels or the bounds read throws. The same options object is passed into
     * each retry, so a raised inSampleSize carries over.
     */
    @Throws(FileNotFoundException::class)
    fun decodeSampledBitmap(
        context: Context,
        uri: Uri,
        options: BitmapFactory.Options = BitmapFactory.Options(),
    ): Bitmap? {

        // With this set, decodeStream only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true

        try {
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }

            if (options.outWidth < 40) return null
            if (options.outHeight < 40) return null
        } catch (e: Exception) {
            return null
        }

        options.inJustDecodeBounds = false

        try {
            return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: OutOfMemoryError) {
            // inSampleSize starts at 0, so it is raised to at least 1 before doubling
            options.inSampleSize = maxOf(options.inSampleSize, 1) * 2
            // Each out-of-memory retry halves the resolution again: 0 becomes 2, then 4, then 8,
            // with no upper limit.
            return decodeSampledBitmap(context, uri, options)
        }
    }

    /**
     * Returns the media URI of the saved JPEG, or null when writing fails. On Android Q and later
     * it inserts a MediaStore row first, with a boolean column set true, writes through the row's
     * stream, and then sets that column false. A failed write deletes the row again. On older
     * versions it writes a file into a public folder named after the app and registers its
     * absolute path.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? {
        val folder = context.getString(R.string.app_name)
        val prefix = System.currentTimeMillis().toString()
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + folder,
            )
            values.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                if (!writeJpeg(bitmap, context.contentResolver.openOutputStream(uri))) {
                    context.contentResolver.delete(uri, null, null)
                    return null
                }
                values.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                context.contentResolver.update(uri, values, null, null)
            }
            // When insert returns null, nothing is written and null is returned.
            return uri
        } else {
            val directory = File(
                Environment.getExternalStoragePublicDirectory(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                folder,
            )
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // The file name starts with the current time in milliseconds.
            val path = File(directory.absolutePath, prefix + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!writeJpeg(bitmap, FileOutputStream(path))) return null
            values.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path.absolutePath)
            return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    /**
     * Compresses at quality 100 and closes the stream afterwards. It returns false for a null
     * stream or any exception, and otherwise returns what compress reported.
     */
    fun writeJpeg(
        bitmap: Bitmap,
        stream: OutputStream?,
    ): Boolean {
        if (stream == null) return false

        try {
            val written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()
            return written
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns null when the image is too small or cannot be read; otherwise every ARGB pixel goes
     * to an RGBLuminanceSource.
     */
    @Throws(FileNotFoundException::class)
    fun decodeUri(context: Context, uri: Uri): Result? {
        val decodeOptions = BitmapFactory.Options()
        val bitmap = decodeSampledBitmap(context, uri, decodeOptions) ?: return null
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        return decodeLuminance(
            RGBLuminanceSource(width, height, pixels)
        )
    }

    @OptIn(ExperimentalGetImage::class)
    fun decodeImageProxy(image: ImageProxy): Result? {
        image.image ?: return null

        val width = image.width
        val height = image.height
        val total = width * height

        val frameBufferSize = total + (total / 4 * 2)
        val frame = ByteArray(frameBufferSize)

        val rotationDegrees = image.imageInfo.rotationDegrees

        copyYuvPlanes(image, frame)

        // Portrait frames get their luminance plane rotated by 90 degrees first
        val source = if (
            rotationDegrees == 90 ||
            rotationDegrees == 270
        ) {
            val rotated = ByteArray(frameBufferSize)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // A clockwise turn: source pixel (x, y) lands at row x, column height-1-y.
                    // With width 4 and height 3, (0,0) goes to index 2, the top-right of the new
                    // 3-wide image. Only the luminance part is moved, since the source reads only
                    // that.
                    rotated[x * height + height - y - 1] =
                        frame[y * width + x]
                }
            }
            // Width and height are swapped to match the rotated buffer.
            PlanarYUVLuminanceSource(
                rotated,
                height,
                width,
                0,
                0,
                height,
                width,
                false,
            )
        } else {
            PlanarYUVLuminanceSource(
                frame,
                width,
                height,
                0,
                0,
                width,
                height,
                false,
            )
        }

        return decodeLuminance(source)
    }

    // Copies the Y plane row by row, then interleaves the V and U samples after it
    fun copyYuvPlanes(image: ImageProxy, output: ByteArray) {
        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()

        val yLimit = yBuffer.remaining()
        var writePos = 0

        for (row in 0 until image.height) {
            // Reads exactly one row of visible pixels, leaving the padding up to rowStride unread.
            yBuffer.get(output, writePos, image.width)
            writePos += image.width
            // skip is the start of the row just read. Jumping to rowStart + rowStride skips
            // padding: with stride 704 and width 640, row 0 reads 0..639 and then moves to 704.
            // The min keeps the final jump within the buffer.
            val skip = yBuffer.position() - image.width
            yBuffer.position(minOf(yLimit, yPlane.rowStride + skip))
        }

        val uvHeight = image.height / 2
        val uvWidth = image.width / 2
        val vRowStride = vPlane.rowStride
        val uRowStride = uPlane.rowStride
        val vPixelStride = vPlane.pixelStride
        val uPixelStride = uPlane.pixelStride

        val vTemp = ByteArray(vRowStride)
        val uTemp = ByteArray(uRowStride)

        for (row in 0 until uvHeight) {
            // The last chroma row can be shorter than a full stride, so the copy takes only what
            // remains.
            vBuffer.get(vTemp, 0, minOf(vRowStride, vBuffer.remaining()))
            uBuffer.get(uTemp, 0, minOf(uRowStride, uBuffer.remaining()))

            var vIndex = 0
            var uIndex = 0

            for (col in 0 until uvWidth) {
                // V goes before U, and every pixelStride-th byte is taken so that one sample per
                // column is read.
                output[writePos++] = vTemp[vIndex]
                output[writePos++] = uTemp[uIndex]
                vIndex += vPixelStride
                uIndex += uPixelStride
            }
        }
    }

    /**
     * Opens a chooser for sending the URI with the given MIME type. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it, and any failure to launch is silently ignored.
     */
    fun shareUri(context: Context, uri: Uri, mimeType: String) {
        try {
            val intent = Intent().apply {
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uri)
                type = mimeType
            }
            val chooserIntent = Intent.createChooser(
                intent,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooserIntent)
        } catch (_: Exception) {
            return
        }
    }

    /**
     * Works like shareUri but puts the text itself in the extra with a fixed type, and also
     * ignores launch failures.
     */
    fun shareText(context: Context, text: String) {
        try {
            val intent = Intent().apply {
                action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), text)
                type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            val chooserIntent = Intent.createChooser(
                intent,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooserIntent)
        } catch (_: Exception) {
            return
        }
    }

}
