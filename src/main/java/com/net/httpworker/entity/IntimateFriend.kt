package com.net.httpworker.entity

/**
 * intimate_value is a String while intimate_levels is an Int; online is an Int, not a Boolean.
 */
data class IntimateFriend(
    val anchor_id: Int,  //主播id
    val anchor_avatar: String, //主播头像
    val nickname: String, //当前好友的昵称
    val intimate_value: String, //亲密值
    val intimate_levels: Int, //亲密值等级
    val online: Int, //是否在线
    val country_img: String,  //返回主播所在国家图标
    val is_subscribe: Boolean  //是否关注
)
