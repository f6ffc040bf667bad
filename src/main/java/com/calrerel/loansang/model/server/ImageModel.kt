package com.calrerel.loansang.model.server

// một ô ảnh: null khi trống, Bitmap khi đã chọn
class ImageModel {
    var imageUrl: Any? = null
}
