package com.net.httpworker.entity

/**
 * A/B test settings; index_list "double_list" selects the two-column home list.
 */
data class AbConfig(var index_list: String? = null)
