package com.net.httpworker.entity.anchor

/**
 * One album item of an anchor: image, and the video it opens when video is set.
 */
data class AlbumVideoBean(
    var img: String = "",
    var video: String? = null
)
