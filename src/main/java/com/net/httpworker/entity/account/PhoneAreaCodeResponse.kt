package com.net.httpworker.entity.account

/**
 * Area codes offered for phone binding.
 */
data class PhoneAreaCodeResponse(var list: List<PhoneAreaCode>? = null)
