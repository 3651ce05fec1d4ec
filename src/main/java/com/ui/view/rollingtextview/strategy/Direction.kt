package com.ui.view.rollingtextview.strategy

/**
 * Which way a column of a RollingTextView rolls: SCROLL_UP moves its characters upwards (the next
 * one comes in from below), SCROLL_DOWN downwards.
 */
enum class Direction {
    SCROLL_UP,
    SCROLL_DOWN,
}
