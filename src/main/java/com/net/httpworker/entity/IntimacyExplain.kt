package com.net.httpworker.entity

/**
 * Self-referencing entry: detail_info, tips_info_v1 and list nest further IntimacyExplain items;
 * only list is nullable, so the other two must always be present.
 */
data class IntimacyExplain(    //亲密值计算解释
    val img: String,     //Guide_Icon要显示的图片  亲密指南里面
    val info: String,    //本段内容说明
    val intimacy_values: Int,  //进度条比例 亲密任务的
    val type: String,  //分类标题
    val gray_info: String, //二级分类任务完成情况
    val detail_info: List<IntimacyExplain>,  // 已经多任务列表
    val tips_info_v1: List<IntimacyExplain>,   //不加分的方式列表
    val list: List<IntimacyExplain>?,
    val free_message: String,  //上免费聊天次数
    val count: Int,  //聊天送几次模拟开通

    /**
     * 正在进行的任务数
     */
    val doing_count: Int
)
