package com.ui.view.video

import android.content.Context
import android.util.AttributeSet

/**
 * 主播主页相册视频播放控件
 *
 * The album page's player: no controls of its own, the page's play and pause buttons drive it.
 */
class AnchorHomeVideo : EmptyControlVideo {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
