/*
 * Glide helpers that load a URL or any other accepted source into an ImageView, center-cropped and
 * with a placeholder drawable.
 */
package com.calrerel.loansang.extension

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.calrerel.loansang.R

fun ImageView.setImageFromURL(url : Any?, placeHolder: Int = R.drawable.ic_image) {
    setCropToPadding(true)
    Glide.with(this.context).load(url)
        .centerCrop()
        .placeholder(placeHolder)
        .into(this)

}

/**
 * Works like setImageFromURL but also crops to a circle, requires a non-null source and always
 * uses the default placeholder.
 */
fun ImageView.loadImageCircle(url: Any) {
    Glide.with(this.context)
        .load(url)
        .centerCrop()
        .circleCrop()
        .placeholder(R.drawable.ic_image)
        .into(this)
}
