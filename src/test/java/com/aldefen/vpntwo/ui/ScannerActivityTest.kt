/*
 * Checks that ScannerActivity asks for a picture with ACTION_GET_CONTENT, reads any QR code in the
 * chosen image and finishes with either the text or a cancel. picture writes a 240 by 240 PNG into
 * the cache directory, black where a ZXing QR bit matrix is set and white elsewhere, or all white
 * when no text is given. scan answers the picker request with that file's URI and returns the
 * finished activity for its result to be checked. Native graphics mode makes Bitmap pixels and PNG
 * compression real, so the activity decodes an actual image.
 */
package com.aldefen.vpntwo.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerActivityTest {
    private fun picture(activity: Activity, text: String?): Uri {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
            // The matrix is encoded at the bitmap's own 240 by 240 size, so each set bit maps to
            // exactly one black pixel with no scaling.
            for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        val file = File(activity.cacheDir, "picture.png")
        // Quality 100 is ignored for PNG, which is lossless, so the code's pixels reach the file
        // unchanged.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun scan(text: String?): Activity {
        val activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        // setup() runs onCreate, which must already have launched the picker; that pending request
        // is taken here and answered with the picture.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture(activity, text)))
        // Both outcomes, code found or not, finish the activity, so scan checks this before the
        // tests read the result.
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun theCodeInThePickedPictureIsReturned() {
        val link = "trojan://secret@127.0.0.1:10088#Helsinki"
        val activity = scan(link)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(link, shadowOf(activity).resultIntent.getStringExtra("SCAN_RESULT"))
    }

    @Test
    fun aPictureWithNoCodeIsCanceled() {
        val activity = scan(null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // A picture with no code gives RESULT_CANCELED and a "Failure" toast rather than an empty
        // result.
        assertEquals("Failure", ShadowToast.getTextOfLatestToast())
    }
}
