package com.cb.router.service.sign

/**
 * Told by the day box dialog when the box state changed, so the host reloads the box config.
 */
interface IDayBoxCallback {
    fun onRefreshDayBoxConfig()
}
