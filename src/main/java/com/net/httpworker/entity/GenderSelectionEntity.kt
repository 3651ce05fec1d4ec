package com.net.httpworker.entity

import androidx.annotation.DrawableRes

// 性别
data class GenderSelectionEntity(val desc: String, @DrawableRes val img: Int ,var isSelected: Boolean)
