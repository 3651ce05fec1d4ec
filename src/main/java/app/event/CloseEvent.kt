package app.event

/**
 * 关闭页面事件
 */
data class CloseEvent(val eventName: String)
