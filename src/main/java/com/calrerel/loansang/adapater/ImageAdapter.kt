/*
 * Shows one image per row with a close button that clears the item's imageUrl. updateImage swaps
 * in a new image at a position, and each change refreshes the whole list.
 */
package com.calrerel.loansang.adapater

import android.view.View

import com.calrerel.common.base.BaseAdapter
import com.calrerel.common.extension.setOnClickView
import com.calrerel.loansang.R
import com.calrerel.loansang.databinding.ItemImageBinding
import com.calrerel.loansang.extension.setImageFromURL
import com.calrerel.loansang.model.server.ImageModel

class ImageAdapter(data: List<ImageModel>) : BaseAdapter<ImageModel, ItemImageBinding>(data) {
    override val layoutRes: Int = R.layout.item_image

    override fun bindData(item: ImageModel?, binding: ItemImageBinding, position: Int) {
        binding.ivImage.setImageFromURL(item?.imageUrl, 0)

        // Clearing imageUrl and refreshing rebinds this row, and the rebind hides the close button
        // through the visibility line below.
        binding.btnClose.setOnClickView {
            item?.imageUrl = null
            notifyDataSetChanged()
        }
        binding.btnClose.visibility = if (item?.imageUrl != null) View.VISIBLE else View.GONE
    }

    fun updateImage(image : Any, position: Int){
        data[position]?.imageUrl = image
        notifyDataSetChanged()
    }
}
