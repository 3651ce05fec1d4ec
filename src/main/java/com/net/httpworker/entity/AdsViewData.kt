package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

/**
 * Whether a page (page_type) shows its ad entry.
 */
data class AdsViewData(@SerializedName("is_view") var isView: Boolean = false)
