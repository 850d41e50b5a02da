/*
 * Tests standalone helpers with native graphics: the Data Matrix Detector on rendered symbols,
 * ScanUtils.overlayCenter and extractJpegBytes, SessionData's parcel round trip, and
 * MapUtil.putEntries. Each test builds its own input and checks exact output, so none touches the
 * database or the network.
 */
package app.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Parcel
import app.storage.SessionData
import app.util.MapUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.datamatrix.decoder.Decoder
import detector.Detector
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublicPiecesTest {
    @Test
    fun detectorFindsADataMatrixSymbolThatDecodesBack() {
        val rectangle = mapOf(EncodeHintType.DATA_MATRIX_SHAPE to SymbolShapeHint.FORCE_RECTANGLE)
        // Three symbols: a short square one, a longer one, and one forced rectangular through the
        // shape hint, so detect is tried on oblong grids as well as square ones.
        for ((text, hints) in listOf("Detector" to null, "A longer Data Matrix text, 1234567890" to null, "Oblong" to rectangle)) {
            // A size of 0 by 0 leaves the matrix at the symbol's own size, one bit per module.
            val symbol = DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, hints)
            val scale = 6
            val margin = 30
            // Each module becomes a 6-pixel square inside a 30-pixel margin, with 11 extra blank
            // rows at the bottom; a 10 by 10 symbol gives 120 by 131 pixels.
            val image = BitMatrix(symbol.width * scale + 2 * margin, symbol.height * scale + 2 * margin + 11)
            for (x in 0 until symbol.width) for (y in 0 until symbol.height) {
                if (symbol.get(x, y)) image.setRegion(margin + x * scale, margin + y * scale, scale, scale)
            }
            // detect must recover the module grid at its original size, and that grid must decode
            // back to the text.
            val found = Detector(image).detect()
            assertEquals(symbol.width to symbol.height, found.bits.width to found.bits.height)
            assertEquals(text, Decoder().decode(found.bits).text)
        }
    }

    @Test
    fun overlayCenterScalesTheOverlayIntoTheCentreSquareWithAWhiteBorder() {
        val base = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val overlay = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The 40 by 60 overlay is drawn into the centre of the 100 by 100 base.
        val out = ScanUtils.overlayCenter(base, overlay)
        // The sample points lie inside the overlay, on the white border to its left, and outside
        // both, to the left and below.
        assertEquals(Color.BLUE, out.getPixel(50, 50))
        assertEquals(Color.BLUE, out.getPixel(41, 59))
        assertEquals(Color.WHITE, out.getPixel(37, 50))
        assertEquals(Color.RED, out.getPixel(30, 50))
        assertEquals(Color.RED, out.getPixel(50, 66))
        // The base keeps its red centre, so the overlay is not drawn into it.
        assertEquals(Color.RED, base.getPixel(50, 50))
    }

    @Test
    fun extractJpegBytesGivesThePlaneAndRefusesOtherFormats() {
        val matrix = qrMatrix("x", 21)
        // A 24 by 24 frame labelled JPEG; its first plane's bytes are what extractJpegBytes must
        // return.
        val jpeg = YuvFrame(matrix, 24, 24, 0, ImageFormat.JPEG)
        // Reads the whole buffer by capacity: the luminance plane of 24 times 24, that is 576
        // bytes.
        val bytes = jpeg.planes[0].buffer.let { buffer -> ByteArray(buffer.capacity()).also { buffer.get(it) } }
        assertArrayEquals(bytes, ScanUtils.extractJpegBytes(jpeg))
        // The same frame in the default YUV_420_888 format must be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ScanUtils.extractJpegBytes(YuvFrame(matrix, 24, 24, 0)) }
    }

    @Test
    fun sessionDataCrossesAParcel() {
        val data = SessionData(99L, "label", true, 3)
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0)
        assertEquals(data, SessionData.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun mapUtilPutsBothEntries() {
        val map = HashMap<String, String>()
        // Expects first to map to one and second to the string 2, although 2 is passed before
        // second.
        MapUtil.putEntries(map, "first", "one", 2, "second")
        assertEquals(mapOf("first" to "one", "second" to "2"), map)
    }
}
