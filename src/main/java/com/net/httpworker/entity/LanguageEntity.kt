package com.net.httpworker.entity

/**
 * Translation languages (/v1/user/language/all).
 */
data class LanguageEntity(var list: List<Language>? = null)
