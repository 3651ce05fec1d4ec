package com.net.httpworker.entity

/**
 * The random-match settings of the app config ("matching_config"): the gender choices and the
 * words rolling on the searching page, kept by ConfigCenter.save.
 */
class MatchingConfig {
    var matching_selection_word: List<String>? = null
    var matching_rotation_word: List<String>? = null
}
