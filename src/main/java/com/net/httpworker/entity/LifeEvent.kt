package com.net.httpworker.entity

/**
 * Main screen life-cycle steps handed to the module initializers' observers.
 */
enum class LifeEvent {
    ON_CREATE,
    ON_RESUME
}
