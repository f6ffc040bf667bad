package com.calrerel.common.utils

import android.content.Context
import android.content.Intent
import android.provider.MediaStore

object ImagePickerUtils {
    /**
     * Without EXTRA_OUTPUT the camera returns a thumbnail Bitmap in the "data" extra.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getPickCameraImageIntent(context: Context): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    fun getPickGalleryImageIntent(): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
}
