package com.calrerel.loansang.model.local

// dùng để lưu trữ trạng thái của 1 action
sealed class AsyncState {

    // đã bắt đầu action
    object Started : AsyncState()
    // action đã xong
    object Completed : AsyncState()
    // action thất bại
    class Failed(val error: Throwable) : AsyncState()

}
