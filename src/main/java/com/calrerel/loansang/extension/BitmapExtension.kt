/*
 * Encodes a Bitmap as PNG bytes wrapped in an OkHttp request body typed image/png.
 */
package com.calrerel.loansang.extension

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Bitmap.toRequestBody(): RequestBody {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the encoder ignores the quality value 80.
    this.compress(Bitmap.CompressFormat.PNG, 80, stream)
    val bytes = stream.toByteArray()
    return bytes.toRequestBody(
        "image/png".toMediaTypeOrNull()
    )
}
