package com.calrerel.loansang.model.local

import com.google.gson.annotations.SerializedName
import com.calrerel.loansang.enum_.RecyclerViewType

// model của 1 đáp án trắc nghiệm
data class ReadingAnswerModel constructor(

    // enum khai báo kiểu của 1 đáp án
    @SerializedName("xxx")
    val type: RecyclerViewType? = null
)
