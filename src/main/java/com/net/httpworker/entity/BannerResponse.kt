package com.net.httpworker.entity

/**
 * Activity banners of /v1/user/activityBanner.
 */
data class BannerResponse(var list: List<Banner> = arrayListOf())
