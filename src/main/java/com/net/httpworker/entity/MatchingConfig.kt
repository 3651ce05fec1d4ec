package com.net.httpworker.entity

/**
 * The random-match settings of the app config ("matching_config"); no caller reads a field of it
 * yet.
 */
class MatchingConfig
