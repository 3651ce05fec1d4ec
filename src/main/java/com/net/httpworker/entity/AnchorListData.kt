package com.net.httpworker.entity

import com.net.httpworker.entity.anchor.AnchorBean

/**
 * A page of anchors (anchor lists v3/v4/card, block list, constellation list); when isRecommend is
 * set the page holds recommendations in recommend_list instead.
 */
data class AnchorListData(
    var list: ArrayList<AnchorBean>? = null,
    var recommend_list: ArrayList<AnchorBean>? = null,
    var isRecommend: Boolean = false,
    var total: Int = 0
)
