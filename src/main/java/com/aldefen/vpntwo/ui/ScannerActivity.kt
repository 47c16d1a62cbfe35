package com.aldefen.vpntwo.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.extension.toast
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/** Reads a QR code from a picture the user picks and returns its text as SCAN_RESULT. */
class ScannerActivity : BaseActivity() {
    private val chooseFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val text = uri?.let { decodeQr(it) }
        if (text == null) {
            toast(R.string.toast_failure)
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            chooseFile.launch("image/*")
        }
    }

    private fun decodeQr(uri: Uri): String? {
        return try {
            val bitmap: Bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } ?: return null
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: Exception) {
            null
        }
    }
}
