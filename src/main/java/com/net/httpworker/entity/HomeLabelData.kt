package com.net.httpworker.entity

/**
 * Home feed labels (/v1/index/labels).
 */
data class HomeLabelData(var labels: List<HomeLabel>? = null)
