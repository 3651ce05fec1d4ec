package com.net.httpworker.entity

/**
 * Customer help page (/v1/config/help).
 */
data class ServiceData(var link: String = "")
