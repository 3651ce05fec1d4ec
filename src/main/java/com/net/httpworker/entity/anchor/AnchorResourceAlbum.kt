package com.net.httpworker.entity.anchor

/**
 * 主播相册资源
 */
data class AnchorResourceAlbum(
    var anchorId: Int,
    var city: String, // 城市
    var name: String, // 主播名称
    var level: Int, // 主播等级
    var age: String, // 主播年龄
    var distance: String, // 定位距离
    val list: MutableList<AnchorProfileAlbum>?
)
